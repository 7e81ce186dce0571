/*
 * Builds the home screen: promotional images, a scrolling message, a grid of community categories
 * loaded from the server, and an embedded map that shows where the user is. A location comes from
 * one of two sources. One is a single device fix from InitiatePositioning, made once location
 * permission is granted. The other is a city picked in the picker, which cityChange sends to the
 * server to get its coordinates. Both sources move the map through addLocationMarker and write the
 * same "City", "latitude" and "longitude" keys to MMKV, so the most recent one wins. The flag
 * mIsSelectCity stops onResume from replacing a chosen city with a new device fix. Button taps all
 * go through onClick, and an EventBus subscription refreshes user info after authentication.
 */
package com.fennerix.cyxf.fragment.homeland;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.PermissionUtils;
import com.hjq.base.BaseDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.superluo.textbannerlibrary.TextBannerView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mmkv.MMKV;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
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
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.CoBrandActivity;
import com.fennerix.cyxf.activity.SearchActivity;
import com.fennerix.cyxf.activity.UserAuthenticateActivity;
import com.fennerix.cyxf.activity.business_school.BusinessSchoolActivity;
import com.fennerix.cyxf.activity.community.CommunityActivity;
import com.fennerix.cyxf.activity.community.CommunitySortActivity;
import com.fennerix.cyxf.activity.healthy.HealthyActivity;
import com.fennerix.cyxf.activity.tenement.NumberTenementActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonHomeSort;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonCommunityType;
import com.fennerix.cyxf.json.JsonDataChangeCity;
import com.fennerix.cyxf.json.JsonUserInfo;
import com.fennerix.cyxf.main.MainActivity;
import com.fennerix.cyxf.utils.TUIUtils;
import com.fennerix.cyxf.view.MapContainer;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.yhy.gvp.adapter.GVPAdapter;
import com.yhy.gvp.listener.OnItemClickListener;
import com.yhy.gvp.widget.GridViewPager;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Host for the home tab of MainActivity. It owns the map view and must forward each lifecycle call
 * to it, which the onStart, onResume, onPause, onStop and onDestroy overrides below do.
 */
public class HomeLandFragment extends AppFragment<MainActivity> {

