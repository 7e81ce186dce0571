package com.fennerix.cyxf.json;

/**
 * An order to pay, as the payment endpoints send it (Api.BuyMember, doPartnerPay, scanLaundryPay
 * and 23 more): {code, msg, data}. isOk() means the order was made; the screens then hand the whole
 * object to AppActivity.openPaymentApp, which pays with data.payinfo. Code 2 from
 * Api.BuyMallGoodsPay means the discount changed. Api.parPay gives no payinfo but an H5 pay page in
 * data.url.
 */
public class JsonPayRecharge extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * What the payment app takes: for WeChat Pay a JSON object of the PayReq fields (appid,
         * partnerid, prepayid, package, noncestr, timestamp, sign), held as its text; for Alipay
         * the order string given to PayTask.payV2. Empty when the order needs no payment.
         */
        private String payinfo;
        /**
         * The mall order made, kept to ask again for the discounts.
         */
        private String orderId;
        /**
         * Code of the car wash order, shown by CarWashBuySuccessDialog after the payment.
         */
        private String rand;
        /**
         * H5 pay page (Api.parPay).
         */
        private String url;

        public String getPayinfo() {
            return payinfo;
        }

        public void setPayinfo(String payinfo) {
            this.payinfo = payinfo;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getRand() {
            return rand;
        }

        public void setRand(String rand) {
            this.rand = rand;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
