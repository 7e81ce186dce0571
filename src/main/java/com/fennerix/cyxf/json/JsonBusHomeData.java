/*
 * Gson model for a response whose data object mixes a name and image string, two nested order
 * summaries and several integer counts. The outer class adds only DataDTO to what
 * BaseJsonStatus200 declares. Gson builds SumDataDTO and TodayDataDTO from the sum_data and
 * today_data objects. The two summary classes declare the same keys and types but stay separate,
 * so a change to one does not carry over to the other.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

public class JsonBusHomeData extends BaseJsonStatus200{

    @SerializedName("data")
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        @SerializedName("name")
        private String name;
        @SerializedName("img")
        private String img;
        /**
         * Stays null when sum_data is absent, so callers must check it before reading orderNum or
         * orderSumPrice.
         */
        @SerializedName("sum_data")
        private SumDataDTO sumData;
        @SerializedName("today_data")
        private TodayDataDTO todayData;
        /**
         * These two keys are camelCase in the JSON, unlike the underscored keys around them, so
         * the annotation strings must keep exactly this spelling.
         */
        @SerializedName("noRecOrder")
        private Integer noRecOrder;
        @SerializedName("recOrder")
        private Integer recOrder;
        @SerializedName("aunt_sum")
        private Integer auntSum;
        @SerializedName("good")
        private Integer good;
        @SerializedName("no_good")
        private Integer noGood;
        /**
         * Uses the same happiness_integral key as JsonAuntPrice.DataDTO, but the classes are
         * unrelated, so each value is filled only from the response that class parses.
         */
        @SerializedName("happiness_integral")
        private Integer happinessIntegral;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public SumDataDTO getSumData() {
            return sumData;
        }

        public void setSumData(SumDataDTO sumData) {
            this.sumData = sumData;
        }

        public TodayDataDTO getTodayData() {
            return todayData;
        }

        public void setTodayData(TodayDataDTO todayData) {
            this.todayData = todayData;
        }

        public Integer getNoRecOrder() {
            return noRecOrder;
        }

        public void setNoRecOrder(Integer noRecOrder) {
            this.noRecOrder = noRecOrder;
        }

        public Integer getRecOrder() {
            return recOrder;
        }

        public void setRecOrder(Integer recOrder) {
            this.recOrder = recOrder;
        }

        public Integer getAuntSum() {
            return auntSum;
        }

        public void setAuntSum(Integer auntSum) {
            this.auntSum = auntSum;
        }

        public Integer getGood() {
            return good;
        }

        public void setGood(Integer good) {
            this.good = good;
        }

        public Integer getNoGood() {
            return noGood;
        }

        public void setNoGood(Integer noGood) {
            this.noGood = noGood;
        }

        public Integer getHappinessIntegral() {
            return happinessIntegral;
        }

        public void setHappinessIntegral(Integer happinessIntegral) {
            this.happinessIntegral = happinessIntegral;
        }

        public static class SumDataDTO {
            @SerializedName("order_num")
            private Integer orderNum;
            /**
             * Double rather than Integer, so a fractional total such as 12.5 parses, while
             * orderNum stays Integer and a fractional count there would make Gson reject the
             * response.
             */
            @SerializedName("order_sum_price")
            private Double orderSumPrice;

            public Double getOrderSumPrice() {
                return orderSumPrice;
            }

            public void setOrderSumPrice(Double orderSumPrice) {
                this.orderSumPrice = orderSumPrice;
            }

            public Integer getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(Integer orderNum) {
                this.orderNum = orderNum;
            }
        }

        /**
         * Same shape and keys as SumDataDTO but filled from today_data; nothing in code ties
         * today's totals to the overall ones, so they are read independently.
         */
        public static class TodayDataDTO {
            @SerializedName("order_num")
            private Integer orderNum;
            @SerializedName("order_sum_price")
            private Double orderSumPrice;

            public Double getOrderSumPrice() {
                return orderSumPrice;
            }

            public void setOrderSumPrice(Double orderSumPrice) {
                this.orderSumPrice = orderSumPrice;
            }

            public Integer getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(Integer orderNum) {
                this.orderNum = orderNum;
            }
        }
    }
}
