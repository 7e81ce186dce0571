/*
 * Returns fixed build settings. Only the server address can vary: it comes from the system
 * property cyxf.host, with a default URL.
 */
package com.fennerix.cyxf.other;

/**
 *    desc   : 用于获取 app 构建配置信息
 *
 */
public final class AppConfig {

    public static String getPackageName() {
        return "com.fennerix.cyxf";
    }

    public static String getBuildType() {
        return "release";
    }

    public static int getVersionCode() {
        return 11;
    }

    public static String getVersionName() {
        return "1.1.1248";
    }

    public static boolean isDebug() {
        return false;
    }

    public static boolean isLogEnable() {
        return true;
    }

    /**
     * 获取服务器地址
     */
    public static String getHostUrl() {
        // The property is read on every call, so a change made at runtime shows up on the next
        // call.
        return System.getProperty("cyxf.host", "https://api.example/");
    }
}
