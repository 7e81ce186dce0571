/*
 * Holds a list of status options, each with an integer id, a title and a selected flag. It has no
 * base class fields.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getAuntStatus.
 */
public class JsonAuntStatus {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private int id;
        /**
         * A primitive flag, false until set. Its getter is named getSelected, not isSelected, and
         * callers must use that name.
         */
        private boolean selected;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
