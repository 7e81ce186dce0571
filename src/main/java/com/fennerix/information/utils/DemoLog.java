package com.fennerix.information.utils;

import android.util.Log;

/**
 * 日志
 */
public final class DemoLog {

    private DemoLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
