/*
 * Shows the details and progress of one car-wash order and lets the user cancel, pay, tip, rate,
 * copy the order number, open navigation to the address and call support or the washer.
 * AuntOrderInfo fetches the order by the "REQUEST_ID" bundle extra, parses it with fastjson into
 * mData and fills every section from it. It runs again after a cancel, a failed payment, the
 * purchase-success dialog and an evaluation event. Pay and tip requests go to the server first and
 * then hand the response to openPaymentApp. The payment result returns as an EventBus event, which
 * is matched to this screen through the shared Session.requestPay tag and read through mPayType.
 */
package com.fennerix.carwash.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.widget.view.ScaleImageView;
import com.hjq.widget.view.SimpleRatingBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.fennerix.carwash.json.CarOrderInfo;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.Session;
import com.fennerix.cyxf.activity.ImagePreviewActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppAdapter;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.EWxPayResultCodeComplete;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonPayRecharge;
import com.fennerix.cyxf.utils.ClipboardUtils;
import com.fennerix.cyxf.utils.OpenExternalMapAppUtils;
import com.fennerix.cyxf.utils.StringUtils;
import com.fennerix.cyxf.view.dialog.CarWashBuySuccessDialog;
import com.fennerix.cyxf.view.dialog.CarWashRewardDialog;
import com.fennerix.cyxf.view.dialog.MessageDialog;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class CarWashUserProgressActivity extends AppActivity {

    private TitleBar mTitleBar;
    private MapView mMap;
    private TextView mStepTips;
    private AppCompatTextView mStepsTv1;
    private TextView mAddtime;
    private AppCompatTextView mStepsTv2;
    private TextView mGrabtime;
    private AppCompatTextView mStepsTv3;
    private TextView mStarttime;
    private RecyclerView mRvStartImage;
    private RecyclerView mRvEndImage;
    private AppCompatTextView mStepsTv4;
    private TextView mEndtime;
    private ImageView mImg;
    private TextView mName;
    private TextView mTvPrice;
    private TextView mWorkTime;
    private AppCompatTextView mStepsTv5;
    private TextView mVoucherTime;
    private RecyclerView mRvEvaluateImage;
    private TextView mTvEvaluateRemark;
    private ConstraintLayout mClWasher;
    private TextView mTvWasherName;
    private ImageView mIvWasherAvatar;
    private SimpleRatingBar mRbWasherScore;
    private TextView mTvWasherInfo;
    private TextView mAddress;
    /**
     * Position of the order marker; set by setMarker only when the order has a non-empty latitude.
     */
    LatLng latLng;
    /**
     * Map controller taken from mMap in setMarker; stays null until a marker has been placed.
     */
    TencentMap mTencentMap;
    /**
     * Step labels in timeline order, so index i is step i+1; ModifyShading walks this array from
     * index 0.
     */
    AppCompatTextView[] StepsTv;
    /**
     * Order loaded by AuntOrderInfo; null until the first successful response, and read by the
     * click handlers and payment calls.
     */
    CarOrderInfo.DataDTO mData;
    private TextView mTvGoodsTotalPrice;
    private TextView mTvBuyCardPrice;
    private LinearLayout mLlBuyCard;
    private TextView mTvCardDeductPrice;
    private LinearLayout mLlCardDeduct;
    private TextView mTvCouponDeductPrice;
    private TextView mTvTotalPrice;
    private TextView mOrderNo;
    private TextView mCopy;
    private TextView mOrderAddtime;
    private TextView mTvCancel;
    private TextView mTvPay;
    private TextView mTvEvaluate;

    /**
     * Set just before the pay or tip request is sent, and read by onPayResultEvent to pick the
     * success path.
     */
    private int mPayType = 0;       //支付方式 1 支付   2 打赏
    /**
     * Taken from a successful order-payment response and passed to the purchase-success dialog;
     * tipping does not change it.
     */
    private String mRand = "";

    private ConstraintLayout mClOperate;

    private LinearLayout mLlCarInfo;
    private AppCompatTextView BrandType;
    private AppCompatTextView mTvColor;
    private AppCompatTextView mTvCarType;
    private AppCompatTextView mCarCode;
    private LinearLayout mLlCarImg;
    private AppCompatImageView mIvCarImg;
    private AppCompatTextView mTvAddressDoorplate;
    private AppCompatTextView mTvRewardPrice;
    private TextView mTvReward;
    /**
     * Kept in a field so that a successful tip payment can dismiss the dialog that started it.
     */
    private CarWashRewardDialog.Builder mRewardDlg;
    private LinearLayout mLlCouponDeduct;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers for EventBus so payment results and order-update messages reach this screen;
        // the matching unregister is in onDestroy.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_order_detail;
    }

    @Override
    protected void initView() {
        mTitleBar = findViewById(R.id.TitleBar);
        ImmersionBar.setTitleBar(this, mTitleBar);
        mMap = findViewById(R.id.map);
        mIvCarImg = findViewById(R.id.iv_car_img);
        mRvStartImage = findViewById(R.id.rv_start_image);
        mRvEndImage = findViewById(R.id.rv_end_image);

        mTitleBar=findViewById(R.id.TitleBar);
        mMap=findViewById(R.id.map);
        mStepTips=findViewById(R.id.step_tips);
        mStepsTv1=findViewById(R.id.steps_tv_1);
        mAddtime=findViewById(R.id.addtime);
        mStepsTv2=findViewById(R.id.steps_tv_2);
        mGrabtime=findViewById(R.id.grabtime);
        mStepsTv3=findViewById(R.id.steps_tv_3);
        mStarttime=findViewById(R.id.starttime);
        mRvStartImage=findViewById(R.id.rv_start_image);
        mStepsTv4=findViewById(R.id.steps_tv_4);
        mEndtime=findViewById(R.id.endtime);
        mRvEndImage=findViewById(R.id.rv_end_image);
        mStepsTv5=findViewById(R.id.steps_tv_5);
        mVoucherTime=findViewById(R.id.voucher_time);
        mRvEvaluateImage=findViewById(R.id.rv_evaluate_image);
        mTvEvaluateRemark=findViewById(R.id.tv_evaluate_remark);
        mImg=findViewById(R.id.img);
        mName=findViewById(R.id.name);
        mTvPrice=findViewById(R.id.tv_price);
        mWorkTime=findViewById(R.id.work_time);
        mClWasher=findViewById(R.id.cl_washer);
        mTvWasherName=findViewById(R.id.tv_washer_name);
        mIvWasherAvatar=findViewById(R.id.iv_washer_avatar);
        mRbWasherScore=findViewById(R.id.rv_washer_score);
        mTvWasherInfo=findViewById(R.id.tv_washer_info);
        mAddress=findViewById(R.id.address);
        mLlCarInfo=findViewById(R.id.ll_car_info);
        BrandType=findViewById(R.id.brand_type);
        mTvColor=findViewById(R.id.color);
        mTvCarType=findViewById(R.id.carType);
        mCarCode=findViewById(R.id.carCode);
        mLlCarImg=findViewById(R.id.ll_car_img);
        mTvAddressDoorplate=findViewById(R.id.tv_address_doorplate);
        mTvRewardPrice=findViewById(R.id.tv_reward_price);
        mTvGoodsTotalPrice=findViewById(R.id.tv_goods_total_price);
        mLlBuyCard=findViewById(R.id.ll_buy_card);
        mTvBuyCardPrice=findViewById(R.id.tv_buy_card_price);
        mLlCardDeduct=findViewById(R.id.ll_card_deduct);
        mTvCardDeductPrice=findViewById(R.id.tv_card_deduct_price);
        mLlCouponDeduct=findViewById(R.id.ll_coupon_deduct);
        mTvCouponDeductPrice=findViewById(R.id.tv_coupon_deduct_price);
        mTvTotalPrice=findViewById(R.id.tv_total_price);
        mOrderNo=findViewById(R.id.order_no);
        mCopy=findViewById(R.id.copy);
        mOrderAddtime=findViewById(R.id.order_addtime);
        mClOperate=findViewById(R.id.cl_operate);
        mTvCancel=findViewById(R.id.tv_cancel);
        mTvReward=findViewById(R.id.tv_reward);
        mTvPay=findViewById(R.id.tv_pay);
        mTvEvaluate=findViewById(R.id.tv_evaluate);

        
        // Copy and address are registered as view references, and the rest by id; onClick follows
        // the same split and compares references first, then ids.
        setOnClickListener(mCopy,mAddress);
        setOnClickListener(R.id.tv_customer_service, R.id.tv_washer_contact, R.id.tv_cancel, R.id.tv_reward, R.id.tv_pay ,R.id.tv_evaluate);

        // Array order must match the timeline (steps 1 to 5), because ModifyShading colors the
        // first n entries.
        StepsTv = new AppCompatTextView[]{
                mStepsTv1, mStepsTv2,
                mStepsTv3, mStepsTv4,
                mStepsTv5
        };

    }

    @Override
    protected void initData() {
        // The only load at startup; later reloads come from the cancel, pay, dialog and event
        // paths.
        AuntOrderInfo();
    }

    /**
     * Loads the order and redraws the whole screen; it can run many times, so the step colors are
     * reset on every run before one is highlighted.
     */
    private void AuntOrderInfo() {
        // The request id comes from the "REQUEST_ID" extra of the launching bundle; the evaluate
        // screen is started with the same key.
        Api.getCarOrderInfo(getBundle().getString("REQUEST_ID"), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // When isOk() is false nothing on screen changes; any exception thrown while
                    // filling the views is caught below and printed, so views set before that
                    // point keep their new values.
                    CarOrderInfo bean = JSON.parseObject(response.body(), CarOrderInfo.class);
                    // 是否请求成功
                    if (bean.isOk()) {

                        mData = bean.getData();

                        mOrderNo.setText(mData.getOrderNumber());
                        mOrderAddtime.setText(mData.getCreateTime());

                        //判断是用户车辆
                        if (mData.getGoodId() == 1) {
                            mLlCarInfo.setVisibility(View.VISIBLE);
                            BrandType.setText(mData.getVehicle().getBrand());
                            mTvColor.setText(mData.getVehicle().getColor());
                            mTvCarType.setText(mData.getVehicle().getType());
                            mCarCode.setText(mData.getVehicleCode());

                            // The car-image row is hidden when the vehicle image is empty, but the
                            // loader is still called with that value.
                            mLlCarImg.setVisibility(TextUtils.isEmpty(mData.getVehicle().getImg()) ? View.GONE : View.VISIBLE);
                            GlideTools.loadCircularImage(mIvCarImg, mData.getVehicle().getImg());
                        }

                        // Shows the order remark in the door-plate field, or the "no remark yet"
                        // text when the remark is null or empty.
                        mTvAddressDoorplate.setText(!TextUtils.isEmpty(mData.getRemark()) ? mData.getRemark() : "暂无备注信息");
                        // The yuan sign is prefixed to the raw Dsprice value; no number formatting
                        // is applied.
                        mTvRewardPrice.setText("￥" + mData.getDsprice());

                        mWorkTime.setText(mData.getWorkTime());
                        mAddress.setText(mData.getAddress());
                        // Name, price and image all come from the first spec entry only; any other
                        // entries are not shown.
                        mName.setText(mData.getInfo().getInfoGg().get(0).getName());
                        mTvPrice.setText(mData.getInfo().getInfoGg().get(0).getPrice());
                        GlideTools.loadCircularImage(mImg, mData.getInfo().getInfoGg().get(0).getImg());
                        // Main order status; it drives the washer card, the action bar and the
                        // status label, while the step highlight uses getStatus2 instead.
                        int sta=mData.getStatus();
                        //判断洗车,有阿姨的
                        if (mData.getGoodId() == 1 && (sta == 3||sta == 4||sta == 5||sta == 6 )) {//待服务 服务中 待评价 已完成
                            mClWasher.setVisibility(View.VISIBLE);
                            GlideTools.loadCircularImage(mIvWasherAvatar,mData.getHouse().getAvatar());
                            mRbWasherScore.setEnabled(false);
                            mRbWasherScore.setGrade(mData.getHouse().getLevel());
                            mTvWasherName.setText(mData.getHouse().getUserNickname());

                            // Joins the washer details with " | " separators; for example age 35
                            // and experience 5 give "35岁 | 5年经验 | ...人 | education".
                            mTvWasherInfo.setText(
                                    mData.getHouse().getAge() + "岁" + " | "
                                            + mData.getHouse().getExperience() + "年经验" + " | "
                                            + mData.getHouse().getNativeX() + "人" + " | "
                                            + mData.getHouse().getEducation());
                        }

                        mTvGoodsTotalPrice.setText(mData.getPrice());//商品总价
                        mTvTotalPrice.setText(mData.getRealPrice());//实付总价
                        // The buy-card row needs both isMember 2 and a positive memberId, and
                        // shows the paid total as the card price.
                        if (mData.getIsMember() == 2 && mData.getMemberId() > 0) {
                            mLlBuyCard.setVisibility(View.VISIBLE);
                            mTvBuyCardPrice.setText(mData.getRealPrice());
                        }

                        //是否此单用了月卡
                        if (mData.getIsMember() == 2) {
                            mLlCardDeduct.setVisibility(View.VISIBLE);
                            mTvCardDeductPrice.setText(mData.getPrice());
                        }

                        //优惠券抵扣
                        if (mData.getYhprice() > 0) {
                            mLlCouponDeduct.setVisibility(View.VISIBLE);
                            mTvCouponDeductPrice.setText(String.valueOf(mData.getYhprice()));
                        }
                        //最后面的操作
                        //待付款 待接单 待服务 服务中 待评价 已完成 已取消
                        if (sta==7)
                            mClOperate.setVisibility(View.GONE);
                        else {
                            mClOperate.setVisibility(View.VISIBLE);
                            mTvCancel.setVisibility(sta==1||sta==2 ? View.VISIBLE : View.GONE);
                            mTvPay.setVisibility(sta==1 ? View.VISIBLE : View.GONE);
                            mTvEvaluate.setVisibility(sta==5 ? View.VISIBLE : View.GONE);
                            mTvReward.setVisibility(!(sta==1||sta==2) ? View.VISIBLE : View.GONE);
                        }


                        //过程图片
                        if (mData.getStartImg() != null)
                            setRvStartImage(mData.getStartImg());
                        if (mData.getEndImg() != null)
                            setRvEndImage(mData.getEndImg());

                        //评价信息
                        if (mData.getEvaluate() != null) {
                            if (!TextUtils.isEmpty(mData.getEvaluate().getImg()))
                                setRvEvaluateImage(mData.getEvaluate().getImg());
                            if (!TextUtils.isEmpty(mData.getEvaluate().getCreateTime()))
                                mVoucherTime.setText(mData.getEvaluate().getCreateTime());
                            if (!TextUtils.isEmpty(mData.getEvaluate().getRemark()))
                                mTvEvaluateRemark.setText(mData.getEvaluate().getRemark());
                        }

                        //时间线
                        mAddtime.setText(mData.getCreateTime());
                        mGrabtime.setText(mData.getJdTime());
                        mStarttime.setText(mData.getStartTime());
                        mEndtime.setText(mData.getEndTime());

                        //地图标注
                        if (mData.getLat()!=null){
                            if (TextUtils.isEmpty(mData.getLat())){
                                mMap.setVisibility(View.GONE);
                            }else {
                                mMap.setVisibility(View.VISIBLE);
                                setMarker(StringUtils.toDouble(mData.getLat()),StringUtils.toDouble(mData.getLng()));
                            }

                        }


                        //订单状态
                        if (sta == 1) {
                            mStepTips.setText("待付款");
                        } else if (sta == 2) {
                            mStepTips.setText("待接单");
                        } else if (sta == 3) {
                            mStepTips.setText("待服务");
                        } else if (sta == 4) {
                            mStepTips.setText("服务中");
                        } else if (sta == 5) {
                            mStepTips.setText("待评价");
                        } else if (sta == 6) {
                            mStepTips.setText("已完成");
                        } else if (sta == 7) {
                            mStepTips.setText("已取消");
                        } else {
                            mStepTips.setText("未知");
                        }

                        // All five step labels are reset to grey first, so that a reload does not
                        // leave the previous step highlighted.
                        mStepsTv1.setTextColor(Color.parseColor("#666666"));
                        mStepsTv2.setTextColor(Color.parseColor("#666666"));
                        mStepsTv3.setTextColor(Color.parseColor("#666666"));
                        mStepsTv4.setTextColor(Color.parseColor("#666666"));
                        mStepsTv5.setTextColor(Color.parseColor("#666666"));

                        //高亮当前步骤
                        int status2 = mData.getStatus2();
                        switch (status2) {
                            case 5:
                                mStepsTv5.setTextColor(Color.parseColor("#fc7112"));
                                break;
                            case 4:
                                mStepsTv4.setTextColor(Color.parseColor("#fc7112"));
                                break;
                            case 3:
                                mStepsTv3.setTextColor(Color.parseColor("#fc7112"));
                                break;
                            case 2:
                                mStepsTv2.setTextColor(Color.parseColor("#fc7112"));
                                break;
                            case 1:
                                mStepsTv1.setTextColor(Color.parseColor("#fc7112"));
                                break;
                            default:
                                break;
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    //照片
    StatusAdapter mAdapter;

    /**
     * Splits the comma-separated URLs, for example "a.jpg,b.jpg" into two items, and shows them in
     * a three-column grid; tapping an item opens the preview at that position with the full list.
     */
    private void setRvStartImage(String str) {
        List<String> split = Arrays.asList(str.split(","));
        // The shared mAdapter field is replaced on every call; each RecyclerView keeps the adapter
        // it was given.
        mAdapter = new StatusAdapter(this);
        mRvStartImage.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // 查看大图
                ImagePreviewActivity.start(getContext(), split, position);
            }
        });
        mRvStartImage.setAdapter(mAdapter);
        mAdapter.setData(split);
    }

    /**
     * Same steps as setRvStartImage, but for the finish photos.
     */
    private void setRvEndImage(String str) {
        List<String> split = Arrays.asList(str.split(","));
        mAdapter = new StatusAdapter(this);
        mRvEndImage.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // 查看大图
                ImagePreviewActivity.start(getContext(), split, position);
            }
        });
        mRvEndImage.setAdapter(mAdapter);
        mAdapter.setData(split);
    }

      /**
       * Same steps as setRvStartImage for the evaluation photos; the caller passes only non-empty
       * strings.
       */
      private void setRvEvaluateImage(String str) {
        List<String> split = Arrays.asList(str.split(","));
        mAdapter = new StatusAdapter(this);
        mRvEvaluateImage.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // 查看大图
                ImagePreviewActivity.start(getContext(), split, position);
            }
        });
        mRvEvaluateImage.setAdapter(mAdapter);
        mAdapter.setData(split);
    }


    //地图
    private void setMarker(double x, double y) {
        latLng = new LatLng(x, y);
        mTencentMap = mMap.getMap(); // 获取 TencentMap 对象

        // 使用 CameraUpdate 重置可视区域
        mTencentMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15f, 0f, 0f)));
        BitmapDescriptor fromResource = BitmapDescriptorFactory.fromResource(R.drawable.marker);
        mTencentMap.addMarker(new MarkerOptions(latLng)
                .icon(fromResource)
                .alpha(1)
                .flat(true)
                .clockwise(false)
                .rotation(0));

    }

    //改变阴影
    private void ModifyShading(Integer tag) {
        // 步骤修改阴影
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //修改颜色
            for (int i = 0; i < tag; i++)
                StepsTv[i].setSupportCompoundDrawablesTintList(ColorStateList.valueOf(getColor(R.color.common_orange_text_color)));
        } else {
            // 创建新图标
            Drawable document = getDrawable(R.drawable.ic_icon_location_grey);
            // 改变图标颜色
            DrawableCompat.setTint(document, getResources().getColor(R.color.common_orange_text_color));
            // 定义图标的位置、大小等信息
            document.setBounds(0, 0, document.getMinimumWidth(), document.getMinimumHeight());
            // 使用新图标替换旧图标
            for (int i = 0; i < tag; i++)
                StepsTv[i].setCompoundDrawables(document, null, null, null);
        }
    }

    /**
     * Copy and address are matched by reference and the other buttons by id; every branch except
     * copy and customer service reads mData, which is set only after a successful load.
     */
    @Override
    public void onClick(View view) {
        if (view == mCopy) {
            ClipboardUtils.copyText(mOrderNo.getText().toString());
            ToastUtil.toastShortMessage("复制成功");
        } else if (view == mAddress){
            // Passes longitude before latitude, together with the order name, address and app
            // name, to the external map navigation helper.
            OpenExternalMapAppUtils.openMapNavi(getActivity(),
                    mData.getLng(), mData.getLat(), mData.getOrderName(), mData.getAddress(),getString(com.umeng.R.string.app_name));

        }
        else if (view.getId() == R.id.tv_customer_service) {
            DICT.getContact(getContext());
        } else if (view.getId() == R.id.tv_washer_contact) {
            // Calls the phone number of the washer attached to the order.
            DICT.callPhone(getContext(), mData.getHouse().getPhonenumber());
        } else if (view.getId() == R.id.tv_cancel) {
            // Cancellation runs only after the user confirms in the dialog; cancelling the dialog
            // sends no request.
            new MessageDialog.Builder(getContext())
                    .setTitle("温馨提示")
                    .setMessage("确定要取消订单吗")
                    // 确定按钮文本
                    .setConfirm(R.string.common_confirm)
                    .setCancel(R.string.common_cancel)
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            doCancelOrder(mData.getId());
                        }

                    })
                    .show();
        } else if (view.getId() == R.id.tv_pay) {
            // The goods id is passed so that doPay can choose between the two payment endpoints.
            doPay(mData.getId(), mData.getGoodId());
        } else if (view.getId() == R.id.tv_evaluate) {
            // Opens the evaluation screen with the order id as a string under "REQUEST_ID"; once
            // the rating is done, the refresh comes through onMessage.
            Intent intent = new Intent();
            intent.putExtra("REQUEST_ID",""+mData.getId());
            intent.setClass(getActivity(), CarOrderEvaluateActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.tv_reward) {
            // A new tip dialog is built on each tap and stored in mRewardDlg, replacing any
            // earlier one; the amount entered goes to doReward as a string.
            mRewardDlg = new CarWashRewardDialog.Builder(getContext()).setListener(new CarWashRewardDialog.OnRewardListener() {
                @Override
                public void onReward(String reward_price) {
                    doReward(mData.getId(), reward_price);
                }
            });
            mRewardDlg.show();
        }
    }

    /**
     * Sends the cancel request. On success it shows the server message and, after 500 ms, posts a
     * refresh event and reloads this order; on failure it only shows the message.
     */
    private void doCancelOrder(int id) {
        Api.cancelCarOrderInfo(id,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 bean = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    // 是否请求成功
                    if (bean.isOk()) {
                        toast(bean.getMsg());
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH));
                                AuntOrderInfo();
                            }
                        },500);
                    }else{
                        toast(bean.getMsg());
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * mPayType is set to 1 before the request, so that a later payment-result event is handled as
     * an order payment. goodId 1 uses the vehicle payment endpoint and every other value uses the
     * other endpoint, with the same response handling on both.
     */
    private void doPay(int id, int good_id) {
        mPayType = 1;
        if (good_id == 1) {
            Api.conVehiclePayOrder(id, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JsonPayRecharge bean = JSON.parseObject(response.body(), JsonPayRecharge.class);
                        // 是否请求成功
                        if (bean.isOk()) {
                            // Tags the pending payment so that only this screen handles the result
                            // event; onPayResultEvent clears the tag.
                            Session.requestPay = "car_order_detail";
                            // Stored for the success dialog that is shown when the payment result
                            // reports success.
                            mRand = bean.getData().getRand();
                            openPaymentApp(bean);
                        } else {
                            toast(bean.getMsg());
                            // On a refused payment the order is reloaded after 1500 ms, after
                            // posting a refresh event, so the screen reflects the current server
                            // state.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH));
                                    AuntOrderInfo();
                                }
                            }, 1500);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Same success and failure handling as the vehicle branch above, using the endpoint
            // for all other goods ids.
            Api.conHytcPayOrder(id, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JsonPayRecharge bean = JSON.parseObject(response.body(), JsonPayRecharge.class);
                        // 是否请求成功
                        if (bean.isOk()) {
                            Session.requestPay = "car_order_detail";
                            mRand = bean.getData().getRand();
                            openPaymentApp(bean);
                        } else {
                            toast(bean.getMsg());
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH));
                                    AuntOrderInfo();
                                }
                            }, 1500);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Sets mPayType to 2 before sending the tip amount, so that a successful payment result shows
     * the tip message and closes the tip dialog. A failed request only shows the server message
     * and does not reload.
     */
    private void doReward(int id, String reward_price) {
        mPayType = 2;
        Api.rewardCarOrder(id, reward_price, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPayRecharge bean = JSON.parseObject(response.body(), JsonPayRecharge.class);
                    // 是否请求成功
                    if (bean.isOk()) {
                        Session.requestPay = "car_order_detail";
                        openPaymentApp(bean);
                    } else {
                        toast(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView is given each activity lifecycle call right after super, here and in the
        // methods below.
        mMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMap.onDestroy();
        // Unregistering here pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mMap.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mMap.onStop();
    }

    /**
     * Shown after a successful order payment with the stored mRand; confirming posts a refresh
     * event and reloads the order.
     */
    private void showCarWashSuccessDialog() {
        new CarWashBuySuccessDialog.Builder(getActivity())
                .setRand(mRand)
                .showConfirm()
                .setListener(new CarWashBuySuccessDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH));
                        AuntOrderInfo();
                    }
                }).show();
    }

    // 微信支付结果回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EWxPayResultCodeComplete event) {
        if (event != null)
            if (Session.requestPay.equals("car_order_detail")) {
                Session.requestPay = "";
                switch (event.WxPayResultCode) {
                    case -2:
                    case -1:
                        toast(event.content);
                        break;
                    case 0:
                        if (mPayType == 1) {
                            showCarWashSuccessDialog();
                        } else if (mPayType == 2) {
                            toast("打赏成功");
                            if (mRewardDlg!=null) {
                                mRewardDlg.dismiss();
                            }
                        }
                        break;
                }
            }
    }

    //订单状态更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage (MessageEvent event){
        if (event != null )
            if (event.getCode( )==2)
                if (event.getMsg().equals("car_order_evaluate"))
                    AuntOrderInfo();
    }


    // 接单照片、完成照片、评价照片共用适配器
    class StatusAdapter extends AppAdapter<String> {

        public StatusAdapter( Context context ) {
            super( context );
        }

        @Override
        public  StatusAdapter.ViewHolder onCreateViewHolder( ViewGroup parent,
                                                                              int viewType  ) {
            return new  StatusAdapter.ViewHolder();
        }

        /**
         * Inflates the shared item layout and keeps its scalable image view for binding.
         */
        private final class ViewHolder extends BaseAdapter<?>.ViewHolder {

            private final ScaleImageView ImageView;

            private ViewHolder() {
                super(R.layout.item_resume_content);

                ImageView = findViewById(R.id.iv_item_resume_content_image);

            }

            /**
             * Loads the URL at this position with center-crop and 10-pixel rounded corners, using
             * the app context from TUILogin, and shows the error drawable when loading fails.
             */
            @Override
            public void onBindView( int position ) {
                Glide.with(TUILogin.getAppContext())
                        .load(getItem(position))
                        .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(10)))
                        .apply(new RequestOptions()
                                .error(R.drawable.image_error_ic)
                        )
                        .into(ImageView);

            }

        }

    }


}
