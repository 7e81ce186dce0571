/*
 * Holds the reply for one profile record: the inherited base fields plus one DataDTO with avatar,
 * name, level and order type. The setters only store values and the getters only return them;
 * nothing is checked or converted.
 */
package com.fennerix.cyxf.json;

/**
 * Reply of Api.getUidCommonApi.
 */
public class JsonAuntInfoJsonCode1 extends BaseJsonCode1 {
    /**
     * Null until setData is called. getData returns that same object, so changes made through it
     * show in this reply.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private String avatar;
        /**
         * level and order_type are primitive ints, so a value that was never set reads as 0, not
         * null.
         */
        private int level;
        private String name;
        private int order_type;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }
    }
}
