/*
 * Builds the user home screen: it binds the views, loads the fixed images, and fills three areas
 * from three independent network requests (the notice bar, the category grid and the statistics
 * block). A Tencent map shows the device position. When location permission is already held, each
 * onResume asks for one fresh fix. The location button asks for permission first and then asks for
 * the same fix. Every fix with non-zero coordinates replaces the single marker, moves the camera
 * and saves the city and coordinates to MMKV. The lifecycle overrides pass each fragment lifecycle
 * event on to the map view.
 */
package com.fennerix.cyxf.fragment.role.user;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.mmkv.MMKV;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.model.AlphaAnimation;
import com.tencent.tencentmap.mapsdk.maps.model.Animation;
import com.tencent.tencentmap.mapsdk.maps.model.AnimationListener;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.fennerix.carwash.activity.CarRankActivity;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.RecruitActivity;
import com.fennerix.cyxf.activity.SearchActivity;
import com.fennerix.cyxf.activity.ServiceCompanyActivity;
import com.fennerix.cyxf.activity.ServiceStaffActivity;
import com.fennerix.cyxf.activity.UserAuthenticateActivity;
import com.fennerix.cyxf.activity.XFButlerActivity;
import com.fennerix.cyxf.activity.XFHelperActivity;
import com.fennerix.cyxf.activity.laundry_wash.LaundryWashActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonHomeSort;
import com.fennerix.cyxf.json.JsonDataCenter;
import com.fennerix.cyxf.json.JsonNotify;
import com.fennerix.cyxf.main.MainActivity;
import com.fennerix.cyxf.profile.WebViewActivity;
import com.fennerix.cyxf.utils.TUIUtils;
import com.fennerix.cyxf.view.MapContainer;
import com.fennerix.cyxf.view.dialog.CallPhoneDialog;
import com.fennerix.cyxf.view.dialog.MessageDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class HomeNewFragment extends AppFragment<MainActivity> {
    private ImageView mIvConsumeSubsidy, mIvMain, mIvMemberCard;
    private ImageView mIvServiceOrder, mIvConsumeOrder, mIvStandardPrice, mIvBanner, mIvBanner1, mIvBanner2, mIvBanner3, mIvBanner4, mIvAI;

    private TextView mTvPlatformCustomers, mTvServiceOrder, mTvConsumeOrder;

    private PieChartView mPcvCustomers;

    private RecyclerView mUserSortRcy;

    /* 腾讯地图组件 */
    private TextureMapView mMap;
    private TencentMap mTencentMap;
    //腾讯定位管理器
    private TencentLocationManager mLocationManager;
    /**
     * Custom container that is given the outer scroll view in initData.
     */
    private MapContainer mMcMap;
    private NestedScrollView mScrollView;
    /**
     * The one location marker on the map; addLocationMarker removes it before adding a new one, so
     * repeated fixes do not stack markers.
     */
    private Marker marker;

    /**
     * Keeps its layout visibility until getNotify gets a successful response, which then makes it
     * visible.
     */
    private LinearLayout mLlNotify;
    private TextView mTvTips;

    @Override
    protected void initView() {
        // Only binds views and registers clicks; initData and the callbacks use these fields
        // later.
        mScrollView = findViewById(R.id.sv_main);
        mLlNotify = findViewById(R.id.ll_notify);
        mTvTips = findViewById(R.id.tv_tips);
        mMcMap = findViewById(R.id.mc_map);
        mMap = findViewById(R.id.map);
        mIvConsumeSubsidy = findViewById(R.id.iv_consume_subsidy);
        mIvMain = findViewById(R.id.iv_main);
        mTvPlatformCustomers = findViewById(R.id.tv_platform_customers);
        mPcvCustomers = findViewById(R.id.pcv_customers);
        mIvServiceOrder = findViewById(R.id.iv_service_order);
        mTvServiceOrder = findViewById(R.id.tv_service_order);
        mIvConsumeOrder = findViewById(R.id.iv_consume_order);
        mTvConsumeOrder = findViewById(R.id.tv_consume_order);
        mIvStandardPrice = findViewById(R.id.iv_standard_price);
        mUserSortRcy = findViewById(R.id.user_sort_rcy);
        mIvBanner = findViewById(R.id.iv_banner);
        mIvBanner1 = findViewById(R.id.iv_banner_1);
        mIvBanner2 = findViewById(R.id.iv_banner_2);
        mIvBanner3 = findViewById(R.id.iv_banner_3);
        mIvBanner4 = findViewById(R.id.iv_banner_4);
        mIvAI = findViewById(R.id.iv_ai);
        mIvMemberCard = findViewById(R.id.iv_member_card);

        // Each id here is routed to onClick; iv_customer_service and tv_home_search are registered
        // by id only and have no field.
        setOnClickListener(R.id.tv_home_search, R.id.ivLocation, R.id.iv_consume_subsidy, R.id.iv_banner_1, R.id.iv_banner_2, R.id.iv_banner_3, R.id.iv_banner_4, R.id.iv_ai, R.id.iv_member_card, R.id.iv_customer_service);
    }

    @Override
    protected void initData() {
        // The subsidy banner shows only while no non-empty "id_number" is stored in MMKV; tapping
        // it opens UserAuthenticateActivity.
        if (TextUtils.isEmpty(MMKV.defaultMMKV().getString("id_number", ""))) {
            mIvConsumeSubsidy.setVisibility(View.VISIBLE);
            GlideTools.loadImage(mIvConsumeSubsidy, "https://media.example/jiazheng/image/index/subsidy.png");
        } else {
            mIvConsumeSubsidy.setVisibility(View.GONE);
        }
        GlideTools.loadImage(mIvMain, "https://media.example/jiazheng/image/index/index_bg.png");
        GlideTools.loadImage(mIvServiceOrder, "https://media.example/jiazheng/image/index/index_line1.png");
        GlideTools.loadImage(mIvConsumeOrder, "https://media.example/jiazheng/image/index/index_line2.png");
        GlideTools.loadCircularImage(mIvStandardPrice, "https://media.example/jiazheng/image/index/index_dj.png");
        GlideTools.loadImage(mIvBanner, "https://media.example/jiazheng/image/index/index_banner.png");
        GlideTools.loadImage(mIvBanner1, "https://media.example/jiazheng/image/index/index_pre.png");
        GlideTools.loadImage(mIvBanner2, "https://media.example/jiazheng/image/index/index_zn.png");
        GlideTools.loadImage(mIvBanner3, "https://media.example/jiazheng/image/index/index_fw.png");
        GlideTools.loadImage(mIvBanner4, "https://media.example/jiazheng/image/index/index_gs.png");
        GlideTools.loadImage(mIvAI, "https://media.example/jiazheng/image/index/_ai.png");
        GlideTools.loadImage(mIvMemberCard, "https://media.example/jiazheng/image/index/index_hy_new.png");
        // Passes the scroll view to the map container before the map itself is set up.
        mMcMap.setScrollView(mScrollView);
        // The map handle and the location manager are kept in fields for InitiatePositioning and
        // addLocationMarker to use.
        mTencentMap = mMap.getMap();
        mLocationManager = TencentLocationManager.getInstance(getContext());
        mTencentMap.setMyLocationEnabled(true);
        mTencentMap.setOnMapLoadedCallback(new TencentMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                Log.d(TAG, "onMapLoaded: ");
            }
        });
        // The three requests run independently; each callback updates only its own views, so they
        // can finish in any order.
        getNotify();
        RequestSort();
        getDataCenter();
    }

    /* ----------------------------------------------------------------------------------------地图 */
    private void InitiatePositioning() {
        Log.d(TAG, "InitiatePositioning: 获取当前定位");
        // Asks for a single fix rather than continuous updates. The listener runs on the main
        // looper, so it can touch the map and MMKV-backed UI state directly.
        mLocationManager.requestSingleFreshLocation(null, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                Log.d(TAG, "InitiatePositioning: tencentLocation = " + tencentLocation.getLatitude() + ", " + tencentLocation.getLongitude() + ", " + tencentLocation.getCity());
                Log.d(TAG, "InitiatePositioning: i = " + i + ", " + s);
                // Skips the fix when either coordinate is exactly zero, so no marker is placed and
                // nothing is saved for it.
                if (tencentLocation.getLatitude() != 0.000000 && tencentLocation.getLongitude() != 0.000000) {
                    //将位置信息标注在地图上
                    addLocationMarker(tencentLocation);
                    // Stores the values as strings; the coordinates are turned into text by
                    // concatenation, so a latitude of 31.5 is saved as "31.5".
                    MMKV.defaultMMKV().encode("City", tencentLocation.getCity());
                    MMKV.defaultMMKV().encode("latitude", tencentLocation.getLatitude() + "");
                    MMKV.defaultMMKV().encode("longitude", tencentLocation.getLongitude() + "");
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        }, Looper.getMainLooper());
    }

    /**
     * Puts a flat marker at the fix at 0.7 alpha, then moves the camera to zoom level 18 on that
     * point.
     */
    private void addLocationMarker(TencentLocation tencentLocation) {
        Log.d(TAG, "addLocationMarker: ");
        //创建位置
        LatLng latLng = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
        // Removing the old marker first keeps exactly one position marker when onResume or the
        // location button triggers another fix.
        if (marker != null) {
            marker.remove();
        }

        //创建指定图片的marker
        BitmapDescriptor fromResource = BitmapDescriptorFactory.fromResource(R.drawable.marker);

        //2.在地图上标记位置(设置图标)
        marker = mTencentMap.addMarker(new MarkerOptions(latLng)
                .icon(fromResource)
                .alpha(0.7f)
                .flat(true)
                .clockwise(false)  //设置marker图标旋转角度是否是顺时针,false为逆时针
                .rotation(0) //设置marker图标的旋转角度
        );

        //让地图展示当前位置的18级
        mTencentMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18,
                0, 0)));


        // Fades the new marker from 0.7 to fully transparent over 2000 ms. The end listener then
        // snaps it back, so it stays visible.
        Animation animation = new AlphaAnimation(0.7f, 0);
        animation.setDuration(2000);
        animation.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                // Sets full opacity (1.0), which is higher than the 0.7 the marker was created
                // with.
                marker.setAlpha(1f);
            }
        });
        marker.setAnimation(animation);
        marker.startAnimation();
    }

    /**
     * Fills the notice text from the format string with the store and house counts, then reveals
     * the bar. On a failed status nothing changes. Any parsing or null-data exception is caught
     * and printed, so the bar stays as laid out.
     */
    public void getNotify() {
        Api.getNotify(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonNotify jsonNotify = JSON.parseObject(response.body(), JsonNotify.class);
                    if (jsonNotify.isOk()) {
                        mTvTips.setText(String.format(getContext().getString(R.string.notify_tips), jsonNotify.getData().getStore_num(), jsonNotify.getData().getHouse_num()));
                        mLlNotify.setVisibility(LinearLayout.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaced as a whole on each successful TypeAd response. The item click handler indexes into
     * it, so it must match what the adapter shows.
     */
    List<ArrayJsonHomeSort> mSortData;
    SortAdapter mSortAdapter;

    /**
     * Sets the adapter up before the request so the grid exists while the request is in flight.
     * The callback then swaps in the parsed list through setList.
     */
    private void RequestSort() {
        mSortAdapter = new SortAdapter(mSortData);
        // Four columns. Nested scrolling is off, so the grid moves with the outer NestedScrollView
        // instead of scrolling on its own.
        mUserSortRcy.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mUserSortRcy.setAdapter(mSortAdapter);
        mUserSortRcy.setNestedScrollingEnabled(false);
        Api.TypeAd(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Type type = new TypeToken<List<ArrayJsonHomeSort>>() {
                    }.getType();
                    // Parses the whole body as a JSON array of categories with Gson; a malformed
                    // body throws, is printed, and leaves the previous list in place.
                    mSortData = new Gson().fromJson(response.body(), type);
                    mSortAdapter.setList(mSortData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Routes a tapped category by substring tests on its src. The tests are case-sensitive and
        // run in order, so a src containing both "xiche" and "helper" opens CarRankActivity.
        mSortAdapter.setOnItemClickListener((adapter, view, position) -> {
            String src = mSortData.get(position).getSrc();
            if (src.contains("xiche")) {
                goActivity(CarRankActivity.class);
            } else if (src.contains("Laundry")) {
                goActivity(LaundryWashActivity.class);
            } else if (src.contains("helper")) {
                // Needs exactly one '='. For example "x?title=Cleaning" splits into two parts and
                // passes "Cleaning" as the title extra; a src with no '=' or with two '=' opens
                // nothing.
                String[] s = src.split("=");
                if (s.length == 2) {
                    Intent intent = new Intent(getContext(), XFHelperActivity.class);
                    intent.putExtra("title", s[1]);
                    startActivity(intent);
                }
            } else if (src.contains("matron")) {
                String[] s = src.split("=");
                if (s.length == 2) {
                    Intent intent = new Intent(getContext(), XFButlerActivity.class);
                    intent.putExtra("services", s[1]);
                    startActivity(intent);
                }
            } else {
                // Any src matching none of the known keys shows a confirm dialog. Confirming
                // launches a mini program through TUIUtils and dismisses the dialog; cancelling
                // just closes it.
                new MessageDialog.Builder(getContext())
                        .setTitle("温馨提示")
                        .setMessage("移动端正在开发中,目前建议使用小程序,是否为您跳转小程序？")
                        .setConfirm(R.string.common_confirm)
                        .setCancel(R.string.common_cancel)
                        .setCancelable(true)
                        .setListener(dialog -> {
                            TUIUtils.WXLaunchMiniProgram(getContext(), "");
                            dialog.dismiss();
                        })
                        .show();
            }
        });
    }

    /**
     * Writes the three totals as text when the status is ok. Parsing or null-data errors are
     * caught and printed, which leaves the previous text in place.
     */
    private void getDataCenter() {
        Api.getDataCenter(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonDataCenter jsonDataCenter = JSON.parseObject(response.body(), JsonDataCenter.class);
                    if (jsonDataCenter.isOk()) {
                        mTvPlatformCustomers.setText(String.valueOf(jsonDataCenter.getData().getAll()));
                        mTvServiceOrder.setText(String.valueOf(jsonDataCenter.getData().getWorkCount()));
                        mTvConsumeOrder.setText(String.valueOf(jsonDataCenter.getData().getGoodCount()));
                        // The pie slices use fixed weights of 10, 25 and 65 in three fixed
                        // colours, and none of them come from the response; they are drawn only
                        // after a successful response.
                        List<SliceValue> values = new ArrayList<>();
                        values.add(new SliceValue(10, Color.parseColor("#31569F")));
                        values.add(new SliceValue(25, Color.parseColor("#FFB100")));
                        values.add(new SliceValue(65, Color.parseColor("#F0602B")));
                        PieChartData pieChartData = new PieChartData(values);
                        mPcvCustomers.setPieChartData(pieChartData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the ids registered in initView; any other id does nothing.
        switch (v.getId()) {
            case R.id.tv_home_search:
                goActivity(SearchActivity.class);
                break;
            case R.id.iv_consume_subsidy:
                goActivity(UserAuthenticateActivity.class);
                break;
            // Banners 1 and 3 fall through to the same staff screen.
            case R.id.iv_banner_1:
            case R.id.iv_banner_3:
                goActivity(ServiceStaffActivity.class);
                break;
            // Location is the only click that goes through a permission request before acting.
            case R.id.ivLocation:
                RequestLocation();
                break;
            case R.id.iv_banner_2:
                goActivity(RecruitActivity.class);
                break;
            case R.id.iv_banner_4:
                goActivity(ServiceCompanyActivity.class);
                break;
            case R.id.iv_customer_service:
                new CallPhoneDialog.Builder(getContext(), "4000000000").show();
                break;
            case R.id.iv_ai:
                WebViewActivity.start(getContext(), "https://ai.media.example/");
                break;
            case R.id.iv_member_card:
                WebViewActivity.openH5Picture(getContext(), "会员卡中心", "https://media.example/jiazheng/image/index/hykjs.png", "/pages/all/MemberCore", "点击购买");
                break;
            default:
                break;
        }
    }

    /**
     * Requests fine and coarse location together. Whatever the result, it ends in positioning, a
     * settings prompt, or a toast.
     */
    public void RequestLocation() {
        XXPermissions.with(this)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Starts positioning even when all is false, meaning only some of the
                        // requested permissions were granted.
                        InitiatePositioning();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // When the denial is permanent the system dialog will not appear again, so
                        // the user is offered the app settings page instead; a normal denial only
                        // shows a toast.
                        if (never) {
                            new MessageDialog.Builder(getActivity())
                                    .setTitle(R.string.common_permission_alert)
                                    .setMessage(R.string.common_permission_fail_4)
                                    // 确定按钮文本
                                    .setConfirm(getString(R.string.common_confirm))
                                    .setCancel(getString(R.string.common_cancel))
                                    .setListener(new MessageDialog.OnListener() {
                                        @Override
                                        public void onConfirm(BaseDialog dialog) {
                                            // 跳转到应用设置界面
                                            XXPermissions.startPermissionActivity(getActivity(), permissions);
                                        }

                                        @Override
                                        public void onCancel(BaseDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        } else {
                            toast("获取定位权限失败");
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        // When both location permissions are already granted, each resume takes a new fix, which
        // refreshes the marker and the saved coordinates.
        super.onResume();
        // The map view has to receive the fragment lifecycle events, so each override here
        // forwards its matching call to mMap after the super call.
        mMap.onResume();
        if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.ACCESS_COARSE_LOCATION)) {
            //地图使用定位
            InitiatePositioning();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMap.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMap.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        mMap.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMap.onStop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_new;
    }

    /**
     * Binds each category's logo and title into item_home_sort; it starts with the list
     * RequestSort passes in, which is later replaced through setList.
     */
    public class SortAdapter extends BaseQuickAdapter<ArrayJsonHomeSort, BaseViewHolder> {

        public SortAdapter(List<ArrayJsonHomeSort> data) {
            super(R.layout.item_home_sort, data);
        }


        @Override
        protected void convert(@NonNull BaseViewHolder holder, ArrayJsonHomeSort arrayJsonHomeSort) {
            // The logo is loaded from the URL the category carries, so each icon comes from the
            // response rather than from local resources.
            GlideTools.loadImage(holder.getView(R.id.item_iv_icon), arrayJsonHomeSort.getLogo());
            holder.setText(R.id.item_tv_name, arrayJsonHomeSort.getTitle());
        }
    }
}
