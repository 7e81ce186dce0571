/*
 * Holds the list of type tabs under data, each an int id, an image and a display value.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Type tabs of the offline activities (Api.getActiveType): {code, msg, data: [{id, img, value}]}.
 */
public class JsonCourseType extends BaseJsonCode1 {
    /**
     * Null unless the reply sets it, so check it before iterating.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * A primitive int, so a missing id reads as 0. value holds the text to show and may be
         * null.
         */
        private int id;
        private String img;
        private String value;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
