package com.fennerix.cyxf.utils;

import android.os.SystemClock;

/**
 * 点击工具
 */
public final class ClickUtils {

    /** 连击间隔 (ms) */
    private static final long FAST_CLICK_INTERVAL = 500;

    private static int sLastViewId;
    private static long sLastClickTime;

    private ClickUtils() {
    }

    /**
     * true when this tap repeats a tap on the same view within {@link #FAST_CLICK_INTERVAL} ms.
     */
    public static boolean isFastClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = viewId == sLastViewId && now - sLastClickTime < FAST_CLICK_INTERVAL;
        sLastViewId = viewId;
        sLastClickTime = now;
        return fast;
    }
}
