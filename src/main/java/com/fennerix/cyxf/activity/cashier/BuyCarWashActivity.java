/*
 * Builds and submits a car wash order: the screen reads the goods id, spec, name, image and price
 * from the launching bundle, then lets the user pick a vehicle, an address and a time, optionally
 * add a membership card from a list, and apply a coupon. Picks come back through onActivityResult
 * and dialog listeners, which write into the shared params field and into selection fields such as
 * mSelVehicleId, mSelCouponId and mSelMemberId, and updateTotalPrice recomputes the shown total
 * from those fields. The pay button checks vehicle, address and time, posts params to create the
 * order, keeps the returned rand value and hands the response to openPaymentApp. The payment
 * result arrives as an EventBus event, which needs the registration made in onCreate and removed
 * in onDestroy.
 */
package com.fennerix.cyxf.activity.cashier;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.textfield.TextInputEditText;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fennerix.carwash.activity.CarCouponActivity;
import com.fennerix.carwash.activity.CarOrderActivity;
import com.fennerix.carwash.activity.MyCarListActivity;
import com.fennerix.carwash.json.CarCoupon;
import com.fennerix.carwash.json.CarDetail;
import com.fennerix.carwash.json.CarMember;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.address.AddressControlActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.view.dialog.CarWashBuySuccessDialog;
import com.fennerix.cyxf.view.dialog.DateDialog;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.cyxf.view.dialog.TimeDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyCarWashActivity extends AppActivity {

    private SettingBar mSelectCar;
    private FrameLayout mMyCarLl;
    private ImageView mMycarEditIcon;
    private ImageView mIcon;
    private TextView mCode;
    private TextView mBrand;
    private TextView mColor;
    private TextView mType;
    private TextView mMemberType;
    private SettingBar mSelectAddress;
    private SettingBar mSelectTime;
    private TextInputEditText mEditNote;
    private TextView mSteroName;
    private ImageView mMAvatar;
    private TextView mMName;
    private AppCompatTextView mContextMoney;
    private TextView mSum;
    private TextView mNum;
    private TextView mGoodsMoney;
    private LinearLayout mLlBuyCard;
    private TextView mBuyCardMoney;
    private AppCompatTextView mTotal;
    private SubmitButton mBtnPay;
    private SettingBar mAddress;
    private SettingBar mPhone;
    private ConstraintLayout mClCard;
    private AppCompatImageView mIvCard;
    private AppCompatImageView mIvCheckCard;
    private TextView mTvCardTips;
    private AppCompatImageView mIvCardSelect;
    private RecyclerView mRvCard;
    /**
     * Zero means no vehicle is chosen, and the pay button rejects any value at or below zero; it
     * is filled from the car list result's "id" extra, which also defaults to 0.
     */
    private int mSelVehicleId = 0;
    /**
     * Empty means no address is chosen; the pay click checks it with TextUtils.isEmpty before
     * ordering.
     */
    private String mSelAddrId = "";
    /**
     * Empty until both the date and the time dialog have been confirmed; the pay click rejects an
     * empty value.
     */
    private String mSelTime = "";
    /**
     * State of the membership card checkbox, toggled by iv_card_select; it decides which branch
     * updateTotalPrice takes and whether the card list and card price row are visible.
     */
    private boolean mSelCard = false;
    /**
     * Index into mCarMemberList of the highlighted card; it starts at 0, the same default as the
     * adapter's own checked field, so the first card is preselected.
     */
    private int mSelPosition = 0;
    /**
     * Id of the card bought with the order; only updateTotalPrice sets it, to 0 when the card is
     * off, and the pay click sends member_id only when it is above zero.
     */
    private int mSelMemberId = 0;
    /**
     * Stays empty until getCarWashCard receives a non-empty list; the size checks before indexing
     * depend on that.
     */
    private List<CarMember.DataDTO> mCarMemberList = new ArrayList<>();
    private CarMemberAdapter mCarMemberAdapter;
    private LinearLayout mLlDeduction;
    private TextView mTvDeductionTitle;
    private TextView mTvDeductionMoney;
    private LinearLayout mLlCoupon;
    private TextView mTvCouponTips;
    private LinearLayout mLlUseCoupon;
    private TextView mTvCouponMoney;
    /**
     * Zero means no coupon; the id and mSelCouponPrice are set together from the coupon screen
     * result.
     */
    private int mSelCouponId = 0;
    /**
     * Parsed as a float by updateTotalPrice whenever mSelCouponId is above zero.
     */
    private String mSelCouponPrice = "";
    /**
     * Goods price string from the bundle's "Price" key; it is the base of the total when no card
     * is bought and is shown as the deduction amount for member vehicles.
     */
    private String mGoodsPrice = "";
    /**
     * Last computed total, either a raw price string or a two-decimal result from "%.2f".
     */
    private String mTotalPrice = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_carwash;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        mSelectCar = findViewById(R.id.selectCar);
        mMyCarLl = findViewById(R.id.myCar_ll);
        mMycarEditIcon = findViewById(R.id.mycar_edit);
        mIcon = findViewById(R.id.icon);
        mCode = findViewById(R.id.code);
        mBrand = findViewById(R.id.brand);
        mColor = findViewById(R.id.color);
        mType = findViewById(R.id.type);
        mMemberType = findViewById(R.id.member_type);
        mSelectAddress = findViewById(R.id.SelectAddress);
        mSelectTime = findViewById(R.id.SelectTime);
        mEditNote = findViewById(R.id.EditNote);
        mSteroName = findViewById(R.id.stero_name);
        mMAvatar = findViewById(R.id.mAvatar);
        mMName = findViewById(R.id.mName);
        mContextMoney = findViewById(R.id.Context_Money);
        mSum = findViewById(R.id.sum);
        mNum = findViewById(R.id.num);
        mGoodsMoney = findViewById(R.id.goods_money);
        mLlBuyCard = findViewById(R.id.ll_buy_card);
        mBuyCardMoney = findViewById(R.id.buy_card_money);
        mTotal = findViewById(R.id.total);
        mBtnPay = findViewById(R.id.BtnPay);
        mAddress = findViewById(R.id.address);
        mPhone = findViewById(R.id.phone);
        mClCard = findViewById(R.id.cl_card);
        mIvCard = findViewById(R.id.iv_card);
        mIvCheckCard = findViewById(R.id.iv_check_card);
        mTvCardTips = findViewById(R.id.tv_card_tips);
        mIvCardSelect = findViewById(R.id.iv_card_select);
        mRvCard = findViewById(R.id.rv_card);
        mLlDeduction = findViewById(R.id.ll_deduction);
        mTvDeductionTitle = findViewById(R.id.tv_deduction_title);
        mTvDeductionMoney = findViewById(R.id.tv_deduction_money);
        mLlCoupon = findViewById(R.id.ll_coupon);
        mTvCouponTips = findViewById(R.id.tv_coupon_tips);
        mLlUseCoupon = findViewById(R.id.ll_use_coupon);
        mTvCouponMoney = findViewById(R.id.tv_coupon_money);
        // Each listed view routes to this activity's onClick override; myCar_ll gets its own
        // listener below.
        setOnClickListener(R.id.selectCar, R.id.SelectAddress, R.id.SelectTime, R.id.iv_check_card, R.id.iv_card_select, R.id.ll_coupon,R.id.BtnPay);
        mMycarEditIcon.setImageResource(R.drawable.arrows_right_ic);

        // Tapping the shown car reopens the car list with request code 10, the same code as
        // selectCar, so the vehicle can be changed after the first pick.
        mMyCarLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), MyCarListActivity.class), 10, null);
            }
        });


    }

    /**
     * Order parameters shared by initData, onActivityResult, the time dialog and the pay click; a
     * repeated pick overwrites its key, and the whole set is sent by BuyVehiclePayOrder.
     */
    HttpParams params = new HttpParams();

    @Override
    protected void initData() {
        //商品id
        params.put("good_id", getBundle().getInt("good_id"));
        //规格
        params.put("good_gg", getBundle().getInt("good_gg"));
        String avatar = getBundle().getString("img");
        GlideTools.loadCircularImage(mMAvatar, avatar);
        mMName.setText(getBundle().getString("name"));
        // This bundle string seeds the goods price, the total and three labels; all later
        // arithmetic parses it as a float.
        mGoodsPrice = getBundle().getString("Price");
        mTotalPrice = mGoodsPrice;
        mContextMoney.setText(mTotalPrice);
        mGoodsMoney.setText(mGoodsPrice);
        mTotal.setText(mGoodsPrice);

        GlideTools.loadImage(mIvCard, "https://images.example/jiazheng/image/xiche/ka.png");
        GlideTools.loadImage(mIvCheckCard, "https://images.example/jiazheng/image/my/doubt.png");
        // The tip text has eight characters, so the span from 4 to 8 colors its last four
        // characters orange.
        SpannableString spannableString = new SpannableString("开通立享免费洗车");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fc7112")), 4, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTvCardTips.setText(spannableString);


        // Both requests start at once and their responses update their own views independently, in
        // whatever order they arrive.
        getCoupon();
        getCarWashCard();

    }

    /**
     * On an ok response the coupon row is shown and the tip text and color depend on whether data
     * holds at least one coupon; a null list is treated like an empty one. A parse failure is only
     * logged and leaves the row as it was.
     */
    private void getCoupon() {
        Api.getCoupon(1, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    CarCoupon carCoupon = JSON.parseObject(response.body(), CarCoupon.class);
                    if (carCoupon.isOk()) {
                        mLlCoupon.setVisibility(View.VISIBLE);
                        if (carCoupon.getData() != null && carCoupon.getData().size() > 0) {
                            mTvCouponTips.setText("有优惠券可用");
                            mTvCouponTips.setTextColor(Color.parseColor("#fc7112"));
                        } else {
                            mTvCouponTips.setText("暂无可用");
                            mTvCouponTips.setTextColor(Color.parseColor("#999999"));
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Only a non-empty list replaces mCarMemberList and builds the adapter, so with an empty or
     * null list mCarMemberAdapter stays null and the card branch of updateTotalPrice never runs.
     */
    private void getCarWashCard() {
        Api.getCarWashCard(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    CarMember carMember = JSON.parseObject(response.body(), CarMember.class);
                    if (carMember.isOk()) {
                        if (carMember.getData() != null && carMember.getData().size() > 0) {
                            mCarMemberList = carMember.getData();
                            mCarMemberAdapter = new CarMemberAdapter(mCarMemberList);
                            mCarMemberAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                    // With the card on, updateTotalPrice moves the highlight and
                                    // reprices; with it off, the tap only stores the index, which
                                    // is used the next time the card is turned on.
                                    mSelPosition = position;
                                    updateTotalPrice();
                                }
                            });
                            mRvCard.setLayoutManager(new LinearLayoutManager(getContext()));
                            mRvCard.setAdapter(mCarMemberAdapter);

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }


    @Override
    public void onClick(View view) {
        // Request codes 10, 9 and 11 pair with the vehicle, address and coupon branches of
        // onActivityResult.
        if (view.getId() == R.id.selectCar) {
            Intent intent = new Intent(this, MyCarListActivity.class);
            startActivityForResult(intent, 10, null);
        } else if (view.getId() == R.id.SelectAddress) {
            Intent intent = new Intent(this, AddressControlActivity.class);
            startActivityForResult(intent, 9, null);
        } else if (view.getId() == R.id.SelectTime) {
            SelectTime();
        } else if (view.getId() == R.id.iv_check_card) {
            new MessageDialog.Builder(getActivity())
                    // 标题可以不用填写
                    .setTitle("")
                    // 内容必须要填写
                    .setMessage("1、一年免费26次洗车：从购卡日起，往后一年免费洗车26次；但仅能同一个用户同一辆车；\n " +
                            "2、一年请阿姨免中介费：同一个账号支持请阿姨免除中介费不限次数；\n" +
                            "3、开通省钱年卡：此项服务购买后不适用无理由退款；")
                    // 确定按钮文本
                    .setConfirm(getString(R.string.common_confirm))
                    // 设置 null 表示不显示取消按钮
                    .setCancel(null)
                    .show();


        } else if (view.getId() == R.id.iv_card_select) {
            // The list and the card price row are shown or hidden together, then the total and
            // mSelMemberId are recomputed to follow the new state.
            mSelCard = !mSelCard;
            mIvCardSelect.setImageResource(mSelCard ? R.drawable.checkbox_checked_ic : R.drawable.compound_normal_ic);
            mRvCard.setVisibility(mSelCard ? View.VISIBLE : View.GONE);
            mLlBuyCard.setVisibility(mSelCard ? View.VISIBLE : View.GONE);
            updateTotalPrice();
        } else if (view.getId() == R.id.ll_coupon) {
            Intent intent = new Intent(this, CarCouponActivity.class);
            startActivityForResult(intent, 11, null);
        } else if (view.getId() == R.id.BtnPay) {
            // The checks run vehicle, address, time in that order; the first missing one shows a
            // toast, puts the button in its error state and returns before any request.
            if (mSelVehicleId <= 0) {
                ToastUtils.show("请选择服务车辆");
                mBtnPay.showError(1000);
                return;
            }
            if (TextUtils.isEmpty(mSelAddrId)) {
                ToastUtils.show("请选择服务地址");
                mBtnPay.showError(1000);
                return;
            }
            if (TextUtils.isEmpty(mSelTime)) {
                ToastUtils.show("请选择上门时间");
                mBtnPay.showError(1000);
                return;
            }

            // The remark is read at tap time, so edits made after the last failed attempt are
            // included.
            params.put("remark", mEditNote.getText().toString());
            // member_id is removed when no card is chosen, so an id put by an earlier attempt is
            // not sent again.
            if (mSelMemberId > 0) {
                params.put("member_id", mSelMemberId);
            } else {
                params.remove("member_id");
            }
            // vehicle_qrcode_id is written only when the coupon screen returned an id above zero.
            // Otherwise a value left by an earlier attempt is removed.
            if (mSelCouponId > 0) {
                params.put("vehicle_qrcode_id", mSelCouponId);
            } else {
                params.remove("vehicle_qrcode_id");
            }
            // Sends every key gathered in params so far, including vehicle_id, addr_id and
            // work_time from the earlier picks.
            Api.BuyVehiclePayOrder(params, new StringCallback() {

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JsonPayRecharge jsonPayRecharge = JSON.parseObject(response.body(), JsonPayRecharge.class);
                        if (jsonPayRecharge.isOk()) {
                            mBtnPay.showSucceed();
                            // The rand value is kept in a field because the payment result arrives
                            // later through onPayResultEvent, which passes it to the success
                            // dialog.
                            mRand = jsonPayRecharge.getData().getRand();
                            openPaymentApp(jsonPayRecharge);
                        } else {
                            mBtnPay.showError(2000);
                            ToastUtils.show(jsonPayRecharge.getMsg());
                        }
                    } catch (Exception e) {
                        // A parse failure, including a missing data object, is handled like a
                        // rejected order.
                        e.printStackTrace();
                        mBtnPay.showError(2000);
                        ToastUtils.show("下单失败");
                    }


                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    mBtnPay.showError(2000);
                    ToastUtils.show("下单失败");
                }
            });
        }

    }


    /**
     * Recomputes mTotalPrice and mSelMemberId from mSelCard, mSelPosition and the coupon fields,
     * then shows the result; it is called after card toggles, card taps, coupon picks and the
     * non-member vehicle check.
     */
    private void updateTotalPrice() {
        // Example: with mGoodsPrice "30" and a coupon price "5", the total becomes "25.00";
        // without a coupon it is "30" exactly as given, unformatted.
        if (!mSelCard) {
            // the card is no longer bought once it is deselected
            mSelMemberId = 0;
            if (mSelCouponId > 0) {
                float mSelCoupon = Float.parseFloat(mSelCouponPrice);
                mTotalPrice = String.format("%.2f", Float.parseFloat(mGoodsPrice) - mSelCoupon);
            } else {
                mTotalPrice = mGoodsPrice;
            }

            mTotal.setText(mTotalPrice);

        } else if (mCarMemberList.size() > 0 && mCarMemberAdapter != null) {
            mCarMemberAdapter.setChecked(mSelPosition);
            mSelMemberId = mCarMemberList.get(mSelPosition).getId();
            mBuyCardMoney.setText(mCarMemberList.get(mSelPosition).getPrice());
            if (mSelCouponId > 0) {
                float mSelCoupon = Float.parseFloat(mSelCouponPrice);
                mTotalPrice = String.format("%.2f", Float.parseFloat(mCarMemberList.get(mSelPosition).getPrice()) - mSelCoupon);
            } else {
                mTotalPrice = mCarMemberList.get(mSelPosition).getPrice();
            }

            mTotal.setText(mTotalPrice);
        }
    }


    /**
     * Chains a date dialog into a time dialog; one StringBuffer per call is shared by both
     * listeners, so the date text comes first and the time text is appended after it.
     */
    private void SelectTime() {
        StringBuffer TimeStr = new StringBuffer();
        new DateDialog.Builder(getContext())
                // 标题可以不用填写
                .setTitle(getString(R.string.date_title))
                // 确定和取消按钮可以不用填写
                .setConfirm(getString(R.string.common_confirm))
                // 设置 null 表示不显示取消按钮
                .setCancel(null)
                // 设置日期
                .setDate(TimeUtils.getNowString())
                // 设置动画样式
                .setAnimStyle(BaseDialog.ANIM_BOTTOM)
                // 设置日期监听
                .setListener(new DateDialog.OnListener() {

                    @Override
                    public void onSelected(BaseDialog dialog, int year, int month, int day) {
                        // Numbers are appended without zero padding, so minute 5 shows as "5", not
                        // "05".
                        TimeStr.append(year + "-" + month + "-" + day);
                        new TimeDialog.Builder(getContext())
                                // 标题可以不用填写
                                .setTitle(getString(R.string.time_title))
                                // 确定和取消按钮可以不用填写
                                .setConfirm(getString(R.string.common_confirm))
                                // 设置 null 表示不显示取消按钮
                                .setCancel(null)
                                // 不选择秒数，只选择分钟
                                .setIgnoreSecond()
                                // 设置时间监听
                                .setListener(new TimeDialog.OnListener() {

                                    @Override
                                    public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                                        // The label, the work_time parameter and mSelTime all
                                        // receive the same combined text, and only once the time
                                        // is confirmed.
                                        TimeStr.append(" " + hour + ":" + minute);
                                        mSelectTime.setRightText(TimeStr.toString());
                                        params.put("work_time", TimeStr.toString());
                                        mSelTime = TimeStr.toString();
                                    }
                                })
                                .show();

                    }

                }).show();

    }


    /**
     * Only a non-null data Intent is handled; resultCode is not checked, so a null Intent leaves
     * every selection unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 10) {
                // The vehicle branch shows the car card, hides the picker bar, stores the id in
                // params, then asks getCarDetail about the vehicle's membership.
                mMyCarLl.setVisibility(View.VISIBLE);
                mSelVehicleId = data.getIntExtra("id", 0);
                params.put("vehicle_id", mSelVehicleId);
                mCode.setText(data.getStringExtra("code"));
                mBrand.setText(data.getStringExtra("brand"));
                mColor.setText(data.getStringExtra("color"));
                mType.setText(data.getStringExtra("type"));
                GlideTools.loadImage(mIcon, data.getStringExtra("icon"));
                mSelectCar.setVisibility(View.GONE);
                mBtnPay.setEnabled(true);
                //判断是否开通省钱年卡
                Api.getCarDetail(data.getIntExtra("id", 0), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            CarDetail carDetail = JSON.parseObject(response.body(), CarDetail.class);
                            if (carDetail.isOk()) {
                                // A value of 2 means the vehicle already has a membership;
                                // memberType 1 and 2 choose the label, and any other value leaves
                                // the label empty.
                                if (carDetail.getData().getIsMember() == 2) {
                                    String memberType = "";
                                    if (carDetail.getData().getMemberType() == 1) {
                                        memberType = "年卡";
                                    } else if (carDetail.getData().getMemberType() == 2) {
                                        memberType = "次卡";
                                    }
                                    mMemberType.setText(memberType);
                                    mMemberType.setVisibility(View.VISIBLE);

                                    // The coupon path is taken only for type 2 with no uses left;
                                    // e.g. totalNumber 10 and useNumber 10 show the coupon row,
                                    // while useNumber 9 shows the deduction row. Type 1 always
                                    // takes the deduction path.
                                    if (carDetail.getData().getMemberType() == 2 && ((carDetail.getData().getTotalNumber() - carDetail.getData().getUseNumber()) == 0)) {
                                        mLlDeduction.setVisibility(View.GONE);
                                        //显示优惠券
                                        mLlCoupon.setVisibility(View.VISIBLE);

                                    } else {
                                        //显示抵扣
                                        mLlDeduction.setVisibility(View.VISIBLE);
                                        //隐藏优惠券
                                        mLlCoupon.setVisibility(View.GONE);
                                        String deductionTitle = "幸福省钱" + memberType + "抵扣";
                                        mTvDeductionTitle.setText(deductionTitle);
                                        mTvDeductionMoney.setText(mGoodsPrice);

                                        // The total is forced to "0.00" here directly, without
                                        // calling updateTotalPrice.
                                        mTotalPrice = "0.00";
                                        mTotal.setText(mTotalPrice);
                                    }

                                } else {
                                    // For a vehicle without membership, the card section is
                                    // offered only if the card list has already loaded when this
                                    // response arrives, and the total is recomputed.
                                    mMemberType.setVisibility(View.GONE);
                                    mLlDeduction.setVisibility(View.GONE);
                                    //显示优惠券
                                    mLlCoupon.setVisibility(View.VISIBLE);
                                    if (mCarMemberList.size() > 0) {
                                        mClCard.setVisibility(View.VISIBLE);
                                    }
                                    updateTotalPrice();

                                }



                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });


            } else if (requestCode == 9) {

                // The address branch shows the address and phone rows, stores addrId in both
                // mSelAddrId and params, and shortens the label.
                mAddress.setVisibility(View.VISIBLE);
                mPhone.setVisibility(View.VISIBLE);

                mAddress.setRightText(data.getStringExtra("doorplate"));
                mPhone.setRightText(data.getStringExtra("phone"));
                //改变参数
                mSelAddrId = data.getStringExtra("addrId");
                params.put("addr_id", mSelAddrId);
                mBtnPay.setEnabled(true);

                // An address shorter than 7 characters is shown whole; otherwise the first 7 are
                // followed by "...", so an address of exactly 7 shows all seven plus "...".
                if (data.getStringExtra("address").length() < 7) {
                    mSelectAddress.setRightText(data.getStringExtra("address"));
                } else {
                    mSelectAddress.setRightText(data.getStringExtra("address").substring(0, 7) + "...");

                }
            } else if (requestCode == 11) {
                // The coupon id defaults to 0 and the price string is kept for updateTotalPrice;
                // the tip is hidden and the chosen amount shown in its place.
                mSelCouponId = data.getIntExtra("coupon_id", 0);
                mSelCouponPrice = data.getStringExtra("coupon_price");
                mLlUseCoupon.setVisibility(View.VISIBLE);
                mTvCouponTips.setVisibility(View.GONE);
                mTvCouponMoney.setText(mSelCouponPrice);
                updateTotalPrice();
            }
        }

    }

    /**
     * Empty until an order request succeeds; read only by the success dialog.
     */
    private String mRand = "";

    //实现 onPayResultEvent 方法来处理 EWxPayResultCodeComplete 事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EWxPayResultCodeComplete event) {
        // Code 0 shows the success dialog, and both its buttons post a MessageEvent with
        // DICT.MSG_EVENT_CODE_1_FINISH and close this screen. Codes -1 and -2 post the same event,
        // toast the event content and open the order list without finishing. Any other code is
        // ignored.
        if (event != null) {
            switch (event.WxPayResultCode) {
                case 0:
                    new CarWashBuySuccessDialog.Builder(getActivity())
                            .setRand(mRand)
                            .setListener(new CarWashBuySuccessDialog.OnListener() {

                                @Override
                                public void onBack(BaseDialog dialog) {
                                    EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_1_FINISH, ""));
                                    finish();
                                }

                                @Override
                                public void onOrder(BaseDialog dialog) {
                                    EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_1_FINISH, ""));
                                    CarOrderActivity.start(getContext(), 0);
                                    finish();
                                }

                            })
                            .show();
                    break;
                case -1:
                case -2:
                    EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_1_FINISH, ""));
                    ToastUtils.show(event.content);
                    CarOrderActivity.start(getContext(), 0);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Single-choice list of membership cards: setChecked stores an index and convert styles each
     * row by comparing its adapter position with it.
     */
    class CarMemberAdapter extends BaseQuickAdapter<CarMember.DataDTO, BaseViewHolder> implements DraggableModule {
        /**
         * Defaults to 0, so the first row is drawn as selected before any tap.
         */
        private int checked;

        public CarMemberAdapter(List<CarMember.DataDTO> data) {
            super(R.layout.item_car_member, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, CarMember.DataDTO data) {
            holder.setText(R.id.title, data.getTitle())
                    .setText(R.id.price, data.getPrice())
                    .setText(R.id.price_origin, data.getOriginalPrice())
                    .setText(R.id.desc, data.getDesc());

            // setFlags replaces all of the paint's flags with these two, giving struck-through,
            // anti-aliased text on every bind.
            TextView priceOriginTextView = holder.getView(R.id.price_origin);
            //加删除线
            priceOriginTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            if (holder.getAdapterPosition() == checked) {
                //sel
                holder.setBackgroundResource(R.id.item, R.drawable.bg_car_member_sel);
                holder.setBackgroundResource(R.id.isSelect, R.drawable.checkbox_checked_ic);
            } else {
                //nor
                holder.setBackgroundResource(R.id.item, R.drawable.bg_car_member);
                holder.setBackgroundResource(R.id.isSelect, R.drawable.compound_normal_ic);
            }

        }

        /**
         * 设置选中
         */
        public void setChecked(int checked) {
            this.checked = checked;

            // Rebinding every row clears the highlight on the previously checked row as well as
            // drawing the new one.
            notifyDataSetChanged();
        }


    }


}
