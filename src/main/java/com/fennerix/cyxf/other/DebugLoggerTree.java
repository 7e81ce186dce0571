/*
 * Builds Timber debug tags from the caller's file name and line number, such as "(Main.java:42)".
 */
package com.fennerix.cyxf.other;

import android.os.Build;

import timber.log.Timber;

public final class DebugLoggerTree extends Timber.DebugTree {

    /**
     * Android releases before 8.0 reject longer log tags, so tags there are cut to this many
     * characters.
     */
    private static final int MAX_TAG_LENGTH = 23;

    @Override
    protected String createStackElementTag(final StackTraceElement element) {
        final String tag = "(" + element.getFileName() + ":" + element.getLineNumber() + ")";
        // 如果在 Android 8.0 以下，就不能超过 23 个字符
        return (tag.length() > MAX_TAG_LENGTH && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) ? tag.substring(0, MAX_TAG_LENGTH) : tag;
    }
}
