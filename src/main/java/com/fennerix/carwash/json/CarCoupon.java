/*
 * Maps the coupon reply onto a list of DataDTO, each holding a numeric id and a price as text;
 * isOk and getMsg come from BaseJsonCode1.
 */
package com.fennerix.carwash.json;

import com.fennerix.cyxf.json.BaseJsonCode1;

import java.util.List;

/**
 * Reply of Api.getCoupon.
 */
public class CarCoupon extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private int id;
        /**
         * The price stays a string, so any sum or comparison has to parse it first.
         */
        private String price;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
