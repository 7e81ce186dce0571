package com.fennerix.cyxf.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennerix.cyxf.R;

/**
 *    desc   : 状态布局：在子控件之上显示加载中、错误重试或自定义提示，加载完成后露出子控件
 */
public final class StatusLayout extends FrameLayout {

    /** 提示布局，首次显示时创建 */
    private View mMainLayout;
    private ProgressBar mProgressView;
    private ImageView mImageView;
    private TextView mTextView;
    private TextView mRetryView;

    /** 重试监听 */
    private OnRetryListener mListener;

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        show();
        mProgressView.setVisibility(VISIBLE);
        mImageView.setVisibility(GONE);
        mTextView.setText(R.string.status_layout_loading);
        setOnRetryListener(null);
    }

    /**
     * 显示加载完成：隐藏提示，露出子控件
     */
    public void showComplete() {
        hide();
    }

    /**
     * 显示加载出错；listener 不为空时可点击重试
     */
    public void showError(OnRetryListener listener) {
        showLayout(null, getContext().getString(R.string.status_layout_error), listener);
    }

    /**
     * 显示自定义提示：图片（可为空）、文字，listener 不为空时可点击重试
     */
    public void showLayout(Drawable drawable, CharSequence hint, OnRetryListener listener) {
        show();
        mProgressView.setVisibility(GONE);
        mImageView.setImageDrawable(drawable);
        mImageView.setVisibility(drawable == null ? GONE : VISIBLE);
        mTextView.setText(hint);
        setOnRetryListener(listener);
    }

    /**
     * 隐藏提示布局
     */
    public void hide() {
        if (mMainLayout != null) {
            mMainLayout.setVisibility(GONE);
        }
    }

    private void show() {
        if (mMainLayout == null) {
            mMainLayout = LayoutInflater.from(getContext()).inflate(R.layout.widget_status_layout, this, false);
            mProgressView = mMainLayout.findViewById(R.id.pb_status_progress);
            mImageView = mMainLayout.findViewById(R.id.iv_status_icon);
            mTextView = mMainLayout.findViewById(R.id.tv_status_text);
            mRetryView = mMainLayout.findViewById(R.id.tv_status_retry);
            mRetryView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onRetry(this);
                }
            });
            addView(mMainLayout);
        }
        mMainLayout.setVisibility(VISIBLE);
        // Over the content children, also those added after it.
        mMainLayout.bringToFront();
    }

    private void setOnRetryListener(OnRetryListener listener) {
        mListener = listener;
        mRetryView.setVisibility(listener == null ? GONE : VISIBLE);
    }

    /**
     * 重试监听器
     */
    public interface OnRetryListener {

        void onRetry(StatusLayout layout);
    }
}
