/*
 * Holds a list of entries beside the inherited base fields, each a title paired with a message.
 * The entries only store and return the values set on them.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getGoodCategory, Api.getStoreFamily.
 */
public class JsonCommonListJsonCode1 extends BaseJsonCode1 {
    private List<Datas> data;

    public List<Datas> getData() {
        return data;
    }

    public void setData(List<Datas> data) {
        this.data = data;
    }

    public static class Datas {
        /**
         * Either field can be null; no defaults are applied.
         */
        private String msg;
        private String title;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
