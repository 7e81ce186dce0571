/*
 * Holds a reply whose data is a list of card entries, each pairing a bank id and image with a card
 * number, holder name and phone. All values are objects, so any missing key stays null.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getSigncard.
 */
public class JsonArrayBankListSelect extends BaseJsonCode1 {
    private List<DataList> data;

    public List<DataList> getData() {
        return data;
    }

    public void setData(List<DataList> data) {
        this.data = data;
    }

    public static class DataList {
        /**
         * Integer rather than int, so callers that unbox it into an int must check for null first
         * or get a NullPointerException.
         */
        private Integer bankId;
        private String bankImg;
        /**
         * Text, which keeps any leading zeros that a numeric type would drop.
         */
        private String bankNum;
        private String name;
        private String phone;

        public Integer getBankId() {
            return bankId;
        }

        public void setBankId(Integer bankId) {
            this.bankId = bankId;
        }

        public String getBankImg() {
            return bankImg;
        }

        public void setBankImg(String bankImg) {
            this.bankImg = bankImg;
        }

        public String getBankNum() {
            return bankNum;
        }

        public void setBankNum(String bankNum) {
            this.bankNum = bankNum;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
