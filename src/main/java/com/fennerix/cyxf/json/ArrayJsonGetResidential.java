/*
 * Parses one reply into a list of id and title pairs. Property names must match the JSON keys, and
 * an absent data key leaves the list null.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getResidential.
 */
public class ArrayJsonGetResidential extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * A boxed Integer, so a missing id stays null, and unboxing it into an int throws.
         */
        private Integer id;
        private String title;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
