/*
 * Carries a reply whose data is a list of per-person records: nickname, avatar, phone number, an
 * added time, an income total, a work count and an im value. Every field is a string, so missing
 * keys read as null and numeric-looking values need parsing before use.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getHouseList.
 */
public class JsonArrayHouseList extends BaseJsonCode1 {
    private List<DataList> data;

    public List<DataList> getData() {
        return data;
    }

    public void setData(List<DataList> data) {
        this.data = data;
    }

    public static class DataList {
        /**
         * Raw text; no date parsing happens here.
         */
        private String addtime;
        private String avatar;
        private String im;
        /**
         * Amount kept as text so its digits are not rounded; parse it before summing.
         */
        private String incomeTotal;
        private String phonenumber;
        private String userNickname;
        /**
         * A count held as a string; a non-numeric value passes here and fails only where a caller
         * parses it.
         */
        private String workNum;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getIm() {
            return im;
        }

        public void setIm(String im) {
            this.im = im;
        }

        public String getIncomeTotal() {
            return incomeTotal;
        }

        public void setIncomeTotal(String incomeTotal) {
            this.incomeTotal = incomeTotal;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public void setPhonenumber(String phonenumber) {
            this.phonenumber = phonenumber;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        public String getWorkNum() {
            return workNum;
        }

        public void setWorkNum(String workNum) {
            this.workNum = workNum;
        }
    }
}
