package com.tencent.qcloud.tuicore;

import android.app.Application;
import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.interfaces.TUILoginListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Tencent's TUICore (com.tencent.qcloud.tuicore, the UI kit of an IM server not
 * served by any registry): logs in to the stand-in IM (V2TIMManager), which takes any user, and
 * gives the logged-in user's ID. No profiles are kept, so the face URL and nickname are empty.
 */
public final class TUILogin {

    private static final List<TUILoginListener> sListeners = new CopyOnWriteArrayList<>();

    private TUILogin() {
    }

    /**
     * Logs userID in and calls back on the main thread; the app ID and signature are not checked,
     * and the context is not kept (getAppContext gives the running application).
     */
    public static void login(Context context, int sdkAppId, String userID, String userSig, TUICallback callback) {
        V2TIMManager.getInstance().login(userID, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    /** Logs the user out and calls back on the main thread. */
    public static void logout(TUICallback callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    public static void addLoginListener(TUILoginListener listener) {
        sListeners.add(listener);
    }

    public static void removeLoginListener(TUILoginListener listener) {
        sListeners.remove(listener);
    }

    /** The running application, which Android's ActivityThread knows but does not publish. */
    public static Context getAppContext() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot find the running application", e);
        }
    }

    /** Null when nobody is logged in. */
    public static String getUserId() {
        return V2TIMManager.getInstance().getLoginUser();
    }

    public static String getFaceUrl() {
        return "";
    }

    public static String getNickName() {
        return "";
    }
}
