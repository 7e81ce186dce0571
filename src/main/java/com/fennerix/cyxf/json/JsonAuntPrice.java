/*
 * Gson model for a response holding a data object with five integer values, added to the fields
 * BaseJsonCode1 declares; Gson fills DataDTO by matching each @SerializedName key, and the setters
 * allow building instances by hand.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

public class JsonAuntPrice extends BaseJsonCode1{

    @SerializedName("data")
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Every field is a boxed Integer: a missing or null key leaves it null, so unboxing it throws
     * NullPointerException, and a fractional number in the JSON makes Gson reject the parse.
     */
    public static class DataDTO {
        @SerializedName("integral")
        private Integer integral;
        /**
         * The underscored JSON key is bound only through this annotation, so the Java field can be
         * renamed freely but the string must match the response's key exactly.
         */
        @SerializedName("integral_price")
        private Integer integralPrice;
        @SerializedName("happiness_integral")
        private Integer happinessIntegral;
        @SerializedName("happiness_integral_price")
        private Integer happinessIntegralPrice;
        @SerializedName("price")
        private Integer price;

        public Integer getIntegral() {
            return integral;
        }

        public void setIntegral(Integer integral) {
            this.integral = integral;
        }

        public Integer getIntegralPrice() {
            return integralPrice;
        }

        public void setIntegralPrice(Integer integralPrice) {
            this.integralPrice = integralPrice;
        }

        public Integer getHappinessIntegral() {
            return happinessIntegral;
        }

        public void setHappinessIntegral(Integer happinessIntegral) {
            this.happinessIntegral = happinessIntegral;
        }

        public Integer getHappinessIntegralPrice() {
            return happinessIntegralPrice;
        }

        public void setHappinessIntegralPrice(Integer happinessIntegralPrice) {
            this.happinessIntegralPrice = happinessIntegralPrice;
        }

        public Integer getPrice() {
            return price;
        }

        public void setPrice(Integer price) {
            this.price = price;
        }
    }
}
