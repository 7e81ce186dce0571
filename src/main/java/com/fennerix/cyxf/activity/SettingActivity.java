/*
 * Settings screen that shows cache size, app version and an update badge, and handles taps on its
 * rows. initView finds the rows and routes their clicks to onClick, and initData fills in the
 * right-hand texts. onClick branches on the view id. The update row calls getUpdate, which fetches
 * the remote config and shows either an update dialog or a toast. Clearing the cache works across
 * the main thread and a pool thread. Logout clears the local session, opens the login screen and
 * closes the rest of the app.
 */
package com.fennerix.cyxf.activity;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.SwitchButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.Config;
import com.fennerix.cyxf.login.LoginForDevActivity;
import com.fennerix.cyxf.manager.ActivityManager;
import com.fennerix.cyxf.manager.CacheDataManager;
import com.fennerix.cyxf.manager.ThreadPoolManager;
import com.fennerix.cyxf.other.AppConfig;
import com.fennerix.cyxf.utils.TUIUtils;
import com.fennerix.cyxf.view.dialog.CallPhoneDialog;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.cyxf.view.dialog.UpdateDialog;
import com.fennerix.information.bean.UserInfo;

/**
 *    desc   : 设置界面
 */
public final class SettingActivity extends AppActivity implements SwitchButton.OnCheckedChangeListener {

