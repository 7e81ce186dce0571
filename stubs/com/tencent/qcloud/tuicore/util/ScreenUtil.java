package com.tencent.qcloud.tuicore.util;

import android.content.res.Resources;

/**
 * Stand-in for Tencent's TUICore (com.tencent.qcloud.tuicore, the UI kit of an IM server not
 * served by any registry): dp to pixels on this screen.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
