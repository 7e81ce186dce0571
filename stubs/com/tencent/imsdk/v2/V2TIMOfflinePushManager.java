package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, a server not served by any registry):
 * where the app would tell the push service that it went to the foreground or to the background
 * (with the badge count). There is no push service: it keeps the state and reports success.
 */
public class V2TIMOfflinePushManager {

    private boolean foreground;
    private int badgeCount;

    V2TIMOfflinePushManager() {
    }

    public void doForeground(V2TIMCallback callback) {
        foreground = true;
        V2TIMManager.post(callback::onSuccess);
    }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        foreground = false;
        badgeCount = unreadCount;
        V2TIMManager.post(callback::onSuccess);
    }
}
