/*
 * Holds a list of worker profile records beside the inherited base fields. Each record has age,
 * sex, job, an introduction, an image, a wage range, a work time, a creation time and a social
 * insurance number. mData only stores and returns what is set; it does no parsing or checks.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.ayiList.
 */
public class JsonAyiList extends BaseJsonCode1 {
    /**
     * Null until setData. The getter returns the same list object that was set, so adding to or
     * removing from it changes this reply.
     */
    private List<mData> data;

    public List<mData> getData() {
        return data;
    }

    public void setData(List<mData> data) {
        this.data = data;
    }

    public static class mData {
        /**
         * age is text, not a number, so numeric use needs parsing first.
         */
        private String age;
        private String createTime;
        /**
         * id is a boxed Integer and can be null. Unboxing it into an int without a check throws
         * NullPointerException.
         */
        private Integer id;
        private String img;
        private String introduce;
        private String job;
        private String name;
        private String sex;
        /**
         * A primitive int, so it reads as 0 when never set. 0 cannot be told apart from a missing
         * value.
         */
        private int socialInsurance;
        /**
         * The wage range is two text values, start and end. Nothing here checks that start is not
         * above end or that either one parses as a number.
         */
        private String wagesEnd;
        private String wagesStart;
        /**
         * workTime and createTime are plain strings; no date or time format is enforced here.
         */
        private String workTime;

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getSocialInsurance() {
            return socialInsurance;
        }

        public void setSocialInsurance(int socialInsurance) {
            this.socialInsurance = socialInsurance;
        }

        public String getWagesEnd() {
            return wagesEnd;
        }

        public void setWagesEnd(String wagesEnd) {
            this.wagesEnd = wagesEnd;
        }

        public String getWagesStart() {
            return wagesStart;
        }

        public void setWagesStart(String wagesStart) {
            this.wagesStart = wagesStart;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }
    }
}
