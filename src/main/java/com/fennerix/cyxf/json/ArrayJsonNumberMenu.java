/*
 * Parses one reply into a list of menu items, each with an image, a title, a remark and an int
 * type. Keys must match the property names, because nothing here renames them.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getNumberMenu, Api.getServiceMenu.
 */
public class ArrayJsonNumberMenu extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String img;
        private String remark;
        private String title;
        /**
         * A primitive int, so a missing type key gives 0. Code that branches on type sees that 0
         * as an ordinary value.
         */
        private int type;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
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
    }
}
