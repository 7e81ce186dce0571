/*
 * Stand-in for the CityPicker library (not served by any registry): a list dialog of the located
 * city (or a "locate" row when there is none) and the hot cities the caller gives; a tap reports
 * the pick, closing it reports a cancel.
 */
package com.zaaach.citypicker;

import android.app.Activity;
import android.app.AlertDialog;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 城市选择器
 */
public final class CityPicker {

    private final Activity mActivity;
    private boolean mEnableAnimation;
    private int mAnimationStyle;
    private LocatedCity mLocatedCity;
    private List<HotCity> mHotCities = new ArrayList<>();
    private OnPickListener mListener;

    private CityPicker(Activity activity) {
        mActivity = activity;
    }

    public static CityPicker from(Activity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        mEnableAnimation = enable;
        return this;
    }

    public CityPicker setAnimationStyle(int style) {
        mAnimationStyle = style;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity city) {
        mLocatedCity = city;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> cities) {
        mHotCities = cities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        mListener = listener;
        return this;
    }

    public void show() {
        // row 0: the located city, or "locate" when there is none; then the hot cities
        List<City> cities = new ArrayList<>();
        cities.add(mLocatedCity);
        cities.addAll(mHotCities);
        String[] names = new String[cities.size()];
        names[0] = mLocatedCity != null ? "当前定位：" + mLocatedCity.getName() : "定位当前城市";
        for (int i = 1; i < names.length; i++) {
            names[i] = cities.get(i).getName();
        }
        final boolean[] picked = {false};
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setTitle("选择城市")
                .setItems(names, (d, which) -> {
                    picked[0] = true;
                    if (mListener == null) {
                        return;
                    }
                    if (which == 0 && mLocatedCity == null) {
                        mListener.onLocate();
                    } else {
                        mListener.onPick(which, cities.get(which));
                    }
                })
                .setOnDismissListener(d -> {
                    if (!picked[0] && mListener != null) {
                        mListener.onCancel();
                    }
                })
                .create();
        if (mEnableAnimation && mAnimationStyle != 0) {
            dialog.getWindow().setWindowAnimations(mAnimationStyle);
        }
        dialog.show();
    }
}
