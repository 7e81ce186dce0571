package com.fennerix.cyxf.json;

/**
 * A reply whose data is one text, such as the random amount of Api.customRandomNumber.
 */
public class JsonString extends BaseJsonCode1 {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
