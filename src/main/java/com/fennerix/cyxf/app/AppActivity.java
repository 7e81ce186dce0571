package com.fennerix.cyxf.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.action.ToastAction;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.pay.AlipayService;

import org.greenrobot.eventbus.EventBus;

/**
 *    desc   : 业务 Activity 基类
 */
public abstract class AppActivity extends BaseActivity implements ToastAction, OnTitleBarListener {

    /**
     * Packages of the WeChat and Alipay apps, which take the payments.
     */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    /**
     * A component-less intent the screens set an action on before starting it.
     */
    public Intent intent = new Intent();

    /**
     * Set by screens that need a logged-in user.
     */
    protected boolean mCheckLogin;

    /**
     * Set by screens that refresh the user's info.
     */
    protected boolean mUpdateUserInfo;

    /** 标题栏对象 */
    private TitleBar mTitleBar;
    /** 状态栏沉浸 */
    private ImmersionBar mImmersionBar;
    /** 加载对话框 */
    private AppCompatDialog mWaitDialog;

    /**
     * After the layout is set: the first TitleBar of the layout reports its clicks here, and the
     * status bar becomes immersive with dark icons.
     */
    @Override
    protected void initLayout() {
        super.initLayout();
        mTitleBar = findTitleBar(findViewById(android.R.id.content));
        if (mTitleBar != null) {
            mTitleBar.setOnTitleBarListener(this);
        }
        getStatusBarConfig().init();
    }

    private static TitleBar findTitleBar(View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar titleBar = findTitleBar(group.getChildAt(i));
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }

    /**
     * 获取状态栏沉浸的配置对象
     */
    public ImmersionBar getStatusBarConfig() {
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true);
            if (mTitleBar != null) {
                mImmersionBar.titleBar(mTitleBar);
            }
        }
        return mImmersionBar;
    }

    /**
     * Also shows the title on the layout's TitleBar.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
    }

    /**
     * {@link OnTitleBarListener}: the back arrow closes the screen.
     */
    @Override
    public void onLeftClick(View view) {
        finish();
    }

    public void goActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Starts cls with requestId under DICT.REQUEST_ID.
     */
    public void goActivity(Class<?> cls, String requestId) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(DICT.REQUEST_ID, requestId);
        startActivity(intent);
    }

    /**
     * Whether an installed activity answers intent.
     */
    public boolean isIntentAvaileble(Context context, Intent intent) {
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /**
     * 请求定位权限；需要定位的界面重写
     */
    public void RequestLocation() {
    }

    /**
     * 开始定位；需要定位的界面重写
     */
    public void InitiatePositioning() {
    }

    /**
     * 当前加载对话框是否在显示中
     */
    public boolean isShowDialog() {
        return mWaitDialog != null && mWaitDialog.isShowing();
    }

    /**
     * 显示加载对话框
     */
    public void showDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mWaitDialog == null) {
            mWaitDialog = new AppCompatDialog(this);
            mWaitDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            mWaitDialog.setContentView(new ProgressBar(this));
            mWaitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mWaitDialog.setCanceledOnTouchOutside(false);
        }
        if (!mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    /**
     * 隐藏加载对话框
     */
    public void hideDialog() {
        if (isShowDialog()) {
            mWaitDialog.dismiss();
        }
    }

    /**
     * Hands the order's pay info to WeChat Pay (a JSON object of its parameters) or to Alipay (an
     * order string). Where neither app can take it, the result is "not paid": an
     * EWxPayResultCodeComplete with code -1 is posted on the main thread, as a failed payment
     * would be, and pay_failed is shown.
     */
    public void openPaymentApp(JsonPayRecharge payRecharge) {
        String payInfo = payRecharge.getData() == null ? null : payRecharge.getData().getPayinfo();
        if (!TextUtils.isEmpty(payInfo)) {
            if (payInfo.trim().startsWith("{")) {
                if (isAppInstalled(WECHAT_PACKAGE)) {
                    JSONObject params = JSON.parseObject(payInfo);
                    IWXAPI api = WXAPIFactory.createWXAPI(this, params.getString("appid"));
                    api.registerApp(params.getString("appid"));
                    PayReq req = new PayReq();
                    req.appId = params.getString("appid");
                    req.partnerId = params.getString("partnerid");
                    req.prepayId = params.getString("prepayid");
                    req.packageValue = params.getString("package");
                    req.nonceStr = params.getString("noncestr");
                    req.timeStamp = params.getString("timestamp");
                    req.sign = params.getString("sign");
                    api.sendReq(req);
                    return;
                }
            } else if (isAppInstalled(ALIPAY_PACKAGE)) {
                new AlipayService(this).payV2(payInfo);
                return;
            }
        }
        toast(R.string.pay_failed);
        EWxPayResultCodeComplete result = new EWxPayResultCodeComplete();
        result.WxPayResultCode = -1;
        result.content = getString(R.string.pay_failed);
        post(() -> EventBus.getDefault().post(result));
    }

    private boolean isAppInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        hideDialog();
        super.onDestroy();
    }
}
