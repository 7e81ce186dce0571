/*
 * Customer login screen with two routes, phone number plus SMS code and QQ or WeChat through
 * Umeng, and every login is gated on the protocol checkbox. In the phone route, SendMsgCode
 * requests a code and starts the countdown, and requestPhoneLogin validates and calls
 * Api.UserLogin. In the social route, UmengClient.login reports to onSucceed, which calls
 * requestWeChatLogin and Api.UserWeChatLogin. Both server routes store im, paskey and uid in the
 * default MMKV store, then pass im to LoginInstantMessaging. That method signs into TUI chat and,
 * on success, adds a local welcome message, opens MainActivity and finishes.
 */
package com.fennerix.cyxf.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengClient;
import com.hjq.umeng.UmengLogin;
import com.hjq.widget.view.ClearEditText;
import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.RegexEditText;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.umeng.socialize.UMShareAPI;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.MyApplication;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.AgreementUserActivity;
import com.fennerix.cyxf.activity.BrowserActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.json.JsonLoginJsonCode1;
import com.fennerix.cyxf.main.MainActivity;
import com.fennerix.cyxf.signature.GenerateTestUserSig;
import com.fennerix.information.bean.UserInfo;
import com.fennerix.information.utils.DemoLog;

/**
 * Implementing OnLoginListener lets this activity be passed to UmengClient.login, which then
 * reports through onSucceed, onError or onCancel.
 */
public class LoginForDevActivity extends AppActivity implements UmengLogin.OnLoginListener {


    private static final String TAG = LoginForDevActivity.class.getSimpleName();

    // IM SDKAppID
    private static final int SDK_APP_ID = 0;

    private Toolbar mTbHomeTitle;
    private AppCompatImageView mIvLoginOut;
    private ImageView mLogo;

    private ClearEditText mAccountEditText;

    /**
     * Holds the SMS code, despite the password-style field name.
     */
    private RegexEditText mPasswordEditText;
    private View mView;

    private CountdownView mCvFindCountdown;

    private SubmitButton mMLoginButton;

    private AppCompatCheckBox mSwCheckProtocol;

    private AppCompatImageView mIcIconLoginQQ, mIcIconLoginWechat;

    /**
     * Payload of the latest successful server login from either route; it is set before its im,
     * paskey and uid are written to MMKV.
     */
    JsonLoginJsonCode1.DataDTO UserData;





    @Override
    protected int getLayoutId() {
        return R.layout.login_for_dev_activity;
    }

    @Override
    protected void initView() {

        mTbHomeTitle = findViewById(R.id.tb_home_title);
        mIvLoginOut = findViewById(R.id.iv_login_out);
        mLogo = findViewById(R.id.logo);

        mAccountEditText = findViewById(R.id.AccountEditText);

        mPasswordEditText = findViewById(R.id.PasswordEditText);
        mView = findViewById(R.id.view);


        mCvFindCountdown = findViewById(R.id.cv_find_countdown);
        mMLoginButton = findViewById(R.id.mLoginButton);


        ImmersionBar.setTitleBar(LoginForDevActivity.this, mTbHomeTitle);


        // Close button, login button and countdown view all go to onClick.
        setOnClickListener(mIvLoginOut, mMLoginButton, mCvFindCountdown);

        mIcIconLoginQQ = findViewById(R.id.ic_icon_login_QQ);

        mSwCheckProtocol = findViewById(R.id.sw_CheckProtocol);

        // Both fields get the phone keypad, since one holds a phone number and the other a numeric
        // code.
        mAccountEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        mPasswordEditText.setInputType(InputType.TYPE_CLASS_PHONE);

        mIcIconLoginWechat = findViewById(R.id.ic_icon_login_wechat);

        setOnClickListener(R.id.ic_icon_login_wechat, R.id.ic_icon_login_QQ, R.id.h5_of_service, R.id.h5_privacy_policy);
    }

