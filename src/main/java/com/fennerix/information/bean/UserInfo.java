package com.fennerix.information.bean;

import com.tencent.mmkv.MMKV;

/**
 * 当前登录用户: the IM login of this app, kept in MMKV so that the next start can log in again.
 */
public final class UserInfo {

    private static final UserInfo INSTANCE = new UserInfo();

    private UserInfo() {
    }

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    public void setToken(String token) {
        MMKV.defaultMMKV().encode("user_info_token", token);
    }

    public boolean isAutoLogin() {
        return MMKV.defaultMMKV().getBoolean("user_info_auto_login", false);
    }

    public void setAutoLogin(boolean autoLogin) {
        MMKV.defaultMMKV().putBoolean("user_info_auto_login", autoLogin);
    }

    public String getUserId() {
        return MMKV.defaultMMKV().getString("user_info_user_id", "");
    }

    public void setUserId(String userId) {
        MMKV.defaultMMKV().encode("user_info_user_id", userId);
    }

    public String getUserSig() {
        return MMKV.defaultMMKV().getString("user_info_user_sig", "");
    }

    public void setUserSig(String userSig) {
        MMKV.defaultMMKV().encode("user_info_user_sig", userSig);
    }

    public void setDebugLogin(boolean debugLogin) {
        MMKV.defaultMMKV().putBoolean("user_info_debug_login", debugLogin);
    }
}
