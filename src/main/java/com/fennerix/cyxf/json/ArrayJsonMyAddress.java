/*
 * Maps one saved address: contact name and phone, the address line and doorplate, and an area
 * given both as a list of strings and as one area_ids string. It also holds coordinates and a
 * default marker. Every field is bound to its key through SerializedName, so the Java names can
 * change without affecting Gson. Every value except area is kept as a single string.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One element of the bare JSON array of Api.getAddressInfo, Api.getCommonApi,
 * Api.getDefaultAddress. Parsed with Gson as well as fastjson, so the keys are named.
 */
public class ArrayJsonMyAddress {
    @SerializedName("address")
    private String address;
    @SerializedName("area")
    private List<String> area;
    @SerializedName("area_ids")
    private String areaIds;
    @SerializedName("doorplate")
    private String doorplate;
    @SerializedName("id")
    private String id;
    /**
     * The is_default value arrives as a string, not a boolean, so any check must compare text and
     * allow for null.
     */
    @SerializedName("is_default")
    private String isDefault;
    /**
     * The lat and lng values are strings. Convert them before using them as coordinates, and
     * expect null when a key is absent.
     */
    @SerializedName("lat")
    private String lat;
    @SerializedName("lng")
    private String lng;
    @SerializedName("tel")
    private String tel;
    @SerializedName("user_name")
    private String userName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<String> getArea() {
        return area;
    }

    public void setArea(List<String> area) {
        this.area = area;
    }

    public String getAreaIds() {
        return areaIds;
    }

    public void setAreaIds(String areaIds) {
        this.areaIds = areaIds;
    }

    public String getDoorplate() {
        return doorplate;
    }

    public void setDoorplate(String doorplate) {
        this.doorplate = doorplate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
