/*
 * Maps a reply whose data is a list of user records: name, real name, avatar image, phone number,
 * im value, join time, an income total and an order count. All eight fields are strings, so
 * missing keys read as null and the numeric ones need parsing.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getUserList.
 */
public class JsonArrayUserList extends BaseJsonCode1 {
    private List<DataList> data;

    public List<DataList> getData() {
        return data;
    }

    public void setData(List<DataList> data) {
        this.data = data;
    }

    public static class DataList {
        private String im;
        private String img;
        /**
         * Compared as text, "100.5" sorts before "20", so parse it to a number before sorting or
         * summing.
         */
        private String incomeTotal;
        /**
         * Raw text; no date parsing happens here.
         */
        private String joinTime;
        private String name;
        /**
         * A count kept as a string; a non-numeric value is accepted here and fails only where a
         * caller parses it.
         */
        private String orderNum;
        private String phonenumber;
        private String realName;

        public String getIm() {
            return im;
        }

        public void setIm(String im) {
            this.im = im;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getIncomeTotal() {
            return incomeTotal;
        }

        public void setIncomeTotal(String incomeTotal) {
            this.incomeTotal = incomeTotal;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public void setPhonenumber(String phonenumber) {
            this.phonenumber = phonenumber;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }
    }
}
