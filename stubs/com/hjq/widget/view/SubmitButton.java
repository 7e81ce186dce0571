/*
 * Stand-in for the com.hjq.widget library (not served by any registry): a submit button that
 * enters its loading state when tapped and then shows success or error, or goes back with
 * reset(); taps are ignored until it is idle again.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 *    desc   : 带进度的提交按钮
 */
public class SubmitButton extends AppCompatButton {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PROGRESS = 1;
    private static final int STATE_SUCCEED = 2;
    private static final int STATE_ERROR = 3;

    /** 错误状态的默认停留时间 */
    private static final long ERROR_DELAY = 1000;

    private int mState = STATE_IDLE;
    /** 空闲时的文本 */
    private CharSequence mNormalText;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mResetRunnable = this::reset;

    public SubmitButton(Context context) {
        super(context);
    }

    public SubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        if (mState != STATE_IDLE) {
            return false;
        }
        showProgress();
        return super.performClick();
    }

    /**
     * 显示加载中
     */
    public void showProgress() {
        enterState(STATE_PROGRESS, "提交中…");
    }

    /**
     * 显示成功
     */
    public void showSucceed() {
        enterState(STATE_SUCCEED, "提交成功");
    }

    /**
     * 显示错误，片刻后恢复
     */
    public void showError() {
        showError(ERROR_DELAY);
    }

    /**
     * 显示错误，delay 毫秒后恢复
     */
    public void showError(long delay) {
        enterState(STATE_ERROR, "提交失败");
        mHandler.postDelayed(mResetRunnable, delay);
    }

    /**
     * 恢复到空闲状态
     */
    public void reset() {
        mHandler.removeCallbacks(mResetRunnable);
        if (mState == STATE_IDLE) {
            return;
        }
        mState = STATE_IDLE;
        setText(mNormalText);
    }

    private void enterState(int state, CharSequence text) {
        mHandler.removeCallbacks(mResetRunnable);
        if (mState == STATE_IDLE) {
            mNormalText = getText();
        }
        mState = state;
        setText(text);
    }
}
