package com.fennerix.cyxf.json;

/**
 * First step of a bank-card payment (Api.BuyAuntPay with pay type "6"): the order waiting for the
 * SMS code.
 */
public class JsonPayBankGetCode extends BaseJsonCode1 {
    private String orderId;
    private int payStatus;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }
}
