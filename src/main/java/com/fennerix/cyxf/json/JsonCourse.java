/*
 * Holds a list of courses under data, each with a title, cover image, price and browse count, all
 * as strings.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Course list of the online school (Api.getHotCourse, getLoveCourse, getRecommendCourse): {code,
 * msg, data: [...]}, success is isOk().
 */
public class JsonCourse extends BaseJsonCode1 {
    /**
     * Null when the reply has no data key, so check it before iterating.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * browseSum and money are strings, so sorting by views or price needs parsing, and a value
     * that is not numeric must be handled there. Each is null when its key is absent.
     */
    public static class DataDTO {
        private String browseSum;
        private String cover;
        private String money;
        private String title;

        public String getBrowseSum() {
            return browseSum;
        }

        public void setBrowseSum(String browseSum) {
            this.browseSum = browseSum;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
