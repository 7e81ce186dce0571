/*
 * Holds a pricing breakdown that Gson fills from a response whose "data" object lists a coupon
 * value, a special_sc value and a happiness_integral value, each with its own price, plus a total
 * price. Keys outside "data" go to fields inherited from BaseJsonCode1. Every amount is a string,
 * so values arrive exactly as written and must be parsed before any arithmetic.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

public class JsonDkPrice extends BaseJsonCode1 {
    @SerializedName("data")
    private DataDTO data;

    /**
     * Returns null when the response has no "data" object.
     */
    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * In the sample above, the three *_price values add up to price (1.00 + 0.33 + 35.63 = 36.96),
     * and happiness_integral_price is happiness_integral divided by 100 (3563 gives 35.63). No
     * code here computes or checks either relation.
     */
    public static class DataDTO {
        /**
         * coupon : 1
         * coupon_price : 1.00
         * special_sc : 1.00
         * special_sc_price : 0.33
         * happiness_integral : 3563
         * happiness_integral_price : 35.63
         * price : 36.96
         */
        @SerializedName("coupon")
        private String coupon;
        /**
         * Amounts keep the server's two-decimal text, so parsing them with BigDecimal keeps them
         * exact where a double could round.
         */
        @SerializedName("coupon_price")
        private String couponPrice;
        @SerializedName("special_sc")
        private String specialSc;
        @SerializedName("special_sc_price")
        private String specialScPrice;
        @SerializedName("happiness_integral")
        private String happinessIntegral;
        @SerializedName("happiness_integral_price")
        private String happinessIntegralPrice;
        @SerializedName("price")
        private String price;

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
        }

        public String getSpecialSc() {
            return specialSc;
        }

        public void setSpecialSc(String specialSc) {
            this.specialSc = specialSc;
        }

        public String getSpecialScPrice() {
            return specialScPrice;
        }

        public void setSpecialScPrice(String specialScPrice) {
            this.specialScPrice = specialScPrice;
        }

        public String getHappinessIntegral() {
            return happinessIntegral;
        }

        public void setHappinessIntegral(String happinessIntegral) {
            this.happinessIntegral = happinessIntegral;
        }

        public String getHappinessIntegralPrice() {
            return happinessIntegralPrice;
        }

        public void setHappinessIntegralPrice(String happinessIntegralPrice) {
            this.happinessIntegralPrice = happinessIntegralPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
