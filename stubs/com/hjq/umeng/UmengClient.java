/*
 * Stand-in for the com.hjq.umeng module (not served by any registry): third-party sign-in and
 * share are services this build can't have, so no platform app counts as installed, and login
 * and share report that to their listeners.
 */
package com.hjq.umeng;

import android.app.Activity;
import android.content.Context;

/**
 *    desc   : 友盟客户端
 */
public final class UmengClient {

    private UmengClient() {}

    /**
     * 平台的客户端是否已安装（本构建没有第三方平台，总是 false）
     */
    public static boolean isAppInstalled(Context context, Platform platform) {
        return false;
    }

    /**
     * 第三方登录：报告平台客户端未安装
     */
    public static void login(Activity activity, Platform platform, UmengLogin.OnLoginListener listener) {
        listener.onError(platform, new IllegalStateException(platform + " 客户端未安装"));
    }

    /**
     * 第三方分享：报告平台客户端未安装
     */
    public static void share(Activity activity, Platform platform, UmengShare.OnShareListener listener) {
        listener.onError(platform, new IllegalStateException(platform + " 客户端未安装"));
    }
}
