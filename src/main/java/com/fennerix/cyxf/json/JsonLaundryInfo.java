/*
 * Carries a laundry merchant's form as twelve String fields under one DataDTO, with the status
 * coming from BaseJsonCode1. The loaded form and the saved draft use the same DataDTO. A field
 * added or renamed here therefore changes what a stored draft holds and what can be read back from
 * it.
 */
package com.fennerix.cyxf.json;

/**
 * Merchant form of a laundry (Api.getLaundryInfo). DataDTO is also the draft the screen keeps in
 * MMKV "laundry_info" as JSON.
 */
public class JsonLaundryInfo extends BaseJsonCode1 {
    /**
     * Null until set. A draft holds only the DataDTO, not this wrapper.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Every field is a String and may be null, so a half-filled draft keeps nulls for the fields
     * not yet entered.
     */
    public static class DataDTO {
        /**
         * merchantAddress and merchantDetailsAddress are two separate Strings, and nothing here
         * joins them.
         */
        private String merchantAddress;
        private String merchantBusinessLicense;
        private String merchantBusinessNo;
        private String merchantContacts;
        private String merchantDetailsAddress;
        /**
         * No format check on the email or phone happens here, so any text, null included, is
         * stored as given.
         */
        private String merchantEmail;
        /**
         * merchantIdentityCardF and merchantIdentityCardZ are separate Strings, each holding one
         * value and set independently.
         */
        private String merchantIdentityCardF;
        private String merchantIdentityCardZ;
        private String merchantIntroduce;
        /**
         * The logo, like the business licence, is a single String rather than a list.
         */
        private String merchantLogo;
        private String merchantName;
        private String merchantPhone;

        public String getMerchantAddress() {
            return merchantAddress;
        }

        public void setMerchantAddress(String merchantAddress) {
            this.merchantAddress = merchantAddress;
        }

        public String getMerchantBusinessLicense() {
            return merchantBusinessLicense;
        }

        public void setMerchantBusinessLicense(String merchantBusinessLicense) {
            this.merchantBusinessLicense = merchantBusinessLicense;
        }

        public String getMerchantBusinessNo() {
            return merchantBusinessNo;
        }

        public void setMerchantBusinessNo(String merchantBusinessNo) {
            this.merchantBusinessNo = merchantBusinessNo;
        }

        public String getMerchantContacts() {
            return merchantContacts;
        }

        public void setMerchantContacts(String merchantContacts) {
            this.merchantContacts = merchantContacts;
        }

        public String getMerchantDetailsAddress() {
            return merchantDetailsAddress;
        }

        public void setMerchantDetailsAddress(String merchantDetailsAddress) {
            this.merchantDetailsAddress = merchantDetailsAddress;
        }

        public String getMerchantEmail() {
            return merchantEmail;
        }

        public void setMerchantEmail(String merchantEmail) {
            this.merchantEmail = merchantEmail;
        }

        public String getMerchantIdentityCardF() {
            return merchantIdentityCardF;
        }

        public void setMerchantIdentityCardF(String merchantIdentityCardF) {
            this.merchantIdentityCardF = merchantIdentityCardF;
        }

        public String getMerchantIdentityCardZ() {
            return merchantIdentityCardZ;
        }

        public void setMerchantIdentityCardZ(String merchantIdentityCardZ) {
            this.merchantIdentityCardZ = merchantIdentityCardZ;
        }

        public String getMerchantIntroduce() {
            return merchantIntroduce;
        }

        public void setMerchantIntroduce(String merchantIntroduce) {
            this.merchantIntroduce = merchantIntroduce;
        }

        public String getMerchantLogo() {
            return merchantLogo;
        }

        public void setMerchantLogo(String merchantLogo) {
            this.merchantLogo = merchantLogo;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getMerchantPhone() {
            return merchantPhone;
        }

        public void setMerchantPhone(String merchantPhone) {
            this.merchantPhone = merchantPhone;
        }
    }
}
