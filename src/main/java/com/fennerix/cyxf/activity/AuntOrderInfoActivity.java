/*
 * Shows one order's details fetched by id. initView binds the views and prepares an orange color
 * span, initData starts the request, and the success callback stores the parsed order in
 * requestObj and fills every text field from it. When the order carries a latitude, the map is
 * centered on the order's point with a marker and the navigation view gets its click handler;
 * otherwise the map is hidden. The place-order button opens a chat with the order's contact, and
 * each activity lifecycle event is passed on to the map view.
 */
package com.fennerix.cyxf.activity;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.json.JsonAuntOrder;
import com.fennerix.cyxf.utils.OpenExternalMapAppUtils;
import com.fennerix.cyxf.utils.StringUtils;
import com.fennerix.cyxf.view.Common;

public final class AuntOrderInfoActivity extends AppActivity  {
    /**
     * Key under which the launching bundle carries the order id that is sent with the request.
     */
    private static final String REQUEST_ID = "REQUEST_ID";
    LatLng latLng;
    TencentMap mTencentMap;
    SpannableStringBuilder builder;
    ForegroundColorSpan orangeSpan;
    /**
     * Parsed response; it stays null until the first successful request, and onClick checks this
     * before using it for chat.
     */
    JsonAuntOrder requestObj;
    private TitleBar mTitleBar;
    private AppCompatTextView mTvTitleOrder;
    private AppCompatTextView mTvMoney2;
    private AppCompatTextView mWorktime;
    private AppCompatTextView mWorkTimesStart;
    private AppCompatTextView mOtherData;
    private AppCompatTextView mTvAddressDoorplate;
    private AppCompatTextView mWorkDo;
    private AppCompatTextView mCanDo;
    private TextView mUserName;
    private TextView mTvAddressDoorplateMap;
    private ImageView mNavigation;
    private MapView mMap;
    private SubmitButton mBtnPlaceOrder;

    @Override
    protected void initView() {
        mTitleBar = findViewById(R.id.TitleBar);
        ImmersionBar.setTitleBar(this, mTitleBar);
        mMap = findViewById(R.id.map);
        mTvTitleOrder = findViewById(R.id.tv_title_order);
        mTvMoney2 = findViewById(R.id.tv_money2);
        mWorktime = findViewById(R.id.worktime);
        mWorkTimesStart = findViewById(R.id.work_times_start);
        mOtherData = findViewById(R.id.other_data);
        mTvAddressDoorplate = findViewById(R.id.tv_address_doorplate);
        mWorkDo = findViewById(R.id.work_do);
        mCanDo = findViewById(R.id.can_do);
        mUserName = findViewById(R.id.user_name);
        mTvAddressDoorplateMap = findViewById(R.id.tv_address_doorplate_map);
        mNavigation = findViewById(R.id.navigation);
        mBtnPlaceOrder = findViewById(R.id.btn_place_order);

        // Only the order button is wired here; the navigation view is wired later, once the
        // response shows coordinates.
        setOnClickListener(R.id.btn_place_order
        );


        //标题前半部分用橙色显示
        orangeSpan = new ForegroundColorSpan(getResources().getColor(R.color.common_orange_text_color));

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

                    switch (view.getId()) {
                        case R.id.btn_place_order:
                            // Before the details arrive there is no contact to chat with, so the
                            // tap only resets the button.
                            if (requestObj == null) {
                                mBtnPlaceOrder.reset();
                                break;
                            }
                            // The chat target comes from the order's IM id and display name; the
                            // button is reset afterward so it can be pressed again.
                            Common.startImC2CChat(requestObj.getData().getUserIm(),requestObj.getData().getName());
                            mBtnPlaceOrder.reset();
                            break;
                        case R.id.openMapNavi:
                            // Passes the order's stored longitude and latitude strings, its name
                            // and address, and the app name to the external map helper.
                            OpenExternalMapAppUtils.openMapNavi(getActivity(),requestObj.getData().getLng(),requestObj.getData().getLat(),
                                    requestObj.getData().getName(),requestObj.getData().getAddress(),getString(R.string.app_name));
                            break;
                    }

    }

    @Override
    protected void initData() {
        AuntOrderInfo();
    }

    private void AuntOrderInfo() {
        // The order id comes from the bundle passed in by the caller, and all view updates happen
        // in the success callback.
        Api.getAuntOrderInfo(getBundle().getString(REQUEST_ID), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                Log.d(TAG, "onSuccess: "+response.body());
                requestObj = JsonAuntOrder.getJsonObj(response.body(),JsonAuntOrder.class);

                // The two title parts are joined with a bar, so "AB" and "CD" give "AB|CD".
                String allContent = requestObj.getData().getTitle1()+"|"+requestObj.getData().getTitle2();

                builder = new SpannableStringBuilder(allContent);
                //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                builder.setSpan(orangeSpan, 0, requestObj.getData().getTitle1().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                mTvTitleOrder.setText(builder);
                mTvMoney2.setText("¥"+requestObj.getData().getMoney2());
                mWorktime.setText(requestObj.getData().getWorktime());
                mWorkTimesStart.setText(requestObj.getData().getWorkTimesStart());
                mOtherData.setText(requestObj.getData().getOtherData());
                // Address and doorplate are joined with no separator; the same string is also
                // shown under the map.
                mTvAddressDoorplate.setText(String.format("%s%s", requestObj.getData().getAddress(),requestObj.getData().getDoorplate()));
                mWorkDo.setText(requestObj.getData().getWorkDo());
                mUserName.setText(requestObj.getData().getUserName());
                mTvAddressDoorplateMap.setText(String.format("%s%s", requestObj.getData().getAddress(),requestObj.getData().getDoorplate()));
                //判断是否显示地图页面
                if (requestObj.getData().getLat().isEmpty()) {
                    mMap.setVisibility(View.GONE);
                } else {
                    mMap.setVisibility(View.VISIBLE);
                    setMarker(StringUtils.toDouble(requestObj.getData().getLat()),StringUtils.toDouble(requestObj.getData().getLng()));
                    // The navigation click is registered only here, so it exists only for orders
                    // with a latitude.
                    setOnClickListener(R.id.openMapNavi);
                }
            }
        });
    }


    /**
     * @param latitude  纬度
     * @param longitude 经度
     */
    private void setMarker(double latitude, double longitude) {
        Log.d(TAG, "latitude:" + latitude);
        Log.d(TAG, "longitude:" + longitude);
        // Kept in a field together with the map handle, so both remain available after the marker
        // is placed.
        latLng = new LatLng(latitude, longitude);

        mTencentMap = mMap.getMap();
        // Centers the camera on the point at zoom level 15 with no tilt or rotation, before the
        // marker is added at the same point.
        mTencentMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 0, 0)));
        //添加地图上的定位图标
        mTencentMap.addMarker(new MarkerOptions().position(latLng));
    }

    /**
     * View--生命周期管理
     */

    @Override
    protected void onResume() {
        // The map view needs each activity lifecycle event; each override calls the superclass
        // first and then the matching map method.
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

    @Override
    protected int getLayoutId() {
        return R.layout.aunt_order_info_activity;
    }


}
