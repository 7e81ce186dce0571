/*
 * Holds laundry goods classes as id-name pairs. The class and sub-class calls share this shape, so
 * both levels come back the same way.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Laundry goods classes (Api.getLaundryClass, getLaundryClassSub).
 */
public class JsonLaundryClass extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String className;
        /**
         * A primitive, so an unset id reads 0.
         */
        private int id;

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
