/*
 * Holds a partner's company details, wrapped in the code and msg envelope inherited from
 * BaseJsonCode1. Every value in ResultDTO is a flat String with no parsing or checks, so the same
 * object can be read from the server and also written back out as a saved draft.
 */
package com.fennerix.cyxf.json;

/**
 * A partner's company form (Api.getPartnerInfo): {code, msg, result}, success is code 200.
 * ResultDTO is also the draft the screens keep as JSON.
 */
public class JsonPartnerInfo extends BaseJsonCode1 {
    /**
     * Null until set; check it before reading any field of the form.
     */
    private ResultDTO result;

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    /**
     * Each field name is also the key of that value in the stored draft. Renaming a field would
     * stop drafts saved under the old name from filling it.
     */
    public static class ResultDTO {
        private String address;
        private String addressDetail;
        private String bankName;
        /**
         * Kept as text so leading zeros survive, and so do digit runs longer than any numeric type
         * holds.
         */
        private String bankNum;
        private String cardF;
        private String cardZ;
        /**
         * Stored as given; no format check is made here.
         */
        private String email;
        /**
         * Text, so a registration number keeps any leading zeros or letters.
         */
        private String enterpriseNumber;
        private String name;
        /**
         * Text, so a leading zero or plus sign is kept.
         */
        private String phone;
        private String qmImg;
        private String qyContent;
        private String qyImg;
        private String qyYyzz;
        /**
         * Plain text; any length or empty check is left to the form.
         */
        private String storeName;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankNum() {
            return bankNum;
        }

        public void setBankNum(String bankNum) {
            this.bankNum = bankNum;
        }

        public String getCardF() {
            return cardF;
        }

        public void setCardF(String cardF) {
            this.cardF = cardF;
        }

        public String getCardZ() {
            return cardZ;
        }

        public void setCardZ(String cardZ) {
            this.cardZ = cardZ;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getEnterpriseNumber() {
            return enterpriseNumber;
        }

        public void setEnterpriseNumber(String enterpriseNumber) {
            this.enterpriseNumber = enterpriseNumber;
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

        public String getQmImg() {
            return qmImg;
        }

        public void setQmImg(String qmImg) {
            this.qmImg = qmImg;
        }

        public String getQyContent() {
            return qyContent;
        }

        public void setQyContent(String qyContent) {
            this.qyContent = qyContent;
        }

        public String getQyImg() {
            return qyImg;
        }

        public void setQyImg(String qyImg) {
            this.qyImg = qyImg;
        }

        public String getQyYyzz() {
            return qyYyzz;
        }

        public void setQyYyzz(String qyYyzz) {
            this.qyYyzz = qyYyzz;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }
}
