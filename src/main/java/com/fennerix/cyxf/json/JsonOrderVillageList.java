/*
 * Maps a station's village order list into DataDTO rows. Each row carries an id, name, phone,
 * order number, price, int status, single goods fields and a list of goods lines. Those lines
 * subclass JsonOrderVillageDetail.DataDTO.CoffeeTextDTO without adding members. A row's goods
 * therefore decode the same way as in the detail reply, and a change there changes these too.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Village (group buying) orders of a service station (Api.getStationOrderVillage).
 */
public class JsonOrderVillageList extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * May be null or empty; check both before get(0), which throws IndexOutOfBoundsException
         * on an empty list.
         */
        private List<CoffeeTextDTO> coffeeText;
        private String goodImg;
        private String goodName;
        /**
         * id is text, so it is passed on unparsed and compared with equals.
         */
        private String id;
        private String name;
        private String orderNumber;
        private String phone;
        /**
         * Text; parse it before any arithmetic.
         */
        private String price;
        /**
         * Primitive int, so an absent status reads as 0.
         */
        private int status;

        public List<CoffeeTextDTO> getCoffeeText() {
            return coffeeText;
        }

        public void setCoffeeText(List<CoffeeTextDTO> coffeeText) {
            this.coffeeText = coffeeText;
        }

        public String getGoodImg() {
            return goodImg;
        }

        public void setGoodImg(String goodImg) {
            this.goodImg = goodImg;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * The goods line, as JsonOrderVillageDetail.DataDTO.CoffeeTextDTO.
         */
        public static class CoffeeTextDTO extends JsonOrderVillageDetail.DataDTO.CoffeeTextDTO {
        }
    }
}
