/*
 * Shows the checkout screen for mall cart items and submits the order. It reads the cart ids
 * passed in, loads the cart goods and the default address, and then chains requests for
 * promotions, coupon and member discount, each of which updates shared money fields. Those fields
 * are always recombined by updateMoney. Placing an order sends the address and the chosen
 * deduction flags, then either opens payment or goes to the order list. The payment result arrives
 * as an EventBus event, so the activity registers for events for its whole life.
 */
package com.fennerix.cyxf.activity.cashier;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.textfield.TextInputEditText;
import com.hjq.base.BaseDialog;
import com.hjq.widget.view.SubmitButton;
import com.hjq.widget.view.SwitchButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.OrderMallActivity;
import com.fennerix.cyxf.activity.address.AddressControlActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonMyAddress;
import com.fennerix.cyxf.json.JsonDkPrice;
import com.fennerix.cyxf.json.JsonHappGoods;
import com.fennerix.cyxf.json.JsonMallPayList;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.json.JsonUserClen;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.cyxf.view.dialog.ServiceIndexDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Cart checkout activity; the money fields below are filled in by separate network callbacks and
 * must be recombined with updateMoney after each change.
 */
public final class BuyMallGoodsCartActivity extends AppActivity{
    private RecyclerView mGoodsList;
    private TextView mTvUsername,mTvPhone,mTvCouponMoney,mTvHappinessIndex,mTvFullDeduce,mTvExpressMoney,mTvTotalMoneyBottom,mTvDiscount;
    private AppCompatTextView mTvAddress,mTvGoodsMoney,mTvTotalMoney;
    private LinearLayout mLlCoupon,mLlHappinessIndex,mLlFindHappinessIndex,mLlFullDeduce,mLlViewFullDeduce,mLlExpress;
    private TextInputEditText mEditNote;
    private SwitchButton mSbHappinessIndex,mSbFullDeduce;
    private SubmitButton mBtnPlaceOrder;
    /**
     * Cart ids from the "REQUEST_ID" extra; every cart request and the final purchase call are
     * keyed by this value.
     */
    private String mCartIds="";
    /**
     * Order parameters, filled in onClick just before doPay sends them.
     */
    private HttpParams mParams = new HttpParams();
    private double mGoodsMoney=0.00;//商品金额
    private double mExpressMoney=0.00;//预估运费
    /**
     * Also sent as use_coupon_money and to the deduction query; it stays 0 unless the coupon
     * response code is non-zero.
     */
    private int    mUseCoupon=0;//是否使用代金券（1=是）
    private double    mCouponMoney=0.00;//代金券金额
    private double    mHappinessIndexMoney=0.00;//幸福指数
    private double    mSpecialScMoney=0.00;//满减
    private double    mDiscount = 0.00; //优惠多少钱
    /**
     * Coupon plus member discount; the two switch deductions are always added on top of this base
     * rather than on top of mDiscount, so turning one off does not subtract it twice.
     */
    private double    mBeforeDiscount = 0.00; //使用幸福指数及满减前的优惠
    /**
     * Equals mGoodsMoney - mDiscount + mExpressMoney, and is sent as "integral" when the order is
     * placed.
     */
    private double    mTotalMoney=0.00;//合计


