/*
 * Holds one parsed reply as a tree of plain beans: a result list of sections. Each section has a
 * title, a description, a list of icon-and-title items and a list of entries with id, price, title
 * and memberTitle. Nothing is computed here; a JSON mapper fills the fields by property name, so
 * each name must stay equal to its JSON key. Any key missing from the reply leaves its field null.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getHousekMenuList, Api.getMembershipList.
 */
public class ArrayHousekMenuList extends BaseJsonCode1 {
    /**
     * Null, not an empty list, when the reply has no result key, so callers must check it before
     * iterating.
     */
    private List<ResultDTO> result;

    public List<ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    public static class ResultDTO {
        private String desc;
        /**
         * Null when the section has no interestsList key, independently of list, so each of the
         * two lists needs its own null check.
         */
        private List<InterestsListDTO> interestsList;
        private List<ListDTO> list;
        private String title;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class InterestsListDTO {
            private String icon;
            private String title;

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
        }

        public static class ListDTO {
            private String id;
            private String memberTitle;
            /**
             * The price is kept as text, not a number. Any arithmetic must parse it first and must
             * handle null or non-numeric values.
             */
            private String price;
            private String title;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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
        }
    }
}
