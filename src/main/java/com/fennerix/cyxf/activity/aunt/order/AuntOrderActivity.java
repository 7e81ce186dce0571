/*
 * Shows the detail page of one order for the worker and moves the order forward a step at a time.
 * AuntOrderInfo loads the order named by the bundle's "REQUEST_ID". It fills mData and mState,
 * then renders the title, the step bar, the times, the amounts, the household data, the worker
 * card, the map marker and two photo grids. The bottom button passes the loaded step to
 * SubmitWork, which sends the matching request. Each successful request calls AuntOrderInfo again,
 * so the page always re-renders from the server's answer. The activity's lifecycle callbacks are
 * passed on to the MapView.
 */
package com.fennerix.cyxf.activity.aunt.order;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.google.common.base.Joiner;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseAdapter;
import com.hjq.widget.view.ScaleImageView;
import com.hjq.widget.view.SimpleRatingBar;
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
import com.fennerix.cyxf.activity.ImagePreviewActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppAdapter;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonStatus1;
import com.fennerix.cyxf.json.JsonAuntOrder;
import com.fennerix.cyxf.json.JsonUpdateArray;
import com.fennerix.cyxf.ui.ImageSelectActivity;
import com.fennerix.cyxf.utils.ClipboardUtils;
import com.fennerix.cyxf.utils.OpenExternalMapAppUtils;
import com.fennerix.cyxf.utils.StringUtils;

