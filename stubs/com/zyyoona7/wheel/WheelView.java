/*
 * Stand-in for the WheelView library (not served by any registry): a scrolling picker of the
 * given items (a NumberPicker showing their texts); the listener hears each new selection.
 */
package com.zyyoona7.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 滚轮选择控件
 */
public class WheelView<T> extends NumberPicker {

    private final List<T> mData = new ArrayList<>();
    private OnItemSelectedListener<T> mListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener((picker, oldVal, newVal) -> notifySelected());
    }

    public void setData(List<T> data) {
        mData.clear();
        mData.addAll(data);
        String[] texts = new String[Math.max(mData.size(), 1)];
        texts[0] = "";
        for (int i = 0; i < mData.size(); i++) {
            texts[i] = String.valueOf(mData.get(i));
        }
        // the shown texts must never be shorter than the value range
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(0);
        setWrapSelectorWheel(false);
    }

    public void setSelectedItemPosition(int position) {
        setValue(position);
        notifySelected();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        mListener = listener;
    }

    private void notifySelected() {
        int position = getValue();
        if (mListener != null && position < mData.size()) {
            mListener.onItemSelected(this, mData.get(position), position);
        }
    }

    /**
     * 选中监听
     */
    public interface OnItemSelectedListener<T> {

        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }
}
