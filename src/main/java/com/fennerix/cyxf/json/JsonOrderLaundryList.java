/*
 * Maps laundry order lists into DataDTO rows, one per order. Each row has text for amount, case
 * number, device number, name, order number, phone and title, plus an int state. It is a slimmer
 * row than JsonOrderLaundryDetail.DataDTO, which adds timeline and cart lists; the two share no
 * type, so a change to one row shape does not carry over to the other.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Laundry orders (Api.getOrderLaundryList, getStationOrderLaundry).
 */
public class JsonOrderLaundryList extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * amount is text; parse it before totalling rows, since adding strings with + concatenates
         * them.
         */
        private String amount;
        private String caseNo;
        private String deviceNumber;
        private String name;
        private String order;
        private String phone;
        /**
         * Primitive int, so an absent state reads as 0.
         */
        private int state;
        private String title;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCaseNo() {
            return caseNo;
        }

        public void setCaseNo(String caseNo) {
            this.caseNo = caseNo;
        }

        public String getDeviceNumber() {
            return deviceNumber;
        }

        public void setDeviceNumber(String deviceNumber) {
            this.deviceNumber = deviceNumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
