/*
 * Holds the list of type entries under data, each an int id with a name and an image string.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getCommunityType.
 */
public class JsonCommunityType extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Primitive, so a missing id reads as 0, and an id of 0 from this list cannot be told
         * apart from an absent one.
         */
        private int id;
        private String typeImg;
        private String typeName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTypeImg() {
            return typeImg;
        }

        public void setTypeImg(String typeImg) {
            this.typeImg = typeImg;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
