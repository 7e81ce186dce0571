/*
 * Stand-in for the CityPicker library (not served by any registry): what the picker reports.
 */
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

/**
 *    desc   : 城市选择监听
 */
public interface OnPickListener {

    /**
     * @param position 城市在列表里的位置
     */
    void onPick(int position, City data);

    /** 点击了"定位"（还没有定位城市时） */
    void onLocate();

    void onCancel();
}
