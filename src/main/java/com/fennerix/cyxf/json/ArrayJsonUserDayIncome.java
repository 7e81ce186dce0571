/*
 * Wraps a reply whose data holds two string lists, x and y, filled by fastjson through setX and
 * setY. Nothing here ties their lengths together, so a caller pairing them by index must bound the
 * loop by the smaller size.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.blockDataStatistics, Api.userDayIncome.
 */
public class ArrayJsonUserDayIncome extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private List<String> x;
        private List<String> y;

        public List<String> getX() {
            return x;
        }

        public void setX(List<String> x) {
            this.x = x;
        }

        public List<String> getY() {
            return y;
        }

        public void setY(List<String> y) {
            this.y = y;
        }
    }
}
