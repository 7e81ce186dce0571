/*
 * Holds the goods about to be paid: result carries the cart lines, the delivery price
 * cexpressPrice and the total sumPrice. Each line gives its picture, name, price, count and spec
 * titles in ggxq.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Goods about to be paid (Api.getMallCartGoodsList): {code, msg, result}, success is code 200.
 */
public class JsonMallPayList extends BaseJsonCode1 {
    /**
     * Null when the reply lacks a result object, so both totals and the lines need a check first.
     */
    private ResultDTO result;

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public static class ResultDTO {
        private List<CartInfoDTO> cartInfo;
        /**
         * cexpressPrice and sumPrice are text as sent; no sum is worked out here, so the total
         * shown is whatever the reply gives.
         */
        private String cexpressPrice;
        private String sumPrice;

        public List<CartInfoDTO> getCartInfo() {
            return cartInfo;
        }

        public void setCartInfo(List<CartInfoDTO> cartInfo) {
            this.cartInfo = cartInfo;
        }

        public String getCexpressPrice() {
            return cexpressPrice;
        }

        public void setCexpressPrice(String cexpressPrice) {
            this.cexpressPrice = cexpressPrice;
        }

        public String getSumPrice() {
            return sumPrice;
        }

        public void setSumPrice(String sumPrice) {
            this.sumPrice = sumPrice;
        }

        public static class CartInfoDTO {
            /**
             * Null, not empty, when a line has no specs.
             */
            private List<GgxqDTO> ggxq;
            private String goodsImg;
            private String goodsName;
            private String money;
            /**
             * num is a String here, whereas num in JsonMallCart is an int, so values moved between
             * them need a conversion.
             */
            private String num;

            public List<GgxqDTO> getGgxq() {
                return ggxq;
            }

            public void setGgxq(List<GgxqDTO> ggxq) {
                this.ggxq = ggxq;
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

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            /**
             * This GgxqDTO is nested in CartInfoDTO and is a different type from the one in
             * JsonMallOrderDetail, so lists of the two cannot be assigned to each other even
             * though both hold only a title.
             */
            public static class GgxqDTO {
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
}
