/*
 * Maps the activity order reply into a list of DataDTO rows, one per order. Each row holds text
 * for cost, cover, enrollee, count, order number and start time, plus an int type. The list is
 * stored and handed back as the same reference, with no copying or checks.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Offline activity orders of the user (Api.getActiveOrder).
 */
public class JsonOrderActive extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * cost and num are text, not numbers; any arithmetic needs a parse first, and that parse
         * throws on non-numeric text.
         */
        private String cost;
        private String cover;
        private String enrollName;
        private String num;
        private String order;
        private String startTime;
        /**
         * Primitive int, so an absent type reads as 0 rather than null; code cannot tell absence
         * from a real 0.
         */
        private int type;

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getEnrollName() {
            return enrollName;
        }

        public void setEnrollName(String enrollName) {
            this.enrollName = enrollName;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
