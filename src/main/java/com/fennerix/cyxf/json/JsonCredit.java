/*
 * Holds one credit lookup result under data: a HouseDTO with the person's name and id number, and
 * a list of ListDTO record lines. The two parts are independent fields. A reply can therefore
 * carry the person with no lines, or lines with no person, so check each for null before use.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Credit record of an aunt (Api.searchCredit): data holds the person ("house") and the record lines
 * ("list").
 */
public class JsonCredit extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private HouseDTO house;
        /**
         * Null or empty when there are no records. Each ListDTO is one line with a date, title,
         * text and remark.
         */
        private List<ListDTO> list;

        public HouseDTO getHouse() {
            return house;
        }

        public void setHouse(HouseDTO house) {
            this.house = house;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public static class HouseDTO {
            /**
             * Kept as a string, so leading zeros survive as sent.
             */
            private String idNumber;
            private String name;

            public String getIdNumber() {
                return idNumber;
            }

            public void setIdNumber(String idNumber) {
                this.idNumber = idNumber;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class ListDTO {
            /**
             * The date is a raw string, and the list keeps whatever order the reply gives.
             * Ordering lines by date needs parsing first.
             */
            private String date;
            private String remark;
            private String text;
            private String title;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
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
