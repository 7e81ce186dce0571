package com.fennerix.cyxf.json;

/**
 * Reply of a one-file upload (Api.updateSimpleFile): {"success": true, "data": "<URL of the
 * file>"}.
 */
public class JsonUpdateSimple {
    private boolean success;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
