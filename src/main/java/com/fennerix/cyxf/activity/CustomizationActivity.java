/*
 * Collects a custom service order and submits it: a package chosen on a menu screen, whether the
 * worker lives in, a service address and a signature. The server's reply goes to a payment app.
 * Each choice comes back through onActivityResult from a separate screen started with its own
 * request code, and is kept in fields. The signature file is uploaded first, and only the value
 * the server returns is kept. The place-order click checks those fields in a fixed order before
 * building one JSON body for Api.auntPay. The pay result arrives later as an EventBus event,
 * matched by the Session.requestPay marker that a successful order set.
 */
package com.fennerix.cyxf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.Session;
import com.fennerix.cyxf.activity.address.AddressControlActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.json.JsonUpdateSimple;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   :  定制页面
 */
public final class CustomizationActivity extends AppActivity {
    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to tell
     * the menu, address and signature results apart, so the three values must stay distinct.
     */
    public static final int TYPE_REQUEST = 6;
    public static final int ADDRESS_REQUEST = 99;
    public static final int SIGN_REQUEST = 1000;
    private ImageView mIvTopBg;
    private ImageView mIvCustomization;
    private ImageView mIvIsHome;
    private ImageView mIvAddress;
    private ImageView mIvHomeYes;
    private ImageView mIvHomeNo;
    private LinearLayout mLlHomeYes;
    private LinearLayout mLlHomeNo;
    private SubmitButton mBtnPlaceOrder;
    private TextView mSelectAddress;
    private TextView mTvEarnestPrice;
    private TextView mTvDate;
    private TextView mSign;
    HttpParams params = new HttpParams();
    //签名文件地址
    private String mSignUrl="";
    //是否住家：0没选，1是，2否
    private String mIsRoom="0";

    /**
     * Package total from the menu screen, sent as combo_money; stays 0.0 until a menu result
     * arrives.
     */
    private Double mComboMoney=0.00;

    /**
     * Deposit from the menu screen, shown in the price text and sent as real_money.
     */
    private Double mRealMoney=0.00;

