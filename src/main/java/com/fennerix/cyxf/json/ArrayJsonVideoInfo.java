/*
 * Carries a single detail record under data: text and image fields, a list of images, coordinates,
 * a level, a price and store identifiers. fastjson builds it through the setters after
 * BaseJsonCode1.getJsonObj, which gives null for text that doesn't parse. isOk() tells whether
 * code is 1. Keys missing from the reply leave reference fields null and level at 0.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getSchoolVideoXiang.
 */
public class ArrayJsonVideoInfo extends BaseJsonCode1 {
    private DataInfo data;

    public DataInfo getData() {
        return data;
    }

    public void setData(DataInfo data) {
        this.data = data;
    }

    public static class DataInfo {
        private String address;
        private String id;
        private String img;
        /**
         * Null when imgs is absent; both a null and an empty list need handling before indexing,
         * since get(0) throws on either.
         */
        private List<String> imgs;
        /**
         * Coordinates arrive as strings. Double.parseDouble throws NullPointerException on null
         * and NumberFormatException on text such as an empty string.
         */
        private String latitude;
        /**
         * Primitive, so a missing level reads as 0 and can't be told apart from a level of 0.
         */
        private int level;
        private String logo;
        private String longitude;
        /**
         * name and names are separate keys bound by their own setters, so renaming either accessor
         * changes which key fastjson reads.
         */
        private String name;
        private String names;
        private String price;
        /**
         * Boxed, unlike level, so check it for null before unboxing.
         */
        private Integer storeId;
        private String tel;
        private String text;
        private String title;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNames() {
            return names;
        }

        public void setNames(String names) {
            this.names = names;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public Integer getStoreId() {
            return storeId;
        }

        public void setStoreId(Integer storeId) {
            this.storeId = storeId;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
