package com.fennerix.cyxf.json;

/**
 * A store card of BusinessAdapter2: the store record of ArrayJsonStoreList plus distance and the
 * two badges.
 */
public class ArrayJsonStoreList2 {
    public static class DataList extends ArrayJsonStoreList {
        private String distance;
        private int luodi;
        private int yyzx;

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getLuodi() {
            return luodi;
        }

        public void setLuodi(int luodi) {
            this.luodi = luodi;
        }

        public int getYyzx() {
            return yyzx;
        }

        public void setYyzx(int yyzx) {
            this.yyzx = yyzx;
        }
    }
}