    private SettingBar mCleanCacheView;
    private SettingBar mPhoneView;
    private SettingBar mPasswordView;
    private TitleBar mSettingBar;
    private SettingBar versionName;
    private ShapeTextView mNewUpdate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity;
    }

    @Override
    protected void initView() {
        mSettingBar = findViewById(R.id.setting_bar);
        versionName = findViewById(R.id.versionName);
        mPhoneView = findViewById(R.id.sb_setting_phone);
        mPasswordView = findViewById(R.id.sb_setting_password);
        mCleanCacheView = findViewById(R.id.sb_setting_cache);
        ImmersionBar.setTitleBar(this, mSettingBar);
        mNewUpdate = findViewById(R.id.new_update);
        setOnClickListener(R.id.sb_setting_update, R.id.versionName,R.id.sb_setting_phone, R.id.sb_setting_password,
                R.id.sb_setting_agreement, R.id.sb_setting_about, R.id.sb_setting_cache, R.id.sb_setting_cancel
                ,R.id.sb_setting_exit);
    }

    @Override
    protected void initData() {
        // Cache size and version name are read once here, so the cache row only changes again when
        // the clear-cache branch posts a new value.
        mCleanCacheView.setRightText(CacheDataManager.getTotalCacheSize(this));
        versionName.setRightText(AppConfig.getVersionName());
        mPhoneView.setRightText("1** **** ****");
        mPasswordView.setRightText("密码强度较低");
        // Config.Instance().getData() is null until some earlier code has loaded the config; the
        // badge then keeps its layout visibility. If it is set, a remote code of "12" against an
        // installed 11 shows the badge, and an equal code hides it.
        if(Config.Instance().getData()!=null){
            mNewUpdate.setVisibility(Integer.parseInt(Config.Instance().getData().getAndroidVersionCode())>AppConfig.getVersionCode()?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.sb_setting_update) {
            getUpdate();
            return;
        }
        // These rows take clicks but do nothing, and returning here keeps them out of the branches
        // below.
        if (id == R.id.versionName || id == R.id.sb_setting_phone || id == R.id.sb_setting_password) {
            return;
        }
        if (id == R.id.sb_setting_agreement) {
            BrowserActivity.start(getContext(), "https://app.appsite.example/admin/public/portal/article/index/id/33.html");
            return;
        }
        if (id == R.id.sb_setting_about) {
            BrowserActivity.start(this, " https://www.appsite.example/");
            return;
        }
        if (id == R.id.sb_setting_cancel) {
            new MessageDialog.Builder(this)
                    .setTitle("注销须知")
                    .setMessage("为保证您的帐号和财产安全,如果您申请注销帐号，请提供注册的手机号码联系客服确认注销，" +
                            "(注销申请将在7个工作日完成)")
                    // 确定按钮文本
                    .setConfirm(R.string.common_confirm)
                    .setCancel(R.string.common_cancel)
                    .setListener(dialog -> {
                        // The first dialog is dismissed before the call dialog opens, so only one
                        // dialog is on screen at a time.
                        dialog.dismiss();
                        new CallPhoneDialog.Builder(getContext(), "4000000000").show();   //联系客服
                    })
                    .show();
            return;
        }
        if (id == R.id.sb_setting_cache) {
           // Glide only allows clearMemory on the main thread and clearDiskCache off it, so the
           // work is split between this thread and the pool task below.
           Glide.get(getActivity()).clearMemory();//必须在主线程中调用,先清除内存
            ThreadPoolManager.getInstance().execute(() -> {
                // 清除缓存
                CacheDataManager.clearAllCache(this);
                // 需要在子线程中调用，否则会报错
                Glide.get(getActivity()).clearDiskCache();
                // The size is measured again after both clears and posted back, because the row's
                // text may only be changed on the main thread.
                post(() -> mCleanCacheView.setRightText(CacheDataManager.getTotalCacheSize(getActivity())));
            });
            return;
        }
        if (id == R.id.sb_setting_exit) {
            //退出当前登录
            new MessageDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("您确定要退出登录么？")
                    // 确定按钮文本
                    .setConfirm(R.string.common_confirm)
                    .setCancel(R.string.common_cancel)
                    .setListener(dialog -> {
                        dialog.dismiss();
                        // The IM logout runs on its own named thread, and nothing waits for it. A
                        // failure only shows a toast with the code and message, and success does
                        // nothing.
                        Thread logout = new Thread(() -> TUIUtils.logout(new V2TIMCallback() {
                            @Override
                            public void onError(int code, String error) {
                                ToastUtils.show("logout fail: " + code + "=" + error);
                            }

                            @Override
                            public void onSuccess() {

                            }
                        }));
                        logout.setName("Logout-Thread");
                        logout.start();
                        // The token and auto-login flag are cleared right away, whatever the IM
                        // logout result, so the next start will not sign in by itself.
                        UserInfo.getInstance().setToken("");
                        UserInfo.getInstance().setAutoLogin(false);
                        Bundle bundle = new Bundle();
                        // Tells the login screen, through the "logout" extra set to true, that it
                        // was opened by a logout.
                        bundle.putBoolean("logout", true);
                        TUIUtils.startActivity("LoginForDevActivity", bundle);
                        // getActivity() is checked for null before this screen is finished and
                        // ActivityManager is asked to finish activities, given the login screen's
                        // class.
                        if (getActivity() != null) {
                            getActivity().finish();
                            ActivityManager.getInstance().finishAllActivities(LoginForDevActivity.class);
                        }

                        // Sends status 0 to the server after navigating away, and the response is
                        // ignored.
                        Api.updateOnLine(0, new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {

                            }
                        });

                    })
                    .show();
        }
    }
    /**
     * Fetches the config and compares its Android version code with the installed one. A higher
     * remote code opens UpdateDialog. If the force flag is "1", the update is forced and the
     * dialog cannot be cancelled, and any other value allows cancelling. When the codes are equal
     * or lower, a "no update" toast appears. Parse or number errors are printed and swallowed, so
     * the user sees nothing. The same happens when isOk() is false. The result is not stored in
     * Config.Instance(), so the badge from initData is not refreshed.
     */
    private void getUpdate() {
        Api.getConfig(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Config data = Config.getJsonObj(response.body(), Config.class);
                    if (data.isOk()) {
                        if(Integer.parseInt(data.getData().getAndroidVersionCode()) > AppConfig.getVersionCode()){
                            new UpdateDialog.Builder(getContext())
                                    // 版本名
                                    .setVersionName(data.getData().getAndroidVersionName())
                                    // 是否强制更新
                                    .setForceUpdate("1".equals(data.getData().getAndroidForceUpdate()))
                                    //更新日志
                                    .setUpdateLog(data.getData().getAndroidUpdateLog())
                                    //下载地址
                                    .setDownloadUrl(data.getData().getAndroidDownloadUrl())
                                    // 是否可取消
                                    .setCancelable(!"1".equals(data.getData().getAndroidForceUpdate()))
                                    // 设置动画
                                    .setAnimStyle(BaseDialog.ANIM_BOTTOM)
                                    .show();
                            return;
                        }
                        toast(R.string.update_no_update);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public void onCheckedChanged(SwitchButton button, boolean checked) {
        // Shows the new checked state of a switch as a toast.
        toast(checked);
    }
}
