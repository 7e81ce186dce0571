/*
 * Models a list reply under the code and msg envelope. data is an array of activity entries
 * carrying id, name, cover and logo images, cost and original price, quantity, start time and
 * distance. fastjson fills each entry through its setters once BaseJsonCode1.getJsonObj succeeds.
 * That call returns null on bad text, so check it, then isOk(), then getData().
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getActiveList, Api.getMoreActive.
 */
public class JsonActive extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * cost and originalPrice are both strings, so compare them as numbers only after parsing;
         * as text, "9.9" orders after "10".
         */
        private String cost;
        private String cover;
        private String distance;
        /**
         * Primitive int, so a missing id reads as 0 and can't be told apart from an entry whose id
         * is 0.
         */
        private int id;
        private String logo;
        private String name;
        private String originalPrice;
        /**
         * Text, not a number, so parse it before counting.
         */
        private String quantity;
        private String startTime;

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
