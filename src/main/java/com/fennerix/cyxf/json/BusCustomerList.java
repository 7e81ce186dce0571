/*
 * Holds a list reply that uses the status and message envelope. Success is status 200, tested by
 * the inherited isOk(), and the payload is reached through data, then list. Parse it with
 * BaseJsonStatus200.getJsonObj, which accepts only BaseJsonStatus200 subclasses and returns null
 * on failure, not with the code-based parser. Each list entry bundles an id, names, an address, a
 * money amount, a note, a pay time and an im value.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.BusCustomer_list.
 */
public class BusCustomerList extends BaseJsonStatus200 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public static class ListDTO {
            private String address;
            /**
             * Boxed, so an entry without id keeps null. Comparing two ids with == compares Integer
             * references, which can differ for equal values outside the small cached range, so use
             * equals.
             */
            private Integer id;
            private String im;
            /**
             * Money as text; convert it with BigDecimal for arithmetic to avoid binary rounding.
             */
            private String money;
            private String name;
            private String note;
            private String payTime;
            private String recName;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getIm() {
                return im;
            }

            public void setIm(String im) {
                this.im = im;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getPayTime() {
                return payTime;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }

            public String getRecName() {
                return recName;
            }

            public void setRecName(String recName) {
                this.recName = recName;
            }
        }
    }
}
