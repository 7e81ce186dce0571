/*
 * Holds one image entry of a mall goods record as Gson reads it; the two Integer fields stay null
 * when their keys are absent, so sorting by imgSort needs a null-safe comparator.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

public class JsonMallGoodsImg {
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("imgMain")
    private Integer imgMain;
    @SerializedName("imgSort")
    private Integer imgSort;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Integer getImgMain() {
        return imgMain;
    }

    public void setImgMain(Integer imgMain) {
        this.imgMain = imgMain;
    }

    public Integer getImgSort() {
        return imgSort;
    }

    public void setImgSort(Integer imgSort) {
        this.imgSort = imgSort;
    }
}
