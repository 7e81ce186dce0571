/*
 * Wraps a reply whose data is a plain list of strings, filled by fastjson through setData; a
 * missing data key leaves it null.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getActiveType.
 */
public class JsonActiveBanner extends BaseJsonCode1 {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
