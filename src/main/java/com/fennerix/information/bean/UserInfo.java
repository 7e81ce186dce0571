package com.fennerix.information.bean;

/**
 * 当前登录用户 (the IM login state of this app run).
 */
public final class UserInfo {

    private static final UserInfo INSTANCE = new UserInfo();

    private String token;
    private boolean autoLogin;
    private String userId;
    private String userSig;
    private boolean debugLogin;

    private UserInfo() {
    }

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public void setDebugLogin(boolean debugLogin) {
        this.debugLogin = debugLogin;
    }
}
