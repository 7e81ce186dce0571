/*
 * Shows the user's current position on a Tencent map and lets them pick one of their cars before
 * moving on to service selection. Positioning starts from initView and from every resume, but only
 * when fine location is already granted. Each single location request fills in the address text,
 * places or moves a marker, and centres the camera on it. Choosing a car opens the car list for a
 * result, and the returned extras fill the car fields. They also enable the submit button, which
 * stays disabled until then. Each lifecycle callback is passed on to the MapView after the
 * superclass call.
 */
package com.fennerix.carwash.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.hjq.base.BaseDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.widget.view.SubmitButton;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.AlphaAnimation;
import com.tencent.tencentmap.mapsdk.maps.model.Animation;
import com.tencent.tencentmap.mapsdk.maps.model.AnimationListener;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.view.dialog.MessageDialog;

import java.util.List;

public class MapCarWashActivity extends AppActivity {
    private MapView mMap;
    private TencentLocationManager mLocationManager;

    TencentMap mTencentMap;
    protected UiSettings mapUiSettings;      // 腾讯地图中的UI界面支持
    private TextView mTvAddressDoorplate, mTvCarCode, mTvCarBrand, mTvCarColor, mTvCarType;
    private SubmitButton mBtnSubmitButton;
    Marker marker;

    /**
     * Id of the car last chosen in the car list; it is 0 until a car is returned, or when the
     * returned data has no id extra.
     */
    int carId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_map;
    }

    @Override
    protected void initView() {
        // 地图控件
        mMap = findViewById(R.id.map);

        mTencentMap = mMap.getMap();
        mapUiSettings = mTencentMap.getUiSettings();

        mTvAddressDoorplate = findViewById(R.id.tv_address_doorplate);
        mTvCarCode = findViewById(R.id.tv_car_code);
        mTvCarBrand = findViewById(R.id.tv_car_brand);
        mTvCarColor = findViewById(R.id.tv_car_color);
        mTvCarType = findViewById(R.id.tv_car_type);
        mBtnSubmitButton = findViewById(R.id.btn_SubmitButton);
        // Stays disabled until onActivityResult receives a chosen car, so the user cannot go on to
        // service selection without one.
        mBtnSubmitButton.setEnabled(false);

        // Must run after mTencentMap is assigned above, because it turns on the map's location
        // layer through it.
        initLocation();

        // Without an existing grant nothing is requested here; the user has to tap the relocate
        // control, which asks for the permission first.
        if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // 开始定位
            InitiatePositioning();
        }

        setOnClickListener(R.id.ll_select_car, R.id.Location, R.id.btn_SubmitButton);
    }

    @Override
    protected void initData() {
        Log.d(TAG, "initData: ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMap.onResume();

        // Runs on every resume, so coming back from the car list or the settings page fetches a
        // fresh fix; addLocationMarker copes with repeated fixes by moving the existing marker
        // instead of adding another.
        if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // 开始定位
            InitiatePositioning();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_select_car) {//选择车辆
            Intent intent = new Intent(this, MyCarListActivity.class);
            // Request code 10 is the value onActivityResult matches; the car list returns the
            // chosen car's fields as extras.
            startActivityForResult(intent, 10);
        } else if (view.getId() == R.id.Location) {//重新定位
            // 申请定位权限
            RequestLocation();
        } else if (view.getId() == R.id.btn_SubmitButton) {//确定
            goActivity(SelectServiceActivity.class);
            // Returns the button to its idle state after navigating, so it can be pressed again
            // when the user comes back.
            mBtnSubmitButton.reset();
        }
    }

    @Override
    public void RequestLocation() {
        // 申请定位权限
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Called on any grant, including a partial one where all is false, such as
                        // when only coarse location was allowed.
                        InitiatePositioning();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true when the permission was denied permanently and asking
                        // again would show no prompt, so confirm opens the app's permission
                        // settings page instead.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Going back without choosing a car gives null data, leaving the fields as they were;
        // resultCode is not checked, only the request code and non-null data decide.
        if (data == null) return;
        if (requestCode == 10) {
            mTvCarCode.setVisibility(View.VISIBLE);
            mTvCarColor.setVisibility(View.VISIBLE);
            mTvCarType.setVisibility(View.VISIBLE);
            // Missing extras give id 0 and null strings, and setText(null) shows empty text.
            carId = data.getIntExtra("id",0);
            mTvCarCode.setText(data.getStringExtra("code"));
            mTvCarBrand.setText(data.getStringExtra("brand"));
            mTvCarColor.setText(data.getStringExtra("color"));
            mTvCarType.setText(data.getStringExtra("type"));
            mBtnSubmitButton.setEnabled(true);
        }
    }

    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;

    // 初始化定位
    private void initLocation() {
        Log.d(TAG, "initLocation: ");
        locationManager = TencentLocationManager.getInstance(this);
        // GCJ-02 is the coordinate system Tencent maps are drawn in, so fixes line up with the map
        // tiles.
        locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
        locationRequest = TencentLocationRequest.create();
        // 循环定位时需要设置时间间隔（单位毫秒）
        locationRequest.setInterval(3000);

        // 开启定位图层
        mTencentMap.setMyLocationEnabled(true);
    }

    // 开始定位
    @Override
    public void InitiatePositioning() {
        Log.d(TAG, "InitiatePositioning: 获取当前定位");

        // The request delivers one fix rather than a stream, so every call to this method yields
        // at most one update of marker and address.
        mLocationManager = TencentLocationManager.getInstance(getContext());
        // 发起单次定位请求
        mLocationManager.requestSingleFreshLocation(null, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
                // A failed or empty fix is dropped without notice, leaving the previous marker and
                // address text in place.
                if (error != TencentLocation.ERROR_OK || tencentLocation == null) return;
                addLocationMarker(tencentLocation);

                mTvAddressDoorplate.setText(tencentLocation.getAddress());
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
            }
        }, Looper.getMainLooper());
    }


    private void addLocationMarker(TencentLocation tencentLocation) {
        Log.d(TAG, "addLocationMarker: ");
        // 添加定位 Marker（只创建一次）
        LatLng mLatLng = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
        // The marker is created only on the first fix. Later fixes move it to the new position.
        if (marker == null) {
            // The marker drawable is first shown at 0.7 alpha, lying flat on the map with no
            // rotation.
            BitmapDescriptor animationDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.marker);
            MarkerOptions markerOptions = new MarkerOptions(mLatLng)
                    .icon(animationDescriptor)
                    .alpha(0.7f)
                    .flat(true) // 设置为贴地模式
                    .clockwise(false) // 不按顺时针旋转
                    .rotation(0); // 初始旋转角度为0度
            marker = mTencentMap.addMarker(markerOptions);
            //淡出动画
            Animation alphaAnimation = new AlphaAnimation(0.7f, 0f);
            // The marker fades from 0.7 to fully transparent over 2000 ms, then onAnimationEnd
            // sets alpha to 1, so on the first fix it appears, fades away for two seconds and then
            // shows fully opaque.
            alphaAnimation.setDuration(2000);
            alphaAnimation.setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationStart() {
                }

                @Override
                public void onAnimationEnd() {
                    marker.setAlpha(1f);
                }
            });
            marker.setAnimation(alphaAnimation);
            marker.startAnimation();
        } else {
            // Later fixes only move the marker, so the fade animation plays once per activity
            // instance.
            marker.setPosition(mLatLng);
        }


        // 移动定位图标至用户当前位置，并设置缩放级别
        CameraPosition cameraPosition = new CameraPosition(mLatLng, 15f, 0f, 0f);
        // Jumps without animation to the fix at zoom 15 on every fix, so any panning the user did
        // is undone when a new fix arrives.
        mTencentMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    @Override
    public void onPause() {
        super.onPause();
        mMap.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view is torn down after the activity's own teardown, matching the order used by
        // the other forwarded callbacks.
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
