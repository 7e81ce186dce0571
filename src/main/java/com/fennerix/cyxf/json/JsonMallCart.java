/*
 * Holds the user's mall cart as a bare result list of cart lines, each with its goods, price,
 * count and the spec titles in ggs. The class has no status field of its own, so a failed reply
 * only shows as a null or empty result.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * The user's mall cart (Api.getShoppingCart): {"result": [...]}; nobody checks a success code.
 */
public class JsonMallCart {
    /**
     * Null, not an empty list, when the reply has no result key.
     */
    private List<ResultDTO> result;

    public List<ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    public static class ResultDTO {
        /**
         * A Double, so a missing price stays null and must not be unboxed without a check.
         */
        private Double calculatePrice;
        private List<GgsDTO> ggs;
        private String goodsId;
        private String goodsImg;
        private String goodsName;
        private String id;
        private String money;
        /**
         * num is int and reads as 0 when the reply omits it.
         */
        private int num;
        /**
         * Ticked in the cart; kept on the screen only.
         */
        private boolean check;

        public Double getCalculatePrice() {
            return calculatePrice;
        }

        public void setCalculatePrice(Double calculatePrice) {
            this.calculatePrice = calculatePrice;
        }

        public List<GgsDTO> getGgs() {
            return ggs;
        }

        public void setGgs(List<GgsDTO> ggs) {
            this.ggs = ggs;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * Spec line of a cart entry; only its title is kept.
         */
        public static class GgsDTO {
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
