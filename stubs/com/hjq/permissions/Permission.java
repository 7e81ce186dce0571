/*
 * Stand-in for the com.hjq.permissions library (not served by any registry): the permission
 * names the code asks for.
 */
package com.hjq.permissions;

import android.Manifest;

/**
 *    desc   : 危险权限常量
 */
public final class Permission {

    /** 精确定位权限 */
    public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    /** 模糊定位权限 */
    public static final String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;

    private Permission() {}
}