    PreselectionAdapter mAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_mall;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets onPayResultEvent receive the payment result while the screen is
        // open.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void initView() {
        mGoodsList = findViewById(R.id.goods_list);
        mTvUsername = findViewById(R.id.tv_username);
        mTvPhone = findViewById(R.id.tv_phone);
        mTvAddress = findViewById(R.id.tv_address);
        mEditNote = findViewById(R.id.Edit_note);
        mTvGoodsMoney = findViewById(R.id.tv_goods_money);
        mLlCoupon = findViewById(R.id.ll_coupon);
        mTvCouponMoney = findViewById(R.id.tv_coupon_money);
        mLlHappinessIndex = findViewById(R.id.ll_happiness_index);
        mLlFindHappinessIndex = findViewById(R.id.view_find_happiness_index);
        mTvHappinessIndex = findViewById(R.id.tv_happiness_index);
        mSbHappinessIndex = findViewById(R.id.sb_find_happiness_index);
        mLlFullDeduce = findViewById(R.id.ll_full_deduce);
        mSbFullDeduce = findViewById(R.id.sb_find_full_deduce);
        mLlViewFullDeduce = findViewById(R.id.view_full_deduce);
        mTvFullDeduce = findViewById(R.id.tv_full_deduce);
        mLlExpress = findViewById(R.id.ll_express);
        mTvExpressMoney = findViewById(R.id.tv_express_money);
        mTvTotalMoney = findViewById(R.id.money);
        mTvTotalMoneyBottom = findViewById(R.id.tv_total_money);
        mTvDiscount = findViewById(R.id.tv_discount);
        mBtnPlaceOrder = findViewById(R.id.btn_place_order);
        setOnClickListener(R.id.ll_SelectAddress,R.id.btn_place_order);
        // Turning the switch on asks the server for the happiness-index deduction; turning it off
        // drops that amount and rebuilds the discount from the base plus the full-deduce amount
        // still in effect.
        mSbHappinessIndex.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean checked) {
                if (checked){
                    getXfDkprice(1);
                }else{
                    mLlFindHappinessIndex.setVisibility(View.GONE);
                    mHappinessIndexMoney = 0;
                    mDiscount = mBeforeDiscount + mSpecialScMoney;
                    updateMoney();
                }
            }
        });
        // Same pattern as the happiness switch, for the full-deduce amount: on queries the server,
        // off keeps the base plus the happiness amount.
        mSbFullDeduce.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean checked) {
                if (checked){
                    getXfDkprice(2);
                }else{
                    mLlViewFullDeduce.setVisibility(View.GONE);
                    mSpecialScMoney = 0;
                    mDiscount =  mBeforeDiscount + mHappinessIndexMoney;
                    updateMoney();
                }
            }
        });
    }
    @Override
    protected void initData() {
        // Both requests below run independently; the address does not depend on the cart data.
        mCartIds = getBundle().getString("REQUEST_ID");
        Log.e(TAG,"mCartIds = "+mCartIds);
        requestCardListData();
        getDefaultAddress();
    }

    /*
    * 获取购物车中商品信息
    * */
    private void requestCardListData(){
        // On code 200 this fills the goods list and amounts, then starts the promotion check and
        // the coupon chain; any parse error is only printed, leaving the screen at zero amounts.
        Api.getMallCartGoodsList(mCartIds, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonMallPayList jsonBean = JSON.parseObject(response.body(), JsonMallPayList.class);
                    if (jsonBean.getCode() == 200){
                        initTagRecyclerView(jsonBean.getResult().getCartInfo());
                        mGoodsMoney = Double.parseDouble(jsonBean.getResult().getSumPrice());
                        mTvGoodsMoney.setText("￥ "+String.format("%.2f",mGoodsMoney));
                        // The express row is shown only for a positive fee; at 0 it stays hidden
                        // but still enters the total as 0.
                        mExpressMoney = Double.parseDouble(jsonBean.getResult().getCexpressPrice());
                        if (mExpressMoney>0){
                            mLlExpress.setVisibility(View.VISIBLE);
                            mTvExpressMoney.setText("￥ "+String.format("%.2f",mExpressMoney));
                        }
                        updateMoney();
                        // Both requests need mGoodsMoney or the cart ids, so they start only after
                        // the cart response is parsed.
                        getHappGoods();
                        getCouponPrice();
                    }else{  //TODO 不存在购物车商品
                        toast(jsonBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void updateMoney(){
        // Example: goods 100.00, discount 15.00 and express 8.00 give a total of 93.00; every
        // amount is shown to two decimals.
        mTotalMoney = mGoodsMoney -mDiscount + mExpressMoney;
        mTvTotalMoney.setText("￥ "+String.format("%.2f",mTotalMoney));
        mTvTotalMoneyBottom.setText("合计："+"￥"+String.format("%.2f",mTotalMoney));
        mTvDiscount.setText("已优惠"+String.format("%.2f",mDiscount)+"元");
    }
    /**
     * 当前购物车中是否有赠送幸福指数及满减商品
     */
    private void getHappGoods(){
        // Only decides which promotion rows are visible; the actual deduction amounts come later
        // from getXfDkprice when a switch is turned on.
        Api.getCartHappGoods(mCartIds, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonHappGoods jsonBean = JSON.parseObject(response.body(), JsonHappGoods.class);
                    if (jsonBean.isOk()){
                        double happiness_integral = Double.parseDouble(jsonBean.getData().getHappinessIntegral());
                        double special_sc  = Double.parseDouble(jsonBean.getData().getSpecialSc());
                        if (happiness_integral>0){  //满足赠送幸福指数
                            mLlHappinessIndex.setVisibility(View.VISIBLE);
                        }
                        if (special_sc>0){  //满足满减
                            mLlFullDeduce.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 是否使用代金券
     */
    private void getCouponPrice(){
        // The coupon check is made against the goods amount alone; any non-zero code counts as a
        // usable coupon.
        Api.getCouponPrice(String.valueOf(mGoodsMoney), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject=JSONObject.parseObject(response.body());
                    int code = Integer.parseInt(jsonObject.getString("code"));
                    if (code!=0){
                        mUseCoupon = 1;
                        // The coupon amount becomes both the coupon value and the whole current
                        // discount, before the member discount is added in getVip.
                        mCouponMoney = mDiscount=jsonObject.getJSONObject("data").getDouble("coupon_money");
                        mBeforeDiscount = mDiscount;
                        updateMoney();
                        mLlCoupon.setVisibility(View.VISIBLE);
                        mTvCouponMoney.setText("已为您优惠-￥"+String.format("%.2f",mCouponMoney));
                    }
                    // Called whether or not a coupon applied, so the member discount is always
                    // fetched after the coupon step, unless parsing throws first.
                    getVip();   //会员价
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 获取会员等级、折扣
     */
    private void getVip(){
        // Runs after the coupon step so that mCouponMoney is already known when the member
        // discount is combined with it.
        Api.GetUserCleanGift(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonUserClen JsonBean = JSON.parseObject(response.body(), JsonUserClen.class);
                    if (JsonBean.getCode()==200){
                        //已优惠的钱+这次会员折扣
                        //打折掉的钱
                        double vipDiscount = mGoodsMoney-(mGoodsMoney*JsonBean.getResult().getDiscount());
                        // Rebuilding from mCouponMoney, not mDiscount, keeps the coupon from being
                        // counted twice; with a 5.00 coupon and the 10.00 above this gives 15.00,
                        // which also becomes the new base.
                        mDiscount = mCouponMoney + vipDiscount;
                        mBeforeDiscount = mDiscount;
                        updateMoney();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    //更新个人信息
    private void getBasicUserinfo(){
        Api.getBasicUserinfo(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }
        });
    }

    /**
     * 是否使用 幸福指数 and 满减
     * 1 为幸福指数
     * 2 为满减
     * @param type
     */
    private void getXfDkprice(int type){
        // Sends the goods amount, the coupon flag and both switch states as 1 for on and 2 for
        // off, so the server sees the full combination even though only the type that changed is
        // read back.
        Api.getXfDkprice(String.format("%.2f",mGoodsMoney),mUseCoupon,mSbHappinessIndex.isChecked()?1:2,
                mSbFullDeduce.isChecked()?1:2,new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try{
                            JsonDkPrice jsonBean = JSON.parseObject(response.body(), JsonDkPrice.class);
                            if (jsonBean.isOk()){
                                if (type==1){
                                    mLlFindHappinessIndex.setVisibility(View.VISIBLE);
                                    mTvHappinessIndex.setText(jsonBean.getData().getHappinessIntegral()+"(￥"+jsonBean.getData().getHappinessIntegralPrice()+")");
                                    mHappinessIndexMoney = Double.parseDouble(jsonBean.getData().getHappinessIntegralPrice());
                                }else if (type==2){
                                    mLlViewFullDeduce.setVisibility(View.VISIBLE);
                                    mTvFullDeduce.setText(jsonBean.getData().getSpecialSc()+"(￥"+jsonBean.getData().getSpecialScPrice()+")");
                                    mSpecialScMoney = Double.parseDouble(jsonBean.getData().getSpecialScPrice());
                                }
                                // Both deduction amounts are re-added to the base, so the total
                                // stays correct whichever switch changed.
                                mDiscount = mBeforeDiscount + mHappinessIndexMoney + mSpecialScMoney;
                                updateMoney();
                            }else{
                                toast(jsonBean.getMsg());
                                // On a failed query the switch that triggered it is turned back
                                // off, so the UI does not show a deduction that was never applied.
                                if (type==1){
                                    mSbHappinessIndex.setChecked(false);
                                }else if (type==2){
                                    mSbFullDeduce.setChecked(false);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取-默认地址
     */
    private void getDefaultAddress() {
        // Builds the shown address from the first area entry plus the street and doorplate, and
        // marks the address as chosen by setting mAddressBean.
        Api.getDefaultAddress(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    mAddressBean = JSON.parseObject(response.body(),ArrayJsonMyAddress.class);
                    // Area parts are joined with no separator, so "A,B,C" becomes "ABC".
                    for (String s : mAddressBean.getArea().get(0).split(",")){
                        mAddress.append(s);
                    }
                    mAddress.append(mAddressBean.getAddress()).append(mAddressBean.getDoorplate());
                    mTvUsername.setVisibility(View.VISIBLE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvUsername.setText(mAddressBean.getUserName());
                    mTvPhone.setText(mAddressBean.getTel());
                    mTvAddress.setText(mAddress.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * The address bean and text are both needed to place an order; either a default-address load
     * or a picker result sets them.
     */
    private ArrayJsonMyAddress mAddressBean=null;
    private StringBuilder mAddress= new StringBuilder();
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_SelectAddress){
            Intent intent=new Intent(BuyMallGoodsCartActivity.this, AddressControlActivity.class);
            // Opens the address picker; its result is handled in onActivityResult.
            startActivityForResult(intent,9,null);
        }else if (view.getId() == R.id.btn_place_order){//提交订单
            // The order goes ahead only once an address was loaded or picked and its text is not
            // empty; otherwise the button shows an error for 1000 ms.
            if (mAddressBean!=null&&!TextUtils.isEmpty(mAddress.toString())){
                mParams.put("addr_id",mAddressBean.getId());
                mParams.put("user_name",mAddressBean.getUserName());
                mParams.put("user_tel",mAddressBean.getTel());
                mParams.put("address",mAddress.toString());
                mParams.put("area_code","");
                mParams.put("mobile",mAddressBean.getTel());
                // The displayed total, formatted to two decimals, is sent as the amount.
                mParams.put("integral",String.format("%.2f",mTotalMoney));
                mParams.put("use_coupon_money",mUseCoupon);
                // Uses the same 1 = on, 2 = off encoding as the deduction query, read from the
                // switches at the moment of submission.
                mParams.put("use_happiness_integral",mSbHappinessIndex.isChecked()?1:2);
                mParams.put("use_special_sc",mSbFullDeduce.isChecked()?1:2);
                mParams.put("note",mEditNote.getText().toString());
                doPay();
            }else{
                toast("请选择收货地址");
                mBtnPlaceOrder.showError(1000);
            }


        }
    }

    /**
     * Posts the finish and refresh events before parsing the response, then stores the order id,
     * which getDiscounts needs later.
     */
    private void doPay() {
        Api.BuyMallGoodsPay(mCartIds, mParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_1_FINISH));
                    EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH,"buy_mall_cart"));
                    JsonPayRecharge jsonBean = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    mOrderId = jsonBean.getData().getOrderId();
                    // On success the payment app is opened, and the outcome comes back through
                    // onPayResultEvent.
                    if (jsonBean.isOk()){
                        openPaymentApp(jsonBean);
                    }else if (jsonBean.getCode()==2){
                        new MessageDialog.Builder(getContext())
                                // 标题可以不用填写
                                .setTitle("")
                                // 内容必须要填写
                                .setMessage(jsonBean.getMsg())
                                .setCancel(null)
                                .setCancelable(false)
                                .setConfirm("确定")
                                .setListener(new MessageDialog.OnListener() {

                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        getDiscounts();
                                    }
                                })
                                .show();
                    }else{
                        // Any other result shows the message and moves to the order list, closing
                        // this screen.
                        toast(jsonBean.getMsg());
                        OrderMallActivity.start(getActivity(), 0);
                        finish();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Set by doPay; getDiscounts depends on it holding the order just placed.
     */
    private String mOrderId="";
    //查询商品支付详情，查询赠送捐赠券数量
    private void getDiscounts() {
        // Every successful path ends by opening the order list and closing this screen; a reward
        // dialog is shown first only when the status is 200 and the returned integral parses above
        // zero.
        Api.getDiscounts(mOrderId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject=JSONObject.parseObject(response.body());
                    int status = Integer.parseInt(jsonObject.getString("status"));
                    if (status==200){
                        String integral = jsonObject.getJSONObject("data").getString("integral");
                        // An empty or zero integral skips the dialog and goes straight to the
                        // order list.
                        if (!TextUtils.isEmpty(integral)&&Float.parseFloat(integral)>0){
                            new ServiceIndexDialog.Builder(BuyMallGoodsCartActivity.this.getContext())
                                    .setIntegral(integral)
                                    .setListener(new ServiceIndexDialog.OnListener() {
                                        @Override
                                        public void onConfirm(BaseDialog dialog) {
                                            OrderMallActivity.start(getActivity(), 0);
                                            finish();
                                        }
                                    })
                                    .show();
                        }else{
                            OrderMallActivity.start(getActivity(), 0);
                            finish();
                        }
                    }else{
                        OrderMallActivity.start(getActivity(), 0);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; any result carrying data replaces the address.
        if (data!=null){
            // The bean is rebuilt with only id, name and phone, and the address text comes
            // straight from "address_detail", replacing the text built from the default address.
            mAddressBean=new ArrayJsonMyAddress();
            mAddressBean.setId(data.getStringExtra("addrId"));
            mAddressBean.setUserName(data.getStringExtra("name"));
            mAddressBean.setTel(data.getStringExtra("phone"));
            mAddress= new StringBuilder();
            mAddress.append(data.getStringExtra("address_detail"));
            //更新数据地址
            mTvUsername.setVisibility(View.VISIBLE);
            mTvPhone.setVisibility(View.VISIBLE);
            mTvUsername.setText(mAddressBean.getUserName());
            mTvPhone.setText(mAddressBean.getTel());
            mTvAddress.setText(mAddress.toString());
        }
    }

    /**
     * 商品列表 RecyclerView
     */
    private void initTagRecyclerView(List<JsonMallPayList.ResultDTO.CartInfoDTO> strings) {
        // A new adapter is created for each cart response and bound with a vertical layout
        // manager.
        mAdapter = new PreselectionAdapter(strings);
        mGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        mGoodsList.setAdapter(mAdapter);
    }
    /**
     * Binds one cart line: image, name, price, spec titles and quantity.
     */
    class PreselectionAdapter extends BaseQuickAdapter<JsonMallPayList.ResultDTO.CartInfoDTO, BaseViewHolder> {
        public PreselectionAdapter(List<JsonMallPayList.ResultDTO.CartInfoDTO> data) {
            super(R.layout.item_mall_goods, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonMallPayList.ResultDTO.CartInfoDTO item) {
            StringBuilder ggTents=new StringBuilder();
            // Each spec title is followed by ";", so the titles "Red" and "L" show as "Red;L;"; no
            // specs give an empty text.
            if (item.getGgxq()!=null&&item.getGgxq().size()>0){
                for (JsonMallPayList.ResultDTO.CartInfoDTO.GgxqDTO str : item.getGgxq()){
                    ggTents.append(str.getTitle()).append(";");
                }
            }
            // Images are loaded with a circular crop.
            GlideTools.loadCircularImage(((ImageView)helper.getView(R.id.goods_img)),item.getGoodsImg());
            helper.setText(R.id.goods_name, item.getGoodsName())
                    .setText(R.id.tv_price, "￥" + item.getMoney())
                    .setText(R.id.tv_gg, ggTents.toString())
                    .setText(R.id.tv_num, "x" + item.getNum());
        }
    }
    /**
     * Delivered on the main thread because the handler shows toasts and starts activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EWxPayResultCodeComplete event) {
        if (event==null){
            return;
        }
        int code = event.WxPayResultCode;
        switch (code)
        {
            // Codes -2 and -1 both leave for the order list after showing the event text; codes
            // other than -2, -1 and 0 are ignored.
            case -2:
            case -1:
                toast(event.content);
                //支付取消不处理--支付错误处理
                OrderMallActivity.start(BuyMallGoodsCartActivity.this.getActivity(), 0);
                finish();
                break;
            case 0:         //支付成功
                toast("支付成功");
                // A successful payment goes through the reward lookup, which also ends on the
                // order list.
                getDiscounts();
                break;
        }
    }
}
