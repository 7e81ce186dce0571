/*
 * Models a reply whose payload sits under result rather than data: a list of entries, each with
 * text fields, an int type, a checked flag and a nested child list of name, desc and type strings.
 * fastjson fills the tree through the setters after BaseJsonCode1.getJsonObj, which returns null
 * on a parse failure. The inherited isOk() tests code == 1. The envelope's note says result-keyed
 * replies answer 200, so callers compare getCode() instead.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getCommonApi, Api.getWelfareApi.
 */
public class ArrayJsonTagJsonCode1 extends BaseJsonCode1 {
    private List<ResultDTO> result;

    public List<ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    public static class ResultDTO {
        /**
         * Null when the entry has no child key, so check it before iterating.
         */
        private List<ChildDTO> child;
        private String desc;
        private String name;
        private String title;
        /**
         * An int here but a String in ChildDTO, so the two type values can't be compared without a
         * conversion.
         */
        private int type;
        /**
         * Stays false unless the reply carries a checked key, and its setter lets the flag change
         * after parsing.
         */
        private boolean checked;

        public List<ChildDTO> getChild() {
            return child;
        }

        public void setChild(List<ChildDTO> child) {
            this.child = child;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public static class ChildDTO {
            private String desc;
            private String name;
            private String type;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
