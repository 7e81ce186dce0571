/*
 * Shows the user's home tab: a Tencent map centred on the device's location, plus buttons that
 * open other screens. On view setup the map is wired up, and a single location fix starts only if
 * fine location is already granted; tapping the locate icon or the address first asks for fine and
 * coarse location permission. A successful fix places a marker once, moves the camera to it, fades
 * the marker, shows the city in the address text and stores city, latitude and longitude in the
 * default MMKV store. The fragment passes its own lifecycle calls on to the map view, so the map
 * starts, pauses, stops and is destroyed along with the fragment.
 */
package com.fennerix.cyxf.fragment.role.user;

import android.Manifest;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.hjq.base.BaseDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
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
import com.fennerix.carwash.activity.SelectServiceActivity;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.RecruitActivity;
import com.fennerix.cyxf.activity.SearchActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.main.MainActivity;
import com.fennerix.cyxf.profile.WebViewActivity;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.live.LiveRoomActivity;

import java.util.List;

public class HomeFirstFragment extends AppFragment<MainActivity> {
    private TencentLocationRequest locationRequest;
    private TencentLocationManager mLocationManager;
    TencentMap mTencentMap; // 腾讯地图对象
    private TextureMapView mMap;    //地图组件
    private TextView mTvHomeAddress; //地址文本框
    /**
     * Null until the first successful fix creates it, and the same marker is kept for later fixes,
     * so repeated taps never add a second marker.
     */
    Marker marker;
    /**
     * Prefix for the picture pages opened in onClick; each entry adds its own file name, e.g. url
     * + "hykjs.png".
     */
    String url = "https://images.example/jiazheng/image/index/";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_first1;
    }

    @Override
    protected void initView() {
        mMap = findViewById(R.id.map);
        mTvHomeAddress = findViewById(R.id.tv_home_address);
        // The map object comes from the view, so it must be read after findViewById has found
        // R.id.map.
        mTencentMap = mMap.getMap();
        locationRequest = TencentLocationRequest.create(); // 创建定位请求
        locationRequest.setInterval(3000); // 设置定位间隔为3000毫秒
        mTencentMap.setMyLocationEnabled(true); // 设置定位可见
        mTencentMap.setOnMapLoadedCallback(new TencentMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                Log.d(TAG, "onMapLoaded: ");
            }
        });
        //如果定位权限已经获取，则初始化定位
        if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // No permission prompt is shown here; without the permission the map stays unmarked
            // until the user taps the locate icon or the address.
            InitiatePositioning();
        }
        // Registers this fragment as the click handler for all nine ids that onClick checks.
        setOnClickListener(R.id.ivLocation, R.id.tv_home_address, R.id.tv_home_search, R.id.iv_live, R.id.goRecruit, R.id.goWash, R.id.goMember, R.id.goWeb1, R.id.goWeb2);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // Both the icon and the address text run the same permission-then-locate flow.
        if (view.getId() == R.id.ivLocation||view.getId()==R.id.tv_home_address) {     //点击定位按钮或地址
            RequestLocation();
        } else if (view.getId() == R.id.tv_home_search) {
            goActivity(SearchActivity.class);
        } else if (view.getId() == R.id.iv_live) {
            goActivity(LiveRoomActivity.class);
        } else if (view.getId() == R.id.goRecruit) {
            goActivity(RecruitActivity.class);
        } else if (view.getId() == R.id.goWash) {
            goActivity(SelectServiceActivity.class);
        } else if (view.getId() == R.id.goMember) {
            // The three web entries differ only in their arguments: this one passes a page path
            // and a fourth text, while the other two pass "Pay" and null.
            WebViewActivity.openH5Picture(getContext(), "会员卡中心", url + "hykjs.png", "/pages/all/MemberCore", "点击购买");
        } else if (view.getId() == R.id.goWeb1) {
            WebViewActivity.openH5Picture(getContext(), "孩子劳动", url + "hzldjs.png", "Pay", null);
        } else if (view.getId() == R.id.goWeb2) {
            WebViewActivity.openH5Picture(getContext(), "居家养老", url + "jjyljs.png", "Pay", null);
        }

    }
    /**
     * Asks for fine and coarse location in one request; the callback decides whether a fix is
     * attempted or the user is told why not.
     */
    public void RequestLocation(){
        XXPermissions.with(this)
                // 申请精确定位权限
                .permission(Permission.ACCESS_FINE_LOCATION)
                // 申请粗略定位权限
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The all flag is not checked, so a fix starts even when only one of the
                        // two permissions was granted.
                        InitiatePositioning();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // When never is true the user has refused permanently, so a dialog offers
                        // the permission settings page; otherwise a short toast is all the user
                        // sees.
                        if (never) {
                            new MessageDialog.Builder(getActivity())
                                    .setTitle(R.string.common_permission_alert)
                                    .setMessage(R.string.common_permission_fail_4)
                                    // 确定按钮文本
                                    .setConfirm(getString(R.string.common_confirm))
                                    // 取消按钮文本
                                    .setCancel(getString(R.string.common_cancel))
                                    .setListener(new MessageDialog.OnListener() {
                                        @Override
                                        public void onConfirm(BaseDialog dialog) {
                                            // Opens the system permission page for exactly the
                                            // permissions that were denied.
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

        //通过腾讯地图获取手机当前定位
    private void InitiatePositioning() {

        Log.d(TAG, "InitiatePositioning: 获取当前定位");

        // The manager is looked up again on every call, so each tap starts a new single fix.
        mLocationManager = TencentLocationManager.getInstance(this.getContext());
        // 请求单次定位
        mLocationManager.requestSingleFreshLocation(null, new TencentLocationListener() {

            // On an error code or a null location the callback only logs and returns, so the
            // address text and the stored values keep their old contents.
            @Override
            public void onLocationChanged(TencentLocation location, int error, String reason) {
                // 定位完成或位置发生变化时的回调
                if (error != TencentLocation.ERROR_OK || location == null) {
                    Log.d(TAG, "onLocationChanged: " + error + " " + reason);
                    return;
                }
                // The marker and camera update run before the text and storage writes; both use
                // the same location object.
                addLocationMarker(location);    //添加定位标记

                mTvHomeAddress.setText(location.getCity());
                // Stored under the key "City", so other screens can read the last known city
                // without asking for location again.
                MMKV.defaultMMKV().encode("City", location.getCity());

                // The coordinates are stored as strings by adding "", e.g. 39.9 is stored as
                // "39.9", so anyone reading them must parse them back to numbers.
                MMKV.defaultMMKV().encode("latitude", location.getLatitude() + "");
                MMKV.defaultMMKV().encode("longitude", location.getLongitude() + "");
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
                // 定位状态变化时的回调
            }
        }, Looper.getMainLooper());
    }

    // 添加位置标记
    private void addLocationMarker(TencentLocation location) {
        Log.d(TAG, "addLocationMarker: " );
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude()); // 定位点经纬度
        // The marker is built with alpha 0.7, laid flat on the map with no rotation, and only on
        // the first call.
        if (marker == null) {
            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.marker);
            MarkerOptions markerOptions = new MarkerOptions(latLng)
                    .icon(icon) // 图标
                    .alpha(0.7f) // 透明度
                    .flat(true) // 贴图、贴地
                    .clockwise(false) // 是否顺时针旋转
                    .rotation(0f); // 旋转角度
            marker = mTencentMap.addMarker(markerOptions); // 添加图标
        }

        // 移动镜头到定位点
        mTencentMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18f, 0f, 0f)));
        // 定义一个透明度逐渐降至0的动画
        Animation markerAlphaAnimation = new AlphaAnimation(0.7f, 0f);
        // The marker fades from 0.7 to 0 over 2000 ms, after the camera has moved to the fix at
        // zoom 18 with no tilt or bearing; when the fade ends the listener sets alpha to 1.0, so
        // the marker then appears fully opaque.
        markerAlphaAnimation.setDuration(2000L); // 设置动画时长
        markerAlphaAnimation.setAnimationListener(new AnimationListener() { // 动画监听器
            @Override
            public void onAnimationStart() {
                // 动画开始
            }

            @Override
            public void onAnimationEnd() {
                // 动画结束
                marker.setAlpha(1.0f); // 结束后透明度-> 1.0表示不透明
            }
        });

// 将动画设置给Marker并启动
        marker.setAnimation(markerAlphaAnimation);
        // The animation has to be attached with setAnimation before startAnimation, or there is
        // nothing to play.
        marker.startAnimation();


    }


    @Override
    public void onResume() {
        super.onResume();
        // The map view has no lifecycle of its own, so each fragment callback is passed on after
        // the super call.
        mMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMap.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the map view release its resources when the fragment is destroyed.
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
}
