/*
 * Redeems an exchange code against the record named by the intent's "ship_id" extra. initView
 * binds the views and keeps the exchange button enabled only while the code field has text.
 * initData checks the id, then fills in the banners, avatar, nickname and rule text. A button
 * click sends the id and the typed code through Api.exchangeMemberCore. The callback then moves
 * the SubmitButton into its succeeded or reset state, and on success it shows a dialog and posts a
 * refresh event.
 */
package com.fennerix.cyxf.activity.member_core;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hjq.widget.view.RegexEditText;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.view.dialog.MessageDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class MemberCoreExchangeActivity extends AppActivity {

    private ImageView mIvBanner;
    private CircleImageView mUserIcon;
    private TextView mUserNickName;
    private RegexEditText mEtExchange;
    private TextView mTvRuleTips;
    private SubmitButton mBtnExchange;
    private ImageView mIvBottomBanner;
    /**
     * Replaced in initData from the intent; an empty or missing value there closes the screen.
     */
    private String mShipId = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_core_exchange;
    }

    @Override
    protected void initView() {
        this.mIvBanner = (ImageView) findViewById(R.id.iv_banner);
        this.mUserIcon = (CircleImageView) findViewById(R.id.UserIcon);
        this.mUserNickName = (TextView) findViewById(R.id.UserNickName);
        this.mEtExchange = (RegexEditText) findViewById(R.id.et_exchange);
        this.mTvRuleTips = (TextView) findViewById(R.id.tv_rule_tips);
        this.mBtnExchange = (SubmitButton) findViewById(R.id.btn_exchange);
        this.mIvBottomBanner = (ImageView) findViewById(R.id.iv_bottom_banner);
        // Routes clicks on the exchange button to this activity's onClick.
        setOnClickListener(R.id.btn_exchange);

        this.mEtExchange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, even a single space, enables the button, and clearing the
                // field disables it again.
                mBtnExchange.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        mShipId = getIntent().getStringExtra("ship_id");
        // A missing or empty "ship_id" extra ends the activity here, before any image or text
        // below is loaded.
        if(TextUtils.isEmpty(mShipId)){
            toast("数据错误");
            finish();
            return;
        }

        GlideTools.loadImage(mIvBanner,"https://static.example/jiazheng/image/index/dhm_bg.png");
        // The avatar and nickname come from the values stored in DICT, not from the intent.
        GlideTools.loadImage(mUserIcon,DICT.FaceUrl());
        GlideTools.loadImage(mIvBottomBanner,"https://static.example/jiazheng/image/index/app_b_bg.png");

        mUserNickName.setText(DICT.UserName());
        mTvRuleTips.setText("1、本页面可用于兑换超有幸福VIP，兑换成功后可获得相应权益。\n 2、已经开通超有幸福VIP的用户，需在会员到期后才能兑换。\n3、一个兑换码只能使用一次，使用后该兑换码将立即失效。");

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_exchange) {
            doExchangeMember();
        }
    }

    private void doExchangeMember() {
        // The code is sent exactly as typed, without trimming.
        String exchangeCode = mEtExchange.getText().toString();
        Api.exchangeMemberCore(mShipId,exchangeCode, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    BaseJsonCode1 result = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if(result.isOk()){
                        // Unlike the failure paths, success leaves the button in its succeeded
                        // state instead of resetting it.
                        mBtnExchange.showSucceed();
                        new MessageDialog.Builder(getActivity())
                                // 标题可以不用填写
                                .setTitle("")
                                // 内容必须要填写
                                .setMessage("会员卡兑换成功")
                                // 确定按钮文本
                                .setConfirm("知道了")
                                // 设置 null 表示不显示取消按钮
                                .setCancel(null)
                                .show();

                        // Subscribers on the default EventBus receive the refresh code together
                        // with the string "member_exchange".
                        EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH,"member_exchange"));
                    }else{
                        // When the server rejects the code, the button is reset so the user can
                        // edit it and retry, and the server's message is shown.
                        mBtnExchange.reset();
                        toast(result.getMsg());
                    }
                }catch (Exception e){
                    // Parse failures are logged, the button is reset and a message is shown.
                    e.printStackTrace();
                    mBtnExchange.reset();
                    toast("兑换失败，请重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Network or HTTP failures arrive here instead of onSuccess, and the reset and
                // retry message match the exception path.
                super.onError(response);
                mBtnExchange.reset();
                toast("兑换失败，请重试");
            }
        });
    }
}
