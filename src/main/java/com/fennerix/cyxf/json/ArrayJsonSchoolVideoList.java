/*
 * Parses one reply whose data key holds one object of type DataList, not a list. That object has
 * three parts: content, with an address, coordinates, phones and the qyContent and qyImg strings;
 * res, with name, logo, level and facade; and a list of items with id, image, name and price. Any
 * of content, res or list is null when its key is absent, so callers must check each before
 * reading inside. All leaf values are strings, so the reader must parse numbers such as
 * coordinates and prices.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getSchoolVideoList.
 */
public class ArrayJsonSchoolVideoList extends BaseJsonCode1 {
    /**
     * A single object, not a list: the JSON data key must hold an object here, because an array
     * would not map onto DataList.
     */
    private DataList data;

    public DataList getData() {
        return data;
    }

    public void setData(DataList data) {
        this.data = data;
    }

    public static class DataList {
        /**
         * Null when the content key is absent, whatever list and res hold.
         */
        private ContentDTO content;
        private List<ListDTO> list;
        private ResDTO res;

        public ContentDTO getContent() {
            return content;
        }

        public void setContent(ContentDTO content) {
            this.content = content;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public ResDTO getRes() {
            return res;
        }

        public void setRes(ResDTO res) {
            this.res = res;
        }

        public static class ListDTO {
            private String id;
            private String img;
            private String name;
            /**
             * The price is kept as text, so parse it before any arithmetic and allow for null.
             */
            private String price;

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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        public static class ResDTO {
            private String facade;
            /**
             * The level is kept as a string, so any ordering or comparison must convert it first.
             */
            private String level;
            private String logo;
            private String name;

            public String getFacade() {
                return facade;
            }

            public void setFacade(String facade) {
                this.facade = facade;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class ContentDTO {
            private String addressDetail;
            /**
             * The latitude and longitude are separate strings. Both must be parsed to numbers
             * before use, and a missing one is null.
             */
            private String latitude;
            private String longitude;
            /**
             * The phones value is a single string; nothing here splits it into separate numbers.
             */
            private String phones;
            private String qyContent;
            private String qyImg;

            public String getAddressDetail() {
                return addressDetail;
            }

            public void setAddressDetail(String addressDetail) {
                this.addressDetail = addressDetail;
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

            public String getPhones() {
                return phones;
            }

            public void setPhones(String phones) {
                this.phones = phones;
            }

            public String getQyContent() {
                return qyContent;
            }

            public void setQyContent(String qyContent) {
                this.qyContent = qyContent;
            }

            public String getQyImg() {
                return qyImg;
            }

            public void setQyImg(String qyImg) {
                this.qyImg = qyImg;
            }
        }
    }
}
