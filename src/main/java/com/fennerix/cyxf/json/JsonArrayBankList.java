/*
 * Maps a reply whose data is a list of bank entries, each with a name, an image, a numeric id and
 * two more text fields. The list and its strings stay null for missing keys, while a missing id
 * reads as 0.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getBankListNew.
 */
public class JsonArrayBankList extends BaseJsonCode1 {
    private List<DataList> data;

    public List<DataList> getData() {
        return data;
    }

    public void setData(List<DataList> data) {
        this.data = data;
    }

    public static class DataList {
        private String bank;
        private String chux;
        private String chuxday;
        /**
         * Primitive int, unlike the Integer bankId of the card-selection reply, so absence and 0
         * look the same.
         */
        private int id;
        private String img;

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getChux() {
            return chux;
        }

        public void setChux(String chux) {
            this.chux = chux;
        }

        public String getChuxday() {
            return chuxday;
        }

        public void setChuxday(String chuxday) {
            this.chuxday = chuxday;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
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
