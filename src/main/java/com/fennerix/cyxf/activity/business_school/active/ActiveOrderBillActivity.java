/*
 * Confirms an activity sign-up built from intent extras: activity id, headcount, contact name and
 * phone, display fields and unit price. It shows the total and places the order. doOrder sends the
 * order and, on an ok reply, passes the parsed result to openPaymentApp. The payment result then
 * arrives as an EventBus event handled on the main thread. A successful payment posts the refresh
 * event that makes the detail screen close its sign-up dialog, and then this screen finishes.
 */
package com.fennerix.cyxf.activity.business_school.active;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonPayRecharge;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.math.BigDecimal;

/**
 * 报名
 */

public class ActiveOrderBillActivity extends AppActivity {
    private TextView mTvUserInfo;
    private ImageView mIvImg;
    private TextView mTvTitle;
    private TextView mTvPrice;
    private TextView mTvOriginPrice;
    private TextView mTvNum;
    private TextView mTvTime;
    private TextView mTvAddress;
    private TextView mTvTotalPrice;

    private int mId = 0;
    /**
     * Headcount from the "num" extra, defaulting to 1; it is shown as "x" plus the count,
     * multiplies the unit price and is sent with the order.
     */
    private int mNum = 1;
    private String mName;
    private String mPhone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with onDestroy so that the payment-result event can reach this
        // screen while it is open.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        mTvUserInfo = (TextView) findViewById(R.id.tv_user_info);
        mIvImg = (ImageView) findViewById(R.id.iv_img);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mTvOriginPrice = (TextView) findViewById(R.id.tv_origin_price);
        mTvNum = (TextView) findViewById(R.id.tv_num);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvTotalPrice = (TextView) findViewById(R.id.tv_total_price);

        setOnClickListener(R.id.btn_order);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mId = intent.getIntExtra("id", 0);
        mNum = intent.getIntExtra("num", 1);
        mName = intent.getStringExtra("name");
        mPhone = intent.getStringExtra("phone");

        GlideTools.loadImage(mIvImg, intent.getStringExtra("cover"));
        // Name and phone are shown together with the phone in full-width parentheses, e.g.
        // "Li（138...）"; a missing extra prints as "null".
        mTvUserInfo.setText(mName + "（" + mPhone + "）");
        mTvTitle.setText(intent.getStringExtra("title"));
        mTvPrice.setText("￥" + intent.getStringExtra("price"));
        mTvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 中划线
        mTvOriginPrice.setText("￥" + intent.getStringExtra("origin_price"));
        mTvNum.setText("x" + mNum);
        mTvTime.setText(intent.getStringExtra("start_time"));
        mTvAddress.setText(intent.getStringExtra("address"));

        // The "price" extra must be a decimal string, because the BigDecimal constructor throws on
        // null or non-numeric text. The total is unit price times mNum, e.g. "99.50" × 2 gives
        // 199.0 after doubleValue, displayed as "199.0".
        BigDecimal price = new BigDecimal(intent.getStringExtra("price"));
        mTvTotalPrice.setText(String.valueOf(price.multiply(BigDecimal.valueOf(mNum)).doubleValue()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_order:
                doOrder();
                break;
        }
    }

    private void doOrder() {
        // Sends the activity id, contact details and headcount taken from the intent; the total
        // shown on screen is not sent.
        Api.orderActive(mId, mName, mPhone, mNum, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge payRecharge = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    if (payRecharge.isOk()) {
                        // openPaymentApp receives the parsed order response; the outcome comes
                        // back later through onPayResultEvent, not through this callback.
                        openPaymentApp(payRecharge);
                    } else {
                        toast(payRecharge.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse failure, including a null body, is reported with the same generic
                    // failure toast.
                    toast("下单失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 微信支付结果
     *
     * @param resultEvent 微信支付结果事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EWxPayResultCodeComplete resultEvent) {
        if (resultEvent != null) {
            // Codes -2 and -1 toast the message carried by the event and leave the screen open so
            // the user can retry. Code 0 is success, and any other code is ignored.
            switch (resultEvent.WxPayResultCode) {
                case -2:
                case -1:
                    toast(resultEvent.content);
                    break;
                case 0:
                    toast("报名成功");
                    // 关闭当前界面，通知活动详情界面关闭报名对话框
                    EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH));
                    finish();
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_order;
    }
}
