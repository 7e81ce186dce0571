/*
 * Holds the three picture rows of the mall front page, fax, msx and rex, all lists of the same
 * RexDTO element that carries an id and an image.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * The mall's three picture rows (Api.getShoppingIndex).
 */
public class JsonMallHotGoods extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Each row stays null, not empty, when the reply leaves it out, so each row is checked on
         * its own before use.
         */
        private List<RexDTO> fax;
        private List<RexDTO> msx;
        private List<RexDTO> rex;

        public List<RexDTO> getFax() {
            return fax;
        }

        public void setFax(List<RexDTO> fax) {
            this.fax = fax;
        }

        public List<RexDTO> getMsx() {
            return msx;
        }

        public void setMsx(List<RexDTO> msx) {
            this.msx = msx;
        }

        public List<RexDTO> getRex() {
            return rex;
        }

        public void setRex(List<RexDTO> rex) {
            this.rex = rex;
        }

        public static class RexDTO {
            /**
             * The id is a String here, unlike the Integer ids of the goods lists.
             */
            private String id;
            private String img;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
