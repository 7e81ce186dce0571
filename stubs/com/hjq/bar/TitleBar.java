/*
 * Stand-in for the com.hjq.bar library (not served by any registry): a title bar view with a
 * back arrow on the left, a centred title and an optional right text or icon.
 */
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fennerix.cyxf.R;

/**
 *    desc   : 标题栏（左：返回箭头，中：标题，右：文字或图标）
 *    attrs  : app:title, app:rightTitle
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;

    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = dp(12);

        mLeftView = new TextView(context);
        mLeftView.setGravity(Gravity.CENTER_VERTICAL);
        mLeftView.setPadding(padding, 0, padding, 0);
        mLeftView.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, R.drawable.bar_arrow_left), null, null, null);
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setTextColor(Color.parseColor("#333333"));
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setPadding(dp(60), 0, dp(60), 0);
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER));

        mRightView = new TextView(context);
        mRightView.setGravity(Gravity.CENTER_VERTICAL);
        mRightView.setPadding(padding, 0, padding, 0);
        mRightView.setTextColor(Color.parseColor("#666666"));
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        mLeftView.setOnClickListener(this);
        mTitleView.setOnClickListener(this);
        mRightView.setOnClickListener(this);

        // Only title and rightTitle are read here; the library also reads attributes such as
        // leftTitle and rightIcon, which this stub ignores.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            CharSequence title = array.getText(R.styleable.TitleBar_title);
            if (title != null) {
                mTitleView.setText(title);
            }
            CharSequence rightTitle = array.getText(R.styleable.TitleBar_rightTitle);
            if (rightTitle != null) {
                mRightView.setText(rightTitle);
            }
            array.recycle();
        }

        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content would shrink the bar to its text; keep the bar's own height
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48) + getPaddingTop() + getPaddingBottom(),
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) {
            return;
        }
        if (view == mLeftView) {
            mListener.onLeftClick(view);
        } else if (view == mTitleView) {
            mListener.onTitleClick(view);
        } else if (view == mRightView) {
            mListener.onRightClick(view);
        }
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    public TitleBar setTitle(int id) {
        return setTitle(getResources().getString(id));
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public TitleBar setLeftIcon(Drawable drawable) {
        mLeftView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    public TitleBar setRightTitle(CharSequence text) {
        mRightView.setText(text);
        return this;
    }

    public TitleBar setRightIcon(int id) {
        mRightView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(getContext(), id), null);
        return this;
    }
}
