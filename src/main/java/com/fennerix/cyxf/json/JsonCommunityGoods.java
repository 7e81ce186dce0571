/*
 * Holds one goods item (name, image and price) under data. It does not extend BaseJsonCode1, so it
 * has no field for anything in the reply beyond data.
 */
package com.fennerix.cyxf.json;

/**
 * Reply of Api.getCommunityGoods.
 */
public class JsonCommunityGoods {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private String goodName;
        private String img;
        /**
         * Kept as a string and shown as sent, so parse it before adding or comparing prices.
         */
        private String price;

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
