package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

/**
 * One element of the bare JSON array of Api.getJftype. Parsed with Gson as well as fastjson, so
 * the keys are named.
 */
public class ArrayJsonMallSort {
    @SerializedName("id")
    private String id;
    @SerializedName("img")
    private String img;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
