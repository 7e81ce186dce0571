/*
 * Maps a list of service stations: each has a cabinet name, a creation time, an image, an order
 * value and a user name, all as text. The list sits directly under data, behind the BaseJsonCode1
 * envelope.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Service stations (Api.getServiceStation).
 */
public class JsonServiceStation extends BaseJsonCode1 {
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
        private String cabinetName;
        /**
         * The time is kept as the server's text and is not parsed here, so sorting by it compares
         * strings.
         */
        private String creationTime;
        private String img;
        /**
         * Text, even where it holds a number; parse it before any numeric sorting.
         */
        private String order;
        private String userName;

        public String getCabinetName() {
            return cabinetName;
        }

        public void setCabinetName(String cabinetName) {
            this.cabinetName = cabinetName;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
