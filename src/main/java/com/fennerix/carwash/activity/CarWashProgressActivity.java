/*
 * Shows one car-wash order fetched by the REQUEST_ID bundle value and binds its vehicle, service,
 * timeline, site photos and map marker into the layout. The bottom button's role depends on LABEL
 * from the bundle and on the order status. With LABEL 2 it takes the order, then switches LABEL to
 * 3 and reloads. With LABEL 3 and status 3 or 4 it picks photos, uploads them, submits the
 * comma-joined URLs as start or end images and reloads. LABEL 0 hides the button and the price
 * row. Every reload goes through AuntOrderInfo, and the map view receives each activity lifecycle
 * callback.
 */
package com.fennerix.carwash.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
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
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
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
import com.fennerix.carwash.json.CarOrderInfo;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.ImagePreviewActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppAdapter;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonUpdateArray;
import com.fennerix.cyxf.ui.ImageSelectActivity;
import com.fennerix.cyxf.utils.ClipboardUtils;
import com.fennerix.cyxf.utils.OpenExternalMapAppUtils;
import com.fennerix.cyxf.utils.StringUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The layout id and the initView and initData overrides are the hooks this activity fills in for
 * AppActivity.
 */
public final class CarWashProgressActivity extends AppActivity {


    private ImageView mImg;
    private TableRow mTrPrice;
    private TextView mName;
    private TextView mPrice;
    private TextView mWorkTime;
    private TextView mAddress;
    private TextView mAddtime;
    private TextView mGrabtime;
    private TextView mStarttime;
    private TextView mEndtime;
    private TextView mVoucherTime;
    private TitleBar mTitleBar;
    private MapView mMap;
    private LinearLayout mLlStep;
    private TextView mStepTips;
    private AppCompatTextView mStepsTv1;
    private AppCompatTextView mStepsTv2;
    private AppCompatTextView mStepsTv3;
    private AppCompatTextView mStepsTv4;
    private AppCompatTextView mStepsTv5;
    /**
     * The five step views in timeline order; ModifyShading tints the first N entries, so this
     * order must match the on-screen steps.
     */
    AppCompatTextView[] StepsTv;
    private LinearLayout mLlData;
    private AppCompatTextView BrandType;
    private AppCompatTextView mTvColor;
    private AppCompatTextView mCarCode;
    private AppCompatImageView mIvCarImg;
    private LinearLayout mLlCarImg;
    private LinearLayout mLinearLayout4;
    private TextView mOrderNo;
    private TextView mCopy;
    private TextView mOrderAddtime;
    private AppCompatButton mBtnPlaceOrder;
    private RecyclerView mRvStartImage;
    private RecyclerView mRvEndImage;
    private AppCompatTextView mTvAddressDoorplate;

    /**
     * Stays null until the first successful order response; onClick checks it before using it for
     * the upload button and the address tap.
     */
    CarOrderInfo.DataDTO mData;

    /**
     * Reassigned by both setRvStartImage and setRvEndImage; each RecyclerView keeps its own
     * instance through setAdapter, so this field ends up holding whichever was built last.
     */
    StatusAdapter mAdapter;

    /**
     * Map handle and marker position, both set in setMarker once the order supplies a latitude.
     */
    TencentMap mTencentMap;
    LatLng latLng;


