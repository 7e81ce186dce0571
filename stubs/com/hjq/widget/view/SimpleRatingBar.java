/*
 * Stand-in for the com.hjq.widget library (not served by any registry): a row of stars showing
 * a grade; while enabled, a touch sets the grade to the star under the finger and tells the
 * listener.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 *    desc   : 简单评分控件
 */
public class SimpleRatingBar extends View {

    private static final int COLOR_CHECKED = Color.parseColor("#FFB400");
    private static final int COLOR_NORMAL = Color.parseColor("#DDDDDD");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();

    /** 星星总数 */
    private int mGradeCount = 5;
    /** 当前分数 */
    private float mGrade;

    private final int mStarSize;
    private final int mStarSpace;

    private OnRatingChangeListener mListener;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Star size and gap are fixed at 20dp and 4dp in this stub, and the attrs passed in are
        // not read for them. The library's SimpleRatingBar takes its stars, sizes and grade from
        // its own XML attributes.
        mStarSize = dp(20);
        mStarSpace = dp(4);
        // a five-pointed star in a box of mStarSize
        float r = mStarSize / 2f;
        float inner = r * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : inner;
            float x = (float) (r + radius * Math.cos(angle));
            float y = (float) (r + radius * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mGradeCount * mStarSize + Math.max(mGradeCount - 1, 0) * mStarSpace
                + getPaddingLeft() + getPaddingRight();
        int height = mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mGradeCount; i++) {
            float left = getPaddingLeft() + i * (mStarSize + mStarSpace);
            canvas.save();
            canvas.translate(left, getPaddingTop());
            mPaint.setColor(COLOR_NORMAL);
            // In this stub each star is a path filled in two fixed colours, where the library
            // draws its normal and filled star drawables.
            canvas.drawPath(mStarPath, mPaint);
            float fill = Math.min(Math.max(mGrade - i, 0), 1);
            if (fill > 0) {
                canvas.clipRect(0, 0, mStarSize * fill, mStarSize);
                mPaint.setColor(COLOR_CHECKED);
                canvas.drawPath(mStarPath, mPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                int grade = (int) Math.ceil(x / (mStarSize + mStarSpace));
                setGrade(Math.min(Math.max(grade, 1), mGradeCount), true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void setGrade(float grade) {
        setGrade(grade, false);
    }

    private void setGrade(float grade, boolean touch) {
        grade = Math.min(Math.max(grade, 0), mGradeCount);
        if (grade == mGrade) {
            return;
        }
        mGrade = grade;
        invalidate();
        if (mListener != null) {
            mListener.onRatingChanged(this, mGrade, touch);
        }
    }

    public void setGradeCount(int count) {
        mGradeCount = count;
        if (mGrade > count) {
            mGrade = count;
        }
        requestLayout();
        invalidate();
    }

    public void setOnRatingBarChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    /**
     * 分数改变监听器
     */
    public interface OnRatingChangeListener {

        /**
         * @param grade 当前分数
         * @param touch 是否通过触摸改变
         */
        void onRatingChanged(SimpleRatingBar ratingBar, float grade, boolean touch);
    }
}
