/*
 * Shows one service order, fetched by the request ID passed in the launch bundle, and lets the
 * worker move it through its numbered steps. initData calls AuntOrderInfo, whose reply fills the
 * texts, tints the step strip through ModifyShading, places a map marker and fills two photo
 * grids. mData keeps the last parsed reply for the click handlers. The action button passes the
 * current step to SubmitWork, which either posts at once (steps 1 and 3) or first has photos
 * picked and uploaded (steps 2 and 4), then reloads the detail. The activity forwards its
 * lifecycle callbacks to the embedded map view.
 */
package com.fennerix.cyxf.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.common.base.Joiner;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseAdapter;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.view.ScaleImageView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppAdapter;
import com.fennerix.cyxf.json.BaseJsonStatus1;
import com.fennerix.cyxf.json.JsonAuntOrder;
import com.fennerix.cyxf.json.JsonUpdateArray;
import com.fennerix.cyxf.ui.ImageSelectActivity;
import com.fennerix.cyxf.utils.ClipboardUtils;
import com.fennerix.cyxf.utils.OpenExternalMapAppUtils;
import com.fennerix.cyxf.utils.StringUtils;

import java.util.List;

/**
 * description:  订单详情
 */
public final class AuntOrderActivity extends AppActivity {

    private TitleBar mTitleBar;
    private MapView mMap;
    private AppCompatTextView mStepsTv1;
    private TextView mAddtime;
    private LinearLayout mLlStep;
    private AppCompatTextView mStepsTv2;
    private TextView mGrabtime;
    private AppCompatTextView mStepsTv3;
    private TextView mStarttime;
    private AppCompatTextView mStepsTv4;
    private TextView mEndtime;
    private AppCompatTextView mStepsTv5;
    private TextView mVoucherTime;
    private AppCompatTextView mTvTitleOrder;
    private AppCompatTextView mTvMoney2;
    private AppCompatTextView mTvMoney;
    private AppCompatTextView mOtherData;
    private AppCompatTextView mTvAddressDoorplate;
    private AppCompatTextView mWorkDo;
    private AppCompatTextView mCanDo;
    private TextView mUserName;
    private TextView mTvAddressDoorplateMap;
    private ImageView mNavigation;
    private TextView mOrderNo;
    private TextView mCopy;
    private TextView mOrderAddtime;
    private TextView mPaymenttime;
    private AppCompatTextView mBtnPlaceOrder;
    private RecyclerView mRvStartImage;
    private RecyclerView mRvEndImage;
    private TextView mStepTips;
    private AppCompatTextView mTvWorktime;
    private LinearLayout mLlData;
    private LinearLayout mLlData2;
    /**
     * Holds whichever StatusAdapter was built last; after a full load this is the end-image
     * adapter, because setRvEndImage runs after setRvStartImage.
     */
    AuntOrderActivity.StatusAdapter mAdapter;
    /**
     * Null until the first detail reply is parsed; the action button's handler returns early while
     * it is null.
     */
    JsonAuntOrder.DataDTO mData;
    TencentMap mTencentMap;
    LatLng latLng;
    /**
     * The five step labels in display order, so index i stands for step i + 1 and ModifyShading
     * can tint a prefix of the array.
     */
    AppCompatTextView[] StepsTv;



    @Override
    protected int getLayoutId() {
        return R.layout.aunt_order_activity;
    }

