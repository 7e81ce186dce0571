/*
 * Holds a parsed list reply. fastjson fills the inherited code and msg and the data list through
 * the setters, and each element carries image, price, store and title text. A caller gets it from
 * BaseJsonCode1.getJsonObj, which yields null when the text fails to parse. So a caller checks the
 * object, then isOk(), then that getData() is not null before iterating.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getSchoolVideoList.
 */
public class ArrayJsonSchoolVideoListTwo extends BaseJsonCode1 {
    private List<DataList> data;

    public List<DataList> getData() {
        return data;
    }

    public void setData(List<DataList> data) {
        this.data = data;
    }

    public static class DataList {
        private String img;
        private String price;
        /**
         * Boxed, so a missing storeId stays null, and unboxing it into an int without a check
         * throws NullPointerException.
         */
        private Integer storeId;
        private String storeName;
        private String title;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public Integer getStoreId() {
            return storeId;
        }

        public void setStoreId(Integer storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
