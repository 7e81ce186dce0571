/*
 * Holds a list of brand tiles beside the inherited base fields, each with a name, an image, an
 * integer type, a URL and a ghAppId string.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getBrandList.
 */
public class JsonBrand extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String ghAppId;
        private String img;
        private String name;
        /**
         * type is an int and reads as 0 when absent. url and ghAppId are separate fields, and this
         * class does not link either one to a particular type value.
         */
        private int type;
        private String url;

        public String getGhAppId() {
            return ghAppId;
        }

        public void setGhAppId(String ghAppId) {
            this.ghAppId = ghAppId;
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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
