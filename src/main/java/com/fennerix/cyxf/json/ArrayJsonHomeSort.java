package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

/**
 * One element of the bare JSON array of Api.HomeTopBannerAd, Api.TypeAd, Api.commonBannerAd,
 * Api.commonZCBannerAd, Api.getZCCommonApi. Parsed with Gson as well as fastjson, so the keys are
 * named.
 */
public class ArrayJsonHomeSort {
    @SerializedName("logo")
    private String logo;
    @SerializedName("src")
    private String src;
    @SerializedName("title")
    private String title;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
