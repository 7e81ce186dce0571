/*
 * Gson binding model for a reply whose "data" object holds two snapshots, "now" and "before", each
 * carrying store_count, order_count and money_sum kept as text. Gson fills both nested classes by
 * reflection from their @SerializedName keys; the accessors only read or write fields, and any
 * fields declared in BaseJsonCode1 bind from the same top-level object.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

public class JsonStationLaundry extends BaseJsonCode1{
    @SerializedName("data")
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * Either snapshot is null if its key is missing, so check each one before reading its
         * counts.
         */
        @SerializedName("now")
        private NowDTO now;
        @SerializedName("before")
        private BeforeDTO before;

        public NowDTO getNow() {
            return now;
        }

        public void setNow(NowDTO now) {
            this.now = now;
        }

        public BeforeDTO getBefore() {
            return before;
        }

        public void setBefore(BeforeDTO before) {
            this.before = before;
        }

        /**
         * NowDTO and BeforeDTO declare the same three keys but are separate types, so one cannot
         * be passed where the other is expected, and a change to one shape must be repeated in the
         * other.
         */
        public static class NowDTO {

            /**
             * String, so a bare JSON number 15 arrives as "15"; differences between now and before
             * can be computed only after both values are parsed.
             */
            @SerializedName("store_count")
            private String storeCount;
            @SerializedName("order_count")
            private String orderCount;
            @SerializedName("money_sum")
            private String moneySum;

            public String getStoreCount() {
                return storeCount;
            }

            public void setStoreCount(String storeCount) {
                this.storeCount = storeCount;
            }

            public String getOrderCount() {
                return orderCount;
            }

            public void setOrderCount(String orderCount) {
                this.orderCount = orderCount;
            }

            public String getMoneySum() {
                return moneySum;
            }

            public void setMoneySum(String moneySum) {
                this.moneySum = moneySum;
            }
        }

        public static class BeforeDTO {

            @SerializedName("store_count")
            private String storeCount;
            @SerializedName("order_count")
            private String orderCount;
            @SerializedName("money_sum")
            private String moneySum;

            public String getStoreCount() {
                return storeCount;
            }

            public void setStoreCount(String storeCount) {
                this.storeCount = storeCount;
            }

            public String getOrderCount() {
                return orderCount;
            }

            public void setOrderCount(String orderCount) {
                this.orderCount = orderCount;
            }

            public String getMoneySum() {
                return moneySum;
            }

            public void setMoneySum(String moneySum) {
                this.moneySum = moneySum;
            }
        }
    }
}
