/*
 * Maps the join plans a service station offers; each plan has a price, titles, a paid flag and its
 * list of rights. The list sits directly under data, behind the BaseJsonCode1 envelope, and the
 * right type reuses the shape from JsonLaundryMeal.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Join plans of a service station (Api.getServiceStationMeal).
 */
public class JsonServiceMeal extends BaseJsonCode1 {
    /**
     * The getter returns this same list, so the screen adding its extra cell also changes this
     * object.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * A plan; the screen also adds one with a sentinel title as the "more" cell.
     */
    public static class DataDTO {
        /**
         * Null or empty when a plan lists no rights; check it before looping.
         */
        private List<EquityDTO> equity;
        /**
         * An Integer, unlike the other numbers, so it can be null. Unboxing it into an int while
         * it is null throws a NullPointerException.
         */
        private Integer id;
        /**
         * An int flag; an unset value reads 0.
         */
        private int isPay;
        private String memberTitle;
        /**
         * The price is text; parse it before any arithmetic.
         */
        private String price;
        /**
         * Matched against the sentinel to tell the extra cell from a real plan, so a real plan
         * must not carry that same title.
         */
        private String title;

        public List<EquityDTO> getEquity() {
            return equity;
        }

        public void setEquity(List<EquityDTO> equity) {
            this.equity = equity;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public int getIsPay() {
            return isPay;
        }

        public void setIsPay(int isPay) {
            this.isPay = isPay;
        }

        public String getMemberTitle() {
            return memberTitle;
        }

        public void setMemberTitle(String memberTitle) {
            this.memberTitle = memberTitle;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * A right of the plan, as JsonLaundryMeal.DataDTO.InterestsListDTO.
         */
        public static class EquityDTO extends JsonLaundryMeal.DataDTO.InterestsListDTO {
        }
    }
}
