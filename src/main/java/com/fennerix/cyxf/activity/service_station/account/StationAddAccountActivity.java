/*
 * Adds or edits a laundry sub-account of a station, depending on the intent. A positive id means
 * edit mode, with the username shown and locked; otherwise a new account is registered under the
 * order extra. The form is validated in a fixed order before doAdd or doUpdate runs. On success
 * either one posts a refresh MessageEvent on EventBus and closes the screen, which lets the
 * account list reload.
 */
package com.fennerix.cyxf.activity.service_station.account;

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

import com.alibaba.fastjson.JSON;
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.ClearEditText;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.AgreementUserActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class StationAddAccountActivity extends AppActivity {

    private TitleBar mCommonBar;
    private ClearEditText mEtAccount;
    private ClearEditText mEtPassword;
    private ClearEditText mEtPasswordConfirm;
    private AppCompatCheckBox mCbCheck;
    private TextView mTvTips;
    private SubmitButton mBtnRegister;
    /**
     * Zero, the default when the intent has no id extra, means add mode.
     */
    private int mId = 0;
    private String mOrder = "";
    private boolean mIsEdit = false;

    @Override
    protected void initView() {
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        mEtAccount = (ClearEditText) findViewById(R.id.et_account);
        mEtPassword = (ClearEditText) findViewById(R.id.et_password);
        mEtPasswordConfirm = (ClearEditText) findViewById(R.id.et_password_confirm);
        mCbCheck = (AppCompatCheckBox) findViewById(R.id.cb_check);
        mTvTips = (TextView) findViewById(R.id.tv_tips);
        mBtnRegister = (SubmitButton) findViewById(R.id.btn_register);
        setOnClickListener(R.id.btn_register);
    }

    @Override
    protected void initData() {
        mId = getIntent().getIntExtra("id", 0);
        mOrder = getIntent().getStringExtra("order");
        if (mId > 0) {
            mIsEdit = true;
            // The locked field still goes through the phone-number check in onClick, so the
            // username passed in must pass that check for an edit to be sent.
            mEtAccount.setText(getIntent().getStringExtra("username"));
            mEtAccount.setEnabled(false);
            // The clear icon of the disabled field is hidden after a delay of 200 instead of
            // immediately.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mEtAccount.setDrawableVisible(false);
                }
            }, 200);
        }

        mCommonBar.setTitle(mIsEdit ? "洗衣联盟账号修改" : "洗衣联盟账号注册");
        mBtnRegister.setText(mIsEdit ? "修改" : "注册");

        // Same agreement text and span as the login screen: characters 7 to 12, the bracketed
        // title, open AgreementUserActivity when tapped.
        SpannableString string = new SpannableString("我已阅读并了解《平台协议》");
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
        return R.layout.activity_station_add_account;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_register) {
            String account = mEtAccount.getText().toString();
            // Validation runs in this order: non-empty account, valid phone number via
            // Utils.isPhoneMatch, non-empty password, matching confirmation, ticked agreement. The
            // first failure toasts, shows the button error and returns.
            if (TextUtils.isEmpty(account)) {
                toast("请输入手机号");
                mBtnRegister.showError(1000);
                return;
            }
            if (!Utils.isPhoneMatch(account)) {
                toast("请输入有效手机号");
                mBtnRegister.showError(1000);
                return;
            }
            String password = mEtPassword.getText().toString();
            if (TextUtils.isEmpty(password)) {
                toast("请输入密码");
                mBtnRegister.showError(1000);
                return;
            }
            String confirm = mEtPasswordConfirm.getText().toString();
            // Only equality is checked here, which is enough because the password is already known
            // to be non-empty, so an empty confirmation cannot match.
            if (!password.equals(confirm)) {
                toast("密码不一致");
                mBtnRegister.showError(1000);
                return;
            }
            if (!mCbCheck.isChecked()) {
                toast("请阅读协议并勾选");
                mBtnRegister.showError(1000);
                return;
            }
            // Edit mode sends only the new password with the stored id; the account text is
            // validated but not sent.
            if (mIsEdit) {
                doUpdate(password);
            } else {
                doAdd(account, password);
            }
        }
    }

    private void doAdd(String account, String password) {
        Api.addStationAccount(mOrder, account, password, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 json = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    toast(json.getMsg());
                    if (json.isOk()) {
                        // The account list reloads when it receives a code-2 message. After
                        // posting, this screen closes, while a refused save resets the button so
                        // the user can submit again.
                        EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH));
                        finish();
                    } else {
                        mBtnRegister.reset();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mBtnRegister.showError(1000);
                }
            }
        });
    }

    private void doUpdate(String password) {
        // Handles the response the same way as doAdd, but the request names the account by mId
        // within mOrder and changes only its password.
        Api.updateStationAccount(mOrder, mId, password, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 json = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    toast(json.getMsg());
                    if (json.isOk()) {
                        EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH));
                        finish();
                    } else {
                        mBtnRegister.reset();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mBtnRegister.showError(1000);
                }
            }
        });
    }
}
