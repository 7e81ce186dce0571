/*
 * Holds the meals near the user. Unlike the other classes here with a data field, data is itself
 * the list of meals rather than an object wrapping one. Each meal carries its id, its store's id,
 * logo, name, names, price, distance and sales, all as strings.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Meals near the user (Api.getMaelitis).
 */
public class JsonMealList extends BaseJsonCode1 {
    /**
     * Null, not empty, when the reply has no data key.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * distance, money and sales are text as sent, so ordering meals by distance needs a parse:
         * comparing strings puts "10" before "9".
         */
        private String distance;
        private String id;
        private String logo;
        private String money;
        private String name;
        private String names;
        private String sales;
        /**
         * storeId is a separate string from the meal's own id.
         */
        private String storeId;

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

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

        public String getNames() {
            return names;
        }

        public void setNames(String names) {
            this.names = names;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }
    }
}
