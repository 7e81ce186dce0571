/*
 * Holds the parsed body of the invite summary response: Gson fills any fields BaseJsonCode1
 * declares and builds the nested DataDTO from the "data" object, and callers then read the figures
 * through the getters. Every value in DataDTO is a String, so a JSON number arrives as its literal
 * text, for example 12.5 becomes "12.5". Any arithmetic therefore needs an explicit parse by the
 * caller.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

/**
 * 邀请列表接口实体
 */
public class JsonInvite extends BaseJsonCode1 {

    /**
     * Null when the response has no "data" key or sends JSON null, so check it before calling any
     * DataDTO getter.
     */
    @SerializedName("data")
    private DataDTO data;

    /**
     * Returns the same DataDTO instance Gson built, so changes made through its setters are seen
     * by every holder of this response.
     */
    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * One flat object of counts and amounts; no getter converts or validates, and an absent key
     * leaves its field null.
     */
    public static class DataDTO {
        @SerializedName("people")
        private String people;
        /**
         * 总收益
         */
        @SerializedName("income")
        private String income;
        @SerializedName("singlem")
        private String singlem;
        @SerializedName("singlew")
        private String singlew;
        /**
         * 就业推荐佣金
         */
        @SerializedName("jiuye")
        private String jiuye;
        /**
         * 家政服务佣金
         */
        @SerializedName("jiaz")
        private String jiaz;
        /**
         * 健康推荐佣金
         */
        @SerializedName("jiank")
        private String jiank;
        /**
         * 经济服务佣金
         */
        @SerializedName("jingji")
        private String jingji;
        @SerializedName("chany")
        private String chany;

        public String getPeople() {
            return people;
        }

        public void setPeople(String people) {
            this.people = people;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getSinglem() {
            return singlem;
        }

        public void setSinglem(String singlem) {
            this.singlem = singlem;
        }

        public String getSinglew() {
            return singlew;
        }

        public void setSinglew(String singlew) {
            this.singlew = singlew;
        }

        public String getJiuye() {
            return jiuye;
        }

        public void setJiuye(String jiuye) {
            this.jiuye = jiuye;
        }

        public String getJiaz() {
            return jiaz;
        }

        public void setJiaz(String jiaz) {
            this.jiaz = jiaz;
        }

        public String getJiank() {
            return jiank;
        }

        public void setJiank(String jiank) {
            this.jiank = jiank;
        }

        public String getJingji() {
            return jingji;
        }

        public void setJingji(String jingji) {
            this.jingji = jingji;
        }

        public String getChany() {
            return chany;
        }

        public void setChany(String chany) {
            this.chany = chany;
        }
    }
}
