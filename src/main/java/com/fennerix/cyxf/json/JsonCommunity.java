/*
 * Holds a store list reply, with one DataDTO per store under data. The class adds only the data
 * list to what it inherits from BaseJsonCode1. Each entry pairs an Integer id with display
 * strings.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getCommunityStoreList.
 */
public class JsonCommunity extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One store entry. Distance and sales arrive as strings, so sorting or arithmetic on them
     * needs parsing first, and a value that is not numeric must be handled there.
     */
    public static class DataDTO {
        private String distance;
        /**
         * Boxed, so an id absent from the reply stays null rather than 0, and unboxing it into an
         * int throws NullPointerException.
         */
        private Integer id;
        private String label;
        private String logo;
        private String sales;
        private String storeName;

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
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
    }
}
