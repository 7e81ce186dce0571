/*
 * Holds a reply whose data object wraps a list of service items, each with an id, a name, a logo,
 * a price as text and a show flag. Reading the items goes through getData() and then getList(),
 * and either can return null.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.ProductList.
 */
public class JsonBusServiceList extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Null until setList; the getter returns that same list, so changes through it show in
         * this object.
         */
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public static class ListDTO {
            private String id;
            /**
             * isShow is a primitive int, so it reads as 0 when absent. This class does not define
             * which values mean shown.
             */
            private int isShow;
            private String logo;
            /**
             * The price is a string, so it keeps its given form but needs parsing before any
             * arithmetic or comparison.
             */
            private String money;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getIsShow() {
                return isShow;
            }

            public void setIsShow(int isShow) {
                this.isShow = isShow;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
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
        }
    }
}
