/*
 * Public-field holder pairing a payment result code with its accompanying payment text.
 */
package com.fennerix.cyxf.event;

/**
 * 微信支付结果类
 */
public class EWxPayResultCodeComplete {

    public EWxPayResultCodeComplete() {
    }

    /**
     * 错误码
     */
    public int WxPayResultCode;

    /**
     * 支付信息
     */
    public String content;

}
