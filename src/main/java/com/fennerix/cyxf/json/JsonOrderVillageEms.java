/*
 * Maps delivery tracking replies into a list of DataDTO entries, each a text context with a time
 * string, both stored as decoded.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Delivery tracking lines (Api.getOrderVillageEms, getMallEmsInfoThird); Api.getMallEmsInfo sends
 * the bare list of DataDTO.
 */
public class JsonOrderVillageEms extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String context;
        /**
         * time is text; sorting entries by it compares strings, which matches time order only when
         * every entry uses the same fixed-width format.
         */
        private String time;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
