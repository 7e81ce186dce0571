/*
 * Stand-in for the CityPicker library (not served by any registry): the city where the device is.
 */
package com.zaaach.citypicker.model;

/**
 *    desc   : 定位城市
 */
public class LocatedCity extends City {

    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
