package com.fennerix.cyxf.json;

/**
 * Envelope of the wallet replies that carry "status" and "msg": status 1 is success, 2 asks for
 * identity authentication first.
 */
public class BaseJsonStatus2 {

    private String msg;
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
