/*
 * Maps the online school's course categories, each only an icon and a title. The list sits
 * directly under data, behind the BaseJsonCode1 envelope.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Course categories of the online school (Api.getSchoolSort).
 */
public class JsonSchoolSort extends BaseJsonCode1 {
    /**
     * Null until set; check it before looping.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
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
}
