/*
 * Holds one staff member's profile under data as plain strings: brief, image, name, phone and
 * skill. It does not extend BaseJsonCode1, so it has no field for any status values in the reply.
 */
package com.fennerix.cyxf.json;

/**
 * Reply of Api.getCommunityStaff.
 */
public class JsonCommunityStaff {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Every field is a String, so an absent key leaves null rather than a default. Null-check
     * before showing text or loading img.
     */
    public static class DataDTO {
        private String brief;
        private String img;
        private String name;
        private String phone;
        private String skill;

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSkill() {
            return skill;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }
    }
}