    /**
     * Role from the bundle. 0 is view-only and hides the button and price. 2 shows the take-order
     * button and hides the steps. 3 lets the button upload start or end photos. SubOrderTaking
     * moves it from 2 to 3.
     */
    public int LABEL = 0;

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.TitleBar);
        // Lets the immersion bar library fit the title bar under the status bar.
        ImmersionBar.setTitleBar(this, mTitleBar);

        // 获取地图控件引用
        mMap = (MapView) findViewById(R.id.map);


        // 获取控件实例
        mIvCarImg = (AppCompatImageView) findViewById(R.id.iv_car_img);

        mRvStartImage = (RecyclerView) findViewById(R.id.rv_start_image);
        mRvEndImage = (RecyclerView) findViewById(R.id.rv_end_image);

        mTitleBar = (TitleBar) findViewById(R.id.TitleBar);
        mMap = (MapView) findViewById(R.id.map);
        mLlStep = (LinearLayout) findViewById(R.id.ll_step);
        mStepTips = (TextView) findViewById(R.id.step_tips);
        mStepsTv1 = (AppCompatTextView) findViewById(R.id.steps_tv_1);
        mAddtime = (TextView) findViewById(R.id.addtime);
        mStepsTv2 = (AppCompatTextView) findViewById(R.id.steps_tv_2);
        mGrabtime = (TextView) findViewById(R.id.grabtime);
        mStepsTv3 = (AppCompatTextView) findViewById(R.id.steps_tv_3);
        mStarttime = (TextView) findViewById(R.id.starttime);
        mRvStartImage = (RecyclerView) findViewById(R.id.rv_start_image);

        mStepsTv4 = (AppCompatTextView) findViewById(R.id.steps_tv_4);
        mEndtime = (TextView) findViewById(R.id.endtime);
        mStepsTv5 = (AppCompatTextView) findViewById(R.id.steps_tv_5);
        mVoucherTime = (TextView) findViewById(R.id.voucher_time);
        mRvEndImage = (RecyclerView) findViewById(R.id.rv_end_image);

        mImg = (ImageView) findViewById(R.id.img);
        mName = (TextView) findViewById(R.id.name);
        mTrPrice = (TableRow) findViewById(R.id.tr_price);
        mPrice = (TextView) findViewById(R.id.price);
        mWorkTime = (TextView) findViewById(R.id.work_time);
        mAddress = (TextView) findViewById(R.id.address);
        mLlData = (LinearLayout) findViewById(R.id.ll_data);
        BrandType = (AppCompatTextView) findViewById(R.id.brand_type);
        mTvColor = (AppCompatTextView) findViewById(R.id.color);
        mCarCode = (AppCompatTextView) findViewById(R.id.carCode);
        mLlCarImg = (LinearLayout) findViewById(R.id.ll_car_img);
        mTvAddressDoorplate = (AppCompatTextView) findViewById(R.id.tv_address_doorplate);
        mOrderNo = (TextView) findViewById(R.id.order_no);
        mCopy = (TextView) findViewById(R.id.copy);
        mOrderAddtime = (TextView) findViewById(R.id.order_addtime);
        mLinearLayout4 = (LinearLayout) findViewById(R.id.linearLayout4);
        mBtnPlaceOrder = (AppCompatButton) findViewById(R.id.btn_place_order);

        // Built only after all five step views are found, so the array holds real views rather
        // than nulls.
        StepsTv = new AppCompatTextView[]{
                mStepsTv1,
                mStepsTv2,
                mStepsTv3,
                mStepsTv4,
                mStepsTv5,
        };



        // Bundle.getInt yields 0 when the key is absent, so a missing LABEL falls back to the
        // view-only mode.
        LABEL = getBundle().getInt("LABEL");
    }

    @Override
    protected void initData() {
        // The only initial load; later reloads come from the take-order and photo-submit
        // callbacks.
        AuntOrderInfo();
    }

    /**
     * 开始服务现场图
     */
    private void setRvStartImage(String strimg) {
        // Splits the stored comma list, so "a.jpg,b.jpg" gives two cells. An empty but non-null
        // string still gives one cell with an empty path. The click listener captures this same
        // list, so a tapped grid position opens the matching preview index.
        List<String> startTimeImg = Arrays.asList(strimg.split(","));

        mAdapter = new StatusAdapter(this);
        // Three columns, so seven photos fill three rows.
        mRvStartImage.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                ImagePreviewActivity.start(getContext(), startTimeImg, position);
            }
        });
        mRvStartImage.setAdapter(mAdapter);
        mAdapter.setData(startTimeImg);

    }

    /**
     * 结束服务现场图
     */
    private void setRvEndImage(String strimg) {
        // Mirrors setRvStartImage for the end-of-service photos, split on the same comma format
        // that the upload flow joins with.
        List<String> endTimeImg = Arrays.asList(strimg.split(","));

        mAdapter = new StatusAdapter(this);
        mRvEndImage.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                ImagePreviewActivity.start(getContext(), endTimeImg, position);
            }
        });
        mRvEndImage.setAdapter(mAdapter);
        mAdapter.setData(endTimeImg);

    }

    /**
     * Fetches the order and binds every view; it is called at start and again after taking the
     * order or submitting photos, so the screen reflects the new status.
     */
    private void AuntOrderInfo() {
        Api.getCarOrderInfo(getBundle().getString("REQUEST_ID"), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Any exception, such as a null vehicle or an empty spec list, is caught
                    // below. Views bound before the failing line keep their new values, and later
                    // ones keep their old ones.
                    CarOrderInfo aunt = JSON.parseObject(response.body(), CarOrderInfo.class);
                    // Nothing is bound when the response is not OK, and no message is shown.
                    if (aunt.isOk()) {
                        mData = aunt.getData();
                        mOrderNo.setText(mData.getOrderNumber());
                        mOrderAddtime.setText(mData.getCreateTime());
                        mTvAddressDoorplate.setText(mData.getRemark());
                        // Brand and type are joined with no separator.
                        BrandType.setText(mData.getVehicle().getBrand() + mData.getVehicle().getType());
                        mTvColor.setText(mData.getVehicle().getColor());
                        mCarCode.setText(mData.getVehicleCode());
                        // The car photo row is hidden when the image string is empty; a null image
                        // throws and lands in the catch.
                        mLlCarImg.setVisibility(mData.getVehicle().getImg().isEmpty() ? View.GONE : View.VISIBLE);
                        GlideTools.loadCircularImage(mIvCarImg, mData.getVehicle().getImg());
                        mPrice.setText(mData.getHousePrice());
                        mWorkTime.setText(mData.getWorkTime());
                        mAddress.setText(mData.getAddress());
                        // Only the first spec entry is shown; an empty list throws
                        // IndexOutOfBounds, which the catch swallows.
                        mName.setText(mData.getInfo().getInfoGg().get(0).getName());
                        GlideTools.loadCircularImage(mImg, mData.getInfo().getInfoGg().get(0).getImg());
                        // Only null is skipped; an empty string still builds a grid with one empty
                        // cell.
                        if (mData.getStartImg() != null)
                            setRvStartImage(mData.getStartImg());
                        if (mData.getEndImg() != null)
                            setRvEndImage(mData.getEndImg());


                        mAddtime.setText(mData.getCreateTime());
                        mGrabtime.setText(mData.getJdTime());
                        mStarttime.setText(mData.getStartTime());
                        mEndtime.setText(mData.getEndTime());


                        // Only an empty latitude hides the map; a null latitude leaves the map
                        // with its layout visibility.
                        if (mData.getLat() != null) {
                            if (mData.getLat().isEmpty()) {
                                mMap.setVisibility(View.GONE);
                            } else {
                                mMap.setVisibility(View.VISIBLE);
                                setMarker(StringUtils.toDouble(mData.getLat()), StringUtils.toDouble(mData.getLng()));
                            }
                        }


                        // Status 3 makes the button start photos and status 4 end photos. Statuses
                        // 1 and 2 show a service-end label. Any other value disables the button. A
                        // null status hides both the steps and the button.
                        if (mData.getStatus() != null) {
                            if (mData.getStatus() == 1) {
                                mStepTips.setText("未支付");
                                mBtnPlaceOrder.setText("服务结束");
                            } else if (mData.getStatus() == 2) {
                                mStepTips.setText("已支付");
                                mBtnPlaceOrder.setText("服务结束");
                            } else if (mData.getStatus() == 3) {
                                mStepTips.setText("已接单");
                                mBtnPlaceOrder.setText("拍摄开始");
                            } else if (mData.getStatus() == 4) {
                                mStepTips.setText("开始服务");
                                mBtnPlaceOrder.setText("拍摄结束");
                            } else {
                                mStepTips.setText("订单已结束");
                                mBtnPlaceOrder.setText("服务结束");
                                mBtnPlaceOrder.setEnabled(false);
                            }
                        } else {
                            mLlStep.setVisibility(View.GONE);
                            mBtnPlaceOrder.setVisibility(View.GONE);
                        }
                        // These LABEL checks run after the status branch, so they override its
                        // button text and visibility.
                        if (LABEL == 0) {
                            mBtnPlaceOrder.setVisibility(View.GONE);
                            mTrPrice.setVisibility(View.GONE);
                        }

                        // For an order not yet taken, the button shows the take-order text,
                        // replacing the status-based label.
                        if (LABEL == 2) {
                            mLlStep.setVisibility(View.GONE);
                            mBtnPlaceOrder.setText("立即接单");
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Registered when the request is sent, not when it returns, so taps can arrive while mData
        // is still null.
        setOnClickListener(mCopy, mBtnPlaceOrder,mAddress);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (v == mCopy) {
            // Copies whatever order number is currently displayed.
            ClipboardUtils.copyText(mOrderNo.getText().toString());
            ToastUtil.toastShortMessage("复制成功");
        } else if (v == mBtnPlaceOrder) {
            // The button's action follows LABEL; LABEL 0 has the button hidden, and other values
            // do nothing here.
            if (LABEL == 2) {
                SubOrderTaking();
            } else if (LABEL == 3) {
                //检测是否获得相机和存储权限
                if (!XXPermissions.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                    ToastUtils.show("当前部分权限未授权,请授予相应权限！");
                    XXPermissions.with(this)
                            .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {}
                            });

                    return;

                }
                if (mData == null) return;
                //状态为3时上传开始服务现场图
                if (mData.getStatus() == 3) {
                    // Picker, then upload, then submit: the picker passes 9 as its count,
                    // updateListUrl returns the stored URLs, and those are submitted as the start
                    // images.
                    ImageSelectActivity.start(this, 9, new ImageSelectActivity.OnPhotoSelectListener() {
                        @Override
                        public void onSelected(List<String> data) {
                            Api.updateListUrl(data, new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        JsonUpdateArray jsonUpdateArray = JSON.parseObject(response.body(), JsonUpdateArray.class);
                                        // Joins the returned URLs with commas, so ["u1","u2"]
                                        // becomes "u1,u2", the format setRvStartImage splits.
                                        String img = Joiner.on(',').join(jsonUpdateArray.getData().toArray());
                                        Api.SubmitCarStartImag(getBundle().getString("REQUEST_ID"),
                                                img, new StringCallback() {
                                                    @Override
                                                    public void onSuccess(Response<String> response) {
                                                        try {
                                                            Log.d(TAG, "onSuccess:step == 2 " + response.body());
                                                            // Reloads so the new status and start photos appear;
                                                            // the submit response body is only logged.
                                                            AuntOrderInfo();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // The failure toast covers only parsing and joining of the
                                        // upload reply; failures of the submit call are only
                                        // logged.
                                        ToastUtils.show("图片上传失败");
                                    }

                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.show("已取消上传");
                        }
                    });
                } else if (mData.getStatus() == 4) {
                    // Same chain as the status 3 branch, but the URLs are submitted as end images.
                    ImageSelectActivity.start(this, 9, new ImageSelectActivity.OnPhotoSelectListener() {
                        @Override
                        public void onSelected(List<String> data) {
                            Api.updateListUrl(data, new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        JsonUpdateArray jsonUpdateArray = JSON.parseObject(response.body(), JsonUpdateArray.class);
                                        String img = Joiner.on(',').join(jsonUpdateArray.getData().toArray());
                                        // Submits the joined list under the same REQUEST_ID used
                                        // to load the order.
                                        Api.SubmitCarEndImag(getBundle().getString("REQUEST_ID"),
                                                img, new StringCallback() {
                                                    @Override
                                                    public void onSuccess(Response<String> response) {
                                                        try {
                                                            Log.d(TAG, "onSuccess:step == 2 " + response.body());
                                                            // Reload after the end photos are stored, so the
                                                            // timeline and end grid update.
                                                            AuntOrderInfo();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ToastUtils.show("图片上传失败");
                                    }

                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.show("已取消上传");
                        }
                    });
                }
            }
        }else if (v == mAddress && mData != null){
            // Hands longitude, latitude, order name and address to an external map app for
            // navigation, with the app name as the source label.
            OpenExternalMapAppUtils.openMapNavi(getActivity(),mData.getLng(),mData.getLat(),mData.getOrderName(),mData.getAddress(),getString(com.umeng.R.string.app_name));
        }
    }

    /**
     * Takes the order for REQUEST_ID. The toast always shows the server message, whether the call
     * succeeded or not.
     */
    private void SubOrderTaking() {
        Api.SubOrderTaking(getBundle().getString("REQUEST_ID"), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 jsonCode = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if (jsonCode.isOk()) {
                        // LABEL is set before the reload so that binding skips the take-order text
                        // and the button turns into the photo-upload action.
                        LABEL = 3;
                        AuntOrderInfo();
                    }
                    ToastUtils.show(jsonCode.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 着色阴影
     */
    @SuppressLint("ResourceType")
    private void ModifyShading(Integer steps) {
        // Tints the first `steps` step views, so 0 changes nothing and a value above 5 overruns
        // the array. From Android M on, it tints the existing compound drawables through a tint
        // list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            for (int i = 0; i < steps; i++) {
                StepsTv[i].setSupportCompoundDrawablesTintList(ColorStateList.valueOf(getColor(R.color.common_orange_text_color)));
            }

        } else {
            // Below M, one tinted location icon replaces each step's left drawable, and all steps
            // share that one drawable instance.
            @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable = getDrawable(R.drawable.ic_icon_location_grey);
            // Resources.getColor is used here because Context.getColor needs API 23.
            DrawableCompat.setTint(drawable, getResources().getColor(R.color.common_orange_text_color));
            int minimumWidth = drawable.getMinimumWidth();
            int minimumHeight = drawable.getMinimumHeight();
            // setCompoundDrawables draws only with explicit bounds, so the icon is sized to its
            // minimum width and height.
            drawable.setBounds(0, 0, minimumWidth, minimumHeight);

            for (int i = 0; i < steps; i++) {
                StepsTv[i].setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    /**
     * 地图定位
     */
    private void setMarker(double lat, double lng) {
        Log.d(TAG, "latitude:" + lat);
        Log.d(TAG, "longitude:" + lng);


        // The position is kept in a field as well as used for the camera and marker.
        latLng = new LatLng(lat, lng);
        mTencentMap = mMap.getMap();
        mTencentMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 0, 0))); //以给定经纬度为中心，按缩放级别15显示地图，倾斜角和旋转角为0
        // A new marker is added on each call; nothing here clears earlier ones.
        mTencentMap.addMarker(new MarkerOptions().position(latLng));

    }

    /**
     * 地图控件跟随页面生命周期
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The map view must get each activity lifecycle call to manage its rendering; every
        // forward runs after the matching super call.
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

    @Override
    protected int getLayoutId() {
        // Layout inflated for this screen; all ids looked up in initView come from it.
        return R.layout.activity_carinfo_order;
    }

    /**
     * 自定义Adapter
     */
    class StatusAdapter extends AppAdapter<String> {

        /**
         * Shared by both photo grids, each with its own instance and list.
         */
        public StatusAdapter(Context context) {
            super(context);
        }

        @Override
        public StatusAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder inflates its own item layout in its constructor, so viewType is unused.
            return new StatusAdapter.ViewHolder();
        }

        private final class ViewHolder extends BaseAdapter.ViewHolder {

            private final ScaleImageView ImageView;

            private ViewHolder() {
                super(R.layout.item_resume_content);
                // The image view from the item layout is looked up once per holder and reused on
                // every bind.
                ImageView = (ScaleImageView) findViewById(R.id.iv_item_resume_content_image);
            }

            @Override
            public void onBindView(int position) {

                // Loads with the app context from TUILogin, so requests are not bound to this
                // activity's lifecycle. Each image is center-cropped, then given rounded corners
                // of 10 pixels, and the error drawable appears when a load fails.
                Glide.with(TUILogin.getAppContext())
                        .load(getItem(position))
                        .transform(new MultiTransformation<>(new CenterCrop(),new RoundedCorners(10)))
                        .apply(new RequestOptions().error(R.drawable.image_error_ic))
                        .into(ImageView);
            }
        }
    }
}
