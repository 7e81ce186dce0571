/*
 * Stand-in for the com.hjq.widget library (not served by any registry): an on/off switch drawn
 * as a track and a thumb; a tap toggles it and tells the listener.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;

/**
 *    desc   : 开关按钮
 */
public class SwitchButton extends View implements Checkable {

    private static final int COLOR_CHECKED = Color.parseColor("#FF8A00");
    private static final int COLOR_NORMAL = Color.parseColor("#DDDDDD");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // android:checked in a layout gives the starting state
        mChecked = attrs != null && attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "checked", false);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(dp(48), widthMeasureSpec), resolveSize(dp(28), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float width = getWidth();
        mRect.set(0, 0, width, height);
        mPaint.setColor(mChecked ? COLOR_CHECKED : COLOR_NORMAL);
        canvas.drawRoundRect(mRect, height / 2, height / 2, mPaint);
        float radius = height / 2 - dp(2);
        // In this stub the thumb jumps straight to the other end when the state changes, while the
        // library's SwitchButton animates it.
        float cx = mChecked ? width - height / 2 : height / 2;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, height / 2, radius, mPaint);
    }

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    /**
     * 选中监听器
     */
    public interface OnCheckedChangeListener {

        void onCheckedChanged(SwitchButton button, boolean checked);
    }
}