    /**
     * Service address id from the address screen; null means none chosen yet, which blocks both
     * signing and ordering.
     */
    private String addressId;
    /**
     * Selected option ids as integers, cleared and refilled on each menu result and sent as
     * combo_set_id.
     */
    JSONArray mComboSetIdArray = new JSONArray();
    /**
     * Delivery date from the menu screen; while it is empty or null the order button opens the
     * menu instead of ordering.
     */
    private String mTimes="";
    /**
     * Reused request body: each order puts the same seven keys again, overwriting the values of an
     * earlier attempt.
     */
    private final JSONObject mJSONObject = new JSONObject();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coustomization;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin=true;
        // Registration lets onPayResultEvent receive pay results; onDestroy undoes it so the
        // finished activity stops getting events.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initView() {
        mIvTopBg = findViewById(R.id.iv_top_bg);
        mIvCustomization = findViewById(R.id.iv_customization);
        mIvIsHome = findViewById(R.id.iv_is_home);
        mIvAddress = findViewById(R.id.iv_address);
        mIvHomeYes = findViewById(R.id.iv_home_yes);
        mIvHomeNo = findViewById(R.id.iv_home_no);
        mLlHomeYes = findViewById(R.id.ll_home_yes);
        mLlHomeNo = findViewById(R.id.ll_home_no);
        mSelectAddress =  findViewById(R.id.SelectAddress);
        mSign =  findViewById(R.id.sign);
        mBtnPlaceOrder = findViewById(R.id.btn_place_order);
        mTvEarnestPrice = findViewById(R.id.tv_earnest_price);
        mTvDate = findViewById(R.id.tv_date);
        setOnClickListener(R.id.iv_customization, R.id.ll_home_yes,R.id.ll_home_no,R.id.SelectAddress,R.id.sign,R.id.btn_place_order);

    }

    @Override
    protected void initData() {
        GlideTools.loadImage(mIvTopBg, "https://cdn.example/jiazheng/image/order/Slice567.png");
        GlideTools.loadImage(mIvCustomization, "https://cdn.example/jiazheng/image/order/Slice568.png");
        GlideTools.loadImage(mIvIsHome, "https://cdn.example/jiazheng/image/order/Slice571.png");
        GlideTools.loadImage(mIvAddress, "https://cdn.example/jiazheng/image/order/Slice576.png");
        GlideTools.loadImage(mIvHomeYes, "https://cdn.example/jiazheng/image/order/Slice574.png");
        GlideTools.loadImage(mIvHomeNo, "https://cdn.example/jiazheng/image/order/Slice575.png");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Signing needs an address first; with addressId still null only a toast appears and
            // the signature screen is not opened.
            case R.id.sign:
                if(addressId==null){
                    toast("请选择服务地址");
                    return;
                }
                startActivityForResult(new Intent(CustomizationActivity.this, SignActivity.class), SIGN_REQUEST,null);
                break;
            case R.id.SelectAddress:
                startActivityForResult(new Intent(CustomizationActivity.this, AddressControlActivity.class), ADDRESS_REQUEST,null);
                break;
            case R.id.iv_customization:
                startActivityForResult(new Intent(CustomizationActivity.this, CustomizationMenuActivity.class), TYPE_REQUEST,null);
                break;
            case R.id.btn_place_order:
                // A chosen package is the gate. The checks below run only when mTimes holds a
                // date, and reject in order a missing live-in choice, a missing address and a
                // missing signature, each through showError so the button is reset.
                if(mTimes!=null&&!mTimes.equals("")){
                    if(mIsRoom.equals("0")){
                        showError("请选择是否住家!");
                        return;
                    }
                    if(addressId==null){
                        showError("请选择服务地址");
                        return;
                    }
                    // mSignUrl is filled only after uploadSign's request succeeds, so tapping here
                    // while the upload is still running still asks for a signature.
                    if(mSignUrl.equals("")){
                        showError("请先签名!");
                        return;
                    }
                    mJSONObject.put("gqm", mSignUrl);
                    mJSONObject.put("is_room", mIsRoom);
                    mJSONObject.put("combo_money", mComboMoney);
                    mJSONObject.put("real_money", mRealMoney);
                    mJSONObject.put("combo_set_id", mComboSetIdArray);
                    mJSONObject.put("addres_id", addressId);
                    mJSONObject.put("times", mTimes);

                    // On an ok reply the aunt_pay marker is stored in Session before the payment
                    // app opens, so the later pay event is recognised as this screen's. A reply
                    // that fails to parse shows a retry toast. The button is reset on success,
                    // failure and error alike.
                    Api.auntPay(mJSONObject, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            mBtnPlaceOrder.reset();
                            try {
                                JsonPayRecharge bean = JSON.parseObject(response.body(), JsonPayRecharge.class);
                                if (bean.isOk()) {
                                    Session.requestPay="aunt_pay";
                                    openPaymentApp(bean);
                                } else {
                                    toast(bean.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                toast("下单失败，请重试");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            mBtnPlaceOrder.reset();
                        }
                    });
                }else{

                    mBtnPlaceOrder.reset();
                    startActivityForResult(new Intent(CustomizationActivity.this, CustomizationMenuActivity.class), TYPE_REQUEST,null);
                    return ;

                }

                break;
            case R.id.ll_home_yes:
                // Records the live-in choice and swaps the two backgrounds so only the tapped
                // option shows the highlighted style.
                mIsRoom="1";
                mLlHomeYes.setBackground(getResources().getDrawable(R.drawable.bg_boder_gray_r10_two));
                mLlHomeNo.setBackground(getResources().getDrawable(R.drawable.bg_boder_gray_r10));
                break;
            case R.id.ll_home_no:
                mIsRoom="2";
                mLlHomeNo.setBackground(getResources().getDrawable(R.drawable.bg_boder_gray_r10_two));
                mLlHomeYes.setBackground(getResources().getDrawable(R.drawable.bg_boder_gray_r10));
                break;

        }

    }
    //统一错误提示
    private void showError(String value){
        toast(value);
        mBtnPlaceOrder.reset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EWxPayResultCodeComplete event) {

        // Only events arriving while the marker is aunt_pay are handled, and the marker is cleared
        // first, so one result is shown once. Codes 0, -1 and -2 all toast the event's text; any
        // other code shows nothing.
        if (event != null && Session.requestPay.equals("aunt_pay")) {
            Session.requestPay="";
            switch (event.WxPayResultCode) {
                case 0: // 操作正常
                    toast(event.content);
                    break;
                case -1: // 操作失败
                case -2: // 操作取消
                    toast(event.content);
                    break;
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are dropped and resultCode is not checked, so any returned
        // data is taken as a choice.
        if (data != null) {
            switch (requestCode) {
                case TYPE_REQUEST://定制菜单页返回
                    mComboMoney = data.getDoubleExtra("combo_money",0.00);
                    mRealMoney = data.getDoubleExtra("real_money",0.00);
                    mTvEarnestPrice.setText(""+data.getDoubleExtra("real_money",0.00));
                    mTimes = data.getStringExtra("times");
                    mTvDate.setText("交付日期:"+data.getStringExtra("times"));

                    // The menu sends ids joined with a trailing comma. For "3,7," split drops the
                    // trailing empty piece and gives [3, 7]. An empty string yields one empty
                    // piece, which the check skips. A non-numeric piece throws
                    // NumberFormatException here.
                    String[] StringIds=data.getStringExtra("combo_set_id").split(",");
                    mComboSetIdArray.clear();
                    for (int i = 0; i < StringIds.length; i++) {
                        if(StringIds[i]!=null&&!StringIds[i].equals("")){
                            mComboSetIdArray.add(Integer.parseInt(StringIds[i]));
                        }
                    }

                    break;

                //住址返回
                case ADDRESS_REQUEST:
                    mSelectAddress.setText(String.format("%s %s", data.getStringExtra("name"), data.getStringExtra("address")));
                    // addressId becomes non-null here, which unlocks signing and ordering.
                    addressId = data.getStringExtra("addrId");

                    break;
                //签名返回
                case SIGN_REQUEST:
                    // The label changes at once, but mSignUrl is set only when the upload below
                    // succeeds.
                    mSign.setText("已签名");
                    uploadSign(data.getStringExtra("fileUrl"));
            }

        }

    }
    /**
     * Uploads the signature file and, on a success reply, keeps the server's returned value in
     * mSignUrl for the order's gqm key; failures and parse errors leave mSignUrl unchanged.
     */
    public void uploadSign(String FileUrl){
        Api.updateSimpleFile(FileUrl,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonUpdateSimple bean = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                    if (bean.isSuccess()) {
                        //签名值
                        mSignUrl = bean.getData();
                     }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
