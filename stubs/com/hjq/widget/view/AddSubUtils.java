/*
 * Stand-in for the com.hjq.widget library (not served by any registry): a "− n +" stepper that
 * adds and subtracts by its step within its bounds, tells the value listener of each change and
 * the warn listener when a bound stops it.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 *    desc   : 加减数量控件
 */
public class AddSubUtils extends LinearLayout implements View.OnClickListener {

    private final TextView mSubView;
    private final TextView mNumberView;
    private final TextView mAddView;

    /** 步长 */
    private int mStep = 1;
    /** 当前位置（回调时带回） */
    private int mPosition;
    /** 当前数量 */
    private int mCurrentNumber = 1;
    /** 最少购买数量 */
    private int mBuyMin = 1;
    /** 最多购买数量 */
    private int mBuyMax = Integer.MAX_VALUE;
    /** 库存 */
    private int mInventory = Integer.MAX_VALUE;

    private OnChangeValueListener mChangeListener;
    private OnWarnListener mWarnListener;

    public AddSubUtils(Context context) {
        this(context, null);
    }

    public AddSubUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mSubView = newText(context, "－");
        mNumberView = newText(context, "");
        mAddView = newText(context, "＋");
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        mNumberView.setMinWidth(width);
        mSubView.setOnClickListener(this);
        mAddView.setOnClickListener(this);
        showNumber();
    }

    private TextView newText(Context context, CharSequence text) {
        TextView view = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#333333"));
        view.setText(text);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    private void showNumber() {
        mNumberView.setText(String.valueOf(mCurrentNumber));
    }

    @Override
    public void onClick(View view) {
        if (view == mAddView) {
            int next = mCurrentNumber + mStep;
            if (next > mInventory && mInventory <= mBuyMax) {
                if (mWarnListener != null) {
                    mWarnListener.onWarningForInventory(mInventory);
                }
                return;
            }
            if (next > mBuyMax) {
                if (mWarnListener != null) {
                    mWarnListener.onWarningForBuyMax(mBuyMax);
                }
                return;
            }
            changeNumber(next);
        } else if (view == mSubView) {
            int next = mCurrentNumber - mStep;
            if (next < mBuyMin) {
                if (mWarnListener != null) {
                    mWarnListener.onWarningForBuyMin(mBuyMin);
                }
                return;
            }
            changeNumber(next);
        }
    }

    private void changeNumber(int number) {
        mCurrentNumber = number;
        showNumber();
        if (mChangeListener != null) {
            mChangeListener.onChangeValue(mCurrentNumber, mPosition);
        }
    }

    public AddSubUtils setStep(int step) {
        mStep = step;
        return this;
    }

    public AddSubUtils setPosition(int position) {
        mPosition = position;
        return this;
    }

    /**
     * 设置当前数量（不回调监听器）
     */
    public AddSubUtils setCurrentNumber(int number) {
        mCurrentNumber = number;
        showNumber();
        return this;
    }

    public AddSubUtils setBuyMax(int max) {
        mBuyMax = max;
        return this;
    }

    public AddSubUtils setInventory(int inventory) {
        mInventory = inventory;
        return this;
    }

    public AddSubUtils setOnChangeValueListener(OnChangeValueListener listener) {
        mChangeListener = listener;
        return this;
    }

    public AddSubUtils setOnWarnListener(OnWarnListener listener) {
        mWarnListener = listener;
        return this;
    }

    /**
     * 数量改变监听器
     */
    public interface OnChangeValueListener {

        /**
         * @param value    改变后的数量
         * @param position setPosition 设置的位置
         */
        void onChangeValue(int value, int position);
    }

    /**
     * 超出范围监听器
     */
    public interface OnWarnListener {

        /** 超过库存 */
        void onWarningForInventory(int inventory);

        /** 超过最多购买数量 */
        void onWarningForBuyMax(int max);

        /** 低于最少购买数量 */
        void onWarningForBuyMin(int min);
    }
}
