/*
 * Gson model that parses the response's data key into an ArrayJsonStoreList, alongside whatever
 * BaseJsonStatus200 declares.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

public class JsonBusInfo extends BaseJsonStatus200 {

    @SerializedName("data")
    private ArrayJsonStoreList data;

    public ArrayJsonStoreList getData() {
        return data;
    }

    public void setData(ArrayJsonStoreList data) {
        this.data = data;
    }
}
