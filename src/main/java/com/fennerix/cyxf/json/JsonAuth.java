/*
 * Holds a reply whose single DataDTO carries a jump code and a URL, alongside the inherited base
 * fields.
 */
package com.fennerix.cyxf.json;

/**
 * Reply of Api.doThirdAuth, Api.doThirdSign.
 */
public class JsonAuth extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * A primitive int, so an absent value reads as 0. This class gives its values no meaning.
         */
        private int jump;
        private String url;

        public int getJump() {
            return jump;
        }

        public void setJump(int jump) {
            this.jump = jump;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
