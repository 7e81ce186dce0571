package com.fennerix.cyxf.json;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;

public class BaseJsonStatus1 {

    private String msg;
    private int status;
    /**
     * A parse exception yields an instance of tClass (or a plain BaseJsonStatus1 if it cannot be
     * created) with code 0 and the message, so isOk is false.
     */
    public static <T extends BaseJsonStatus1> T getJsonObj(String json, Class<T> tClass) {
        BaseJsonStatus1 obj;
        try {
            obj = JSON.parseObject(json, tClass);
        } catch (Exception e) {
            try {
                obj = tClass.newInstance();
            } catch (Exception ex) {
                obj = new BaseJsonStatus1();
            }
            obj.setCode(0);
            obj.setMsg(e.getMessage());
            LogUtils.i(">>>>>>>>>>>>>>>数据解析异常"+e.getMessage());
        }
        return (T) obj;
    }

    public int getCode() {
        return status;
    }

    public void setCode(int code) {
        this.status = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isOk() {
        if (status == 1) {return true;}
        return false;
    }
}
