package com.tencent.imsdk.v2;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, a server not served by any registry):
 * the entry to the IM managers, which keep conversations and messages in memory for the life of
 * the application, and the logged-in user. Login succeeds for any user; nothing goes over the
 * network. Callbacks come on the main thread.
 */
public class V2TIMManager {

    private static Application sOwner;
    private static V2TIMManager sInstance;

    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(conversationManager);
    private final V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager();
    private volatile String loginUser;

    private V2TIMManager() {
    }

    /** The IM of the running application; a new application (a new start of the app) gets an empty one. */
    public static synchronized V2TIMManager getInstance() {
        Application application = currentApplication();
        if (sInstance == null || sOwner != application) {
            sOwner = application;
            sInstance = new V2TIMManager();
        }
        return sInstance;
    }

    public static V2TIMConversationManager getConversationManager() {
        return getInstance().conversationManager;
    }

    public static V2TIMMessageManager getMessageManager() {
        return getInstance().messageManager;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return getInstance().offlinePushManager;
    }

    /** Any user ID logs in; the signature is not checked (there is no server to check it). */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        loginUser = userID;
        post(callback::onSuccess);
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        post(callback::onSuccess);
    }

    /** The logged-in user's ID; null when nobody is logged in. */
    public String getLoginUser() {
        return loginUser;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The running application, which Android's ActivityThread knows but does not publish. */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot find the running application", e);
        }
    }
}