import java.util.List;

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
    private LinearLayout mLlPayTime;
    private TextView mPaymenttime;
    private AppCompatTextView mBtnPlaceOrder;
    private RecyclerView mRvStartImage;
    private RecyclerView mRvEndImage;
    private TextView mStepTips;
    private LinearLayout mLlData;
    private LinearLayout mLlData2;
    private AppCompatTextView mTvServiceTime;
    private AppCompatTextView mTvWorkTime;
    private AppCompatTextView mTvWorkDay;
    private LinearLayout mLlDiet;
    private AppCompatTextView mTvDiet;
    private AppCompatTextView mTvFamilyHealth;
    private AppCompatTextView mTvFamilyPeople;
    private LinearLayout mLlOldSituation;
    private AppCompatTextView mTvOldSituation;
    private LinearLayout mLlChildSituation;
    private AppCompatTextView mTvChildSituation;
    private ConstraintLayout mClService;
    private ImageView mIvServiceAvatar;
    private TextView mTvServiceName;
    private SimpleRatingBar mRbServiceScore;
    private TextView mTvServiceInfo;
    /**
     * Replaced on each successful load and null until the first one, which is why onClick checks
     * it before submitting a step. The map navigation click is registered only after a load with
     * coordinates, so that branch reads it without a check.
     */
    JsonAuntOrder.DataDTO mData;
    /**
     * Rebuilt on each load to hold the two-part title with only its first part coloured.
     */
    SpannableStringBuilder builder;
    /**
     * Created in initData before the first request, and reused by every load to colour the title's
     * first part.
     */
    ForegroundColorSpan orangeSpan;

    /**
     * 订单状态，6 为已取消
     */
    private int mState = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.aunt_order_activity;
    }


    @Override
    protected void initView() {
        // Binds each view once. Later code only changes text and visibility on these references.
        mTitleBar = (TitleBar) findViewById(R.id.TitleBar);
        ImmersionBar.setTitleBar(this, mTitleBar);
        mMap = (MapView) findViewById(R.id.map);
        mStepsTv1 = (AppCompatTextView) findViewById(R.id.steps_tv_1);
        mAddtime = (TextView) findViewById(R.id.addtime);
        mLlStep = (LinearLayout) findViewById(R.id.ll_step);
        mStepsTv2 = (AppCompatTextView) findViewById(R.id.steps_tv_2);
        mGrabtime = (TextView) findViewById(R.id.grabtime);
        mStepsTv3 = (AppCompatTextView) findViewById(R.id.steps_tv_3);
        mStarttime = (TextView) findViewById(R.id.starttime);
        mStepsTv4 = (AppCompatTextView) findViewById(R.id.steps_tv_4);
        mEndtime = (TextView) findViewById(R.id.endtime);
        mStepsTv5 = (AppCompatTextView) findViewById(R.id.steps_tv_5);
        mVoucherTime = (TextView) findViewById(R.id.voucher_time);
        mTvTitleOrder = (AppCompatTextView) findViewById(R.id.tv_title_order);
        mTvMoney2 = (AppCompatTextView) findViewById(R.id.tv_money2);
        mTvMoney = (AppCompatTextView) findViewById(R.id.tv_money);
        mOtherData = (AppCompatTextView) findViewById(R.id.other_data);
        mTvAddressDoorplate = (AppCompatTextView) findViewById(R.id.tv_address_doorplate);
        mWorkDo = (AppCompatTextView) findViewById(R.id.work_do);
        mCanDo = (AppCompatTextView) findViewById(R.id.can_do);
        mUserName = (TextView) findViewById(R.id.user_name);
        mTvAddressDoorplateMap = (TextView) findViewById(R.id.tv_address_doorplate_map);
        mNavigation = (ImageView) findViewById(R.id.navigation);
        mOrderNo = (TextView) findViewById(R.id.order_no);
        mCopy = (TextView) findViewById(R.id.copy);
        mOrderAddtime = (TextView) findViewById(R.id.order_addtime);
        mLlPayTime = (LinearLayout) findViewById(R.id.ll_pay_time);
        mPaymenttime = (TextView) findViewById(R.id.paymenttime);
        mBtnPlaceOrder = (AppCompatTextView) findViewById(R.id.btn_place_order);
        mRvStartImage = (RecyclerView) findViewById(R.id.rv_start_image);
        mRvEndImage = (RecyclerView) findViewById(R.id.rv_end_image);
        mStepTips = (TextView) findViewById(R.id.step_tips);
        mLlData = (LinearLayout) findViewById(R.id.ll_data);
        mLlData2 = (LinearLayout) findViewById(R.id.ll_data2);
        mTvServiceTime = (AppCompatTextView) findViewById(R.id.tv_service_time);
        mTvWorkTime = (AppCompatTextView) findViewById(R.id.tv_work_time);
        mTvWorkDay = (AppCompatTextView) findViewById(R.id.tv_work_day);
        mLlDiet = (LinearLayout) findViewById(R.id.ll_diet);
        mTvDiet = (AppCompatTextView) findViewById(R.id.tv_diet);
        mTvFamilyHealth = (AppCompatTextView) findViewById(R.id.tv_family_health);
        mTvFamilyPeople = (AppCompatTextView) findViewById(R.id.tv_family_people);
        mLlOldSituation = (LinearLayout) findViewById(R.id.ll_old_situation);
        mTvOldSituation = (AppCompatTextView) findViewById(R.id.tv_old_situation);
        mLlChildSituation = (LinearLayout) findViewById(R.id.ll_child_situation);
        mTvChildSituation = (AppCompatTextView) findViewById(R.id.tv_child_situation);
        mClService = (ConstraintLayout) findViewById(R.id.cl_service);
        mIvServiceAvatar = (ImageView) findViewById(R.id.iv_service_avatar);
        mTvServiceName = (TextView) findViewById(R.id.tv_service_name);
        mRbServiceScore = (SimpleRatingBar) findViewById(R.id.rv_service_score);
        mTvServiceInfo = (TextView) findViewById(R.id.tv_service_info);
        // Index i holds the view for step i+1, and ModifyShading tints entries 0 to step-1 of this
        // array.
        StepsTv = new AppCompatTextView[]{mStepsTv1, mStepsTv2, mStepsTv3, mStepsTv4, mStepsTv5};
        // With "isBus" set, the page is read-only. Nothing later makes the button visible again,
        // so it stays hidden across reloads.
        if (getBundle().getBoolean("isBus")){
            mBtnPlaceOrder.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Must exist before AuntOrderInfo runs, because the success handler passes it to setSpan
        // for the title.
        orangeSpan = new ForegroundColorSpan(getResources().getColor(R.color.common_orange_text_color));
        AuntOrderInfo();
    }

    /**
     * Filled in initView in step order, from step 1 to step 5.
     */
    AppCompatTextView[] StepsTv;
    /**
     * Builds a new three-column grid and adapter on every call. Tapping a cell opens the preview
     * on the whole list at the tapped position, so the preview can page through all the photos.
     */
    private void setRvStartImage(List<String> startImage){
        mAdapter = new StatusAdapter(this);
        mRvStartImage.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                ImagePreviewActivity.start(getContext(),startImage,position);
            }
        });
        mRvStartImage.setAdapter(mAdapter);
        mAdapter.setData(startImage);
    }
    /**
     * Same as the start grid, but for the order's image list from the load. Because mAdapter is
     * shared, after a full load it refers to this grid's adapter.
     */
    private void setRvEndImage(List<String> startImage){
        mAdapter = new StatusAdapter(this);
        mRvEndImage.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                ImagePreviewActivity.start(getContext(),startImage,position);
            }
        });
        mRvEndImage.setAdapter(mAdapter);
        mAdapter.setData(startImage);
    }
    LatLng latLng;

