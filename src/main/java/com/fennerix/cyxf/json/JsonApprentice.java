/*
 * Maps a reply whose data is a list of entries holding a time, an image and a name, all kept as
 * text. This class has no superclass, so the data key is the only one given a property.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getApprentice.
 */
public class JsonApprentice {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Kept as the raw string sent; no date parsing happens here.
         */
        private String form_time;
        private String img;
        private String name;

        public String getForm_time() {
            return form_time;
        }

        public void setForm_time(String form_time) {
            this.form_time = form_time;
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
