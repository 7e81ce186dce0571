/*
 * Holds one order detail under data: order number, price, status, delivery fields, store and
 * location, plus the goods as a list of GoodTextDTO lines. The outer class adds only data to
 * BaseJsonCode1. Callers reach the lines through getData().getGoodText(), which stays null unless
 * the reply sets it.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getOrderDetail.
 */
public class JsonCommunityOrder extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private String address;
        /**
         * createTime is the raw string, and no date parsing happens here.
         */
        private String createTime;
        private String ems;
        /**
         * emsType, hxType and status are primitive ints, so an absent key reads as 0. This class
         * defines no meaning for their numbers.
         */
        private int emsType;
        /**
         * May be null or empty, so check it before iterating. Each element is one goods line with
         * its own name, image, count and price.
         */
        private List<GoodTextDTO> goodText;
        private int hxType;
        /**
         * Coordinates as strings, parsed by whatever uses them, and null when not sent.
         */
        private String latitude;
        private String longitude;
        private String orderNumber;
        /**
         * A string as sent. Nothing here checks it against the goods lines' price and num.
         */
        private String realPrice;
        private int status;
        private String storeLogo;
        private String storeName;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEms() {
            return ems;
        }

        public void setEms(String ems) {
            this.ems = ems;
        }

        public int getEmsType() {
            return emsType;
        }

        public void setEmsType(int emsType) {
            this.emsType = emsType;
        }

        public List<GoodTextDTO> getGoodText() {
            return goodText;
        }

        public void setGoodText(List<GoodTextDTO> goodText) {
            this.goodText = goodText;
        }

        public int getHxType() {
            return hxType;
        }

        public void setHxType(int hxType) {
            this.hxType = hxType;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStoreLogo() {
            return storeLogo;
        }

        public void setStoreLogo(String storeLogo) {
            this.storeLogo = storeLogo;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        /**
         * One goods line of the order. num and price are both strings, so a line total means
         * parsing both; for example, "2" and "9.90" give 19.8 after conversion to double.
         */
        public static class GoodTextDTO {
            private String goodName;
            private String img;
            private String num;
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

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
