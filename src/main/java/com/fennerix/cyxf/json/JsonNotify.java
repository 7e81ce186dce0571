/*
 * Carries the decoded notice counts as one DataDTO with two nullable counts, on top of whatever
 * BaseJsonCode1 declares.
 */
package com.fennerix.cyxf.json;

/**
 * Counts for the home notice (Api.getNotify): new stores and new houses.
 */
public class JsonNotify extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Boxed Integer, so a missing count stays null; unboxing it, as in house_num > 0, throws
         * NullPointerException.
         */
        private Integer house_num;
        private Integer store_num;

        public Integer getHouse_num() {
            return house_num;
        }

        public void setHouse_num(Integer house_num) {
            this.house_num = house_num;
        }

        public Integer getStore_num() {
            return store_num;
        }

        public void setStore_num(Integer store_num) {
            this.store_num = store_num;
        }
    }
}
