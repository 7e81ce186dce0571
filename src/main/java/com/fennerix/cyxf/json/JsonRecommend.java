/*
 * Maps a list of service cards, each with an id, logo, name, price, sales figure and a picture
 * list. The list sits directly under data, and the envelope comes from BaseJsonCode1.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Service cards (Api.getRecommend, getShopService).
 */
public class JsonRecommend extends BaseJsonCode1 {
    /**
     * Null until set; an empty list and a null one both mean there are no cards to show.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String id;
        private String logo;
        /**
         * The price is text; parse it before any arithmetic.
         */
        private String money;
        private String name;
        /**
         * Several image addresses per card. The getter returns the held list itself, so changes
         * made through it change this object.
         */
        private List<String> picture;
        /**
         * A count kept as text; parse it before comparing.
         */
        private String sales;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getPicture() {
            return picture;
        }

        public void setPicture(List<String> picture) {
            this.picture = picture;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }
    }
}
