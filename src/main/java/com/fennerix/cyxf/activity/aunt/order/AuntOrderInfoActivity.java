/*
 * Fetches one order record by the "REQUEST_ID" bundle value and shows its details, with an
 * optional map marker, a chat button and a navigation action. initView binds the views and builds
 * the orange title span, and initData then starts the request. The response callback stores the
 * parsed order in requestObj, fills the text views, reveals optional rows and places the marker.
 * onClick reads that same requestObj, so its actions only work once a response has been parsed.
 * Every activity lifecycle callback is forwarded to the map view.
 */
package com.fennerix.cyxf.activity.aunt.order;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class AuntOrderInfoActivity extends AppActivity{

    private MapView mMap;
    private AppCompatTextView mTvTitleOrder;
    private AppCompatTextView mTvMoney2;
    private AppCompatTextView mWorktime;
    private AppCompatTextView mWorkTimesStart;
    private AppCompatTextView mOtherData;
    private AppCompatTextView mTvAddressDoorplate;
    private AppCompatTextView mWorkDo;
    private AppCompatTextView mCanDo;
    private LinearLayout mLlTaste;
    private AppCompatTextView mTvTaste;
    private AppCompatTextView mTvFamilyHealth;
    private LinearLayout mLlFamilyNum;
    private AppCompatTextView mTvFamilyNum;
    private LinearLayout mLlOldSituation;
    private AppCompatTextView mTvOldSituation;
    private LinearLayout mLlChildSituation;
    private AppCompatTextView mTvChildSituation;
    private TextView mUserName;
    private TextView mTvAddressDoorplateMap;
    private ImageView mNavigation;
    private SubmitButton mBtnPlaceOrder;
    /**
     * Written only by the response callback and read by onClick; it stays null until a response
     * parses.
     */
    JsonAuntOrder requestObj;
    /**
     * Rebuilt on each response; it holds the order title with the first title part coloured.
     */
    SpannableStringBuilder builder;
    private TitleBar mTitleBar;
    LatLng latLng;
    TencentMap mTencentMap;
    /**
     * Created once in initView and reused for the title span, so getResources must be usable
     * before the first response arrives.
     */
    ForegroundColorSpan orangeSpan;

    @Override
    protected int getLayoutId() {
        return R.layout.aunt_order_info_activity;
    }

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
        mLlTaste = findViewById(R.id.ll_taste);
        mTvTaste = findViewById(R.id.tv_taste);
        mTvFamilyHealth = findViewById(R.id.tv_family_health);
        mLlFamilyNum = findViewById(R.id.ll_family_num);
        mTvFamilyNum = findViewById(R.id.tv_family_num);
        mLlOldSituation = findViewById(R.id.ll_old_situation);
        mTvOldSituation = findViewById(R.id.tv_old_situation);
        mLlChildSituation = findViewById(R.id.ll_child_situation);
        mTvChildSituation = findViewById(R.id.tv_child_situation);
        mUserName = findViewById(R.id.user_name);
        mTvAddressDoorplateMap = findViewById(R.id.tv_address_doorplate_map);
        mNavigation = findViewById(R.id.navigation);
        mBtnPlaceOrder = findViewById(R.id.btn_place_order);
        setOnClickListener(R.id.btn_place_order);
        // The span needs the resolved colour value, not the resource id, so the id is looked up
        // here.
        orangeSpan = new ForegroundColorSpan(getResources().getColor(R.color.common_orange_text_color));


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_place_order) {
            // A tap before the response arrives, or after a failed parse, only resets the button's
            // submitting state.
            if (requestObj == null || requestObj.getData() == null) {
                mBtnPlaceOrder.reset();
                return;
            }
            Common.startImC2CChat(requestObj.getData().getUserIm(), requestObj.getData().getName());
            mBtnPlaceOrder.reset();
        }else if (v.getId() == R.id.openMapNavi){
            // This id gets its listener only after a response with a non-empty latitude, so
            // requestObj is already set when this branch runs.
            OpenExternalMapAppUtils.openMapNavi(getActivity(), requestObj.getData().getLng(), requestObj.getData().getLat(), requestObj.getData().getName(), requestObj.getData().getAddress(), getString(R.string.app_name));
        }
    }

    @Override
    protected void initData() {
        AuntOrderInfo();
    }

    private void AuntOrderInfo(){
        // The request id comes from the launching bundle; all view filling happens asynchronously
        // in onSuccess.
        Api.getAuntOrderInfo(getBundle().getString("REQUEST_ID"), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Any exception, such as a null data object or null title part, stops the filling
                // at that point. Views set before it keep their values, and the stack trace is
                // printed.
                try {
                    requestObj = JsonAuntOrder.getJsonObj(response.body(),JsonAuntOrder.class);

                    String title = requestObj.getData().getTitle1()+" "+requestObj.getData().getTitle2();
                    builder = new SpannableStringBuilder(title);
                    // Only the first title part is orange. For example, title1 "A" and title2 "B"
                    // give "A B" with the span covering index 0 to 1.
                    builder.setSpan(orangeSpan,0, requestObj.getData().getTitle1().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvTitleOrder.setText(builder);

                    // Source 3 shows getMoney(); every other source shows getMoney2(). A null or
                    // non-numeric value is treated as a source other than 3.
                    if (StringUtils.toIntOr(requestObj.getData().getSource(), -1) != 3){
                        mTvMoney2.setText("¥"+requestObj.getData().getMoney2());
                    }else {
                        mTvMoney2.setText("¥"+requestObj.getData().getMoney());
                    }

                    mWorktime.setText(requestObj.getData().getWorktime());
                    mWorkTimesStart.setText(requestObj.getData().getWorkTimesStart());
                    mOtherData.setText(requestObj.getData().getOtherData());
                    mTvAddressDoorplate.setText(String.format("%s%s",requestObj.getData().getAddress(),requestObj.getData().getDoorplate()));
                    mWorkDo.setText(requestObj.getData().getWorkDo());
                    mCanDo.setText(requestObj.getData().getCanDo());

                    // Optional rows stay in their layout-defined visibility unless the field has
                    // text; they are never hidden again here.
                    if (!TextUtils.isEmpty(requestObj.getData().getDiet())) {
                        mLlTaste.setVisibility(View.VISIBLE);
                        mTvTaste.setText(requestObj.getData().getDiet());
                    }

                    mTvFamilyHealth.setText(requestObj.getData().getMeasure());

                    if (!TextUtils.isEmpty(requestObj.getData().getPersionNumAge())){
                        mLlFamilyNum.setVisibility(View.VISIBLE);
                        mTvFamilyNum.setText(requestObj.getData().getPersionNumAge());
                    }

                    // The old-situation row needs work type 6, a child work type other than 2 (so
                    // null or non-numeric, read as -1, also passes) and a non-empty text. For
                    // example, types 6 and 1 show it, while types 6 and 2 do not.
                    if (StringUtils.toIntOr(requestObj.getData().getWorkType(), -1) == 6 && StringUtils.toIntOr(requestObj.getData().getChildWorkType(), -1) != 2 && !TextUtils.isEmpty(requestObj.getData().getOldSituation())){
                        mLlOldSituation.setVisibility(View.VISIBLE);
                        mTvOldSituation.setText(requestObj.getData().getOldSituation());
                    }

                    // The && binds tighter than ||, so the row shows for any work type other than
                    // 6, or for work type 6 with child work type 3, and in both cases only with
                    // non-empty text. Types 6 and 3 can therefore show both the old-situation and
                    // child-situation rows.
                    if ((StringUtils.toIntOr(requestObj.getData().getWorkType(), -1) != 6 || StringUtils.toIntOr(requestObj.getData().getWorkType(), -1) == 6 && StringUtils.toIntOr(requestObj.getData().getChildWorkType(), -1) == 3) &&!TextUtils.isEmpty(requestObj.getData().getChildSituation()) ){
                        mLlChildSituation.setVisibility(View.VISIBLE);
                        mTvChildSituation.setText(requestObj.getData().getChildSituation());
                    }

                    mUserName.setText(requestObj.getData().getUserName()+" "+requestObj.getData().getTel());
                    // The map caption adds the area in front of the address and doorplate used in
                    // the detail row.
                    mTvAddressDoorplateMap.setText(String.format("%s%s%s",requestObj.getData().getArea(),requestObj.getData().getAddress(), requestObj.getData().getDoorplate()));

                    // Only the latitude is checked. An empty latitude hides the whole map and
                    // leaves the navigation action without a listener.
                    if (TextUtils.isEmpty(requestObj.getData().getLat())){
                        mMap.setVisibility(View.GONE);
                    }else {
                        mMap.setVisibility(View.VISIBLE);
                        setMarker(StringUtils.toDouble(requestObj.getData().getLat()),StringUtils.toDouble(requestObj.getData().getLng()));
                        setOnClickListener(R.id.openMapNavi);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Called once per successful response. It centres the camera on the point at zoom 15 with both
     * angle values at zero, then drops a marker there. latLng and mTencentMap are kept in fields.
     */
    private void setMarker(double lat,double lng){
        Log.d(TAG,"latitude:" + lat);
        Log.d(TAG,"longitude:" + lng);
        latLng = new LatLng(lat, lng);
        mTencentMap = mMap.getMap();
        mTencentMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 0f, 0f)));
        mTencentMap.addMarker(new MarkerOptions().position(latLng));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view depends on these forwarded calls to follow the activity's state; each one
        // runs after the matching super call.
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
        // Releases the map view's resources when the activity is destroyed.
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

}
