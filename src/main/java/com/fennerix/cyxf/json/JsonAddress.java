/*
 * Holds a reply whose data key is a list of entries, each with a numeric id and a name; the list
 * itself is null when the reply has no data key.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getAddressArea.
 */
public class JsonAddress extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Primitive, so an entry without an id reads as 0 rather than null.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