    @Override
    protected void initView() {

        mTitleBar = findViewById(R.id.TitleBar);
        // Lets ImmersionBar adjust the title bar so it sits correctly under the immersive status
        // bar.
        ImmersionBar.setTitleBar(this, mTitleBar);

        mMap = findViewById(R.id.map);
        mStepsTv1 = findViewById(R.id.steps_tv_1);
        mAddtime = findViewById(R.id.addtime);
        mLlStep = findViewById(R.id.ll_step);
        mStepsTv2 = findViewById(R.id.steps_tv_2);
        mGrabtime = findViewById(R.id.grabtime);
        mStepsTv3 = findViewById(R.id.steps_tv_3);
        mStarttime = findViewById(R.id.starttime);
        mStepsTv4 = findViewById(R.id.steps_tv_4);
        mEndtime = findViewById(R.id.endtime);
        mStepsTv5 = findViewById(R.id.steps_tv_5);
        mVoucherTime = findViewById(R.id.voucher_time);
        mTvTitleOrder = findViewById(R.id.tv_title_order);
        mTvMoney2 = findViewById(R.id.tv_money2);
        mTvMoney = findViewById(R.id.tv_money);
        mOtherData = findViewById(R.id.other_data);
        mTvAddressDoorplate = findViewById(R.id.tv_address_doorplate);
        mWorkDo = findViewById(R.id.work_do);
        mCanDo = findViewById(R.id.can_do);
        mUserName = findViewById(R.id.user_name);
        mTvAddressDoorplateMap = findViewById(R.id.tv_address_doorplate_map);
        mNavigation = findViewById(R.id.navigation);
        mOrderNo = findViewById(R.id.order_no);
        mCopy = findViewById(R.id.copy);
        mOrderAddtime = findViewById(R.id.order_addtime);
        mPaymenttime = findViewById(R.id.paymenttime);
        mBtnPlaceOrder = findViewById(R.id.btn_place_order);
        mRvStartImage = findViewById(R.id.rv_start_image);
        mRvEndImage = findViewById(R.id.rv_end_image);
        mStepTips = findViewById(R.id.step_tips);
        mLlData = findViewById(R.id.ll_data);
        mLlData2 = findViewById(R.id.ll_data2);

        // Order must match the on-screen steps, since ModifyShading tints entries 0 to step - 1.
        StepsTv = new AppCompatTextView[]{
                mStepsTv1,
                mStepsTv2,
                mStepsTv3,
                mStepsTv4,
                mStepsTv5
        };


        // Bundle.getBoolean yields false when the key is missing, so the action button stays
        // visible unless the caller sets this flag.
        if (getBundle().getBoolean("isBus")) {
            //隐藏操作按钮
            mBtnPlaceOrder.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        // The only load at startup; later reloads come from SubmitWork and its callbacks.
        AuntOrderInfo();
    }


    /**
     * 设置开始工作图片
     *
     * @param startImage 图片数据
     */
    private void setRvStartImage(List<String> startImage) {
        // A new adapter is built on every call, so a reload replaces the grid's images instead of
        // adding to them.
        mAdapter = new AuntOrderActivity.StatusAdapter(this);
        // Three tiles per row.
        mRvStartImage.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Passes the whole list with the tapped index, so tapping the second tile opens
                // the preview at index 1.
                ImagePreviewActivity.start(getContext(), startImage, position);
            }
        });
        mRvStartImage.setAdapter(mAdapter);
        mAdapter.setData(startImage);
    }
    /**
     * 设置结束工作图片
     *
     * @param startImage 图片数据
     */
    private void setRvEndImage(List<String> startImage) {
        // Same setup as the start grid, fed with the images from getImage and bound to the end
        // grid.
        mAdapter = new AuntOrderActivity.StatusAdapter(this);
        mRvEndImage.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                ImagePreviewActivity.start(getContext(), startImage, position);
            }
        });
        mRvEndImage.setAdapter(mAdapter);
        mAdapter.setData(startImage);
    }

    /**
     * 详情
     */
    private void AuntOrderInfo() {
        // Only onSuccess is handled; any exception while parsing or binding is printed and leaves
        // the views filled up to the point where it was thrown.
        Api.getAuntOrderInfo(getBundle().getString("REQUEST_ID"), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonAuntOrder jsonObj = JsonAuntOrder.getJsonObj(response.body(), JsonAuntOrder.class);
                    mData = jsonObj.getData();
                    mTvTitleOrder.setText(mData.getClassification());

                    // A null step hides the whole step strip and the action button, so SubmitWork
                    // is never reached without a step.
                    if (mData.getStep() != null) {
                        // Tints the first step labels before the tip and button texts are chosen.
                        ModifyShading(mData.getStep());
                        if (mData.getStep() == 1) {
                            mStepTips.setText("等待接单");
                            mBtnPlaceOrder.setText("立即接单");
                        } else if (mData.getStep() == 2) {
                            mStepTips.setText("等待服务");
                            mBtnPlaceOrder.setText("位置签到");
                        } else if (mData.getStep() == 3) {
                            mStepTips.setText("服务中");
                            mBtnPlaceOrder.setText("服务完成");
                        } else if (mData.getStep() == 4) {
                            mStepTips.setText("等待上传凭证");
                            mBtnPlaceOrder.setText("立即上传");
                        } else {
                            // Reached for any step other than 1 to 4; for example step 5 gives the
                            // finished texts, and step 0 gives them too while ModifyShading tints
                            // nothing.
                            mStepTips.setText("订单已结束");
                            mBtnPlaceOrder.setText("已完成");
                        }
                    } else {
                        mLlStep.setVisibility(View.GONE);
                        //隐藏操作按钮
                        mBtnPlaceOrder.setVisibility(View.GONE);
                    }

                    mPaymenttime.setText(mData.getPaymenttime());

                    mOrderNo.setText(mData.getOrderNo());
                    mAddtime.setText(mData.getAddtime());
                    mGrabtime.setText(mData.getGrabtime());
                    mStarttime.setText(mData.getStarttime());
                    mEndtime.setText(mData.getEndtime());
                    mVoucherTime.setText(mData.getVoucherTime());
                    // The order's creation time shows the same addtime value as the first step in
                    // the strip.
                    mOrderAddtime.setText(mData.getAddtime());

                    mTvMoney2.setText("¥" + jsonObj.getData().getMoney2());
                    mTvMoney.setText("¥" + jsonObj.getData().getMoney());
                    // An empty work type hides both extra data rows; they are never shown again by
                    // this code once hidden.
                    if (mData.getWorkType().isEmpty()) {
                        mLlData.setVisibility(View.GONE);
                        mLlData2.setVisibility(View.GONE);
                    }

                    // Only null falls back to "联系雇主"; an empty string is shown as it is. The same
                    // rule holds for workDo and canDo below.
                    mOtherData.setText(jsonObj.getData().getOtherData() == null ? "联系雇主" : jsonObj.getData().getOtherData());
                    // Joins address and doorplate with no separator; the map caption below uses
                    // the identical text.
                    mTvAddressDoorplate.setText(String.format("%s%s", jsonObj.getData().getAddress(), jsonObj.getData().getDoorplate()));
                    //默认展示：联系雇主
                    mWorkDo.setText(jsonObj.getData().getWorkDo() == null ? "联系雇主" : jsonObj.getData().getWorkDo());
                    mCanDo.setText(jsonObj.getData().getCanDo() != null ? jsonObj.getData().getCanDo() : "联系雇主");
                    mUserName.setText(jsonObj.getData().getUserName());
                    mTvAddressDoorplateMap.setText(String.format("%s%s", jsonObj.getData().getAddress(), jsonObj.getData().getDoorplate()));
//                    定位
                    if (mData.getLat() != null) {
                        if (mData.getLat().isEmpty()) {
                            mMap.setVisibility(View.GONE);
                        } else {
                            mMap.setVisibility(View.VISIBLE);
                            // The navigation click is registered only when coordinates are
                            // present, which keeps the onClick branch that reads mData's
                            // coordinates behind a loaded reply.
                            setMarker(StringUtils.toDouble(mData.getLat()), StringUtils.toDouble(mData.getLng()));
                            setOnClickListener(R.id.openMapNavi);
                        }
                    }

                    // Start photos come from getStartImage and end photos from getImage.
                    setRvStartImage(mData.getStartImage());
                    setRvEndImage(mData.getImage());


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        // Runs right after the request is queued, not in its reply, so the copy and action buttons
        // respond at once; the action handler returns early until mData is set.
        setOnClickListener(mCopy, mBtnPlaceOrder);
    }

    @Override
    public void onClick(View v) {
        // Copy and action views are matched by reference; the navigation view has no field, so it
        // is matched by id.
        if (v == mCopy) {
            // Copies whatever text the order-number view currently shows, not a value read from
            // mData.
            ClipboardUtils.copyText(mOrderNo.getText().toString());
            ToastUtil.toastShortMessage("复制成功");
        } else if (v == mBtnPlaceOrder) {
            if (mData == null) {
                return;
            }
            SubmitWork(mData.getStep());
        } else if (v.getId() == R.id.openMapNavi) {
            // The helper receives longitude before latitude, both as the raw strings from the
            // reply, plus the app name.
            OpenExternalMapAppUtils.openMapNavi(getActivity(), mData.getLng(), mData.getLat(), mData.getName(), mData.getAddress(), getString(R.string.app_name));
        }
    }

    /**
     * 提交
     *
     * @param step step 1接单 2开始工作 3 完成工作 4 上传工作
     */
    private void SubmitWork(Integer step) {
        // step is unboxed for these comparisons, and the button is hidden when the detail has no
        // step. Every branch is followed by a reload that runs as soon as its request is queued,
        // not after the reply. Steps 1 to 4 also reload once their submission succeeds.
        if (step == 1) {//接单

            // Grabbing the order needs no photos; the server's message is shown whatever its
            // status.
            Api.SubmitGrabWork(getBundle().getString("REQUEST_ID"), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {

                        Log.d(TAG, "onSuccess:" + "step == 1 " + response.body());

                        // The toast uses the parsed message even when the server reports a
                        // failure.
                        BaseJsonStatus1 baseJsonStatus1 = JSON.parseObject(response.body(), BaseJsonStatus1.class);
                        ToastUtils.show(baseJsonStatus1.getMsg());
                        //刷新
                        AuntOrderInfo();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else if (step == 2) {//开始工作

            //先选择图片
            ImageSelectActivity.start(this, 9, new ImageSelectActivity.OnPhotoSelectListener() {
                @Override
                public void onSelected(List<String> data) {
                    //上传图片
                    Api.updateListUrl(data, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // The upload reply carries the stored image addresses; they are
                                // joined with commas, so ["a","b"] is sent as "a,b".
                                JsonUpdateArray jsonUpdateStatus = JSON.parseObject(response.body(), JsonUpdateArray.class);

                                String join = Joiner.on(',').join(jsonUpdateStatus.getData().toArray());
                                // The start of work is submitted with the same request ID that
                                // loaded the detail.
                                Api.SubmitStartWork(getBundle().getString("REQUEST_ID"), join, new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        try {

                                            Log.d(TAG, "onSuccess:" + "step == 2 " + response.body());
                                            //刷新
                                            AuntOrderInfo();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                                // Also shown when the upload reply has no data list, since calling
                                // toArray on it then throws.
                                ToastUtils.show("上传失败");
                            }
                        }
                    });
                }

                @Override
                public void onCancel() {
                    // Cancelling the picker sends nothing to the server.
                    ToastUtils.show("已取消上传");
                }
            });


        } else if (step == 3) {//完成工作

            // Completing work posts directly, with no photo step.
            Api.SubmitCompleteWork(getBundle().getString("REQUEST_ID"), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {

                        Log.d(TAG, "onSuccess:" + "step == 3 " + response.body());

                        BaseJsonStatus1 baseJsonStatus1 = JSON.parseObject(response.body(), BaseJsonStatus1.class);
                        ToastUtils.show(baseJsonStatus1.getMsg());
                        //刷新
                        AuntOrderInfo();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        } else if (step == 4) {//上传工作

            //先选择图片
            ImageSelectActivity.start(this, 9, new ImageSelectActivity.OnPhotoSelectListener() {
                @Override
                public void onSelected(List<String> data) {
                    //上传图片
                    Api.updateListUrl(data, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // Same photo upload as step 2, except the joined addresses are
                                // posted through SubmitEndWork.
                                JsonUpdateArray jsonUpdateStatus = JSON.parseObject(response.body(), JsonUpdateArray.class);

                                String join = Joiner.on(',').join(jsonUpdateStatus.getData().toArray());
                                Api.SubmitEndWork(getBundle().getString("REQUEST_ID"), join, new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        try {

                                            Log.d(TAG, "onSuccess:" + "step == 4 " + response.body());
                                            //刷新
                                            AuntOrderInfo();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.show("上传失败");
                            }
                        }
                    });
                }

                @Override
                public void onCancel() {
                    ToastUtils.show("已取消上传");
                }
            });

        } else {
            // Any step outside 1 to 4 only shows this message.
            ToastUtils.show("订单已完成");
        }
//刷新
        AuntOrderInfo();
    }


    /**
     * 修改阴影
     */
    private void ModifyShading(Integer step) {
        // Context.getColor needs API 23, so newer devices tint each label's existing compound
        // drawables through the support tint list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // For example step 2 tints labels at indexes 0 and 1 and leaves the rest unchanged.
            for (int i = 0; i < step; i++) {
                StepsTv[i].setSupportCompoundDrawablesTintList(ColorStateList.valueOf(getColor(R.color.common_orange_text_color)));
            }
        } else {
            // Older devices get one grey location icon, tinted orange and shared by every tinted
            // label as its left drawable.
            Drawable locationLeft = getDrawable(R.drawable.ic_icon_location_grey);
            DrawableCompat.setTint(locationLeft, getResources().getColor(R.color.common_orange_text_color));
            // setCompoundDrawables draws with the bounds already set on the drawable, so without
            // this the icon would have zero size.
            locationLeft.setBounds(0, 0, locationLeft.getMinimumWidth(), locationLeft.getMinimumHeight());
            //前 step 个步骤加样式
            for (int i = 0; i < step; i++) {
                StepsTv[i].setCompoundDrawables(locationLeft, null, null, null);
            }
        }
    }

    /**
     * The first argument is used as latitude and the second as longitude when building the LatLng.
     */
    private void setMarker(double wei, double jing) {
        Log.d(TAG, "latitude:" + wei);
        Log.d(TAG, "longitude:" + jing);
        latLng = new LatLng(wei, jing);

        mTencentMap = mMap.getMap();
        // Centres the map on the point at zoom level 15 without tilt or rotation.
        mTencentMap.moveCamera(CameraUpdateFactory
                .newCameraPosition(new CameraPosition(latLng, 15f, 0, 0)));

        // Each call adds a marker, so a reload places another marker on the same point.
        mTencentMap.addMarker(new MarkerOptions()
                .position(latLng));

    }

    /**
     * The MapView must receive each lifecycle callback of its host; every override here calls
     * super first and then forwards it.
     */
    @Override
    protected void onResume() {
        super.onResume();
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
     * Grid adapter with one image address per cell, used for both the start and end photo grids.
     */
    class StatusAdapter extends AppAdapter<String> {

        public StatusAdapter(Context context) {
            super(context);
        }

        @Override
        public AuntOrderActivity.StatusAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AuntOrderActivity.StatusAdapter.ViewHolder();
        }

        private final class ViewHolder extends AppAdapter<String>.ViewHolder {

            private final ScaleImageView ImageView;

            private ViewHolder() {
                // Each cell inflates item_resume_content and keeps its scaled image view.
                super(R.layout.item_resume_content);
                ImageView = findViewById(R.id.iv_item_resume_content_image);
            }

            @Override
            public void onBindView(int position) {
                // Glide is given the application context, so loads are not bound to this
                // activity's lifecycle; each image is cropped to fill the cell, rounded with a
                // radius of 10 and replaced by an error drawable when loading fails.
                Glide.with(TUILogin.getAppContext())
                        .load(getItem(position))
                        .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(10)))
                        .apply(new RequestOptions()
                                .error(R.drawable.image_error_ic))
                        .into(ImageView);
            }
        }
    }
}
