/*
 * Edits one shop registration record: it loads any existing record, lets the user fill in shop
 * details, pick an address, set working and midday-break hours and upload three images, then
 * submits the form. getInfo fills the form through initHealthyInfo, either from the server record
 * or, when the server reports none, from a draft that onStop keeps in MMKV under "healthy_info".
 * Time dialogs, the address picker and image uploads write into shared fields (hour and minute
 * pairs, coordinates, uploaded URLs) that doSave and onStop later read. doSave validates the
 * fields in a fixed order, copies them into mParams and then calls doUpdate or doApply, depending
 * on the "is_edit" extra.
 */
package com.fennerix.cyxf.activity.healthy;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hjq.base.BaseDialog;
import com.hjq.widget.view.RegexEditText;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.SearchPOIActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonCommunityInfo;
import com.fennerix.cyxf.json.JsonUpdateSimple;
import com.fennerix.cyxf.ui.ImageSelectActivity;
import com.fennerix.cyxf.utils.StringUtils;
import com.fennerix.cyxf.utils.Utils;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.cyxf.view.dialog.TimeDialog;

import java.util.List;

public class HealthyInfoActivity extends AppActivity {

    private RegexEditText mEtShopName;
    private TextView mTvSelectAddress;
    private RegexEditText mEtName;
    private RegexEditText mEtPhone;
    private TextView mTvSelectWorkStartTime;
    private TextView mTvSelectWorkEndTime;
    private TextView mTvSelectMiddayStartTime;
    private TextView mTvSelectMiddayEndTime;
    private RegexEditText mEtShopIntro;
    private ImageView mIvShopLogo;
    private ImageView mIvLicense;
    private ImageView mIvDoor;
    private SubmitButton mBtnSave;

    /**
     * Read once from the "is_edit" intent extra. When true, doSave adds the record id and calls
     * the update endpoint; when false, it calls the save endpoint.
     */
    private boolean mIsEdit = false;
    /**
     * Set only when the server lookup returns a not-ok result. It turns on draft saving in onStop,
     * so a form backed by a server record is never written to MMKV.
     */
    private boolean mNeedSave = false;

    /**
     * One instance lives as long as the activity and is filled again on each save. The same keys
     * are written on every call, and "id" is added only in edit mode.
     */
    private HttpParams mParams = new HttpParams();
    /**
     * Server record id taken from getInfo; it stays 0 when no record was loaded.
     */
    private int mHealthyId = 0;

    /**
     * Each time keeps its text form, which is handed to its dialog as the preset, plus its hour
     * and minute split out for the order checks. The defaults are 09:00 to 18:00 and 12:00 to
     * 14:00 until a dialog or loaded data replaces them.
     */
    private String mWorkStartTime = "09:00";
    private String mWorkEndTime = "18:00";
    private int mWorkStartHour = 9;
    private int mWorkStartMin = 0;
    private int mWorkEndHour = 18;
    private int mWorkEndMin = 0;
    private String mMiddayStartTime = "12:00";
    private String mMiddayEndTime = "14:00";
    private int mMiddayStartHour = 12;
    private int mMiddayStartMin = 0;
    private int mMiddayEndHour = 14;
    private int mMiddayEndMin = 0;

