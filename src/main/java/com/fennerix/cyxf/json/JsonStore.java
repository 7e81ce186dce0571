package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Stores an aunt can settle in (Api.getStoreList): {code, msg, result}, success is code 200.
 */
public class JsonStore extends BaseJsonCode1 {
    private List<ResultDTO> result;

    public List<ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    /**
     * The store record of ArrayJsonStoreList.
     */
    public static class ResultDTO extends ArrayJsonStoreList {
    }
}
