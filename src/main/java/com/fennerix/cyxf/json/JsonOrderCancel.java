package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reasons to cancel a mall order (Api.getProductCancel): {status, msg, data}, success is status 1.
 */
public class JsonOrderCancel extends BaseJsonStatus2 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
