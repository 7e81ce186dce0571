/*
 * Maps the service types of a business, each just an int id and a name, behind the status and
 * message envelope of BaseJsonStatus200.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Service types of a business (Api.getBusServiceType), success is status 200.
 */
public class JsonServiceType extends BaseJsonStatus200 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * An int, so an unset id reads 0, the same as a real 0.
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
