/*
 * Shows a map home screen that centres on the device position and marks it with a pin and two
 * shaded circles sized by the fix's accuracy. initView binds the views, sets up the map controls,
 * and starts a one-shot location fetch only when fine location is already granted. Otherwise,
 * tapping the address text runs RequestLocation, which asks for permission and then starts the
 * same fetch. Each result, delivered on the main looper, goes through addLocationMarker and then
 * writes the city into the address text. The other taps open web picture pages or activities, and
 * the fragment forwards its lifecycle callbacks to the MapView.
 */
package com.fennerix.cyxf.fragment;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.hjq.base.BaseDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.Circle;
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.RecruitActivity;
import com.fennerix.cyxf.activity.SearchActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.main.MainActivity;
import com.fennerix.cyxf.profile.WebViewActivity;
import com.fennerix.cyxf.view.dialog.MessageDialog;

import java.util.List;

/**
 * Map home tab hosted by MainActivity; the map overlays live in fields so that later location
 * fixes update them in place.
 */
public class FirstMapFragment extends AppFragment<MainActivity> {
    private MapView mMap;
    private LinearLayout mLlAuntSum;
    private TextView mNumber, mTime, mTvHomeAddress;
    TencentMap mTencentMap;
    private TencentLocationRequest locationRequest;
    private TencentLocationManager mLocationManager;
    private MyLocationStyle locationStyle;
    protected UiSettings mapUiSettings ;
    /**
     * Stays null until the first successful fix, and addLocationMarker uses that null to tell the
     * first fix from later ones.
     */
    Marker marker;
    /**
     * Created together with marker on the first fix, so it is non-null exactly when marker is.
     */
    Circle accuracyCircle;
    Circle haloCircle;
    /**
     * Base address for the three promo images; onClick appends a file name, for example url +
     * "hykjs.png".
     */
    String url = "https://cdn.example/jiazheng/image/index/";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_firs_map;
    }

    @Override
    protected void initView() {
        mMap = findViewById(R.id.map);
        mLlAuntSum = findViewById(R.id.ll_aunt_sum);
        mNumber = findViewById(R.id.number);
        mTime = findViewById(R.id.time);
        mTvHomeAddress = findViewById(R.id.tv_home_address);
        setOnClickListener(R.id.iv_go_to_hykjs, R.id.iv_go_to_hzldjs, R.id.iv_go_to_jjyljs,R.id.Recruit, R.id.tv_home_address, R.id.tv_home_search);
        // getMap needs the MapView found above, and the UiSettings on the next line come from this
        // map.
        mTencentMap = mMap.getMap();
        mapUiSettings = mTencentMap.getUiSettings();
        mTencentMap.setOnMapLoadedCallback(new TencentMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {

            }
        });
        locationRequest = TencentLocationRequest.create();
        locationRequest.setInterval(3000);
        mTencentMap.setMyLocationEnabled(true);
        // Must run after mapUiSettings is assigned on the line above, because it calls into those
        // settings.
        setLocMarkerStyle();
        // Without an existing fine-location grant nothing is fetched here; the user has to tap the
        // address text to trigger RequestLocation.
        if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) InitiatePositioning();
    }

    @Override
    protected void initData() {

    }

    public void RequestLocation() {
        // Asks for fine and coarse location together, and one callback handles both outcomes.
        XXPermissions.with(this).permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The `all` flag is not checked, so this also runs when only some of the
                        // requested permissions were granted.
                        InitiatePositioning();
                        mLlAuntSum.setVisibility(View.VISIBLE);
                        // 310*random is in [0,310), plus 210 gives [210,520), and floor gives 210
                        // to 519; for example, random 0.5 gives 365.
                        mNumber.setText((int) Math.floor(310*Math.random() + 210)+"");
                        // The same pattern gives 20 to 50; for example, random 0.5 gives 35.5,
                        // which floors to 35.
                        mTime.setText((int) Math.floor(31*Math.random() + 20)+ "");
                    }
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Only a permanent denial gets a response; an ordinary denial shows
                        // nothing, and the user can tap the address again to retry.
                        if (never) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            ToastUtils.show(R.string.common_permission_fail_4);
                            new MessageDialog.Builder(getActivity()).setTitle(R.string.common_permission_alert).setMessage(R.string.common_permission_fail_4).setConfirm(getString(R.string.common_confirm)).setCancel(getString(R.string.common_cancel)).setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // Sends the user to the system settings page for the
                                    // permissions that were denied.
                                    XXPermissions.startPermissionActivity(getActivity(), permissions);
                                }
                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_to_hykjs:{
                WebViewActivity.openH5Picture(getContext(), "会员卡中心", url+"hykjs.png",
                        "/pages/all/MemberCore", "点击购买");
                break;
            }
            case R.id.iv_go_to_hzldjs:{
                WebViewActivity.openH5Picture(getContext(), "孩子劳动", url+"hzldjs.png",
                        "Pay",null);
                break;
            }
            case R.id.iv_go_to_jjyljs:{
                WebViewActivity.openH5Picture(getContext(), "居家养老", url+"jjyljs.png",
                        "Pay",null);
                break;
            }
            case R.id.Recruit:{
                goActivity(RecruitActivity.class);
                break;
            }
            case R.id.tv_home_address:{
                // Tapping the address re-runs the permission flow, and a grant starts a fresh
                // location fetch.
                RequestLocation();
                break;
            }
            case R.id.tv_home_search:{
                goActivity(SearchActivity.class);
                break;
            }
            default:
                break;
        }
    }

    private void InitiatePositioning() {
        Log.d(TAG, "InitiatePositioning: 获取当前定位");
        mLocationManager = TencentLocationManager.getInstance(getContext());
        // Requests one fresh fix with a null request and delivers the callback on the main looper,
        // so the view updates inside it run on the UI thread.
        mLocationManager.requestSingleFreshLocation(null,
                new TencentLocationListener() {
                    @Override
                    public void onLocationChanged(TencentLocation loc, int error, String reason) {
                        // A failed or empty fix is dropped, and the marker, circles and city text
                        // keep their last values.
                        if (error != TencentLocation.ERROR_OK || loc == null) {
                            return;
                        }
                        addLocationMarker(loc);
                        mTvHomeAddress.setText(loc.getCity());
                    }
                    @Override
                    public void onStatusUpdate(String name, int status, String desc) { }
        }, Looper.getMainLooper());
    }

    /**
     * Turns on zoom, my-location and compass controls and hides the scale bar, then builds a
     * location style with a grey icon drawable and a stroke width of 3.
     */
    private void setLocMarkerStyle(){
        mapUiSettings.setZoomControlsEnabled(true);
        mapUiSettings.setMyLocationButtonEnabled(true);
        mapUiSettings.setLogoPosition(2);
        mapUiSettings.setCompassEnabled(true);
        mapUiSettings.setScaleViewEnabled(false);
        locationStyle = new MyLocationStyle();
        BitmapDescriptor descriptor;
        descriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_icon_location_grey));
        locationStyle.icon(descriptor);
        locationStyle.strokeWidth(3);
        locationStyle.fillColor(R.color.orange);
    }

    private void addLocationMarker(TencentLocation tencentLocation) {
        Log.d(TAG, "addLocationMarker: ");
        LatLng location = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
        float accuracy = tencentLocation.getAccuracy();
        // On the first fix only, jumps the camera to the position at zoom 15 with no tilt or
        // rotation; later fixes leave the camera where the user left it.
        if (null == marker) {
            mTencentMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(location, 15f, 0f, 0f)));
        } else {
            marker.setPosition(location);
        }
        if (null == marker) {
            // Assigning marker here makes every later call take the update branches.
            marker = mTencentMap.addMarker(new MarkerOptions(location));
            // Both circles share the accuracy as their radius; this one has alpha 100 and a
            // 5-pixel border, and the halo below has alpha 70 and no border.
            accuracyCircle = mTencentMap.addCircle(new CircleOptions()
                    .center(location)
                    .fillColor(Color.argb(100, 151, 203, 227))
                    .radius(accuracy)
                    .strokeColor(Color.argb(255, 151, 213, 227))
                    .strokeWidth(5f));
            haloCircle = mTencentMap.addCircle(new CircleOptions()
                    .center(location)
                    .fillColor(Color.argb(70, 151, 203, 227))
                    .radius(accuracy)
                    .strokeColor(Color.argb(255, 151, 213, 227))
                    .strokeWidth(0f));
        } else {
            // Later fixes move the existing marker and both circles to the new position and resize
            // the circles to the new accuracy.
            marker.setPosition(location);
            accuracyCircle.setCenter(location);
            accuracyCircle.setRadius(accuracy);
            haloCircle.setCenter(location);
            haloCircle.setRadius(accuracy);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView does not follow the fragment lifecycle by itself, so every callback here is
        // passed on after the super call.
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
