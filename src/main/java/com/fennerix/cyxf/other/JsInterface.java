/*
 * Exposes methods to JavaScript in a WebView: reading the user id and a stored "paskey" value,
 * opening a WeChat mini program, and starting an activity in this app by its intent action.
 * WebView calls these methods on a background thread, not the UI thread.
 */
package com.fennerix.cyxf.other;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.fennerix.cyxf.app.DICT;

public class JsInterface {
    private static final String TAG = "JsInterface";

    private Context context;

    public JsInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public String getUid() {
        return DICT.UID();
    }

    @JavascriptInterface
    public String getPaskey() {
        Log.d(TAG, "getPaskey: ");
        // Returns an empty string when nothing is stored under "paskey".
        return MMKV.defaultMMKV().getString("paskey", "");
    }

    @JavascriptInterface
    public void LaunchMiniProgram(String path) {
        Log.d(TAG, "LaunchMiniProgram: " + path);
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始ID
        req.path = path;            //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @JavascriptInterface
    public void LaunchApp(String link) {
        Log.d(TAG, "Launch: " + link);
        Intent intent = new Intent();
        // Every "puapp:" in the link is removed, so "puapp:com.x.OPEN" becomes the action
        // "com.x.OPEN". Limiting the intent to this package means only this app's activities can
        // match.
        intent = intent.setAction(link.replace("puapp:", "")).setPackage(context.getPackageName());
        // A context that is not an Activity cannot start an activity without NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "LaunchApp: no activity for " + link, e);
        }
    }

}
