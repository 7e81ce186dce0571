/*
 * Merchant-account login screen. initView binds the title bar, account field, password field and
 * submit button, and routes the button's clicks to onClick. A click sends both fields through
 * Api.BusLogin. The string reply is parsed as JsonBusInfo: on success the button shows its success
 * state and the returned record is kept in BusData and logged; otherwise the button shows its
 * error state and the server message is toasted. initData does nothing.
 */
package com.fennerix.cyxf.login;

import android.util.Log;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.view.ClearEditText;
import com.hjq.widget.view.PasswordEditText;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.json.ArrayJsonStoreList;
import com.fennerix.cyxf.json.JsonBusInfo;

public class LoginForBusActivity extends AppActivity {
    private static final String TAG = LoginForBusActivity.class.getSimpleName();
    private TitleBar mTbHomeTitle;


    private ClearEditText mAccountEditText;

    private PasswordEditText mPasswordEditText;

    private SubmitButton mMLoginButton;

    /**
     * Merchant record from the last successful login; null until then, and here only read for the
     * log line.
     */
    ArrayJsonStoreList BusData;





    @Override
    protected int getLayoutId() {
        return R.layout.login_for_bus_activity;
    }

    @Override
    protected void initView() {

        mTbHomeTitle = findViewById(R.id.tb_home_title);


        mAccountEditText = findViewById(R.id.AccountEditText);

        mPasswordEditText = findViewById(R.id.passwordEditText);

        mMLoginButton = findViewById(R.id.mLoginButton);


        // Lets ImmersionBar pad the title bar so it sits below the status bar.
        ImmersionBar.setTitleBar(LoginForBusActivity.this, mTbHomeTitle);


        setOnClickListener(R.id.mLoginButton);
    }

    @Override
    protected void initData() {


    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.mLoginButton:

                requestPhoneLogin();


                break;
            default:
                break;
        }
    }

    //商户账号登录
    private void requestPhoneLogin() {

        // Both fields are sent exactly as typed, with no length or empty check on this screen; the
        // reply arrives in onSuccess below.
        Api.BusLogin(mAccountEditText.getText().toString(), mPasswordEditText.getText().toString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A parse failure or a missing field throws into the catch, which gives the
                    // button the same error state as a rejected login.
                    JsonBusInfo requestObj = JsonBusInfo.getJsonObj(response.body(), JsonBusInfo.class);


                    if (requestObj.isOk()) {
                        mMLoginButton.showSucceed();

                        BusData = requestObj.getData();

                        Log.d(TAG, "onSuccess: " + BusData.getName());

                    } else {
                        mMLoginButton.showError(1000);

                        ToastUtils.show(requestObj.getMessage());

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    mMLoginButton.showError(1000);
                }
            }
        });

    }



}
