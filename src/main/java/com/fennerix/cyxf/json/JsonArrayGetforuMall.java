/*
 * Holds a reply whose data is a list of entries, each with an avatar, a name, a content text and a
 * titleExchange text. All four are plain strings that stay null when the reply omits them.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getForumall.
 */
public class JsonArrayGetforuMall extends BaseJsonCode1 {
    private List<DataList> data;

    public List<DataList> getData() {
        return data;
    }

    public void setData(List<DataList> data) {
        this.data = data;
    }

    public static class DataList {
        private String avatar;
        private String content;
        private String name;
        /**
         * Text as received; this class neither formats it nor ties it to name or content.
         */
        private String titleExchange;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitleExchange() {
            return titleExchange;
        }

        public void setTitleExchange(String titleExchange) {
            this.titleExchange = titleExchange;
        }
    }
}