    @Override
    protected void initData() {


        // Icons for uninstalled clients are hidden, so a social click only reaches
        // UmengClient.login for a platform installed when this ran.
        if (!UmengClient.isAppInstalled(this, Platform.QQ)) {
            mIcIconLoginQQ.setVisibility(View.GONE);
        }
        if (!UmengClient.isAppInstalled(this, Platform.WECHAT)) {
            mIcIconLoginWechat.setVisibility(View.GONE);
        }

        // Each toggle, on or off, calls initCompliance; the checked flag is passed but not read
        // there.
        mSwCheckProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                initCompliance(b);
            }
        });

    }


    private void initCompliance(boolean isAllow) {
        // Runs the application's initReinitialization whatever isAllow is.
        MyApplication.instance().initReinitialization();

    }


    /**
     * Platform of the last social click, set just before UmengClient.login; onSucceed gets its
     * platform as a parameter instead of reading this.
     */
    Platform platform;

    /**
     * Returns the checkbox state. When it is unchecked it also toasts the prompt and puts the
     * login button into its error state, even when a social icon was the one clicked.
     */
    public boolean isCheckProtocol() {
        if (!mSwCheckProtocol.isChecked()) {
            Toast.makeText(this, R.string.prompt_agreement, Toast.LENGTH_LONG).show();
            mMLoginButton.showError(1000);
        }

        return mSwCheckProtocol.isChecked();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_login_out:
                finish();
                break;
            case R.id.cv_find_countdown:
                SendMsgCode();
                break;
            case R.id.mLoginButton:

                if (isCheckProtocol()) {
                    requestPhoneLogin();
                }
                break;
            case R.id.ic_icon_login_QQ:

                if (isCheckProtocol()) {
                    platform = Platform.QQ;
                    UmengClient.login(this, platform, this);
                }
                break;
            case R.id.ic_icon_login_wechat:


                if (isCheckProtocol()) {
                    platform = Platform.WECHAT;
                    UmengClient.login(this, platform, this);
                }


                break;

            case R.id.h5_of_service:

                goActivity(AgreementUserActivity.class);
                break;

            case R.id.h5_privacy_policy:
                BrowserActivity.start(getContext(), "https://app.example/admin/public/portal/article/index/id/33.html");
                break;
            default:
                break;
        }
    }

    private void SendMsgCode() {
        // Anything shorter than 11 characters is rejected, e.g. a 10-character entry toasts and
        // returns with no request; 11 or more passes, and the characters themselves are not
        // checked.
        if (mAccountEditText.getText().toString().length() <= 10) {
            Toast.makeText(this, "请输入手机号码！", Toast.LENGTH_LONG).show();
            return;
        }

        // The countdown starts before the request goes out, so it runs whatever the server
        // replies.
        mCvFindCountdown.start();


        Api.sendSms(mAccountEditText.getText().toString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = JSONObject.parseObject(response.body());

                    // The server's "msg" is shown whatever the result; String.valueOf turns a
                    // missing key into the text "null".
                    Toast.makeText(LoginForDevActivity.this, String.valueOf(object.get("msg")), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //手机号登录
    private void requestPhoneLogin() {

        // Same 11-character minimum as SendMsgCode, but here the button also shows its error
        // state.
        if (mAccountEditText.getText().toString().length() <= 10) {
            Toast.makeText(this, "请输入手机号码！", Toast.LENGTH_LONG).show();
            mMLoginButton.showError(1000);
            return;
        }

        // The code is only checked for being non-empty; its length and format are left to the
        // server.
        if (mPasswordEditText.getText().toString().length() == 0) {

            Toast.makeText(this, "请输入验证码！", Toast.LENGTH_LONG).show();

            mMLoginButton.showError(1000);

            return;
        }

        Api.UserLogin(mAccountEditText.getText().toString(), mPasswordEditText.getText().toString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonLoginJsonCode1 requestObj = JsonLoginJsonCode1.getJsonObj(response.body(), JsonLoginJsonCode1.class);


                    if (requestObj.isOk()) {
                        mMLoginButton.showSucceed();

                        UserData = requestObj.getData();

                        // These three keys in the default MMKV store are written the same way by
                        // both server routes.
                        MMKV.defaultMMKV().encode("im", UserData.getIm());
                        MMKV.defaultMMKV().encode("paskey", UserData.getPaskey());
                        MMKV.defaultMMKV().encode("uid", UserData.getUid());


                        // The chat login runs 800 ms after the button shows success, on a Handler
                        // bound to the current thread's looper; the WeChat route calls it at once.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                //execute the task
                                LoginInstantMessaging(requestObj.getData().getIm());
                            }
                        }, 800);

                    } else {
                        mMLoginButton.showError(1000);

                        Toast.makeText(LoginForDevActivity.this, requestObj.getMsg(), Toast.LENGTH_LONG).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mMLoginButton.showError(1000);
                }
            }
        });
    }

    //微信登录
    private void requestWeChatLogin(UmengLogin.LoginData loginData) {

        // Used for QQ and WeChat alike, because onSucceed calls it for either platform; name,
        // avatar, sex and id come from the Umeng login data.
        Api.UserWeChatLogin(loginData.getName(), loginData.getAvatar(), loginData.getSex(), loginData.getId(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonLoginJsonCode1 requestObj = JsonLoginJsonCode1.getJsonObj(response.body(), JsonLoginJsonCode1.class);

                    Log.d(TAG, "onSuccess: " + response.body());

                    // Unlike the phone route, no button state changes here; a rejection only
                    // toasts and an exception is only logged.
                    if (requestObj.isOk()) {
                        UserData = requestObj.getData();

                        MMKV.defaultMMKV().encode("im", UserData.getIm());
                        MMKV.defaultMMKV().encode("paskey", UserData.getPaskey());
                        MMKV.defaultMMKV().encode("uid", UserData.getUid());


                        LoginInstantMessaging(requestObj.getData().getIm());


                    } else {
                        Toast.makeText(LoginForDevActivity.this, requestObj.getMsg(), Toast.LENGTH_LONG).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The im value from the server is the chat user id. Its signature is made locally by
     * GenerateTestUserSig.genTestUserSig, and both are stored in the UserInfo singleton before
     * TUILogin.login is called.
     */
    private void LoginInstantMessaging(String getUserId) {


        Log.d(TAG, "V2------>getUserId" + getUserId);
        UserInfo.getInstance().setUserId(getUserId);

        String userSig = GenerateTestUserSig.genTestUserSig(getUserId);
        UserInfo.getInstance().setUserSig(userSig);
        TUILogin.login(MyApplication.instance(), SDK_APP_ID, getUserId, userSig, new TUICallback() {
            @Override
            public void onError(final int errorCode, final String errorInfo) {
                // The toast is posted through runOnUiThread because the code does not rely on this
                // callback running on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LoginForDevActivity.this, getString(R.string.failed_login_tip), Toast.LENGTH_LONG).show();
                    }
                });
                DemoLog.i(TAG, "imLogin errorCode = " + errorCode + ", errorInfo = " + errorInfo);
            }

            @Override
            public void onSuccess() {
                // Both flags are set on the UserInfo singleton before navigation, so they are in
                // place when MainActivity starts.
                UserInfo.getInstance().setDebugLogin(true);
                UserInfo.getInstance().setAutoLogin(true);


                // SendMsg only starts asynchronous calls whose callbacks just log, so MainActivity
                // opens without waiting for them.
                SendMsg(getUserId);


                Intent intent = new Intent(LoginForDevActivity.this, MainActivity.class);
                startActivity(intent);
                finish();


            }
        });


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the key is then still passed to super, whose result is
        // returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Umeng needs this result to complete a QQ or WeChat login and call back onSucceed,
        // onError or onCancel.
        super.onActivityResult(requestCode, resultCode, data);

        // 回调结果到友盟 SDK 中
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 256 is handled here, and only its first grant result is checked; other
        // codes go to super.
        if (requestCode == 256) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, getString(R.string.permission_tip), Toast.LENGTH_LONG).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public void onSucceed(Platform platform, UmengLogin.LoginData data) {
        // A result that arrives after the screen has started closing is dropped, so no server
        // login starts for a finishing activity.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        requestWeChatLogin(data);


        Log.d(TAG, "昵称：" + data.getName() + "\n" +
                "性别：" + data.getSex() + "\n" +
                "id：" + data.getId());
        Log.d(TAG, "Avatar: " + data.getAvatar());
    }

    @Override
    public void onError(Platform platform, Throwable t) {
        // Social errors are only logged; the user sees no message.
        Log.d(TAG, "onError: 登录异常" + t.getMessage());
    }

    @Override
    public void onCancel(Platform platform) {

        // The toast text is the two string resources joined with no separator.
        Toast.makeText(this, getString(R.string.button_login) + getString(R.string.cancel), Toast.LENGTH_LONG).show();
    }


    private void SendMsg(String userId) {
        // A local text message for the welcome notice; it is not sent to the server.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage("欢迎回来！");

        // The message is stored in local storage only, in the conversation keyed by the logged-in
        // user id, with "SystemNotice" as sender.
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(v2TIMMessage, userId,
                "SystemNotice", new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage msg) {
                        Log.d(TAG, "onSuccess: 插入 C2C 消息成功");
                    }

                    @Override
                    public void onError(int error, String desc) {
                        Log.d(TAG, "onSuccess:  插入 C2C 消息失败");
                    }
                });

        //将该会话设为会话置顶：
        V2TIMManager.getConversationManager().pinConversation(String.format("c2c_%s", "SystemNotice"), true, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess: 设置会话置顶");
            }

            @Override
            public void onError(int code, String desc) {
                Log.d(TAG, "onError:  设置会话置顶");
            }
        });
    }

}
