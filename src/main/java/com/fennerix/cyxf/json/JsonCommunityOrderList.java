/*
 * Holds a list of orders under data, where each entry carries its order number, price, status,
 * code and its goods lines as nested GoodTextDTO. Unlike the other classes here, it uses a
 * fastjson annotation. A parser that does not honour @JSONField would look for a key named codeX
 * instead of code.
 */
package com.fennerix.cyxf.json;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Reply of Api.getCommunityOrderList.
 */
public class JsonCommunityOrderList extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String address;
        /**
         * A primitive int beside the code string, so an absent key reads as 0.
         */
        private int codeStatus;
        /**
         * Maps the JSON key "code" onto codeX. Renaming the field keeps the key, but removing this
         * annotation makes the reader look for codeX.
         */
        @JSONField(name = "code")
        private String codeX;
        private List<GoodTextDTO> goodText;
        /**
         * Boxed, so a missing id is null. JsonCommunityOrder.DataDTO has no id field at all, so
         * the id of an order is available only from this list.
         */
        private Integer id;
        private String latitude;
        private String longitude;
        private String orderNumber;
        private String realPrice;
        /**
         * Primitive like codeStatus, so 0 stands both for a sent 0 and for an absent key.
         */
        private int status;
        private String storeName;
        private String storePhone;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getCodeStatus() {
            return codeStatus;
        }

        public void setCodeStatus(int codeStatus) {
            this.codeStatus = codeStatus;
        }

        public String getCodeX() {
            return codeX;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }

        public List<GoodTextDTO> getGoodText() {
            return goodText;
        }

        public void setGoodText(List<GoodTextDTO> goodText) {
            this.goodText = goodText;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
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

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStorePhone() {
            return storePhone;
        }

        public void setStorePhone(String storePhone) {
            this.storePhone = storePhone;
        }

        /**
         * Same fields and types as JsonCommunityOrder.DataDTO.GoodTextDTO, but a separate class. A
         * change to one does not reach the other, and values of one cannot be assigned to the
         * other.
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
