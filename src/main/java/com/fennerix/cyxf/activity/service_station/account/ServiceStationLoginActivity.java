/*
 * Signs a service-station account in. It first checks that the account and password are filled and
 * the agreement box is ticked, then calls stationAccountLogin. On a code of 1 it stores role 4 and
 * the returned order in MMKV and opens ServiceStationHomeActivity with that order as a fresh task.
 * The agreement text carries a clickable span that opens AgreementUserActivity.
 */
package com.fennerix.cyxf.activity.service_station.account;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.alibaba.fastjson.JSONObject;
import com.hjq.widget.view.ClearEditText;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.AgreementUserActivity;
import com.fennerix.cyxf.activity.service_station.ServiceStationHomeActivity;
import com.fennerix.cyxf.app.AppActivity;

public class ServiceStationLoginActivity extends AppActivity {
    private ClearEditText mEtAccount;
    private ClearEditText mEtPassword;
    private AppCompatCheckBox mCbCheck;
    private TextView mTvTips;
    private SubmitButton mBtnLogin;

    @Override
    protected void initView() {
        mEtAccount = (ClearEditText) findViewById(R.id.et_account);
        mEtPassword = (ClearEditText) findViewById(R.id.et_password);
        mCbCheck = (AppCompatCheckBox) findViewById(R.id.cb_check);
        mTvTips = (TextView) findViewById(R.id.tv_tips);
        mBtnLogin = (SubmitButton) findViewById(R.id.btn_login);
        setOnClickListener(R.id.btn_login);
    }

    @Override
    protected void initData() {
        SpannableString string = new SpannableString("我已阅读并了解《平台协议》");
        // The span covers characters 7 to 12 of the text, the bracketed agreement title, and is
        // drawn orange without an underline. The LinkMovementMethod set below is what delivers its
        // clicks.
        string.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                goActivity(AgreementUserActivity.class);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#fc7112"));
                ds.setUnderlineText(false);
            }
        }, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTips.setText(string);

        mTvTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_station_login;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            String account = mEtAccount.getText().toString();
            // Checks run in the order account, password, agreement. The first failure toasts,
            // shows the button's error state and returns, so no request is sent with an empty
            // field.
            if (TextUtils.isEmpty(account)) {
                toast("请输入账号");
                mBtnLogin.showError(1000);
                return;
            }
            String password = mEtPassword.getText().toString();
            if (TextUtils.isEmpty(password)) {
                toast("请输入密码");
                mBtnLogin.showError(1000);
                return;
            }
            if (!mCbCheck.isChecked()) {
                toast("请阅读协议并勾选");
                mBtnLogin.showError(1000);
                return;
            }
            doLogin(account, password);
        }
    }

    private void doLogin(String account, String password) {
        Api.stationAccountLogin(account, password, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    // The server message is shown before the code is read, so both success and
                    // refusal are announced to the user.
                    toast(jsonObject.getString("msg"));
                    if (Integer.parseInt(jsonObject.getString("code")) == 1) {
                        // The role value and the order are saved to the default MMKV store before
                        // navigation, and the home screen also receives the order directly as an
                        // extra.
                        MMKV.defaultMMKV().encode("ROLE_PARAMETERS", 4);
                        MMKV.defaultMMKV().encode("service_station_order", jsonObject.getJSONObject("data").getString("order"));
                        Intent i = new Intent(getContext(), ServiceStationHomeActivity.class);
                        i.putExtra("order", jsonObject.getJSONObject("data").getString("order"));
                        // NEW_TASK with CLEAR_TASK discards the existing back stack, so back from
                        // the home screen cannot return to this login.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                    } else {
                        mBtnLogin.reset();
                    }
                } catch (Exception e) {
                    // A body that is not JSON, a non-numeric code or a missing data object ends up
                    // here and is reported as a failed login.
                    e.printStackTrace();
                    toast("登录失败");
                    mBtnLogin.showError(1000);
                }
            }
        });
    }
}
