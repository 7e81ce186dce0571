package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Picture URLs of the happiness road page (Api.getHappinessRoad).
 */
public class JsonHappinessRoad extends BaseJsonCode1 {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
