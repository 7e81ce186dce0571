/*
 * Stand-in for the com.hjq.widget library (not served by any registry): a settings row with a
 * label on the left and a value on the right.
 */
package com.hjq.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennerix.cyxf.R;

/**
 *    desc   : 设置条
 *    attrs  : app:leftText, app:rightText
 */
public class SettingBar extends LinearLayout {

    private final TextView mLeftView;
    private final TextView mRightView;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int horizontal = dp(15);
        int vertical = dp(12);
        setPadding(horizontal, vertical, horizontal, vertical);
        setMinimumHeight(dp(48));

        mLeftView = new TextView(context);
        mLeftView.setTextColor(Color.parseColor("#333333"));
        mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(mLeftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mRightView = new TextView(context);
        mRightView.setTextColor(Color.parseColor("#999999"));
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRightView.setGravity(Gravity.END);
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Only leftText and rightText are read in this stub; the library's SettingBar also takes
        // attributes for icons, text colours and a divider line.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
            mLeftView.setText(array.getText(R.styleable.SettingBar_leftText));
            mRightView.setText(array.getText(R.styleable.SettingBar_rightText));
            array.recycle();
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public SettingBar setRightText(CharSequence text) {
        mRightView.setText(text);
        return this;
    }

    public CharSequence getRightText() {
        return mRightView.getText();
    }
}
