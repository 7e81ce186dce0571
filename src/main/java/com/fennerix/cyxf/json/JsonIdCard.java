/*
 * Holds the fields read off an ID card under one DataDTO, next to the status and message handled
 * by BaseJsonStatus200. Every value is a String except age, and each is stored and returned
 * exactly as set.
 */
package com.fennerix.cyxf.json;

/**
 * ID card read by OCR (Api.doOCRIDCard): {status, message, data}, success is status 200.
 */
public class JsonIdCard extends BaseJsonStatus200 {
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
         * Boxed, so it is null when no age was filled, and unboxing it throws.
         */
        private Integer age;
        /**
         * The card number is a String, so every character, leading zeros and letters included, is
         * kept as given.
         */
        private String idCard;
        private String nation;
        private String sex;
        /**
         * Chinese zodiac and constellation as text, matched against the pickers' entries.
         */
        private String sx;
        private String username;
        /**
         * xz is a separate String from sx, and the two are stored and returned independently.
         */
        private String xz;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Integer getAge() {
            return age;
        }

        public void setAge(Integer age) {
            this.age = age;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSx() {
            return sx;
        }

        public void setSx(String sx) {
            this.sx = sx;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getXz() {
            return xz;
        }

        public void setXz(String xz) {
            this.xz = xz;
        }
    }
}
