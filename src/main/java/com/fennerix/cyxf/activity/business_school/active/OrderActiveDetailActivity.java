/*
 * Shows one activity-enrollment order fetched by the id passed in under "REQUEST_ID" and lets the
 * user cancel or pay it. getData fills the views from the server reply and picks which action
 * buttons appear from the order's type. Cancel (after a confirm dialog) and pay each call the
 * server with the same stored id. Paying tags Session.requestPay before opening the payment app,
 * so that the EventBus result handler reacts only to payments started here. A successful cancel or
 * payment broadcasts a refresh event and reloads this page.
 */
package com.fennerix.cyxf.activity.business_school.active;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hjq.base.BaseDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.Session;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonActiveOrderDetail;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.view.dialog.MessageDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderActiveDetailActivity extends AppActivity {
    private ImageView mIvImg;
    private TextView mTvUserInfo, mTvTitle, mTvPrice, mTvOriginPrice, mTvNum, mTvTime, mTvAddress, mTvOrder, mTvCreateTime;
    private LinearLayout mLlBtn;
    private TextView mTvCancel, mTvPay;
    /**
     * Order id shared by the fetch, cancel and pay calls; initData replaces the empty default with
     * the bundle value.
     */
    private String mOrder = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration lets onPayResultEvent receive payment results; the matching unregister in
        // onDestroy stops deliveries to this activity once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_active_detail;
    }

    @Override
    protected void initView() {
        mTvUserInfo = findViewById(R.id.tv_user_info);
        mIvImg = findViewById(R.id.iv_img);
        mTvTitle = findViewById(R.id.tv_title);
        mTvPrice = findViewById(R.id.tv_price);
        mTvOriginPrice = findViewById(R.id.tv_origin_price);
        mTvNum = findViewById(R.id.tv_num);
        mTvTime = findViewById(R.id.tv_time);
        mTvAddress = findViewById(R.id.tv_address);
        mTvOrder = findViewById(R.id.tv_order);
        mTvCreateTime = findViewById(R.id.tv_create_time);

        mLlBtn = findViewById(R.id.ll_btn);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvPay = findViewById(R.id.tv_pay);

        // Both buttons route their clicks to onClick below.
        setOnClickListener(R.id.tv_cancel, R.id.tv_pay);
    }

    @Override
    protected void initData() {
        mOrder = getBundle().getString("REQUEST_ID");
        getData();
    }

    private void getData() {
        // Runs from initData and again after a successful cancel or payment, so each run must
        // fully reset the view state it sets.
        Api.getActiveOrderDetail(mOrder, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonActiveOrderDetail jsonActiveOrderDetail = JSON.parseObject(response.body(), JsonActiveOrderDetail.class);

                    // A reply that is not ok leaves the views unchanged and shows no message.
                    if (jsonActiveOrderDetail.isOk()) {
                        GlideTools.loadImage(mIvImg, jsonActiveOrderDetail.getData().getCover());

                        mTvUserInfo.setText(jsonActiveOrderDetail.getData().getName() + "（" + jsonActiveOrderDetail.getData().getPhone() + "）");
                        mTvTitle.setText(jsonActiveOrderDetail.getData().getEnrollName());
                        mTvPrice.setText("￥" + jsonActiveOrderDetail.getData().getCost());
                        // setFlags replaces the paint's flags rather than adding to them, so
                        // anti-aliasing is passed again next to the strike-through.
                        mTvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        mTvOriginPrice.setText("￥" + jsonActiveOrderDetail.getData().getOriginalPrice());
                        mTvNum.setText("x" + jsonActiveOrderDetail.getData().getNum());
                        mTvTime.setText(jsonActiveOrderDetail.getData().getStartTime());
                        mTvAddress.setText(jsonActiveOrderDetail.getData().getAddress());
                        mTvOrder.setText(jsonActiveOrderDetail.getData().getOrder());
                        mTvCreateTime.setText(jsonActiveOrderDetail.getData().getCreationTime());

                        // Type 1 shows cancel and pay, type 2 shows only cancel, other types hide the buttons
                        mLlBtn.setVisibility(View.GONE);
                        // Hiding everything first matters on reloads: if an order of type 1 is
                        // paid and comes back with another type, the pay and cancel buttons
                        // disappear instead of staying from the first load.
                        mTvCancel.setVisibility(View.GONE);
                        mTvPay.setVisibility(View.GONE);

                        int btnType = jsonActiveOrderDetail.getData().getType();
                        // For example, type 2 makes the row and cancel visible while pay stays
                        // hidden from the reset above.
                        if (btnType == 1 || btnType == 2) {
                            mLlBtn.setVisibility(View.VISIBLE);
                            mTvCancel.setVisibility(View.VISIBLE);

                            if (btnType == 1) {
                                mTvPay.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse errors or a missing data object are only printed; the page keeps
                    // whatever it showed before.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;

            case R.id.tv_cancel:
                // Only the confirm button of the dialog triggers the cancel request; dismissing it
                // does nothing.
                new MessageDialog.Builder(getContext())
                        .setTitle("提示")
                        .setMessage("确定要取消订单吗")
                        .setConfirm(R.string.common_confirm)
                        .setCancel(R.string.common_cancel)
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                doCancelOrder(mOrder);
                            }
                        }).show();
                break;

            case R.id.tv_pay:
                // Payment starts at once with no confirmation step.
                doPay(mOrder);
                break;
        }
    }

    /**
     * The server message is toasted whether or not the cancel succeeded; only success triggers the
     * refresh.
     */
    private void doCancelOrder(String order) {
        Api.cancelActiveOrder(order, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 baseJsonCode = JSON.parseObject(response.body(), BaseJsonCode1.class);

                    if (baseJsonCode.isOk()) {
                        toast(baseJsonCode.getMsg());

                        // After 500 ms, other listeners get the refresh event and this page
                        // reloads so its buttons follow the new order type.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH));
                                getData();
                            }
                        }, 500);
                    } else {
                        toast(baseJsonCode.getMsg());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void doPay(String order) {
        Api.payActiveOrder(order, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge jsonPayRecharge = JSON.parseObject(response.body(), JsonPayRecharge.class);

                    if (jsonPayRecharge.isOk()) {
                        // The tag is set before the payment app opens so the result event, when it
                        // arrives, can be matched to this page.
                        Session.requestPay = "order_active_detail";
                        openPaymentApp(jsonPayRecharge);
                    } else {
                        toast(jsonPayRecharge.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on the main thread, so it can toast and touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EWxPayResultCodeComplete eWxPayResultCodeComplete) {
        if (eWxPayResultCodeComplete != null) {
            if (Session.requestPay.equals("order_active_detail")) {
                // Clearing the tag makes each payment result handled once here; a later result
                // without a new doPay is ignored.
                Session.requestPay = "";

                // Codes -2 and -1 only show the message; any other code outside 0 is dropped
                // silently, though the tag has already been cleared.
                switch (eWxPayResultCodeComplete.WxPayResultCode) {
                    case -2:
                    case -1:
                        toast(eWxPayResultCodeComplete.content);
                        break;

                    case 0:
                        toast(eWxPayResultCodeComplete.content);
                        // On success, listeners are notified with MessageEvent(2). As with
                        // cancelling, this page is reloaded so the buttons follow the new type.
                        EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH));
                        getData();
                        break;
                }
            }
        }
    }
}
