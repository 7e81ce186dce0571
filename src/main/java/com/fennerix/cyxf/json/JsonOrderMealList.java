/*
 * Maps meal order replies into a list of DataDTO rows. Each row is a flat set of text fields:
 * address, classification, doorplate, image, money, order number, state and work time. No field is
 * numeric or nested, so every value is a String or null.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Meal orders of the user (Api.getMealOrder).
 */
public class JsonOrderMealList extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * address and doorplate are separate; when joining them, check each for null, since string
         * concatenation renders null as the text "null".
         */
        private String address;
        private String classification;
        private String doorplate;
        private String image;
        /**
         * money is text; parse it before arithmetic, and expect a parse failure on non-numeric
         * text.
         */
        private String money;
        private String orderNo;
        /**
         * state is text, so compare it with equals, not ==.
         */
        private String state;
        private String worktime;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getClassification() {
            return classification;
        }

        public void setClassification(String classification) {
            this.classification = classification;
        }

        public String getDoorplate() {
            return doorplate;
        }

        public void setDoorplate(String doorplate) {
            this.doorplate = doorplate;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getWorktime() {
            return worktime;
        }

        public void setWorktime(String worktime) {
            this.worktime = worktime;
        }
    }
}