/**
 * 订单详情
 * */
    private void AuntOrderInfo(){
        // This is also called after a grab, a start-of-service or a voucher call succeeds. Each
        // call re-renders the page from the response and rebuilds both image grids.
        Api.getAuntOrderInfo2(getBundle().getString("REQUEST_ID"), new StringCallback() {
            // Runs for each load, including the reloads after a step request.
            @Override
            public void onSuccess(Response<String> response) {
                // Any exception from parsing or rendering is printed, and the rest of the
                // rendering is skipped. Views already set in this pass keep their new values, and
                // the rest keep their old ones.
                try {
                    JsonAuntOrder json = JsonAuntOrder.getJsonObj(response.body(), JsonAuntOrder.class);
                    mData = json.getData();
                    // The two title parts are joined with one space. The span covers only the
                    // first part, for example "AB CD" gets the colour on 0..2. A null first part
                    // makes the length call throw, which ends this pass in the catch.
                    String s = mData.getTitle1()+" "+mData.getTitle2();
                    builder = new SpannableStringBuilder(s);
                    builder.setSpan(orangeSpan,0,json.getData().getTitle1().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvTitleOrder.setText(builder);
                    // The state arrives as a string. A non-numeric value throws here, so only the
                    // title has been updated in that pass.
                    mState = Integer.parseInt(json.getData().getState());
                    // Step 1 is waiting for a grab, 2 is waiting for service, 3 is in service, and
                    // 4 is waiting for the voucher photos until they are uploaded, then for a
                    // review, unless cancelled. Any other value counts as ended. A null step hides
                    // the step bar and the button.
                    if (mData.getStep()!=null){
                        // Tints the icons of steps 1 to step, so a step of 3 colours the first
                        // three step views.
                        ModifyShading(mData.getStep());
                        if (mData.getStep() == 1){
                            mStepTips.setText("等待接单");
                            mBtnPlaceOrder.setText("立即接单");
                        }else if (mData.getStep() == 2){
                            mStepTips.setText("等待服务");
                            mBtnPlaceOrder.setText("位置签到");
                        }else if (mData.getStep() == 3){
                            mStepTips.setText("服务中");
                            mBtnPlaceOrder.setText("服务完成");
                        }else if (mData.getStep() == 4 && mState!=6 && !voucherUploaded()){
                            mStepTips.setText("等待上传凭证");
                            mBtnPlaceOrder.setText("立即上传");
                        }else if (mData.getStep() == 4 && mState!=6){
                            mStepTips.setText("待评价");
                            mBtnPlaceOrder.setText("已完成");
                        }else {
                            mStepTips.setText("订单已结束");
                            mBtnPlaceOrder.setText("已完成");
                        }
                    }else {
                        // With no step, the whole step bar and the action button are hidden, so
                        // SubmitWork is never reached with a null step from the button.
                        mLlStep.setVisibility(View.GONE);
                        mBtnPlaceOrder.setVisibility(View.GONE);
                    }
                    // Runs after the step branches, so a cancelled order always shows the
                    // cancelled tip whatever its step. The button text from the branch stays.
                    if (mState == 6){
                        mStepTips.setText("订单已取消");
                    }
                    // The payment row appears only for a non-empty time other than "0", the value
                    // used for a payment that has not happened.
                    if (!TextUtils.isEmpty(mData.getPaymenttime()) && !mData.getPaymenttime().equals("0")){
                        mLlPayTime.setVisibility(View.VISIBLE);
                        mPaymenttime.setText(mData.getPaymenttime());
                    }

                    mOrderNo.setText(mData.getOrderNo());
                    mAddtime.setText(mData.getAddtime());
                    // Each step time uses the same rule: an empty value or "0" means the step was
                    // not reached, and the view keeps the text it already had.
                    if (!TextUtils.isEmpty(mData.getGrabtime()) &&!mData.getGrabtime().equals("0")){
                        mGrabtime.setText(mData.getGrabtime());
                    }
                    if (!TextUtils.isEmpty(mData.getStarttime()) &&!mData.getStarttime().equals("0")){
                        mStarttime.setText(mData.getStarttime());
                    }
                    if (!TextUtils.isEmpty(mData.getEndtime()) &&!mData.getEndtime().equals("0")){
                        mEndtime.setText(mData.getEndtime());
                    }
                    if (!TextUtils.isEmpty(mData.getVoucherTime()) &&!mData.getVoucherTime().equals("0")){
                        mVoucherTime.setText(mData.getVoucherTime());
                    }
                    mOrderAddtime.setText(mData.getAddtime());

                    // Both amounts are shown as the server's strings with a yuan sign in front. No
                    // number parsing or rounding happens here.
                    mTvMoney2.setText(java.lang.String.format("¥%s", json.getData().getMoney2()));
                    mTvMoney.setText(java.lang.String.format("¥%s", json.getData().getMoney()));

                    // An empty work type hides both data sections. Nothing in this method shows
                    // them again.
                    if (TextUtils.isEmpty((mData.getWorkType()))){
                        mLlData.setVisibility(View.GONE);
                        mLlData2.setVisibility(View.GONE);
                    }
                    // Only a null field gets the contact-the-employer placeholder. An empty string
                    // is shown as it is.
                    mOtherData.setText(json.getData().getOtherData()==null?"联系雇主":json.getData().getOtherData());
                    // Address and doorplate are joined with no separator. The same text also
                    // appears under the map.
                    mTvAddressDoorplate.setText(java.lang.String.format("%s%s",json.getData().getAddress(),json.getData().getDoorplate()));
                    mWorkDo.setText(json.getData().getWorkDo()==null?"联系雇主":json.getData().getWorkDo());
                    mCanDo.setText(json.getData().getCanDo()==null?"联系雇主":json.getData().getCanDo());
                    mUserName.setText(json.getData().getUserName());
                    mTvAddressDoorplateMap.setText(java.lang.String.format("%s%s",json.getData().getAddress(),json.getData().getDoorplate()));
                    mTvServiceTime.setText(json.getData().getWorktime());
                    mTvWorkTime.setText(json.getData().getWorkTimesStart());
                    // The working-day count gets a per-month suffix, for example 26 becomes
                    // "26天/月".
                    mTvWorkDay.setText(java.lang.String.format("%s天/月", json.getData().getWorkingDay()));
                    mTvFamilyHealth.setText(json.getData().getMeasure());
                    mTvFamilyPeople.setText(json.getData().getPersionNumAge());
                    // The diet row is shown only when there is text for it.
                    if (!TextUtils.isEmpty(json.getData().getDiet())){
                        mLlDiet.setVisibility(View.VISIBLE);
                        mTvDiet.setText(json.getData().getDiet());
                    }
                    // A null or non-numeric type counts as -1, so the rest still renders.
                    int workType = StringUtils.toIntOr(json.getData().getWorkType(), -1);
                    int childWorkType = StringUtils.toIntOr(json.getData().getChildWorkType(), -1);
                    // For example, work type 6 with child type 3 can show both rows, type 6 with
                    // child type 2 shows neither, and type 1 shows only the child row. A missing
                    // type counts as -1, which is treated like any non-6 type.
                    if (workType ==6 && childWorkType!=2 &&!TextUtils.isEmpty(json.getData().getOldSituation())){
                        mLlOldSituation.setVisibility(View.VISIBLE);
                        mTvOldSituation.setText(json.getData().getOldSituation());
                    }
                    // The child row shows for every work type other than 6, and for type 6 only
                    // with child type 3. It needs non-empty text.
                    if ((workType != 6 || childWorkType == 3) && !TextUtils.isEmpty(json.getData().getChildSituation())){
                        mLlChildSituation.setVisibility(View.VISIBLE);
                        mTvChildSituation.setText(json.getData().getChildSituation());
                    }
                    // The worker card needs a positive state and a nickname. The rating bar is
                    // disabled, so it only displays the level.
                    if (mState > 0 && !TextUtils.isEmpty(json.getData().getUserNickname())){
                        mClService.setVisibility(View.VISIBLE);
                        GlideTools.loadCircularImage(mIvServiceAvatar,json.getData().getAvatar());
                        mTvServiceName.setText(json.getData().getUserNickname());
                        mRbServiceScore.setEnabled(false);
                        mRbServiceScore.setGrade(json.getData().getAuntLevel());
                        // Joins age, experience, region and education with bars, for example 30, 5
                        // and a province plus area give "30岁 | 5年经验 | <province><area> |
                        // <education>".
                        String serviceInfo = json.getData().getAge()+"岁 | "
                                +json.getData().getExperience()+"年经验 | "+
                                json.getData().getAuntProvince()+json.getData().getAuntArea()
                                +" | "+json.getData().getEducation();
                        mTvServiceInfo.setText(serviceInfo);
                    }
                    // A null latitude leaves the map as the layout set it, an empty one hides it,
                    // and any other value places the marker.
                    if (mData.getLat() != null){
                        if (TextUtils.isEmpty(mData.getLat())) {
                            mMap.setVisibility(View.GONE);
                        } else {
                            mMap.setVisibility(View.VISIBLE);
                            setMarker(StringUtils.toDouble(mData.getLat()), StringUtils.toDouble(mData.getLng()));
                            // The navigation click is registered only here, so onClick's map
                            // branch can run only after mData holds coordinates.
                            setOnClickListener(R.id.openMapNavi);
                        }
                    }
                    // Both grids are rebuilt from the new lists on every load, replacing the
                    // adapters from the previous load.
                    setRvStartImage(mData.getStartImage());
                    setRvEndImage(mData.getImage());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });
        // Registered right after the request is sent, without waiting for the answer. A click
        // before the answer arrives is handled by onClick's mData check.
        setOnClickListener(mCopy, mBtnPlaceOrder);


    }


    @Override
    public void onClick(View v) {
        // Copies whatever the order-number view shows, which is the layout's text until a load has
        // set it.
        if (v == mCopy){
            ClipboardUtils.copyText(mOrderNo.getText().toString());
            ToastUtil.toastShortMessage("复制成功");
        }else if (v==mBtnPlaceOrder){
            // A click before the first successful load does nothing.
            if (mData != null) {
                SubmitWork(mData.getStep());
            }
        }else if (v.getId()==R.id.openMapNavi){
            // Arguments go in the order longitude, latitude, name, address and the app name, all
            // taken from the last loaded order.
            OpenExternalMapAppUtils.openMapNavi(getActivity(),mData.getLng(),mData.getLat(),mData.getName(),mData.getAddress(),getString(R.string.app_name));
        }
    }

    /**
     * Whether the voucher photos of the finished work are in: the server sends "0" or nothing for
     * a voucher time that has not happened yet.
     */
    private boolean voucherUploaded() {
        // Reads mData, so it may only be called after a load. Both callers run after one.
        return !TextUtils.isEmpty(mData.getVoucherTime()) && !mData.getVoucherTime().equals("0");
    }

    /**
     * This checks the cancelled state first, so no request is sent for state 6. Steps 1, 2 and 3,
     * and step 4 while its voucher photos are missing, refresh the page afterwards. Step 4 with
     * its voucher and above only show a toast.
     */
    private void SubmitWork(Integer step){
        // Uses the state from the last load. Before any load the state is 0, but onClick does not
        // call this without mData.
        if (mState == 6){
            toast("订单已取消");
            return;
        }
        //抢单
        if (step == 1){
            // The grab needs no photos. The server's message is shown as a toast, then the page
            // reloads.
            Api.SubmitGrabWork(getBundle().getString("REQUEST_ID"), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        Log.d(TAG, "onSuccess:step == 1 "+response.body());
                        // If the body does not parse, the toast and the reload are both skipped.
                        BaseJsonStatus1 jsonStatus1 = JSON.parseObject(response.body(), BaseJsonStatus1.class);
                        toast(jsonStatus1.getMsg());
                        AuntOrderInfo();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        }
        //开始服务
        else if (step == 2){
            // The start of service goes through the photo picker and upload first.
            // Api::SubmitStartWork fits the PhotoStep shape of id, image and callback.
            submitPhotos(2, Api::SubmitStartWork);
        }
        //完成服务
        else if (step == 3){
            // Completion sends only the order id, then shows the server's message and reloads the
            // page.
            Api.SubmitCompleteWork(getBundle().getString("REQUEST_ID"), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        Log.d(TAG, "onSuccess:step == 3 "+response.body());
                        BaseJsonStatus1 jsonStatus1 = JSON.parseObject(response.body(), BaseJsonStatus1.class);
                        toast(jsonStatus1.getMsg());
                        AuntOrderInfo();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            });
        }
        //上传凭证
        else if (step == 4 && !voucherUploaded()){
            // The voucher step reuses the same pick-upload-submit chain with the end-work request.
            // Once the voucher time is set, this branch is no longer taken.
            submitPhotos(4, Api::SubmitEndWork);
        }
        //待评论
        else if (step == 4){
            // Step 4 with its voucher already uploaded only informs the user, as does any step
            // above 4.
            toast("订单已完成");
        }else {
            toast("订单已完成");
        }
    }


    /** A step that is sent with the order's id and its photos' URLs. */
    private interface PhotoStep {
        /**
         * The image argument is the comma-joined list of uploaded URLs, built in submitPhotos.
         */
        void submit(String id, String image, StringCallback callback);
    }

    /**
     * Sends a photo step (2 start, 4 voucher), then reloads the order.
     */
    private void submitPhotos(int step, PhotoStep photoStep) {
        // The user can pick up to 9 photos. These are uploaded first, and the step then gets the
        // returned URLs, not the local paths.
        ImageSelectActivity.start(this, 9, new ImageSelectActivity.OnPhotoSelectListener() {

            @Override
            public void onSelected(List<String> list) {
                // Uploads the chosen local files. The step request is sent only from this upload's
                // success callback, so it never runs before the URLs exist.
                Api.updateListUrl(list, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateArray jsonData = JSON.parseObject(response.body(), JsonUpdateArray.class);
                            // Guava's Joiner joins the returned URLs with commas, for example
                            // ["u1","u2"] gives "u1,u2". It throws on a null element, which ends
                            // in the upload-failed toast.
                            String image = Joiner.on(',').join(jsonData.getData().toArray());
                            // The step's response body is only logged, not checked. Any success
                            // callback reloads the page.
                            photoStep.submit(getBundle().getString("REQUEST_ID"), image, new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        Log.d(TAG, "onSuccess:step == " + step + " " + response.body());
                                        AuntOrderInfo();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse or join failure means the step request is not sent at all.
                            toast("上传失败");
                        }
                    }
                });
            }


            @Override
            public void onCancel() {
                // Cancelling the picker sends nothing, and the order stays on its current step.
                toast("已取消上传");
            }
        });
    }


    /**
     * On API 23 and later, the step views' existing compound drawables get an orange tint. Below
     * that, each view's left drawable is replaced by one tinted copy of the grey location icon.
     * Only the first step entries change, for example step 2 touches indices 0 and 1. Views at
     * higher steps keep their current look.
     */
    private void ModifyShading(Integer step){
        AppCompatTextView textView = null;
        Drawable subIcon = null;
        if (Build.VERSION.SDK_INT >= 23) {
            for (int i = 0; i < step; i++) {
                textView = StepsTv[i];
                textView.setSupportCompoundDrawablesTintList(ColorStateList.valueOf(getColor(R.color.common_orange_text_color)));
            }
        } else {
            // A single drawable instance is shared by all the tinted views.
            subIcon = getDrawable(R.drawable.ic_icon_location_grey);
            DrawableCompat.setTint(subIcon, getResources().getColor(R.color.common_orange_text_color));
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // to the icon's minimum size first.
            subIcon.setBounds(0, 0, subIcon.getMinimumWidth(), subIcon.getMinimumHeight());
            for (int i = 0; i < step; i++) {
                textView = StepsTv[i];
                textView.setCompoundDrawables(subIcon, null, null, null);
            }
        }
    }
    /**
     * Taken from the MapView each time a marker is set.
     */
    TencentMap mTencentMap;

    /**
     * Centres the camera on the point at zoom 15, with the other two camera values at 0, then adds
     * a plain marker there.
     */
    private void setMarker(double lat, double lng) {
        Log.d(TAG, "latitude:" + lat);
        Log.d(TAG, "longitude:" + lng);
        latLng = new LatLng(lat, lng);
        mTencentMap = mMap.getMap();
        mTencentMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15f, 0, 0)));//地图移动
        MarkerOptions mk2 = new MarkerOptions().position(latLng);
        mTencentMap.addMarker(mk2); //添加图标
    }


    /**
     * A MapView must receive its host's lifecycle calls. Each callback here forwards the matching
     * call after super.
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
     * Shared by both grid setters, so it holds whichever adapter was built last.
     */
    StatusAdapter mAdapter;
    /**
     * Shows a list of image URLs as grid cells. It is an inner class, so each instance is tied to
     * this activity.
     */
    class StatusAdapter extends AppAdapter<String> {

        public StatusAdapter(Context context) {
            super(context);
        }

        @Override
        public StatusAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StatusAdapter.ViewHolder();
        }
        private final class ViewHolder extends BaseAdapter.ViewHolder {

            /**
             * Inside this holder, the name ImageView means this field, not the widget class.
             */
            private final ScaleImageView ImageView;

            private ViewHolder() {
                super(R.layout.item_resume_content);
                ImageView = findViewById(R.id.iv_item_resume_content_image);
            }

            @Override
            public void onBindView(int position) {
                // Loading goes through the app context, so it is not tied to this activity's
                // lifecycle. Each image is centre-cropped, then its corners are rounded by 10
                // pixels, and a failed load shows the error drawable.
                Glide.with(TUILogin.getAppContext()).load(getItem(position))
                        .transform(new MultiTransformation(new CenterCrop(),new RoundedCorners(10)))
                        .apply(new RequestOptions().error(R.drawable.image_error_ic)).into(ImageView);

            }
        }
    }

}
