/*
 * Holds a list of branch entries beside the inherited base fields, each with an integer id, a name
 * and a zhm string.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getBranchList.
 */
public class JsonBranch extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * A primitive id that reads as 0 when unset, so a real 0 cannot be told apart from a
         * missing value.
         */
        private int id;
        private String name;
        private String zhm;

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

        public String getZhm() {
            return zhm;
        }

        public void setZhm(String zhm) {
            this.zhm = zhm;
        }
    }
}
