package com.fennerix.cyxf.json;

/**
 * SMS sent to sign a bank card for quick pay (Api.signSms), success is code 1.
 */
public class JsonPayBankMsg extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private String order;

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }
    }
}
