/*
 * Holds the parsed reply for a store's join plans. Its data carries the account type, a
 * description, a status, the list of rights and the list of plans. Each nested class is a plain
 * holder whose getters return exactly the object the setter stored, so a list taken from getList
 * can be changed in place and the change shows through this object.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Join plans of laundry, community and healthy stores (Api.getLaundryMeal, getCommunityJoin,
 * getHealthyJoin): the plans ("list") and their rights ("interestsList").
 */
public class JsonLaundryMeal extends BaseJsonCode1 {
    /**
     * Stays null until setData runs or the reply carries a data object, so readers must check it
     * before going further.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * accountType and status are int, so a reply without them reads as 0, which cannot be told
         * apart from a real 0.
         */
        private int accountType;
        private String desc;
        /**
         * Both lists stay null, not empty, when the reply leaves them out.
         */
        private List<InterestsListDTO> interestsList;
        private List<ListDTO> list;
        private int status;

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<InterestsListDTO> getInterestsList() {
            return interestsList;
        }

        public void setInterestsList(List<InterestsListDTO> interestsList) {
            this.interestsList = interestsList;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public static class InterestsListDTO {
            private String icon;
            private String title;
            private String titles;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitles() {
                return titles;
            }

            public void setTitles(String titles) {
                this.titles = titles;
            }
        }

        /**
         * A plan; the screens also add one with the title "more_meal" as the "more" cell.
         */
        public static class ListDTO {
            /**
             * id is an Integer, so a plan built by hand with only its title set, like the added
             * more cell, keeps a null id and a null price; unboxing that id into an int throws
             * NullPointerException.
             */
            private Integer id;
            private String price;
            private String title;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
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
        }
    }
}
