/*
 * Holds a list of entries, each with an avatar, a nickname and an income total. It extends no base
 * class, so the list is all it carries.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getAuntRank.
 */
public class JsonAuntRank {
    /**
     * Null until set. Entries keep the order passed to setData; this class does no sorting.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String avatar;
        /**
         * The income total is text, so the caller must parse it before any sum or comparison.
         */
        private String incomeTotal;
        private String userNickname;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getIncomeTotal() {
            return incomeTotal;
        }

        public void setIncomeTotal(String incomeTotal) {
            this.incomeTotal = incomeTotal;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }
    }
}
