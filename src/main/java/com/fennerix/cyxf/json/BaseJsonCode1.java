package com.fennerix.cyxf.json;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;

/**
 * Envelope of the replies that carry "code" and "msg". Success is code 1; the replies whose
 * payload is under "result" answer code 200 and are tested with getCode() by their callers.
 */
public class BaseJsonCode1 {

    private String msg;
    private int code;

    /**
     * Returns null when the text is empty or doesn't parse, so callers check the result (Config
     * falls back to an empty instance).
     */
    public static <T extends BaseJsonCode1> T getJsonObj(String json, Class<T> tClass) {
        try {
            return JSON.parseObject(json, tClass);
        } catch (Exception e) {
            LogUtils.i(">>>>>>>>>>>>>>>数据解析异常" + e.getMessage());
            return null;
        }
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isOk() {
        return code == 1;
    }
}
