/*
 * Declares only the nested DataDTO, with a price and a showPrice string. The outer class has no
 * fields or methods of its own.
 */
package com.fennerix.cyxf.json;

/**
 * Coupons listed by CouponDialog.
 */
public class JsonCoupon {
    public static class DataDTO {
        private String price;
        private String showPrice;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getShowPrice() {
            return showPrice;
        }

        public void setShowPrice(String showPrice) {
            this.showPrice = showPrice;
        }
    }
}
