/*
 * Holds the user's healthy orders as a list. Each DataDTO joins order facts (id, number, real
 * price, status) with the store's name, phone, address and coordinates, plus a list of goods
 * lines. The goods line type is an empty subclass, so it takes all its fields from
 * JsonOrderVillageDetail.DataDTO.CoffeeTextDTO, and changes there reach it.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Healthy orders of the user (Api.getHealthyOrderList).
 */
public class JsonHealthyOrderList extends BaseJsonCode1 {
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
         * Returned by reference and null until set. One order can carry several goods lines.
         */
        private List<GoodTextDTO> goodText;
        /**
         * id and status are primitives and read 0 when unset.
         */
        private int id;
        /**
         * The coordinates are Strings, so handing them to a map or distance call means parsing
         * them to numbers, which fails on null or empty text.
         */
        private String latitude;
        private String longitude;
        private String orderNumber;
        /**
         * The real price stays text as delivered, and no rounding or formatting happens here.
         */
        private String realPrice;
        private int status;
        private String storeName;
        private String storePhone;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<GoodTextDTO> getGoodText() {
            return goodText;
        }

        public void setGoodText(List<GoodTextDTO> goodText) {
            this.goodText = goodText;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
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
         * The goods line of an order, as JsonOrderVillageDetail.DataDTO.CoffeeTextDTO.
         */
        public static class GoodTextDTO extends JsonOrderVillageDetail.DataDTO.CoffeeTextDTO {
        }
    }
}
