/*
 * Holds a reply whose data is a list of single-field entries, each carrying one paytype number.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.platFormPayType.
 */
public class JsonArrayPayTypeList extends BaseJsonCode1 {
    private List<DataList> data;

    public List<DataList> getData() {
        return data;
    }

    public void setData(List<DataList> data) {
        this.data = data;
    }

    public static class DataList {
        /**
         * Primitive int, so an entry missing the key reads as 0.
         */
        private int paytype;

        public int getPaytype() {
            return paytype;
        }

        public void setPaytype(int paytype) {
            this.paytype = paytype;
        }
    }
}