    /**
     * Coordinates come from the loaded record or the address picker and are submitted as they are;
     * doSave does not check them.
     */
    private String mLat = "";
    private String mLng = "";
    /**
     * Server-side URLs of the uploaded images. doSave requires all three and submits these values,
     * while the image views may show the local file instead.
     */
    private String mLogoUrl = "";
    private String mLicenseUrl = "";
    private String mDoorUrl = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_healthy_info;
    }

    @Override
    protected void initView() {
        mEtShopName = findViewById(R.id.et_shop_name);
        mTvSelectAddress = findViewById(R.id.tv_select_address);
        mEtName = findViewById(R.id.et_name);
        mEtPhone = findViewById(R.id.et_phone);
        mTvSelectWorkStartTime = findViewById(R.id.tv_select_work_start_time);
        mTvSelectWorkEndTime = findViewById(R.id.tv_select_work_end_time);
        mTvSelectMiddayStartTime = findViewById(R.id.tv_select_midday_start_time);
        mTvSelectMiddayEndTime = findViewById(R.id.tv_select_midday_end_time);
        mEtShopIntro = findViewById(R.id.et_shop_intro);
        mIvShopLogo = findViewById(R.id.iv_shop_logo);
        mIvLicense = findViewById(R.id.iv_license);
        mIvDoor = findViewById(R.id.iv_door);
        mBtnSave = findViewById(R.id.btn_save);

        setOnClickListener(R.id.tv_select_address, R.id.tv_select_work_start_time, R.id.tv_select_work_end_time,
                R.id.tv_select_midday_start_time, R.id.tv_select_midday_end_time,
                R.id.iv_shop_logo, R.id.iv_license, R.id.iv_door, R.id.btn_save);
    }

    @Override
    protected void initData() {
        // The flag only picks the submit endpoint; getInfo runs in both modes and fills the form
        // the same way.
        mIsEdit = getIntent().getBooleanExtra("is_edit", false);
        getInfo();
    }

    private void getInfo(){
        // Only onSuccess is overridden, so nothing in this class reacts to a failed request. The
        // form stays empty and mNeedSave stays false, which means onStop keeps no draft.
        Api.getHealthyJoinInfo(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonCommunityInfo json = JSON.parseObject(response.body(), JsonCommunityInfo.class);
                    // An ok result means a record exists: its id is kept for updates and its
                    // values fill the form.
                    if(json.isOk()){
                        mHealthyId = json.getData().getId();
                        initHealthyInfo(json.getData());
                    }else{
                        // A not-ok result is taken to mean there is no record yet. Drafts are
                        // turned on and any earlier draft saved by onStop is restored.
                        mNeedSave = true;
                        String info = MMKV.defaultMMKV().getString("healthy_info", "");
                        if(!TextUtils.isEmpty(info)){
                            JsonCommunityInfo.DataDTO dto = JSON.parseObject(info, JsonCommunityInfo.DataDTO.class);
                            initHealthyInfo(dto);
                        }
                    }
                }catch (Exception e){
                    // A parse failure, or a null data object reaching getId, is only logged. The
                    // form keeps whatever was filled before the throw.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A null dto changes nothing. An image is copied only when its value is non-empty, so an empty
     * value keeps the current URL and preview. Text fields and coordinates are set
     * unconditionally.
     */
    private void initHealthyInfo(JsonCommunityInfo.DataDTO dto){
        if(dto != null){
            if(!TextUtils.isEmpty(dto.getLogo())){
                mLogoUrl = dto.getLogo();
                GlideTools.loadCircularImage(mIvShopLogo, dto.getLogo());
            }

            if(!TextUtils.isEmpty(dto.getYyzz())){
                mLicenseUrl = dto.getYyzz();
                GlideTools.loadCircularImage(mIvLicense, dto.getYyzz());
            }

            if(!TextUtils.isEmpty(dto.getImg())){
                mDoorUrl = dto.getImg();
                GlideTools.loadCircularImage(mIvDoor, dto.getImg());
            }

            // The time text views are filled here, along with the hour and minute fields used by
            // the dialogs when the loaded value can be read.
            mEtShopName.setText(dto.getStoreName());
            mTvSelectAddress.setText(dto.getAddress());
            mEtShopIntro.setText(dto.getLabel());
            mEtName.setText(dto.getName());
            mEtPhone.setText(dto.getPhone());
            mTvSelectWorkStartTime.setText(dto.getWorkstart());
            mTvSelectWorkEndTime.setText(dto.getWorkend());
            mTvSelectMiddayStartTime.setText(dto.getMiddaystart());
            mTvSelectMiddayEndTime.setText(dto.getMiddayend());
            // parseTime yields an hour and minute pair, or null. On null the earlier numbers and
            // preset string stay, while the text view still shows the loaded text. Example: a
            // loaded "08:30" gives hour 8 and minute 30, and later end picks are checked against
            // 08:30. Loaded times are not checked against each other.
            int[] t = StringUtils.parseTime(dto.getWorkstart());
            if (t != null) { mWorkStartHour = t[0]; mWorkStartMin = t[1]; mWorkStartTime = dto.getWorkstart(); }
            t = StringUtils.parseTime(dto.getWorkend());
            if (t != null) { mWorkEndHour = t[0]; mWorkEndMin = t[1]; mWorkEndTime = dto.getWorkend(); }
            t = StringUtils.parseTime(dto.getMiddaystart());
            if (t != null) { mMiddayStartHour = t[0]; mMiddayStartMin = t[1]; mMiddayStartTime = dto.getMiddaystart(); }
            t = StringUtils.parseTime(dto.getMiddayend());
            if (t != null) { mMiddayEndHour = t[0]; mMiddayEndMin = t[1]; mMiddayEndTime = dto.getMiddayend(); }

            // Coordinates are taken exactly as the record holds them, empty or not.
            mLat = dto.getLatitude();
            mLng = dto.getLongitude();
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.iv_shop_logo:
                selectLogoImg();
                break;
            case R.id.iv_license:
                selectLicenseImg();
                break;
            case R.id.iv_door:
                selectDoorImg();
                break;
            // Opens the place search with "region_fix" set to false. The result comes back through
            // onActivityResult under request code 9, which must match the case there.
            case R.id.tv_select_address:
                Intent intent = new Intent();
                intent.putExtra("region_fix", false);
                intent.setClass(this, SearchPOIActivity.class);
                startActivityForResult(intent, 9, null);
                break;
            case R.id.tv_select_work_start_time:
                showSelectWorkStartTime();
                break;
            case R.id.tv_select_work_end_time:
                showSelectWorkEndTime();
                break;
            case R.id.tv_select_midday_start_time:
                showSelectMiddayStartTime();
                break;
            case R.id.tv_select_midday_end_time:
                showSelectMiddayEndTime();
                break;
            case R.id.btn_save:
                doSave();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9 is handled and resultCode is not checked, so any returned Intent
        // with data updates the address.
        switch (requestCode) {
            case 9:
                if (data != null) {
                    // The shown address is the address text followed directly by the place name,
                    // with no separator: "12 Park Road" and "Gate B" become "12 Park RoadGate B".
                    // doSave submits this combined string as the address.
                    mTvSelectAddress.setText(data.getStringExtra("address") + data.getStringExtra("name"));
                    mLat = data.getStringExtra("lat");
                    mLng = data.getStringExtra("lng");
                }
                break;
            default:
                break;
        }
    }

    private void showSelectWorkStartTime() {
        // setTime2 presets the dialog with the current text value. The seconds argument of
        // onSelected is not used by any of the four time listeners.
        new TimeDialog.Builder(getContext()).setTitle(getString(R.string.time_title)).setConfirm(getString(R.string.common_confirm)).setCancel(null).setIgnoreSecond().setTime2(mWorkStartTime).setListener(new TimeDialog.OnListener() {
            @Override
            public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                // The check uses mWorkEndHour and mWorkEndMin, which start at 18:00 and change
                // through the end-time dialog or from loaded data. Start must be strictly
                // earlier than end, so an equal time is refused.
                if (mWorkEndHour > hour || (mWorkEndHour == hour && mWorkEndMin > minute)) {
                    // Example with the end at 18:00: picking 17:59 passes because 18 > 17, while
                    // picking 18:30 fails because the hours tie and 0 > 30 is false.
                    mWorkStartHour = hour;
                    mWorkStartMin = minute;
                    // Pads each part below 10 with a leading zero, so hour 9 and minute 5 give
                    // "09:05" and hour 13 and minute 30 give "13:30". The mixed int and String
                    // ternaries are joined as text by string concatenation.
                    mWorkStartTime = (hour >= 10 ? hour : "0" + hour) + ":" + (minute >= 10 ? minute : "0" + minute);
                    mTvSelectWorkStartTime.setText(mWorkStartTime);
                } else {
                    // On refusal nothing is stored, so the earlier start time stays in the fields
                    // and in the text view.
                    toast("开始时间需大于结束时间");
                }
            }
        }).show();
    }

    private void showSelectWorkEndTime() {
        new TimeDialog.Builder(getContext()).setTitle(getString(R.string.time_title)).setConfirm(getString(R.string.common_confirm)).setCancel(null).setIgnoreSecond().setTime2(mWorkEndTime).setListener(new TimeDialog.OnListener() {
            @Override
            public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                // Mirror of the start check. The end time must be strictly later than
                // mWorkStartHour:mWorkStartMin, which starts at 09:00 and changes through the
                // start-time dialog or from loaded data.
                if (mWorkStartHour < hour || (mWorkStartHour == hour && mWorkStartMin < minute)) {
                    // Example with the start at 09:00: picking 09:00 fails because the minutes tie
                    // and 0 < 0 is false, while 09:01 passes.
                    mWorkEndHour = hour;
                    mWorkEndMin = minute;
                    mWorkEndTime = (hour >= 10 ? hour : "0" + hour) + ":" + (minute >= 10 ? minute : "0" + minute);
                    mTvSelectWorkEndTime.setText(mWorkEndTime);
                } else {
                    toast("结束时间需大于开始时间");
                }
            }
        }).show();
    }

    private void showSelectMiddayStartTime() {
        new TimeDialog.Builder(getContext()).setTitle(getString(R.string.time_title)).setConfirm(getString(R.string.common_confirm)).setCancel(null).setIgnoreSecond().setTime2(mMiddayStartTime).setListener(new TimeDialog.OnListener() {
            @Override
            public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                // The same strict rule as the working hours, checked against
                // mMiddayEndHour:mMiddayEndMin (14:00 until the end dialog or loaded data changes it).
                if (mMiddayEndHour > hour || (mMiddayEndHour == hour && mMiddayEndMin > minute)) {
                    mMiddayStartHour = hour;
                    mMiddayStartMin = minute;
                    // Same zero padding as the working-hour dialogs: hour 12 and minute 5 become
                    // "12:05".
                    mMiddayStartTime = (hour >= 10 ? hour : "0" + hour) + ":" + (minute >= 10 ? minute : "0" + minute);
                    mTvSelectMiddayStartTime.setText(mMiddayStartTime);
                } else {
                    toast("开始时间需大于结束时间");
                }
            }
        }).show();
    }

    private void showSelectMiddayEndTime() {
        new TimeDialog.Builder(getContext()).setTitle(getString(R.string.time_title)).setConfirm(getString(R.string.common_confirm)).setCancel(null).setIgnoreSecond().setTime2(mMiddayEndTime).setListener(new TimeDialog.OnListener() {
            @Override
            public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                // The end must be strictly after mMiddayStartHour:mMiddayStartMin (12:00 until the
                // start dialog or loaded data changes it).
                if (mMiddayStartHour < hour || (mMiddayStartHour == hour && mMiddayStartMin < minute)) {
                    // Example with the start at 12:00: picking 11:45 is refused because 12 < 11 is
                    // false and the hours differ.
                    mMiddayEndHour = hour;
                    mMiddayEndMin = minute;
                    mMiddayEndTime = (hour >= 10 ? hour : "0" + hour) + ":" + (minute >= 10 ? minute : "0" + minute);
                    mTvSelectMiddayEndTime.setText(mMiddayEndTime);
                } else {
                    toast("结束时间需大于开始时间");
                }
            }
        }).show();
    }

    /**
     * Takes only the first selected path and uploads it. On success it keeps the returned server
     * URL for submission, while the preview loads the local path. An unsuccessful reply or a parse
     * failure leaves the earlier URL and image in place, and cancelling does nothing.
     */
    private void selectLogoImg(){
        ImageSelectActivity.start(this, true, 300, 200, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                Api.updateSimpleFile(data.get(0), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple json = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                            if(json.isSuccess()){
                                // The stored value is the server's data string, not the local
                                // path, and doSave sends it as "logo".
                                mLogoUrl = json.getData();
                                GlideTools.loadCircularImage(mIvShopLogo, data.get(0));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Same flow as selectLogoImg, writing mLicenseUrl and the license preview; doSave sends it as
     * "yyzz".
     */
    private void selectLicenseImg(){
        ImageSelectActivity.start(this, true, 300, 200, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                Api.updateSimpleFile(data.get(0), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple json = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                            if(json.isSuccess()){
                                mLicenseUrl = json.getData();
                                GlideTools.loadCircularImage(mIvLicense, data.get(0));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Same flow again, writing mDoorUrl and the door preview; doSave sends it as "img".
     */
    private void selectDoorImg(){
        ImageSelectActivity.start(this, true, 300, 200, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                Api.updateSimpleFile(data.get(0), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple json = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                            if(json.isSuccess()){
                                mDoorUrl = json.getData();
                                GlideTools.loadCircularImage(mIvDoor, data.get(0));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which puts the button into its
     * error state and shows one toast. The intro text is optional and the coordinates are not
     * checked. Times are only checked for being non-empty, because their order is enforced by the
     * dialogs alone.
     */
    private void doSave(){
        String storeName = mEtShopName.getText().toString();
        if(TextUtils.isEmpty(storeName)){
            showError("请输入店铺名称");
            return;
        }

        String address = mTvSelectAddress.getText().toString();
        if(TextUtils.isEmpty(address)){
            showError("请选择地址");
            return;
        }

        String name = mEtName.getText().toString();
        if(TextUtils.isEmpty(name)){
            showError("请输入联系人");
            return;
        }

        String phone = mEtPhone.getText().toString();
        if(TextUtils.isEmpty(phone)){
            showError("请输入手机号");
            return;
        }else if(!Utils.isPhoneMatch(phone)){
            showError("请输入有效手机号");
            return;
        }

        String workStart = mTvSelectWorkStartTime.getText().toString();
        if(TextUtils.isEmpty(workStart)){
            showError("请选择上班开始时间");
            return;
        }

        String workEnd = mTvSelectWorkEndTime.getText().toString();
        if(TextUtils.isEmpty(workEnd)){
            showError("请选择上班结束时间");
            return;
        }

        String middayStart = mTvSelectMiddayStartTime.getText().toString();
        if(TextUtils.isEmpty(middayStart)){
            showError("请选择午休开始时间");
            return;
        }

        String middayEnd = mTvSelectMiddayEndTime.getText().toString();
        if(TextUtils.isEmpty(middayEnd)){
            showError("请选择午休结束时间");
            return;
        }

        // Image checks use the URL fields, not the image views, so an image that is shown but
        // whose upload did not succeed still counts as missing.
        if(TextUtils.isEmpty(mLogoUrl)){
            showError("请上传商户logo");
            return;
        }

        if(TextUtils.isEmpty(mLicenseUrl)){
            showError("请上传营业执照");
            return;
        }

        if(TextUtils.isEmpty(mDoorUrl)){
            showError("请上传门店照");
            return;
        }

        // The empty boolean arrays only fill the varargs parameter of HttpParams.put. The keys
        // match the DataDTO fields that initHealthyInfo reads, such as "yyzz" for the license URL.
        mParams.put("store_name", storeName, new boolean[0]);
        mParams.put("label", mEtShopIntro.getText().toString(), new boolean[0]);
        mParams.put("address", address, new boolean[0]);
        mParams.put("latitude", mLat, new boolean[0]);
        mParams.put("longitude", mLng, new boolean[0]);
        mParams.put("name", name, new boolean[0]);
        mParams.put("phone", phone, new boolean[0]);
        mParams.put("workstart", workStart, new boolean[0]);
        mParams.put("workend", workEnd, new boolean[0]);
        mParams.put("middaystart", middayStart, new boolean[0]);
        mParams.put("middayend", middayEnd, new boolean[0]);
        mParams.put("logo", mLogoUrl, new boolean[0]);
        mParams.put("yyzz", mLicenseUrl, new boolean[0]);
        mParams.put("img", mDoorUrl, new boolean[0]);

        if(mIsEdit){
            // Edit mode adds the loaded id, which is 0 if getInfo found no record.
            mParams.put("id", mHealthyId, new boolean[0]);
            doUpdate();
        }else{
            doApply();
        }
    }

    private void showError(String desc){
        // The button's error state lasts 1000 ms. This is used for validation failures and for
        // failed submissions alike.
        mBtnSave.showError(1000L);
        toast(desc);
    }

    private void doApply(){
        // An ok reply shows the server message in a dialog that back presses cannot dismiss, and
        // only its confirm closes the activity. A not-ok reply resets the button and shows the
        // server message. A parse failure or a failed request shows a generic retry message.
        Api.saveHealthyInfo(mParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 json = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if(json.isOk()){
                        mBtnSave.showSucceed();

                        new MessageDialog.Builder(getContext()).setTitle("").setMessage(json.getMsg()).setConfirm(getString(R.string.common_confirm)).setCancel(null).setCancelable(false).setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                finish();
                            }
                        }).show();
                    }else{
                        mBtnSave.reset();
                        toast(json.getMsg());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    showError("提交失败，请稍后重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showError("提交失败，请稍后重试");
            }
        });
    }

    private void doUpdate(){
        // Handled the same way as doApply; only the endpoint differs, and mParams here also
        // carries "id".
        Api.updateHealthyInfo(mParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 json = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if(json.isOk()){
                        mBtnSave.showSucceed();

                        new MessageDialog.Builder(getContext()).setTitle("").setMessage(json.getMsg()).setConfirm(getString(R.string.common_confirm)).setCancel(null).setCancelable(false).setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                finish();
                            }
                        }).show();
                    }else{
                        mBtnSave.reset();
                        toast(json.getMsg());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    showError("提交失败，请稍后重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showError("提交失败，请稍后重试");
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Runs on every stop while drafts are on, including after a successful submit, and
        // overwrites the earlier draft under "healthy_info", the key getInfo reads back.
        if(mNeedSave) {
            JsonCommunityInfo.DataDTO dto = new JsonCommunityInfo.DataDTO();
            // An empty text field is stored as "", and the URL fields are treated the same way.
            // The coordinates are copied without this check, so a null value stays null.
            dto.setStoreName(!TextUtils.isEmpty(mEtShopName.getText().toString()) ? mEtShopName.getText().toString() : "");
            dto.setAddress(!TextUtils.isEmpty(mTvSelectAddress.getText().toString()) ? mTvSelectAddress.getText().toString() : "");
            dto.setLatitude(mLat);
            dto.setLongitude(mLng);
            dto.setLabel(!TextUtils.isEmpty(mEtShopIntro.getText().toString()) ? mEtShopIntro.getText().toString() : "");
            dto.setWorkstart(!TextUtils.isEmpty(mTvSelectWorkStartTime.getText().toString()) ? mTvSelectWorkStartTime.getText().toString() : "");
            dto.setWorkend(!TextUtils.isEmpty(mTvSelectWorkEndTime.getText().toString()) ? mTvSelectWorkEndTime.getText().toString() : "");
            dto.setMiddaystart(!TextUtils.isEmpty(mTvSelectMiddayStartTime.getText().toString()) ? mTvSelectMiddayStartTime.getText().toString() : "");
            dto.setMiddayend(!TextUtils.isEmpty(mTvSelectMiddayEndTime.getText().toString()) ? mTvSelectMiddayEndTime.getText().toString() : "");
            dto.setName(!TextUtils.isEmpty(mEtName.getText().toString()) ? mEtName.getText().toString() : "");
            dto.setPhone(!TextUtils.isEmpty(mEtPhone.getText().toString()) ? mEtPhone.getText().toString() : "");
            dto.setLogo(!TextUtils.isEmpty(mLogoUrl) ? mLogoUrl : "");
            dto.setYyzz(!TextUtils.isEmpty(mLicenseUrl) ? mLicenseUrl : "");
            dto.setImg(!TextUtils.isEmpty(mDoorUrl) ? mDoorUrl : "");
            MMKV.defaultMMKV().encode("healthy_info", JSON.toJSONString(dto));
        }
    }
}
