/*
 * Holds a list of bank entries, each with an id, a bank name and a bank number. It sits on
 * BaseJsonStatus2, not on the BaseJsonCode1 base that most replies here use.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getBankList.
 */
public class JsonBank extends BaseJsonStatus2 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String bankName;
        /**
         * The bank number and id are text, so leading zeros and long digit runs stay exactly as
         * given and are never turned into a number.
         */
        private String bankNumber;
        private String id;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankNumber() {
            return bankNumber;
        }

        public void setBankNumber(String bankNumber) {
            this.bankNumber = bankNumber;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
