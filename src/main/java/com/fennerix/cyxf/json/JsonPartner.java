/*
 * Maps the partner plan reply into a list of ResultDTO plans. Each plan carries text for
 * description, image, pid and two titles, a boolean isBuy, a nullable partnerType, a list of
 * InterestsListDTO icon-and-title rows, and a list of ListDTO price options. Because a ResultDTO
 * is also turned back into JSON for the plan fragments, its fields shape both the decoded reply
 * and that handed-over text.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Partner plans (Api.getPartnerMealList): {code, msg, result}, success is code 200. A ResultDTO is
 * also handed to the plan fragments as JSON.
 */
public class JsonPartner extends BaseJsonCode1 {
    private List<ResultDTO> result;

    public List<ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    public static class ResultDTO {
        private String desc;
        private String img;
        private List<InterestsListDTO> interestsList;
        /**
         * Primitive boolean, so a plan missing this value reads as false, the same as an explicit
         * false.
         */
        private boolean isBuy;
        /**
         * The getter returns this same list, so an entry a caller adds, such as an extra cell,
         * shows up for every other holder of the plan.
         */
        private List<ListDTO> list;
        /**
         * 1 operation, 2 property, 3 industry partner.
         */
        private Integer partnerType;
        /**
         * pid is text; compare it with equals, not ==.
         */
        private String pid;
        private String title;
        private String title2;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public List<InterestsListDTO> getInterestsList() {
            return interestsList;
        }

        public void setInterestsList(List<InterestsListDTO> interestsList) {
            this.interestsList = interestsList;
        }

        public boolean getIsBuy() {
            return isBuy;
        }

        public void setIsBuy(boolean isBuy) {
            this.isBuy = isBuy;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * Can return null when no value was set; comparing with == 1 unboxes it and would then
         * throw NullPointerException, while Integer.valueOf(1).equals(getPartnerType()) would not.
         */
        public Integer getPartnerType() {
            return partnerType;
        }

        public void setPartnerType(Integer partnerType) {
            this.partnerType = partnerType;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle2() {
            return title2;
        }

        public void setTitle2(String title2) {
            this.title2 = title2;
        }

        public static class InterestsListDTO {
            /**
             * One row of interestsList: an icon string and a title string, both stored as decoded.
             */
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

        /**
         * A price option; the fragments also add one titled "more" as the "more" cell.
         */
        public static class ListDTO {
            private String desc;
            private String id;
            /**
             * Primitive int, so an absent isPay reads as 0, the same as an explicit 0.
             */
            private int isPay;
            /**
             * Text; the price shown and any sum both start from this string, which must be parsed
             * for arithmetic.
             */
            private String price;
            private String title;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getIsPay() {
                return isPay;
            }

            public void setIsPay(int isPay) {
                this.isPay = isPay;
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
