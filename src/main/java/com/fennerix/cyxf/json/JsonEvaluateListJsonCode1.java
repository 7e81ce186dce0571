/*
 * Holds a shop's evaluations as a list of rows, each with the text, the writer's name and picture,
 * and a time. The status fields are inherited from BaseJsonCode1.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Evaluations of a shop (Api.getShopEvaluate).
 */
public class JsonEvaluateListJsonCode1 extends BaseJsonCode1 {
    /**
     * Stored and returned by reference, and null until set, so callers test it before iterating.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String content;
        private String name;
        /**
         * The time stays a String as delivered, so any ordering or formatting has to parse it
         * first.
         */
        private String time;
        private String userImg;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }
    }
}
