/*
 * Carries one healthy store's page: pictures, label, contact, sales, location and two time ranges,
 * one for work and one for midday. The status part comes from BaseJsonCode1. Every value here is a
 * String or a String array, stored and returned exactly as set.
 */
package com.fennerix.cyxf.json;

/**
 * Page of one healthy store (Api.getHealthListDetails).
 */
public class JsonHealthyStore extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private String address;
        /**
         * distance arrives as text and is not computed from latitude and longitude here.
         */
        private String distance;
        /**
         * An array, not a List. getImg returns the same array, so writes into it change this
         * object, and it is null when unset.
         */
        private String[] img;
        private String label;
        /**
         * latitude and longitude are text and need parsing before they can be used as numbers.
         */
        private String latitude;
        private String longitude;
        /**
         * middaystart/middayend and workstart/workend are two separate start-end pairs. Nothing
         * here checks that a start comes before its end or that both ends are present.
         */
        private String middayend;
        private String middaystart;
        private String phone;
        /**
         * sales is a String, so counts can't be added or compared without parsing.
         */
        private String sales;
        private String storeName;
        private String workend;
        private String workstart;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String[] getImg() {
            return img;
        }

        public void setImg(String[] img) {
            this.img = img;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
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

        public String getMiddayend() {
            return middayend;
        }

        public void setMiddayend(String middayend) {
            this.middayend = middayend;
        }

        public String getMiddaystart() {
            return middaystart;
        }

        public void setMiddaystart(String middaystart) {
            this.middaystart = middaystart;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getWorkend() {
            return workend;
        }

        public void setWorkend(String workend) {
            this.workend = workend;
        }

        public String getWorkstart() {
            return workstart;
        }

        public void setWorkstart(String workstart) {
            this.workstart = workstart;
        }
    }
}
