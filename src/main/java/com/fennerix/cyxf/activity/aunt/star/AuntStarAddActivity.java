/*
 * Lets the aunt start a paid star upgrade: the header shows an avatar, nickname and read-only
 * rating, and the pay button asks the server for a payment order through Api.doStarPay. An order
 * marked ok is passed to openPaymentApp, and the result comes back later as an
 * EWxPayResultCodeComplete event on the EventBus. That is why the activity registers in onCreate
 * and unregisters in onDestroy. Code 0 shows a confirmation dialog that closes the page, while -1
 * and -2 toast the event's message.
 */
package com.fennerix.cyxf.activity.aunt.star;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.hjq.base.BaseDialog;
import com.hjq.widget.view.SimpleRatingBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.Session;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.view.dialog.MessageDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lets the current aunt pay to add a star. The header reads Session.auntData when it is set, else
 * the signed-in user's face and name.
 */
public class AuntStarAddActivity extends AppActivity{

    private CircleImageView mIvFaceUrl;
    private AppCompatTextView mTvNickName;
    private SimpleRatingBar mGoodsPageRating;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aunt_star_add;
    }


    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the activity's whole life so the result can arrive while payment happens
        // elsewhere; onDestroy unregisters so the bus stops holding the finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }


    @Override
    protected void initView() {
        mIvFaceUrl = (CircleImageView)findViewById(R.id.iv_FaceUrl);
        mTvNickName =  (AppCompatTextView)findViewById(R.id.tv_NickName);
        mGoodsPageRating = (SimpleRatingBar)findViewById(R.id.goods_page_rating);
        // Disabled so the bar only displays the level and touch cannot change it.
        mGoodsPageRating.setEnabled(false);
        setOnClickListener( R.id.btn_pay);

    }

    @Override
    protected void initData() {

        // As on the star page: the aunt's resume when it is loaded, else the signed-in user.
        if (Session.auntData != null) {
            GlideTools.loadImage(mIvFaceUrl, Session.auntData.getAvatar());
            mTvNickName.setText(Session.auntData.getUserNickname());
            // intValue drops any fractional part, so a level of 3.5 shows as 3 stars.
            mGoodsPageRating.setGrade(Session.auntData.getLevel().intValue());
        } else {
            GlideTools.loadImage(mIvFaceUrl, DICT.FaceUrl());
            mTvNickName.setText(DICT.NickName());
        }
    }



    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_pay) {
            // The response is parsed in onSuccess; an order not marked ok only toasts the server's
            // message.
            Api.doStarPay(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JsonPayRecharge json = JSON.parseObject(response.body(), JsonPayRecharge.class);
                        if (json.isOk()) {
                           // Qualified with the outer class because this runs inside the anonymous
                           // callback.
                           AuntStarAddActivity.this.openPaymentApp(json);
                        }else {
                            toast(json.getMsg());
                        }
                    } catch (Exception e) {
                        // A parse failure is only logged, and nothing is shown to the user.
                        e.printStackTrace();
                    }
                }
            });
        }
    }



    //微信支付页面返回消息处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EWxPayResultCodeComplete messageEvent) {
        if (messageEvent != null) {
            // Codes other than 0, -1 and -2 fall through with no action.
            switch (messageEvent.WxPayResultCode) {
                // payment succeeded
                case 0:
                    // The dialog has no cancel button and cannot be dismissed, so confirming,
                    // which finishes this page, is the only way out.
                    new MessageDialog.Builder(getContext())
                            .setTitle("")
                            .setMessage("支付成功")
                            .setConfirm("确定")
                            .setCancel(null)
                            .setCancelable(false)
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    finish();
                                }
                            })
                            .show();
                    break;
                // cancelled by the user or failed
                case -2:
                case -1:
                    toast(messageEvent.content);
                    break;


            }
        }
    }




}
