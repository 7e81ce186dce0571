package com.fennerix.cyxf.other;

import android.os.SystemClock;

/**
 * 双击判断: e.g. press back twice to leave.
 */
public final class DoubleClickHelper {

    /** 两次点击的最大间隔 (ms) */
    private static final long TIME_INTERVAL = 1500;

    /** 上次点击的时间 */
    private static long sLastClickTime;

    private DoubleClickHelper() {
    }

    /**
     * true when this press comes within {@link #TIME_INTERVAL} ms of the previous one.
     */
    public static boolean isOnDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean twice = sLastClickTime != 0 && now - sLastClickTime < TIME_INTERVAL;
        // A double press is used up, so a third press starts over.
        sLastClickTime = twice ? 0 : now;
        return twice;
    }
}
