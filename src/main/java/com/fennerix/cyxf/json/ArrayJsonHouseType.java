/*
 * Parses one reply into a list of groups, each with an image, a name and a ress list of options.
 * Each option holds an id, a name, a price and a select flag. The select flag is the only boolean
 * and defaults to false when its key is absent, so options are unselected unless the reply says
 * otherwise. Its setter lets code change it after parsing.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.houseType.
 */
public class ArrayJsonHouseType extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String img;
        private String name;
        private List<RessDTO> ress;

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

        public List<RessDTO> getRess() {
            return ress;
        }

        public void setRess(List<RessDTO> ress) {
            this.ress = ress;
        }

        public static class RessDTO {
            private String id;
            private String name;
            /**
             * The price is kept as text, so parse it before any arithmetic and allow for null.
             */
            private String price;
            private boolean select;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public boolean getSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
