/*
 * Shows one paid training item and pays for it. initData calls RequestInfo, which fetches the item
 * by the bundle's REQUEST_ID and fills the views and mGoodsInfoData. After that, the address row
 * opens an external map at the item's coordinates, and the pay button sends the same id to
 * Api.SchoolVideoPay. When the server accepts the order, the result comes back later as an
 * EWxPayResultCodeComplete event on the main thread. For that reason the screen stays registered
 * on the default EventBus for its whole life, and it leaves for OrderTrainActivity once a final
 * code arrives.
 */
package com.fennerix.cyxf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonVideoInfo;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.utils.OpenExternalMapAppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class BuyTrainServiceActivity extends AppActivity {
    private TextView mAddress;
    private TextView mTvStoreName;
    private TextView tvName;
    private TextView tvPrice;
    private ImageView ivGoodsImg;
    private EditText mEditNote;
    private String Money;
    private TextView mAmount;
    private String addrId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy means pay results reach only a live
        // screen. Without the unregister, the bus would keep a reference to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_train;
    }

    @Override
    protected void initView() {
        mAddress = findViewById(R.id.address);
        mTvStoreName = findViewById(R.id.tv_store_name);
        tvName = findViewById(R.id.tv_name);
        ivGoodsImg = findViewById(R.id.iv_goods_img);
        tvPrice = findViewById(R.id.tv_price);
        mEditNote = findViewById(R.id.Edit_note);
        mAmount = findViewById(R.id.tv_amount);
        setOnClickListener(R.id.address, R.id.goods_page_show_dialog);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.address) {
            // mGoodsInfoData stays null until RequestInfo succeeds with code 1, so a tap before
            // that, or after a failed load, does nothing.
            if (mGoodsInfoData == null) {
                return;
            }
            OpenExternalMapAppUtils.openMapMarker(getActivity(),mGoodsInfoData.getLongitude(),mGoodsInfoData.getLatitude(),mGoodsInfoData.getNames(),mGoodsInfoData.getAddress(),getString(R.string.app_name));
        } else if (id == R.id.goods_page_show_dialog) {
            // The same REQUEST_ID that loaded the details is the id being paid for.
            SchoolVideoPay(getBundle().getString("REQUEST_ID"));
        }
    }

    private void SchoolVideoPay(String trainId) {
        //呼起微信
        Api.SchoolVideoPay(trainId, "", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A parse failure or a missing field lands in the catch below, which only
                    // shows a failure toast; the screen stays open.
                    JsonPayRecharge mPayRecharge = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    // When the order is accepted, the screen waits for onPayResultEvent instead of
                    // finishing. When it is refused, the server message is shown,
                    // OrderTrainActivity is opened with 1 and this screen closes.
                    if (mPayRecharge.isOk()) {

                        openPaymentApp(mPayRecharge);

                    } else {
                        toast(mPayRecharge.getMsg());
                        OrderTrainActivity.start(getActivity(), 1);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("支付失败");
                }

            }
        });
    }

    @Override
    protected void initData() {
        RequestInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data overwrites the address text and stores addrId, whatever the
        // request or result code is. A result without data leaves both as they were.
        if (data != null) {
            mAddress.setText(data.getStringExtra("name") + " " + data.getStringExtra("address"));
            addrId = data.getStringExtra("addrId");
        }
    }

    ArrayJsonVideoInfo.DataInfo mGoodsInfoData;

    private void RequestInfo() {
        Api.getSchoolVideoXiang(getBundle().getString("REQUEST_ID"), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String body = response.body();
                    ArrayJsonVideoInfo mArrayJson = ArrayJsonVideoInfo.getJsonObj(body, ArrayJsonVideoInfo.class);
                    // Only code 1 fills the views; any other code leaves them empty and
                    // mGoodsInfoData null, with no message.
                    if (mArrayJson.getCode() == 1) {
                        mGoodsInfoData = mArrayJson.getData();
                        mTvStoreName.setText(mGoodsInfoData.getNames() + " " + mGoodsInfoData.getTel());
                        tvName.setText(mGoodsInfoData.getTitle());
                        tvPrice.setText("¥ " + mGoodsInfoData.getPrice());
                        mAddress.setText(mGoodsInfoData.getAddress());
                        // The amount shows the bare price while tvPrice adds a currency sign, e.g.
                        // price "99" gives "¥ 99" and "99".
                        mAmount.setText(mGoodsInfoData.getPrice());
                        GlideTools.loadImage(ivGoodsImg, mGoodsInfoData.getImg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 微信支付结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EWxPayResultCodeComplete event) {
        if (event != null) {
            // Codes -2 and -1 both show the event's text and open OrderTrainActivity with 1, the
            // same as a refused order, while 0 opens it with 2. Any other code matches no case, so
            // the screen stays open and waits for another event.
            switch (event.WxPayResultCode) {
                case -2:
                case -1: {
                    toast(event.content);
                    OrderTrainActivity.start(getActivity(),1);
                    finish();
                    break;
                }
                case 0: {
                    toast("支付成功");
                    OrderTrainActivity.start(getActivity(),2);
                    finish();
                    break;
                }
            }
        }
    }

}
