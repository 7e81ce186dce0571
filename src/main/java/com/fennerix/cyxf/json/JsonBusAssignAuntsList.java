/*
 * Holds a reply whose data object wraps a nested list of worker records, so reading them takes
 * getData() and then getList(), and either step can return null. Each ListDTO carries text for
 * age, city, province, education, experience, id and status. It also has an avatar, a nickname and
 * an optional integer level.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getAssignAuntsList.
 */
public class JsonBusAssignAuntsList extends BaseJsonCode1 {
    /**
     * Null until setData, so check it before calling getList.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * The records sit one level down inside DataDTO, not directly in data as in the flat list
         * replies.
         */
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public static class ListDTO {
            /**
             * age, education and experience are text with no numeric or format checks here.
             */
            private String age;
            private String avatar;
            private String city;
            private String education;
            private String experience;
            /**
             * id is text here, so comparing records needs equals rather than ==.
             */
            private String id;
            /**
             * The status is a string, not an enum or an int, so any check against it must match
             * its exact text with equals.
             */
            private String laAuntStatus;
            /**
             * level is a boxed Integer and can be null. Unboxing it without a check throws
             * NullPointerException.
             */
            private Integer level;
            private String province;
            private String userNickname;

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getEducation() {
                return education;
            }

            public void setEducation(String education) {
                this.education = education;
            }

            public String getExperience() {
                return experience;
            }

            public void setExperience(String experience) {
                this.experience = experience;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLaAuntStatus() {
                return laAuntStatus;
            }

            public void setLaAuntStatus(String laAuntStatus) {
                this.laAuntStatus = laAuntStatus;
            }

            public Integer getLevel() {
                return level;
            }

            public void setLevel(Integer level) {
                this.level = level;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getUserNickname() {
                return userNickname;
            }

            public void setUserNickname(String userNickname) {
                this.userNickname = userNickname;
            }
        }
    }
}
