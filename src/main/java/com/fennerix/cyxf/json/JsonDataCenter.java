/*
 * Gson target for a JSON reply whose "data" object holds nine integer counters. Gson fills the
 * outer object, creates a DataDTO for the "data" value and sets each counter from the key named in
 * its SerializedName. Callers then read the counts through the getters. No method here computes or
 * checks a value, so each count is exactly what the JSON carried.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

public class JsonDataCenter extends BaseJsonCode1{


    /**
     * data : {"user_count":0,"work_count":0,"order_count":0,"xianshang_count":0,"xianxia_count":0,"fuwu_count":0,"house_count":0,"good_count":0,"all":0}
     */

    @SerializedName("data")
    private DataDTO data;

    /**
     * Returns null when the reply has no "data" key or its value is JSON null, so callers should
     * check it before reading any count.
     */
    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Static nested class, so Gson can create it through its implicit no-argument constructor
     * without an enclosing JsonDataCenter instance.
     */
    public static class DataDTO {
        /**
         * user_count : 0
         * work_count : 0
         * order_count : 0
         * xianshang_count : 0
         * xianxia_count : 0
         * fuwu_count : 0
         * house_count : 0
         * good_count : 0
         * all : 0
         */

        @SerializedName("user_count")
        private Integer userCount;
        /**
         * The fields are boxed Integer rather than int, so a key missing from the JSON leaves its
         * field null instead of 0. Unboxing such a value, as in int n = getWorkCount(), throws
         * NullPointerException.
         */
        @SerializedName("work_count")
        private Integer workCount;
        @SerializedName("order_count")
        private Integer orderCount;
        @SerializedName("xianshang_count")
        private Integer xianshangCount;
        @SerializedName("xianxia_count")
        private Integer xianxiaCount;
        @SerializedName("fuwu_count")
        private Integer fuwuCount;
        @SerializedName("house_count")
        private Integer houseCount;
        @SerializedName("good_count")
        private Integer goodCount;
        /**
         * "all" is stored as received and is not derived from the other counters here, so nothing
         * keeps it equal to their sum.
         */
        @SerializedName("all")
        private Integer all;

        public Integer getUserCount() {
            return userCount;
        }

        public void setUserCount(Integer userCount) {
            this.userCount = userCount;
        }

        public Integer getWorkCount() {
            return workCount;
        }

        public void setWorkCount(Integer workCount) {
            this.workCount = workCount;
        }

        public Integer getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(Integer orderCount) {
            this.orderCount = orderCount;
        }

        public Integer getXianshangCount() {
            return xianshangCount;
        }

        public void setXianshangCount(Integer xianshangCount) {
            this.xianshangCount = xianshangCount;
        }

        public Integer getXianxiaCount() {
            return xianxiaCount;
        }

        public void setXianxiaCount(Integer xianxiaCount) {
            this.xianxiaCount = xianxiaCount;
        }

        public Integer getFuwuCount() {
            return fuwuCount;
        }

        public void setFuwuCount(Integer fuwuCount) {
            this.fuwuCount = fuwuCount;
        }

        public Integer getHouseCount() {
            return houseCount;
        }

        public void setHouseCount(Integer houseCount) {
            this.houseCount = houseCount;
        }

        public Integer getGoodCount() {
            return goodCount;
        }

        public void setGoodCount(Integer goodCount) {
            this.goodCount = goodCount;
        }

        public Integer getAll() {
            return all;
        }

        public void setAll(Integer all) {
            this.all = all;
        }
    }
}
