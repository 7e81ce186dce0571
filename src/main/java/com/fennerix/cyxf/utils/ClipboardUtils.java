/*
 * Passes text straight to the blankj utilcode clipboard helper under this package's own class
 * name.
 */
package com.fennerix.cyxf.utils;

/**
 * 剪贴板工具
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    /**
     * 复制文本到剪贴板
     */
    public static void copyText(CharSequence text) {
        com.blankj.utilcode.util.ClipboardUtils.copyText(text);
    }
}
