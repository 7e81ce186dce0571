package com.fennerix.cyxf.json;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;

/**
 * Envelope of the business-side replies that carry "status" and "message". Success is status 200.
 */
public class BaseJsonStatus200 {

    private String message;
    private int status;

    /**
     * Returns null when the text is empty or doesn't parse.
     */
    public static <T extends BaseJsonStatus200> T getJsonObj(String json, Class<T> tClass) {
        try {
            return JSON.parseObject(json, tClass);
        } catch (Exception e) {
            LogUtils.i(">>>>>>>>>>>>>>>数据解析异常" + e.getMessage());
            return null;
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isOk() {
        return status == 200;
    }
}
