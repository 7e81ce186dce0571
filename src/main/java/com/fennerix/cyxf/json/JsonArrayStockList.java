/*
 * Carries a reply whose data is one object, not a list, despite the class name. That object holds
 * a list of message strings and a paylist whose entries each have an id, a name, a count and a
 * price.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getSecurity.
 */
public class JsonArrayStockList extends BaseJsonCode1 {
    private DataList data;

    public DataList getData() {
        return data;
    }

    public void setData(DataList data) {
        this.data = data;
    }

    public static class DataList {
        /**
         * A list of bare strings, separate from paylist; nothing here ties the two lists together.
         */
        private List<String> msg;
        private List<PaylistDTO> paylist;

        public List<String> getMsg() {
            return msg;
        }

        public void setMsg(List<String> msg) {
            this.msg = msg;
        }

        public List<PaylistDTO> getPaylist() {
            return paylist;
        }

        public void setPaylist(List<PaylistDTO> paylist) {
            this.paylist = paylist;
        }

        public static class PaylistDTO {
            private Integer id;
            private String name;
            /**
             * Integer, so unboxing a missing count into an int throws a NullPointerException.
             */
            private Integer num;
            /**
             * Text, unlike the Integer count beside it, so computing a total needs the price
             * parsed first.
             */
            private String price;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Integer getNum() {
                return num;
            }

            public void setNum(Integer num) {
                this.num = num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
