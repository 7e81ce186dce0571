package com.fennerix.cyxf.utils;

import android.content.res.Resources;

public class Utils {

    /**
     * dp转px
     */
    public static int dip2px(float dp) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 10dp at density 2.75 gives 28px.
        return (int) (dp * scale + 0.5f);
    }
}
