/*
 * Holds one bank account record beside the inherited base fields. The record has the holder name,
 * a mobile number, the bank name and number, the opening branch as text and as a numeric id, and
 * two integer type codes. DataDTO stores only what is set and validates nothing.
 */
package com.fennerix.cyxf.json;

/**
 * Reply of Api.getBankDetail.
 */
public class JsonBankDetail extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private String bankName;
        /**
         * bankNumber is text, so no digits are lost to number conversion. No format check is done.
         */
        private String bankNumber;
        private String mobile;
        private String name;
        /**
         * The branch is held twice: as display text in openBank and as openBankId. Nothing here
         * keeps the two in step.
         */
        private String openBank;
        private int openBankId;
        /**
         * rzType and type are primitive ints, so absent values read as 0. Their codes are not
         * defined in this class.
         */
        private int rzType;
        private int type;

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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOpenBank() {
            return openBank;
        }

        public void setOpenBank(String openBank) {
            this.openBank = openBank;
        }

        public int getOpenBankId() {
            return openBankId;
        }

        public void setOpenBankId(int openBankId) {
            this.openBankId = openBankId;
        }

        public int getRzType() {
            return rzType;
        }

        public void setRzType(int rzType) {
            this.rzType = rzType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
