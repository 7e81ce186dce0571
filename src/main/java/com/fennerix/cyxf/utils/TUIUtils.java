/*
 * Links app screens to the Tencent chat kit and to WeChat mini programs. The two- and
 * three-argument launchers build a release-type WXLaunchMiniProgram request and send it through an
 * IWXAPI made with the class's app ID. The path-only launcher instead hands the path to
 * JsInterface. startChat, logout and startActivity forward to ContactUtils, TUILogin and TUICore,
 * and logout relays the result to the caller's V2TIMCallback.
 */
package com.fennerix.cyxf.utils;

import android.content.Context;
import android.os.Bundle;

import com.fennerix.cyxf.other.JsInterface;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;

/**
 * 即时通讯与微信小程序工具
 */
public final class TUIUtils {

    /** 微信开放平台 AppID, the one {@link JsInterface} uses (placeholder) */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    private TUIUtils() {
    }

    /**
     * 打开默认小程序的 path 页 ("" for its home page).
     */
    public static void WXLaunchMiniProgram(Context context, String path) {
        // No mini program ID is given here; JsInterface receives only the path.
        new JsInterface(context).LaunchMiniProgram(path);
    }

    /**
     * 打开小程序 (原始 ID) 的 path 页.
     */
    public static void WXLaunchMiniProgram(Context context, String miniProgramId, String path) {
        // An empty extData is sent when the caller has none.
        WXLaunchMiniProgram(context, miniProgramId, path, "");
    }

    /**
     * 打开小程序 (原始 ID) 的 path 页, passing it extData.
     */
    public static void WXLaunchMiniProgram(Context context, String miniProgramId, String path, String extData) {
        // A new IWXAPI is made on each call, and the request reaches WeChat only through sendReq
        // below.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // userName carries the mini program's 原始 ID, not a display name.
        req.userName = miniProgramId;
        req.path = path;
        req.extData = extData;
        // 正式版
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * 打开聊天页. chatType 1 is a one-to-one chat.
     */
    public static void startChat(String userId, String chatName, int chatType) {
        // The last argument is always an empty string.
        ContactUtils.startChatActivity(userId, chatType, chatName, "");
    }

    /**
     * 退出即时通讯登录
     */
    public static void logout(V2TIMCallback callback) {
        // Adapts TUILogin's TUICallback to the caller's V2TIMCallback, passing the error code and
        // message through unchanged; callback is used without a null check, so it must not be
        // null.
        TUILogin.logout(new TUICallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    /**
     * 按类名打开页面 (e.g. "LoginForDevActivity"), with the bundle as extras.
     */
    public static void startActivity(String activityName, Bundle bundle) {
        TUICore.startActivity(activityName, bundle);
    }
}
