/*
 * Holds the one value taken from a business-licence OCR reply, reached through items and
 * creditCode.
 */
package com.fennerix.cyxf.json;

/**
 * Business licence read by OCR (Api.doOCRLicense); only the credit code is read: {"items":
 * {"creditCode": {"value": "..."}}}.
 */
public class JsonLicense {
    /**
     * Any level may be null when the reply lacks that key, so
     * getItems().getCreditCode().getValue() needs a null check at items and at creditCode before
     * the value is read.
     */
    private ItemsDTO items;

    public ItemsDTO getItems() {
        return items;
    }

    public void setItems(ItemsDTO items) {
        this.items = items;
    }

    public static class ItemsDTO {
        private CreditCodeDTO creditCode;

        public CreditCodeDTO getCreditCode() {
            return creditCode;
        }

        public void setCreditCode(CreditCodeDTO creditCode) {
            this.creditCode = creditCode;
        }

        public static class CreditCodeDTO {
            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
