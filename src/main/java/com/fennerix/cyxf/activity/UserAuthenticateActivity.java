/*
 * Collects a name, an ID number and an ID type, and submits them for real-name verification.
 * initData fills the two-entry type menu and shows its first entry. Picking from the menu dialog
 * updates the label and mAuthType, which the submit request sends. Submitting first checks input
 * lengths, then calls the API and sets the submit button to its success or error state from the
 * server's code.
 */
package com.fennerix.cyxf.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.view.ClearEditText;
import com.hjq.widget.view.RegexEditText;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.view.dialog.MenuDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 实名认证界面
 */
public final class UserAuthenticateActivity extends AppActivity {


    private RegexEditText mUserName;
    private ClearEditText mUserId;
    private SubmitButton mSubmit;
    private TextView mTvUserType;

    private List<String> mAuthTypeList;
    /**
     * 1-based index of the chosen entry in mAuthTypeList, and the default of 1 matches the first
     * entry shown by initData.
     */
    private int mAuthType = 1;

    @Override
    protected void onCreate(Bundle dataBundle) {
        super.onCreate(dataBundle);
        // Set after super.onCreate returns, so anything the base class's onCreate does still sees
        // the flag's earlier value.
        mCheckLogin = true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.Submit) {
            SubmitUserData();
        } else if (v.getId() == R.id.user_type) {
            new MenuDialog.Builder(this)
                    .setList(mAuthTypeList)
                    .setListener(new MenuDialog.OnListener<String>() {

                        @Override
                        public void onSelected(BaseDialog dialog, int position, String string) {
                            Log.d(TAG, position + "");
                            Log.d(TAG, string);
                            // Dialog positions start at 0, so picking the second entry stores 2.
                            mAuthType = position + 1;
                            mTvUserType.setText(string);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            toast("取消了");
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void initView() {
        mUserName = findViewById(R.id.user_name);
        mTvUserType = findViewById(R.id.user_type);
        mUserId = findViewById(R.id.user_id);
        mSubmit = findViewById(R.id.Submit);
        setOnClickListener(R.id.user_type, R.id.Submit);
    }

    @Override
    protected void initData() {

        mTvUserType.setText("身份证");
        mAuthTypeList = new ArrayList<>();
        mAuthTypeList.add("身份证");
        mAuthTypeList.add("港澳台居民往来内地通行证");


    }

    private void SubmitUserData() {

        // Only the length is checked, so a single character, even a space, passes.
        if (mUserName.getText().toString().length() < 1) {
            mSubmit.showError(1000);
            ToastUtils.show("真实姓名未填写");
            return;
        }
        // Any entry of 17 or more characters passes and 16 fails, and the characters themselves
        // are not checked here.
        if (mUserId.getText().toString().length() < 17) {
            ToastUtils.show("身份证号码错误或者未填写");
            mSubmit.showError(1000);
            return;
        }

        Api.SubmitAuthentication(mUserName.getText().toString(), mUserId.getText().toString(), mAuthType, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    // A code of 1 means success and any other number is an error. In both cases
                    // the message is toasted and the screen closes. A missing or non-numeric code
                    // throws, which is only printed, so the screen stays open.
                    if (Integer.parseInt(jsonObject.getString("code")) == 1) {
                        mSubmit.showSucceed();
                    } else {
                        mSubmit.showError(2000);
                    }
                    ToastUtils.show(jsonObject.getString("msg"));
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_authenticate;
    }
}
