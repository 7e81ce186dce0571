/*
 * Maps a reply whose data is a list of entries pairing a numeric id with an area name.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getRegion.
 */
public class JsonArrayRegion extends BaseJsonCode1 {
    private List<DataList> data;

    public List<DataList> getData() {
        return data;
    }

    public void setData(List<DataList> data) {
        this.data = data;
    }

    public static class DataList {
        private String area;
        /**
         * Primitive int, so an entry without an id reads as 0, not null.
         */
        private int id;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
