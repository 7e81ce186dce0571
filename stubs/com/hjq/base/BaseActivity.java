/*
 * Stand-in for the com.hjq.base library (not served by any registry): the base of AppActivity,
 * an AppCompatActivity that sets getLayoutId() as its content, then runs initView() and
 * initData().
 */
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

/**
 *    desc   : Activity 技术基类
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Log tag, the simple name of the running class.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Runs the post() and postDelayed() tasks; they are dropped when the activity is destroyed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Callbacks of startActivityForResult(Intent, OnActivityCallback), by request code.
     */
    private SparseArray<OnActivityCallback> mActivityCallbacks;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initView();
        initData();
    }

    /**
     * Sets the layout of getLayoutId() as the content view.
     */
    protected void initLayout() {
        setContentView(getLayoutId());
    }

    /**
     * 获取布局 ID
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 初始化控件，布局已经设置
     */
    protected abstract void initView();

    /**
     * 初始化数据，在 initView 之后
     */
    protected abstract void initData();

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * The extras of the starting intent, null when it has none.
     */
    @Nullable
    public Bundle getBundle() {
        return getIntent().getExtras();
    }

    /**
     * The String extra under key, null when absent.
     */
    @Nullable
    public String getString(String key) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return null;
        }
        return bundle.getString(key);
    }

    /**
     * Routes clicks of the views with these ids to onClick(View).
     */
    public void setOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Routes clicks of these views to onClick(View).
     */
    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    /**
     * Clicks wired through setOnClickListener arrive here; subclasses override it.
     */
    @Override
    public void onClick(View view) {
    }

    public boolean post(Runnable runnable) {
        return mHandler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return mHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Starts intent and hands its result to callback instead of onActivityResult.
     */
    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        if (mActivityCallbacks == null) {
            mActivityCallbacks = new SparseArray<>(1);
        }
        // A free code in the upper half of the 16 bits FragmentActivity allows, away from the
        // small codes the screens use themselves.
        int requestCode;
        Random random = new Random();
        do {
            requestCode = 0x8000 + random.nextInt(0x8000);
        } while (mActivityCallbacks.get(requestCode) != null);
        mActivityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        OnActivityCallback callback = mActivityCallbacks == null ? null : mActivityCallbacks.get(requestCode);
        if (callback != null) {
            mActivityCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Result of a screen started with startActivityForResult(Intent, OnActivityCallback).
     */
    public interface OnActivityCallback {

        void onActivityResult(int resultCode, @Nullable Intent data);
    }
}
