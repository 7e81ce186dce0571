/*
 * Holds the offered jobs as a list of mData rows. Each row has a picture, an introduction, an
 * address, a work time and age and sex fields. The status fields come from BaseJsonCode1.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Jobs offered (Api.jobList).
 */
public class JsonJobList extends BaseJsonCode1 {
    /**
     * The rows are of type mData, and the list is returned as stored, so changes through getData
     * change this object.
     */
    private List<mData> data;

    public List<mData> getData() {
        return data;
    }

    public void setData(List<mData> data) {
        this.data = data;
    }

    public static class mData {
        private String address;
        /**
         * age is a String here, not a number, so range checks need parsing first.
         */
        private String age;
        /**
         * The only numeric field, and it is boxed: it reads null when absent, and unboxing it
         * throws.
         */
        private Integer id;
        private String img;
        private String introduce;
        private String name;
        private String sex;
        private String workTime;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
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

        public String getWorkTime() {
            return workTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }
    }
}
