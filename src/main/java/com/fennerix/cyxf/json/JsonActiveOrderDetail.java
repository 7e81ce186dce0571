/*
 * Holds one activity order under data: order number, enroll name and phone, and the activity's
 * name, cover, address and start time. It also has cost and original price, a count, the creation
 * time and an int type. BaseJsonCode1.getJsonObj fills it through the setters and returns null
 * when the text fails to parse, and isOk() tests code == 1. Every field but type is a string, so
 * each numeric one needs parsing before use.
 */
package com.fennerix.cyxf.json;

/**
 * Reply of Api.getActiveOrderDetail.
 */
public class JsonActiveOrderDetail extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private String address;
        private String cost;
        private String cover;
        private String creationTime;
        private String enrollName;
        private String name;
        /**
         * Count as text; Integer.parseInt throws NumberFormatException on empty or non-digit text,
         * so guard or catch around it.
         */
        private String num;
        /**
         * The accessors getOrder and setOrder are what fastjson binds to the order key, so
         * renaming the property breaks that binding.
         */
        private String order;
        private String originalPrice;
        private String phone;
        private String startTime;
        /**
         * Primitive int, so a missing type reads as 0, the same as a reply that sent 0.
         */
        private int type;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }

        public String getEnrollName() {
            return enrollName;
        }

        public void setEnrollName(String enrollName) {
            this.enrollName = enrollName;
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

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
