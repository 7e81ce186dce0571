/*
 * Carries the happiness-index bill lines as a list of DataDTO rows. Each row mixes int codes
 * (category, isWithdraw, type) with String amounts and a String time. The response status comes
 * from BaseJsonCode1, and no method here converts or checks a value.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Happiness-index bill lines (Api.getHappinessDetail).
 */
public class JsonHappinessDetail extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * category, isWithdraw and type are primitives, so a value never filled reads 0 and can't
         * be told apart from a real 0.
         */
        private int category;
        /**
         * Amounts such as coupon, integral, happinessIntegral and price are Strings, so sums or
         * comparisons need parsing, which fails on null or non-numeric text.
         */
        private String coupon;
        private String createTime;
        private String happinessIntegral;
        private String integral;
        private int isWithdraw;
        private String price;
        private int type;
        /**
         * typeName holds the text that goes with the numeric type. The two are set independently,
         * and nothing here keeps them matched.
         */
        private String typeName;

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getHappinessIntegral() {
            return happinessIntegral;
        }

        public void setHappinessIntegral(String happinessIntegral) {
            this.happinessIntegral = happinessIntegral;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public int getIsWithdraw() {
            return isWithdraw;
        }

        public void setIsWithdraw(int isWithdraw) {
            this.isWithdraw = isWithdraw;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