    private TextView tvCity;
    private TextView tvMsg;   //滚动消息
    private NestedScrollView mScrollView;
    private TextureMapView mMap;
    private CircleIndicator mCircleIndicatorView;
    private TencentMap mTencentMap;
    /**
     * Created in initData; InitiatePositioning uses it, so a location request made before initData
     * would hit a null manager.
     */
    private TencentLocationManager mLocationManager;//定位manager
    private TencentLocationRequest locationRequest;
    private ImageView mIvProvide, mIvTwo, mIvGif, mIvOne, mIvMsgBg, mIvItemOne, mIvItemTwo, mIvItemThree, mIvItemFour;
    private MapContainer mMcMap;
    /**
     * Stays null until the first location callback arrives. The city picker offers a "located"
     * city only when this is set.
     */
    private TencentLocation mTencentLocation = null;//腾讯定位类
    /**
     * The only marker this fragment tracks; addLocationMarker removes the previous one before
     * adding a new one, so at most one is on the map at a time.
     */
    private Marker marker; //地图标记
    private GridViewPager mGvpSort;
    /**
     * Filled from the category response in RequestSort and handed straight to the grid adapter.
     */
    List<JsonCommunityType.DataDTO> mSortData;
    /**
     * Once true, onResume no longer starts automatic positioning. Both the location button and
     * picking a city set it, and nothing in this class sets it back to false.
     */
    private boolean mIsSelectCity = false; //是否改变地址

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy; EventBus rejects registering
        // the same subscriber twice, so it must not also be done in a callback that can run more
        // than once.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homeland;
    }

    @Override
    protected void initView() {
        mScrollView = findViewById(R.id.sv_main);
        tvCity = findViewById(R.id.tv_city);
        tvMsg = findViewById(R.id.tv_msg);
        // The text is run through Html.fromHtml so that any markup becomes spans, and
        // LinkMovementMethod below makes any link spans respond to taps.
        Spanned msg = Html.fromHtml("超有幸福全心全意为广大家人服务");
        tvMsg.setText(msg);
        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        //设置为跑马灯效果
        tvMsg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        //单行
        tvMsg.setSingleLine(true);
        // A MARQUEE TextView scrolls only while selected; onResume sets selection again because it
        // can be lost when the screen is left.
        tvMsg.setSelected(true);
        tvMsg.setFocusable(true);
        tvMsg.setFocusableInTouchMode(true);
        TextBannerView textBanner = findViewById(R.id.tv_banner);
        List<String> list = new ArrayList<>();
        list.add("超有幸福全心全意为广大家人服务");
        list.add("超有幸福全心全意为广大家人服务");
        list.add("超有幸福全心全意为广大家人服务");
        // The banner cycles through the three entries of this list, all of which hold the same
        // text.
        textBanner.setDatas(list);
        mMcMap = findViewById(R.id.mc_map);
        mMap = findViewById(R.id.map);
        mIvGif = findViewById(R.id.iv_gif);
        mIvOne = findViewById(R.id.iv_one);
        mIvTwo = findViewById(R.id.iv_img_two);
        mIvMsgBg = findViewById(R.id.iv_msg_bg);
        mIvProvide = findViewById(R.id.iv_provide);
        /**
         * 自设服务
         */
        mIvItemOne = findViewById(R.id.iv_item_one);
        mIvItemTwo = findViewById(R.id.iv_item_two);
        mIvItemThree = findViewById(R.id.iv_item_three);
        mIvItemFour = findViewById(R.id.iv_item_four);
        mGvpSort = findViewById(R.id.gvp_sort);
        mCircleIndicatorView = findViewById(R.id.ci_indicator);
        // Only the ids listed here reach onClick; adding a new case there without adding its id
        // here leaves the case unreachable.
        setOnClickListener(R.id.tv_home_search, R.id.ivLocation, R.id.iv_consume_subsidy, R.id.iv_customer_service, R.id.ll_city, R.id.iv_one, R.id.iv_img_two, R.id.iv_item_one, R.id.iv_item_two, R.id.iv_item_three, R.id.iv_item_four, R.id.iv_provide);


    }

    @Override
    protected void initData() {
        // Runs after initView, so every view used here has already been looked up.
        GlideTools.loadImage(mIvOne, "https://images.example/jiazheng/image/xcx_shequ/index_1.png");
        GlideTools.loadImage(mIvTwo, "https://images.example/jiazheng/image/product/Slice958.png");
        GlideTools.loadImage(mIvMsgBg, "https://images.example/jiazheng/image/product/Slice757.png");
        GlideTools.loadImage(mIvItemOne, "https://images.example/jiazheng/image/product/Slicefw.png");
        GlideTools.loadImage(mIvItemTwo, "https://images.example/jiazheng/image/product/Slicedj.png");
        GlideTools.loadImage(mIvItemThree, "https://images.example/jiazheng/image/product/Slicejk.png");
        GlideTools.loadImage(mIvItemFour, "https://images.example/jiazheng/image/product/Slicejy.png");
        GlideTools.loadImage(mIvProvide, "https://images.example/jiazheng/image/product/_xftc_8.png");

        // Gives the map container the outer scroll view so it can arbitrate touch gestures between
        // the map and the NestedScrollView.
        mMcMap.setScrollView(mScrollView);//为了处理手势，需要设置ScrollView
        mTencentMap = mMap.getMap();
        mLocationManager = TencentLocationManager.getInstance(getContext());
        locationRequest = TencentLocationRequest.create();
        locationRequest.setRequestLevel(3);
        //设置定位蓝点可见
        mTencentMap.setMyLocationEnabled(true);
        //地图加载完成监听回调
        mTencentMap.setOnMapLoadedCallback(new TencentMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                //地图加载完成
                Log.d(TAG, "onMapLoaded: ");

            }
        });
        // The two requests are independent: the category grid fills in when RequestSort returns,
        // and authLogin only stores a token, with no ordering between them.
        RequestSort();
        authLogin();
    }


    /**
     * 初始化定位
     */
    private void InitiatePositioning() {
        Log.d(TAG, "InitiatePositioning: 获取当前定位");
        // Asks for a single fix rather than continuous updates; passing the main looper makes the
        // callback run on the UI thread, so it can touch views and the map directly.
        mLocationManager.requestSingleFreshLocation(locationRequest, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                Log.d(TAG, "InitiatePositioning: tencentLocation = " + tencentLocation.getLatitude() + ", " + tencentLocation.getLongitude() + ", " + tencentLocation.getCity());
                Log.d(TAG, "InitiatePositioning: i = " + i + ", " + s);
                // Stored even when the fix is rejected below, so the city picker may still read a
                // city from a fix that had zero coordinates.
                mTencentLocation = tencentLocation;
                // A zero latitude or longitude counts as no usable fix; in that case the map, the
                // label and the stored values are left unchanged.
                if (tencentLocation.getLatitude() != 0 && tencentLocation.getLongitude() != 0) {
                    addLocationMarker(tencentLocation.getLatitude(), tencentLocation.getLongitude());
                    tvCity.setText(tencentLocation.getCity());
                    // Coordinates are stored as strings by concatenating with "", so a latitude of
                    // 30.25 is saved as "30.25"; cityChange writes the same keys in the same form.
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
     * 添加地图Marker
     */
    private void addLocationMarker(Double x, Double y) {
        Log.d(TAG, "addLocationMarker: ");
        LatLng latLng = new LatLng(x, y);
        // The old marker is removed first so that repeated location updates do not pile markers up
        // on the map.
        if (marker != null) {
            marker.remove();
        }
        //绘制标注
        BitmapDescriptor defaultMarker = BitmapDescriptorFactory.fromResource(R.drawable.marker);
        // The marker is drawn flat on the map at 70% opacity with no rotation.
        marker = mTencentMap.addMarker(new MarkerOptions(latLng)
                .icon(defaultMarker)
                .alpha(0.7f)
                .flat(true)
                //设置mark平贴模式
                .clockwise(false)
                //设置mark旋转方向
                .rotation(0f));
        // Centers the camera on the point at zoom level 18 with no tilt or rotation; moveCamera
        // jumps there without animating.
        CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18f, 0, 0));
        mTencentMap.moveCamera(cu);

        //渐显动画
        Animation mAlphaAnimation = new AlphaAnimation(0.7f, 0.0f);
        mAlphaAnimation.setDuration(2000);
        //set animation listener
        mAlphaAnimation.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                // Reads the field when the animation ends, so it acts on whichever marker is
                // current at that moment.
                marker.setAlpha(1.0f);
            }
        });

        //start the animation
        if (marker != null) {
            marker.setAnimation(mAlphaAnimation);
            marker.startAnimation();
        }
    }

    /**
     * 获取社区分类图标
     */
    private void RequestSort() {
        // Fetches the category list; once the response is OK, the grid adapter is built and its
        // click handler opens the category screen with the item's id (as a string) and its type
        // name.
        Api.getCommunityType(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonCommunityType data = JSON.parseObject(response.body(), JsonCommunityType.class);
                    if (data.isOk()) {
                        mSortData = data.getData();
                        MallSortAdapter mallSortAdapter = new MallSortAdapter(mSortData);
                        mallSortAdapter.setOnItemClickListener(new OnItemClickListener<JsonCommunityType.DataDTO>() {
                            @Override
                            public void onItemClick(View view, int position, JsonCommunityType.DataDTO data) {
                                Intent intent = new Intent(getContext(), CommunitySortActivity.class);
                                intent.putExtra("id", String.valueOf(data.getId()));
                                intent.putExtra("title", data.getTypeName());
                                startActivity(intent);
                            }
                        });
                        // The indicator is attached after the adapter is set so that it can count
                        // the grid's pages.
                        mGvpSort.setGVPAdapter(mallSortAdapter);
                        mCircleIndicatorView.setViewPager(mGvpSort);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 切换城市
     */
    private void cityChange(String city) {
        // Sends a city name to the server and gets back its coordinates; the label, the stored
        // values and the marker change only when the response is OK, so a failed call keeps the
        // previous city.
        Api.cityChange(city, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonDataChangeCity data = JSON.parseObject(response.body(), JsonDataChangeCity.class);
                    if (data.isOk()) {
                        // Shows the name exactly as it was sent, including the "市" suffix added by
                        // the picker.
                        tvCity.setText(city);
                        MMKV.defaultMMKV().encode("City", city);
                        MMKV.defaultMMKV().encode("latitude", data.getData().getLat() + "");
                        MMKV.defaultMMKV().encode("longitude", data.getData().getLng() + "");
                        // Moves the map to the coordinates returned by the server rather than to
                        // any device fix.
                        addLocationMarker(data.getData().getLat(), data.getData().getLng());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUser() {
        // Checks the status with the base response type first, and only then parses the same body
        // as the full user info type.
        Api.UserInfo(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 baseJsonCode = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if (baseJsonCode.isOk()) {
                        JsonUserInfo jsonUserInfo = JSON.parseObject(response.body(), JsonUserInfo.class);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests a login token and, on status 200, stores it in MMKV under "ay_token".
     */
    private void authLogin() {
        Api.authLogin(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    // status is read as a string and converted; a missing or non-numeric value
                    // throws, and the catch below just logs it.
                    int status = Integer.parseInt(jsonObject.getString("status"));
                    if (status == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        MMKV.defaultMMKV().encode("ay_token", data.getString("token"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches the taps registered in initView by view id.
        switch (v.getId()) {
            case R.id.ivLocation://获取定位

                // Set before the permission check, so from now on onResume stops positioning
                // automatically whether or not permission is granted.
                mIsSelectCity = true;
                // There are three paths. If permission is already granted, positioning is
                // requested straight away. If it is not granted and the prompt flag is unset, an
                // explanation dialog is shown first. If the flag is set, the system request is
                // made directly.
                if (!XXPermissions.isGranted(requireActivity(), Permission.ACCESS_FINE_LOCATION)) {
                    //是否显示过定位权限的弹窗
                    if (!MMKV.defaultMMKV().getBoolean("is_show_location_permission", false)) {
                        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.prompt_dialog) {
                            @Override
                            public void onBind(CustomDialog dialog, View v) {
                                // The listener goes on the dialog's confirm button
                                // (R.id.btn_affirm); the system permission request is made only
                                // after the user taps it, and the dialog is then dismissed.
                                TextView tvCancel = v.findViewById(R.id.btn_affirm);
                                tvCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        PermissionX.init(HomeLandFragment.this.requireActivity())
                                                .permissions(Permission.ACCESS_FINE_LOCATION)
                                                .request(new RequestCallback() {
                                                    @Override
                                                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                                        if (allGranted) {
                                                            // The flag records the last outcome: false after a
                                                            // grant and true after a denial, so the next tap
                                                            // after a denial skips the explanation dialog.
                                                            MMKV.defaultMMKV().putBoolean("is_show_location_permission", false);
                                                            // RequestLocation asks for both fine and coarse
                                                            // location through XXPermissions, then starts
                                                            // positioning.
                                                            RequestLocation();
                                                        } else {
                                                            MMKV.defaultMMKV().putBoolean("is_show_location_permission", true);
                                                        }
                                                    }

                                                });
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }).setAlign(CustomDialog.ALIGN.CENTER).setMaskColor(ContextCompat.getColor(getActivity(), R.color.black30));
                    } else {
                        if (MMKV.defaultMMKV().getBoolean("is_show_location_permission", false)) {
                            PermissionX.init(this.requireActivity())
                                    .permissions(Permission.ACCESS_FINE_LOCATION)
                                    .request(new RequestCallback() {
                                        @Override
                                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                            if (allGranted) {
                                                RequestLocation();
                                            }
                                        }
                                    });
                        }
                    }
                } else {
                    RequestLocation();
                }

                break;
            case R.id.tv_home_search://点击搜索框
                goActivity(SearchActivity.class);
                break;
            case R.id.iv_consume_subsidy://消费补贴
                // An empty stored id number means the user has not completed real-name
                // authentication, so the authentication screen opens; otherwise a toast says it
                // has already been done.
                if (TextUtils.isEmpty(MMKV.defaultMMKV().getString("id_number", ""))) {
                    goActivity(UserAuthenticateActivity.class);
                } else {
                    toast("您已实名认证");
                }

                break;
            case R.id.iv_customer_service://客服
                DICT.getContact(getContext());
                break;
            case R.id.iv_img_two:   //询问是否打开小程序
                // Asks for confirmation first; the launch happens only in the confirm listener,
                // which then dismisses the dialog.
                new MessageDialog.Builder(getContext())
                        .setTitle("温馨提示")
                        .setMessage("是否前往‘一刻钟幸福生活服务圈’小程序")
                        // 确定按钮文本
                        .setConfirm(R.string.common_confirm)
                        .setCancel(R.string.common_cancel)
                        .setListener(dialog -> {
                            // 跳转到微信小程序
                            TUIUtils.WXLaunchMiniProgram(
                                    getContext(),
                                    // 微信小程序原始 Id
                                    "YOUR_MINI_PROGRAM_ID",
                                    // 微信小程序 path（可选参数，没有可以空着）
                                    "",
                                    ""
                            );
                            dialog.dismiss();


                        })
                        .show();
                break;
            case R.id.ll_city://城市选择
                // The picker's hot-city list is fixed at twelve entries, each with a city name, a
                // province and an empty code.
                List<HotCity> hotCities = new ArrayList<>();
                hotCities.add(new HotCity("北京", "北京", ""));
                hotCities.add(new HotCity("上海", "上海", ""));
                hotCities.add(new HotCity("广州", "广东", ""));
                hotCities.add(new HotCity("深圳", "广东", ""));
                hotCities.add(new HotCity("杭州", "浙江", ""));
                hotCities.add(new HotCity("南京", "江苏", ""));
                hotCities.add(new HotCity("武汉", "湖北", ""));
                hotCities.add(new HotCity("郑州", "河南", ""));
                hotCities.add(new HotCity("天津", "天津", ""));
                hotCities.add(new HotCity("西安", "陕西", ""));
                hotCities.add(new HotCity("成都", "四川", ""));
                hotCities.add(new HotCity("重庆", "重庆", ""));


                // The picker gets a located city only after a device fix has been received;
                // otherwise null is passed.
                LocatedCity locatedCity = null;
                if (mTencentLocation != null)
                    locatedCity = new LocatedCity(mTencentLocation.getCity(), mTencentLocation.getProvince(), "101280601");

                CityPicker.from(getActivity()) //activity或者fragment
                        .enableAnimation(true)    //启用动画效果，默认无
                        .setAnimationStyle(android.R.style.Animation_Toast) //设置自定义动画
                        .setLocatedCity(locatedCity)  //APP自身已有定位功能的情况下，这里可以传入我们的定位信息，实现同样的选择城市列表中的"定位"选项的功能
                        .setHotCities(hotCities)   //指定热门城市
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City data) {
                                // Set here as well so that onResume does not overwrite the chosen
                                // city with a new device fix.
                                mIsSelectCity = true;
                                // The picker's city name gets "市" appended before it is sent, so
                                // picking 杭州 sends "杭州市".
                                cityChange(data.getName() + "市");

                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onLocate() {

                            }

                        })
                        .show();
                break;
            case R.id.iv_one:
                goActivity(CommunityActivity.class);
                break;
            case R.id.iv_provide:
                // Opens the co-brand screen with state "1" as a string extra.
                Intent intent = new Intent(getContext(), CoBrandActivity.class);
                intent.putExtra("state", "1");
                startActivity(intent);
                break;
            // item_four and item_two both open BusinessSchoolActivity.
            case R.id.iv_item_four:
                goActivity(BusinessSchoolActivity.class);
                break;
            case R.id.iv_item_three:
                goActivity(HealthyActivity.class);
                break;
            case R.id.iv_item_two:
                goActivity(BusinessSchoolActivity.class);
                break;
            case R.id.iv_item_one:
                goActivity(NumberTenementActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 请求定位权限
     */
    public void RequestLocation() {
        XXPermissions.with(this)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        //定位获取位置
                        InitiatePositioning();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true when the permissions have been permanently denied; the
                        // dialog then offers the app's permission settings page, since the system
                        // prompt can no longer be shown. Any other denial just shows a toast.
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
                                            // Passes the denied permissions so that the settings
                                            // page is opened for them.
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
        super.onResume();
        // Forwards onResume to the map view, which needs it to resume rendering.
        mMap.onResume();
        // Reselects the marquee text so that it scrolls again when the screen comes back.
        tvMsg.setSelected(true);
        tvMsg.setFocusable(true);
        // Positioning on resume needs both fine and coarse location to be granted and no city
        // picked yet; otherwise the current marker and label are kept.
        if (PermissionUtils.isGranted(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)) {
            if (!mIsSelectCity) {
                InitiatePositioning();//获取定位
            }

        }
        // The GIF shows only while its view is visible: it is loaded, then hidden after 5000 ms,
        // and because it then stays GONE, later resumes skip it.
        if (mIvGif.getVisibility() == View.VISIBLE) {
            GlideTools.loadImage(mIvGif, "https://images.example/jiazheng/image/xcx_shequ/quan.gif");
            // Handler() binds to the looper of the calling thread, which is the main thread in
            // onResume, so the visibility change runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIvGif.setVisibility(View.GONE);
                }
            }, 5000);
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
        // The map view is destroyed before unregistering from EventBus; both belong to this
        // fragment's lifetime.
        mMap.onDestroy();
        EventBus.getDefault().unregister(this);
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

    /**
     * Runs on the main thread. It reacts only to the refresh code with the message "user_auth",
     * and reloads user info only once an id number has been stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null) {
            if (event.getCode() == DICT.MSG_EVENT_CODE_2_REFRESH) {
                if (event.getMsg().equals("user_auth"))
                    if (!TextUtils.isEmpty(MMKV.defaultMMKV().getString("id_number", ""))) {
                        getUser();
                    }

            }
        }
    }

    /**
     * 社区分类
     */
    class MallSortAdapter extends GVPAdapter<JsonCommunityType.DataDTO> {

        public MallSortAdapter(List<JsonCommunityType.DataDTO> data) {
            super(R.layout.item_home_sort, data);
        }

        @Override
        public void bind(View itemView, int i, JsonCommunityType.DataDTO dataDTO) {
            ImageView iconView = itemView.findViewById(R.id.item_iv_icon);
            TextView nameView = itemView.findViewById(R.id.item_tv_name);

            GlideTools.loadImage(iconView, dataDTO.getTypeImg());

            nameView.setText(dataDTO.getTypeName());
        }
    }


    /**
     * HomeSort
     */
    class SortAdapter extends GVPAdapter<ArrayJsonHomeSort> {

        public SortAdapter(List<ArrayJsonHomeSort> data) {
            super(R.layout.item_home_sort, data);
        }

        @Override
        public void bind(View itemView, int i, ArrayJsonHomeSort item) {
            ImageView iconView = itemView.findViewById(R.id.item_iv_icon);
            TextView nameView = itemView.findViewById(R.id.item_tv_name);

            GlideTools.loadImage(iconView, item.getLogo());

            nameView.setText(item.getTitle());
        }
    }

}
