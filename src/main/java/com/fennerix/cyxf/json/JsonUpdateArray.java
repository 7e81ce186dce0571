package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of a multi-file upload (Api.updateListUrl): the URLs of the uploaded files, in order.
 */
public class JsonUpdateArray {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
