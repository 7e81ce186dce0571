/*
 * Stand-in for the TextBannerView library (not served by any registry): shows its lines of text
 * one after another, a new line every few seconds.
 */
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 *    desc   : 文字轮播
 */
public class TextBannerView extends ViewFlipper {

    /** 每行停留的时间 */
    private static final int INTERVAL = 3000;

    public TextBannerView(Context context) {
        super(context);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDatas(List<String> datas) {
        stopFlipping();
        removeAllViews();
        for (String data : datas) {
            TextView view = new TextView(getContext());
            view.setText(data);
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextColor(Color.parseColor("#333333"));
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (datas.size() > 1) {
            setFlipInterval(INTERVAL);
            startFlipping();
        }
    }
}
