/*
 * Holds a list of staff entries under data, each with id, name, image, status, creation time and
 * community. Like JsonCommunityStaff, it does not extend BaseJsonCode1. List entries carry id and
 * status, which the single-profile class does not.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getCommunityStaffList.
 */
public class JsonCommunityStaffList {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * A string, although id in this class is an Integer, so compare it as text.
         */
        private String communityId;
        private String createTime;
        /**
         * Boxed, so null when absent. status below is a primitive int and reads 0 instead.
         */
        private Integer id;
        private String img;
        private String name;
        private int status;

        public String getCommunityId() {
            return communityId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
