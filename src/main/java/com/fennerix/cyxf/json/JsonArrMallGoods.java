/*
 * Carries a reply whose data is a single goods record rather than a list. Every field is text
 * except isOpen, so prices and counts arrive as strings and any arithmetic must parse them first.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getMallGoodsInfo.
 */
public class JsonArrMallGoods extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Declared with a wildcard, so the elements have no declared type and callers must inspect
         * or cast each one; the list is null when the key is absent.
         */
        private List<?> ggclass;
        private String goodsDetails;
        private String id;
        private String img;
        /**
         * Kept as one string, unlike a list; this class does no splitting.
         */
        private String imgs;
        /**
         * Primitive int, so a missing key reads as 0 and cannot be told apart from an explicit 0.
         */
        private int isOpen;
        /**
         * Kept as text, so the exact digits sent are preserved; callers that compute with it must
         * parse it first.
         */
        private String money;
        private String name;
        /**
         * A count held as a string, so a non-numeric value is accepted here and fails only when a
         * caller parses it.
         */
        private String num;
        private String show_partner_price;

        public List<?> getGgclass() {
            return ggclass;
        }

        public void setGgclass(List<?> ggclass) {
            this.ggclass = ggclass;
        }

        public String getGoodsDetails() {
            return goodsDetails;
        }

        public void setGoodsDetails(String goodsDetails) {
            this.goodsDetails = goodsDetails;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getShow_partner_price() {
            return show_partner_price;
        }

        public void setShow_partner_price(String show_partner_price) {
            this.show_partner_price = show_partner_price;
        }
    }
}
