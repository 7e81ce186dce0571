/*
 * Stand-in for the com.hjq.widget library (not served by any registry): the "get code" button;
 * start() disables it and counts down the seconds in its text, then restores and re-enables it.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 *    desc   : 验证码倒计时
 */
public class CountdownView extends AppCompatTextView implements Runnable {

    /** 倒计时秒数 */
    private static final int TOTAL_SECOND = 60;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** 当前秒数 */
    private int mCurrentSecond;
    /** 记录原有的文本 */
    private CharSequence mRecordText;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始倒计时
     */
    public void start() {
        mHandler.removeCallbacks(this);
        mRecordText = getText();
        setEnabled(false);
        mCurrentSecond = TOTAL_SECOND;
        run();
    }

    @Override
    public void run() {
        if (mCurrentSecond == 0) {
            setText(mRecordText);
            setEnabled(true);
        } else {
            setText(mCurrentSecond + " 秒");
            mCurrentSecond--;
            mHandler.postDelayed(this, 1000);
        }
    }
}
