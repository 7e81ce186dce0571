/*
 * Holds the detail of one entry under data, as flat fields for contact, location, opening hours,
 * type and images. The same shape serves two replies, so changing a field's name or type affects
 * both of them. Every value is kept as sent, and no field is derived from another.
 */
package com.fennerix.cyxf.json;

/**
 * Reply of Api.getCommunityJoinInfo, Api.getHealthyJoinInfo.
 */
public class JsonCommunityInfo extends BaseJsonCode1 {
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
         * hxType, id and typeId are primitive ints, so any of them absent from the reply reads as
         * 0, and a caller cannot tell a missing value from a sent 0.
         */
        private int hxType;
        private int id;
        /**
         * A single string here, while JsonCommunityStore.DataDTO carries img as a String[]. Code
         * that moves data between the two must convert.
         */
        private String img;
        private String label;
        /**
         * Latitude and longitude are strings. Parse them to double before handing them to map or
         * distance code, and expect null when the key is not in the reply.
         */
        private String latitude;
        private String logo;
        private String longitude;
        /**
         * Two pairs of times, workstart/workend and middaystart/middayend, are kept as raw
         * strings. This class neither parses them nor checks that a start comes before its end.
         */
        private String middayend;
        private String middaystart;
        /**
         * name and storeName are separate keys and both are kept, and neither is filled from the
         * other when one is absent.
         */
        private String name;
        private String phone;
        private String storeName;
        private int typeId;
        private String workend;
        private String workstart;
        private String yyzz;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getHxType() {
            return hxType;
        }

        public void setHxType(int hxType) {
            this.hxType = hxType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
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

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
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

        public String getYyzz() {
            return yyzz;
        }

        public void setYyzz(String yyzz) {
            this.yyzz = yyzz;
        }
    }
}
