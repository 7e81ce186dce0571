/*
 * Parses one reply into a single data object holding a title and a content string. When the data
 * key is absent, getData returns null, so callers should check it before reading either string.
 */
package com.fennerix.cyxf.json;

/**
 * Reply of Api.getTxpdui, Api.getXfdh.
 */
public class ArrayJsonGetTxpdui extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private String content;
        private String title;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
