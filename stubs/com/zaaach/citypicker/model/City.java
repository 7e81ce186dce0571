/*
 * Stand-in for the CityPicker library (not served by any registry): a city of the list.
 */
package com.zaaach.citypicker.model;

/**
 *    desc   : 城市
 */
public class City {

    private final String mName;
    private final String mProvince;
    private final String mCode;

    public City(String name, String province, String code) {
        mName = name;
        mProvince = province;
        mCode = code;
    }

    public String getName() {
        return mName;
    }
}
