/*
 * Prepares the process-wide services in onCreate, before any activity is created. It initialises
 * key-value storage, toasts with a logging interceptor, debug logging when enabled, the HTTP
 * client, dialogs, the activity tracker and a lifecycle callback. The share SDK is left out until
 * initReinitialization is called.
 */
package com.fennerix.cyxf;

import android.app.Application;

import com.fennerix.cyxf.app.StatisticActivityLifecycleCallback;
import com.fennerix.cyxf.manager.ActivityManager;
import com.fennerix.cyxf.other.AppConfig;
import com.fennerix.cyxf.other.DebugLoggerTree;
import com.fennerix.cyxf.other.ToastLogInterceptor;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.DialogX;
import com.lzy.okgo.OkGo;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.UMShareAPI;

import timber.log.Timber;

/**
 * 应用入口: sets up, before any screen starts, what the screens use.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate, so instance() returns null until that has run.
     */
    private static MyApplication sInstance;

    public static MyApplication instance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;

        // MMKV must be initialised before any defaultMMKV() call, such as the role lookup on the
        // splash screen.
        MMKV.initialize(this);

        ToastUtils.init(this);
        ToastUtils.setInterceptor(new ToastLogInterceptor());
        // Timber drops every log call until a tree is planted, so with logging off nothing is
        // written.
        if (AppConfig.isLogEnable()) {
            Timber.plant(new DebugLoggerTree());
        }

        OkGo.getInstance().init(this);
        DialogX.init(this);

        ActivityManager.getInstance().init(this);
        registerActivityLifecycleCallbacks(new StatisticActivityLifecycleCallback(this));
    }

    /**
     * 同意隐私协议后初始化: the share SDK, which waits for the user's consent.
     */
    public void initReinitialization() {
        UMShareAPI.get(this);
    }
}
