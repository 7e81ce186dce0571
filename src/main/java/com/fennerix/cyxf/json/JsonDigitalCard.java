/*
 * Holds one user's card under data: personal and company details, contact fields, location, a like
 * count and whether the viewer liked it. gerenContent and qiyeContent are separate text strings
 * side by side. Among the numeric fields only like is boxed, while authentication and isLike are
 * primitive ints.
 */
package com.fennerix.cyxf.json;

/**
 * A user's digital business card (Api.checkDigitalCard).
 */
public class JsonDigitalCard extends BaseJsonCode1 {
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
         * Primitive, so a missing key reads as 0. The class gives no meaning to its values.
         */
        private int authentication;
        private String enterprise;
        private String gerenContent;
        /**
         * A string here, unlike the int or Integer ids in other replies of this package.
         */
        private String id;
        private String img;
        private String industry;
        /**
         * 1 when the viewer already liked the card, 2 when not.
         */
        private int isLike;
        /**
         * Boxed, so a missing count is null, and unboxing it, for example in like + 1 after a tap,
         * throws NullPointerException. isLike above is an int, so it reads 0 when absent, which is
         * neither 1 nor 2.
         */
        private Integer like;
        private String job;
        /**
         * lat and lng are strings, unlike the Double pair in JsonDataChangeCity, so parse them
         * before map use.
         */
        private String lat;
        private String lng;
        /**
         * mail, phone and the other contact fields are plain strings, and each is null when its
         * key is absent.
         */
        private String mail;
        private String name;
        private String num;
        private String phone;
        private String qiyeContent;
        private String wx;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getAuthentication() {
            return authentication;
        }

        public void setAuthentication(int authentication) {
            this.authentication = authentication;
        }

        public String getEnterprise() {
            return enterprise;
        }

        public void setEnterprise(String enterprise) {
            this.enterprise = enterprise;
        }

        public String getGerenContent() {
            return gerenContent;
        }

        public void setGerenContent(String gerenContent) {
            this.gerenContent = gerenContent;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public Integer getLike() {
            return like;
        }

        public void setLike(Integer like) {
            this.like = like;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getQiyeContent() {
            return qiyeContent;
        }

        public void setQiyeContent(String qiyeContent) {
            this.qiyeContent = qiyeContent;
        }

        public String getWx() {
            return wx;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }
    }
}
