/*
 * Maps a reply whose data is a list of entries with an id, an image and a name. It has no
 * superclass, so the data key is the only one given a property.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.healthType.
 */
public class JsonArrayHealthType {
    private List<DataList> data;

    public List<DataList> getData() {
        return data;
    }

    public void setData(List<DataList> data) {
        this.data = data;
    }

    public static class DataList {
        /**
         * Integer, so a missing id stays null instead of 0.
         */
        private Integer id;
        private String img;
        private String name;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
