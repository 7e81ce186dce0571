/*
 * Maps the tab list reply, where each DataDTO pairs a goodName with its id.
 */
package com.fennerix.carwash.json;

import com.fennerix.cyxf.json.BaseJsonCode1;

import java.util.List;

/**
 * Reply of Api.getCarTable.
 */
public class CarGoodsTab extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String goodName;
        /**
         * The id is an int, so an entry without one parses as 0.
         */
        private int id;

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
