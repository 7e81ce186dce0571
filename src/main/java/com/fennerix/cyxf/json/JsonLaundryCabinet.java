/*
 * Carries laundry cabinets as a list of DataDTO rows. The list and detail calls share this shape,
 * so a detail answer also arrives as a list. Each row has a device number, Integer counts free and
 * occupy, a picture, an introduction, lat and lng, juli, the text fields sheng, shi, qu and jie,
 * and a title.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Laundry cabinets (Api.getLaundryCabinet, getCabinetDetail).
 */
public class JsonLaundryCabinet extends BaseJsonCode1 {
    /**
     * Null until set and returned by reference. A single cabinet is read as an element of this
     * list.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String deviceNumber;
        /**
         * free and occupy are boxed, so either is null when never filled, and adding them as ints
         * then throws.
         */
        private Integer free;
        private String img;
        private String introduce;
        /**
         * jie, qu, shi and sheng are separate Strings. Nothing here joins them, so any combined
         * text is built by the caller in the order it chooses.
         */
        private String jie;
        /**
         * juli is text as delivered and is not derived from lat and lng here.
         */
        private String juli;
        /**
         * lat and lng are Strings and need parsing before any map or distance use.
         */
        private String lat;
        private String lng;
        private Integer occupy;
        private String qu;
        private String sheng;
        private String shi;
        private String title;

        public String getDeviceNumber() {
            return deviceNumber;
        }

        public void setDeviceNumber(String deviceNumber) {
            this.deviceNumber = deviceNumber;
        }

        public Integer getFree() {
            return free;
        }

        public void setFree(Integer free) {
            this.free = free;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getJie() {
            return jie;
        }

        public void setJie(String jie) {
            this.jie = jie;
        }

        public String getJuli() {
            return juli;
        }

        public void setJuli(String juli) {
            this.juli = juli;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public Integer getOccupy() {
            return occupy;
        }

        public void setOccupy(Integer occupy) {
            this.occupy = occupy;
        }

        public String getQu() {
            return qu;
        }

        public void setQu(String qu) {
            this.qu = qu;
        }

        public String getSheng() {
            return sheng;
        }

        public void setSheng(String sheng) {
            this.sheng = sheng;
        }

        public String getShi() {
            return shi;
        }

        public void setShi(String shi) {
            this.shi = shi;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
