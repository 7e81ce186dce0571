/*
 * Holds a reply whose data is a list of store records: store name, image, real name, phone number,
 * im value, creation time, a work field and a work price. All eight fields are strings, so missing
 * keys read as null.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getStoreList.
 */
public class JsonArrayStoreList extends BaseJsonCode1 {
    private List<DataList> data;

    public List<DataList> getData() {
        return data;
    }

    public void setData(List<DataList> data) {
        this.data = data;
    }

    public static class DataList {
        /**
         * Raw text; no date parsing or time zone handling happens here.
         */
        private String createTime;
        private String im;
        private String img;
        private String phonenumber;
        private String realName;
        private String storeName;
        /**
         * Held as text; any numeric content is left unparsed.
         */
        private String work;
        /**
         * A price as a string keeps its exact digits, but parse it before comparing or adding,
         * since string order differs from numeric order: "9" sorts after "10".
         */
        private String workPrice;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getIm() {
            return im;
        }

        public void setIm(String im) {
            this.im = im;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public void setPhonenumber(String phonenumber) {
            this.phonenumber = phonenumber;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getWork() {
            return work;
        }

        public void setWork(String work) {
            this.work = work;
        }

        public String getWorkPrice() {
            return workPrice;
        }

        public void setWorkPrice(String workPrice) {
            this.workPrice = workPrice;
        }
    }
}
