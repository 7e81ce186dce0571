/*
 * Holds one laundry goods item as a single DataDTO rather than a list, with the status coming from
 * BaseJsonCode1.
 */
package com.fennerix.cyxf.json;

/**
 * One laundry goods item being edited (Api.getLaundryGoodsDetail).
 */
public class JsonLaundryGoodsDetail extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * classId, fId and type are primitives that read 0 when unset, while sort is boxed and
         * reads null. classId is an Integer in JsonLaundryGoods but an int here, so moving a value
         * across turns null into a NullPointerException.
         */
        private int classId;
        private int fId;
        private String img;
        private String name;
        /**
         * price stays text, so an edited price has to be set back as a String.
         */
        private String price;
        private Integer sort;
        private int type;

        public int getClassId() {
            return classId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public int getFId() {
            return fId;
        }

        public void setFId(int fId) {
            this.fId = fId;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public Integer getSort() {
            return sort;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
