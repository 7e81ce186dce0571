/*
 * Holds a list of selectable records, each pairing a record id and a target uid with two display
 * names. It extends no base class, so the list is its only content.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.queryWorkHouse.
 */
public class JsonAuntSelectList {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String auntName;
        /**
         * id and toUid are strings, so compare them with equals rather than ==. Nothing here
         * checks that either is present.
         */
        private String id;
        private String toUid;
        /**
         * auntName and userNickname are stored separately, and either can be null on its own.
         */
        private String userNickname;

        public String getAuntName() {
            return auntName;
        }

        public void setAuntName(String auntName) {
            this.auntName = auntName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getToUid() {
            return toUid;
        }

        public void setToUid(String toUid) {
            this.toUid = toUid;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }
    }
}
