/*
 * Holds a reply whose data is a list of person records carrying contact details (name, real name,
 * phone, im) and a four-part location: province, city, region and street. All nine fields are
 * strings, so each stays null when the reply omits it.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getRegionList.
 */
public class JsonArrayRegionList extends BaseJsonCode1 {
    private List<DataList> data;

    public List<DataList> getData() {
        return data;
    }

    public void setData(List<DataList> data) {
        this.data = data;
    }

    public static class DataList {
        /**
         * The four location parts are separate fields with no combined address; a caller that
         * displays one must join them and handle any null part.
         */
        private String city;
        private String im;
        /**
         * Amount kept as text; parse it before any arithmetic so that a malformed value fails at
         * that point.
         */
        private String incomeTotal;
        /**
         * Held beside realName; this class keeps the two apart and never falls back from one to
         * the other.
         */
        private String name;
        private String phonenumber;
        private String province;
        private String realName;
        private String region;
        private String street;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public void setPhonenumber(String phonenumber) {
            this.phonenumber = phonenumber;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }
    }
}
