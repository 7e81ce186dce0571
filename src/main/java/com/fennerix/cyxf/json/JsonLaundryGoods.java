/*
 * Lists the laundry goods of one class. Each row has its class id, its own id, a picture, a name,
 * a price and a sort value, with the status fields coming from BaseJsonCode1.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Laundry goods of a class (Api.getLaundryGoods).
 */
public class JsonLaundryGoods extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * classId, id and sort are boxed and read null when absent, and unboxing any of them
         * throws.
         */
        private Integer classId;
        private Integer id;
        private String img;
        private String name;
        /**
         * price is a String, so totals across goods need parsing first.
         */
        private String price;
        /**
         * sort is only stored. The list keeps the order in which it was set, and nothing here
         * sorts by this value.
         */
        private Integer sort;

        public Integer getClassId() {
            return classId;
        }

        public void setClassId(Integer classId) {
            this.classId = classId;
        }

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
    }
}
