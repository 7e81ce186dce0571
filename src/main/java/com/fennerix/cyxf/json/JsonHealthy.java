/*
 * Lists healthy stores as rows that BaseMultiItemQuickAdapter can draw with more than one layout.
 * Each DataDTO carries the store's fields from the response plus fieldType, and getItemType hands
 * that value to the adapter to pick the layout for the row.
 */
package com.fennerix.cyxf.json;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Healthy stores near the user (Api.getHealthyStoreList).
 */
public class JsonHealthy extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * A row of BaseMultiItemQuickAdapter: its item type is the field type the screen sets (0 or 2).
     */
    public static class DataDTO implements MultiItemEntity {
        private String address;
        private String distance;
        /**
         * Boxed, so a row without an id gives null, and unboxing it to pass on as an int throws.
         */
        private Integer id;
        private String logo;
        private String storeName;
        /**
         * Not part of the store data itself. It defaults to 0, so a row nobody sets still reports
         * item type 0.
         */
        private int fieldType;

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

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public int getFieldType() {
            return fieldType;
        }

        public void setFieldType(int fieldType) {
            this.fieldType = fieldType;
        }

        /**
         * The adapter asks each row for its type, so the layout it chooses follows whatever
         * fieldType was last set on that row.
         */
        @Override
        public int getItemType() {
            return fieldType;
        }
    }
}
