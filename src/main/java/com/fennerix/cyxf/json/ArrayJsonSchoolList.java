/*
 * Parses one reply into a list of entries, each with a name, a logo and a distance. Every field is
 * a string, and every key must equal its property name. A missing data key leaves the list null.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getSchoolList.
 */
public class ArrayJsonSchoolList extends BaseJsonCode1 {
    private List<DataList> data;

    public List<DataList> getData() {
        return data;
    }

    public void setData(List<DataList> data) {
        this.data = data;
    }

    public static class DataList {
        /**
         * The distance is kept as the server's text; no unit handling or number parsing happens
         * here.
         */
        private String distance;
        private String logo;
        private String name;

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
