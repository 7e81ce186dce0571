/*
 * Shows the withdrawal service agreement from the "url" extra and lets the user sign it once.
 * initData fetches the agreement, which is rendered as HTML while no signature has been stored.
 * Tapping sign opens SignActivity. An EventBus event with code 3 and a non-empty message then
 * sends that message to updateSimpleFile, stores the returned data in mSignUrl, locks the button
 * and requests the agreement again with that value appended. Because mSignUrl is set by then, the
 * second response is read as JSON and its msg is shown in a dialog.
 */
package com.fennerix.cyxf.activity.wallet;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.SignActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.json.JsonUpdateSimple;
import com.fennerix.cyxf.view.dialog.MessageDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现服务协议
 */
public class AgreementWithdrawActivity extends AppActivity {
    private TextView mTvContent;
    private ConstraintLayout mClBtn;
    private AppCompatButton mBtnSign;
    private String mUrl = "";
    /**
     * Empty until an upload succeeds; getAgreement and the sign button both check it to tell the
     * unsigned state from the signed one.
     */
    private String mSignUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement_partner_agent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销eventbus
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mClBtn = (ConstraintLayout) findViewById(R.id.cl_btn);
        mBtnSign = (AppCompatButton) findViewById(R.id.btn_sign);
        setOnClickListener(R.id.btn_sign);
    }

    @Override
    protected void initData() {
        //获取url
        mUrl = getIntent().getStringExtra("url");
        //无效参数，返回
        if (TextUtils.isEmpty(mUrl)) {
            // Without a URL there is nothing to load, so the screen closes before the button is
            // shown.
            toast("数据错误");
            finish();
            return;
        }
        //显示按钮
        mClBtn.setVisibility(View.VISIBLE);
        //获取协议
        getAgreement(mUrl);
    }

    /**
     * 获取协议
     */
    private void getAgreement(String url) {
        Api.getAgreementWithdraw(url, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The same callback serves both requests: before signing the body is agreement
                    // HTML, after signing it is JSON whose msg field is shown.
                    if (TextUtils.isEmpty(mSignUrl)) {
                        mTvContent.setText(Html.fromHtml(response.body()));
                    } else {
                        JSONObject jsonObject = JSONObject.parseObject(response.body());
                        new MessageDialog.Builder(getContext())
                                .setTitle("")
                                .setMessage(jsonObject.getString("msg"))
                                .setCancel(null)
                                .setConfirm("确定")
                                .show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sign:
                // Once signed, a tap does nothing; the button is also disabled at that point.
                if (TextUtils.isEmpty(mSignUrl)) {
                    goActivity(SignActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent != null) {
            // Only code 3 with a non-empty message triggers an upload; other events are ignored.
            if (messageEvent.getCode() == 3) {
                if (!TextUtils.isEmpty(messageEvent.getMsg())) {
                    Api.updateSimpleFile(messageEvent.getMsg(), new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JsonUpdateSimple jsonUpdateSimple = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                                if (jsonUpdateSimple.isSuccess()) {
                                    // mSignUrl must be set before getAgreement runs so that its
                                    // response is handled as JSON.
                                    mSignUrl = jsonUpdateSimple.getData();
                                    mBtnSign.setText("已签名");
                                    mBtnSign.setEnabled(false);
                                    // Example: with mUrl "a?x=1" and returned data "s", the
                                    // request goes to "a?x=1&gqm=s&calltype=3".
                                    String signUrl = mUrl + "&gqm=" + mSignUrl + "&calltype=3";
                                    getAgreement(signUrl);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }
    }
}
