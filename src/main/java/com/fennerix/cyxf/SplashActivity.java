/*
 * Chooses the first screen. Without auto-login it goes straight to the dev login screen. Otherwise
 * it logs into the chat SDK with the stored user id and signature. On success the stored role
 * picks a home screen, and on error the login screen is shown. next starts the chosen screen and
 * finishes this one, so Back never returns to the splash.
 */
package com.fennerix.cyxf;

import android.app.Activity;
import android.content.Intent;

import com.fennerix.cyxf.activity.service_station.ServiceStationHomeActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.login.LoginForDevActivity;
import com.fennerix.cyxf.main.HomeActivity;
import com.fennerix.cyxf.main.MainActivity;
import com.fennerix.cyxf.signature.GenerateTestUserSig;
import com.fennerix.cyxf.view.dialog.SwitchRolesDialog;
import com.fennerix.information.bean.UserInfo;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

/**
 * 启动页: the login screen while nobody is logged in; else the IM login again and the host of
 * the stored role (0 user, 1 aunt and 2 business, 4 service station, with its stored order).
 */
public class SplashActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.splash_activity;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        UserInfo user = UserInfo.getInstance();
        // The chat login is skipped entirely when auto-login is off.
        if (!user.isAutoLogin()) {
            next(LoginForDevActivity.class);
            return;
        }
        // initData returns at once, and the splash stays visible until one of the callbacks runs.
        TUILogin.login(MyApplication.instance(), GenerateTestUserSig.SDKAPPID, user.getUserId(), user.getUserSig(),
                new TUICallback() {
                    @Override
                    public void onSuccess() {
                        // A missing role reads as the default 0, which leads to MainActivity.
                        next(host(MMKV.defaultMMKV().getInt(DICT.ROLE_PARAMETERS, 0)));
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        next(LoginForDevActivity.class);
                    }
                });
    }

    /**
     * The auntie and business constants both map to HomeActivity and 4 maps to the service station
     * home. Any other value, 0 included, falls through to MainActivity.
     */
    private static Class<? extends Activity> host(int role) {
        switch (role) {
            case SwitchRolesDialog.Builder.SWITCH_AUNTIE:
            case SwitchRolesDialog.Builder.SWITCH_BUSINESS:
                return HomeActivity.class;
            case 4:
                return ServiceStationHomeActivity.class;
            default:
                return MainActivity.class;
        }
    }

    private void next(Class<? extends Activity> screen) {
        Intent intent = new Intent(this, screen);
        // Only the service station screen receives the stored order, which is "" when none has
        // been saved.
        if (screen == ServiceStationHomeActivity.class) {
            intent.putExtra("order", MMKV.defaultMMKV().getString("service_station_order", ""));
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack.
        finish();
    }
}
