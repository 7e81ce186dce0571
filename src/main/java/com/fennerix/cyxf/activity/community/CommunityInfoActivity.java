/*
 * Collects a store's details and submits them to the server. The details are name, address with
 * coordinates, contact, type, delivery way, working and midday hours, and three uploaded images.
 * Submission is either new or, when the screen is opened with is_edit, an update of the record the
 * server returned. On start it loads the type list, and only from that callback loads the saved
 * record. If the server reports no record, it restores a local MMKV draft and saves the form back
 * as a draft on every onStop. Pickers and dialogs write both the visible views and parallel
 * fields, which doSave validates in a fixed order before filling the shared mParams and sending
 * it.
 */
package com.fennerix.cyxf.activity.community;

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
import com.fennerix.cyxf.json.JsonCommunityType;
import com.fennerix.cyxf.json.JsonUpdateSimple;
import com.fennerix.cyxf.ui.ImageSelectActivity;
import com.fennerix.cyxf.utils.StringUtils;
import com.fennerix.cyxf.utils.Utils;
import com.fennerix.cyxf.view.dialog.MenuDialog;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.cyxf.view.dialog.TimeDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Form state is kept twice: each picker sets a view's text and also a field that is submitted with
 * it (type id, 1-based way number, hour and minute ints, coordinates, uploaded image URLs).
 * doSave, onStop and initCommunityInfo each read or write both sides, so a change to one picker
 * must keep the two in step.
 */
public class CommunityInfoActivity extends AppActivity {
    private RegexEditText mEtShopName, mEtShopIntro, mEtName, mEtPhone;
    private TextView mTvSelectAddress, mTvSelectType, mTvSelectWay;
    private TextView mTvSelectWorkStartTime, mTvSelectWorkEndTime, mTvSelectMiddayStartTime, mTvSelectMiddayEndTime;
    private ImageView mIvShopLogo, mIvLicense, mIvDoor;
    private SubmitButton mBtnSave;
    /**
     * Read from the is_edit extra in initData; true sends doSave to doUpdate with the record id,
     * false to doApply without one.
     */
    private boolean mIsEdit = false;
    /**
     * Becomes true only when getInfo gets a non-ok reply; from then on, each onStop writes the
     * current form into MMKV under community_info.
     */
    private boolean mNeedSave = false;
    /**
     * One params object kept for the life of the screen; doSave fills it just before doApply or
     * doUpdate sends it.
     */
    private HttpParams mParams = new HttpParams();
    /**
     * Server id of the loaded record, sent as "id" only on the edit path; stays 0 when no record
     * was loaded.
     */
    private int mCommunityId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_info;
    }

    @Override
    protected void initView() {
        mEtShopName = findViewById(R.id.et_shop_name);
        mTvSelectAddress = findViewById(R.id.tv_select_address);
        mEtName = findViewById(R.id.et_name);
        mEtPhone = findViewById(R.id.et_phone);
        mTvSelectType = findViewById(R.id.tv_select_type);
        mTvSelectWay = findViewById(R.id.tv_select_way);
        mTvSelectWorkStartTime = findViewById(R.id.tv_select_work_start_time);
        mTvSelectWorkEndTime = findViewById(R.id.tv_select_work_end_time);
        mTvSelectMiddayStartTime = findViewById(R.id.tv_select_midday_start_time);
        mTvSelectMiddayEndTime = findViewById(R.id.tv_select_midday_end_time);
        mEtShopIntro = findViewById(R.id.et_shop_intro);
        mIvShopLogo = findViewById(R.id.iv_shop_logo);
        mIvLicense = findViewById(R.id.iv_license);
        mIvDoor = findViewById(R.id.iv_door);
        mBtnSave = findViewById(R.id.btn_save);
        // Every view listed here is routed to onClick, which dispatches on the view id.
        setOnClickListener(R.id.tv_select_address, R.id.tv_select_type, R.id.tv_select_way, R.id.tv_select_work_start_time
                , R.id.tv_select_work_end_time, R.id.tv_select_midday_start_time, R.id.tv_select_midday_end_time
                , R.id.iv_shop_logo, R.id.iv_license, R.id.iv_door, R.id.btn_save);
    }

    @Override
    protected void initData() {
        mIsEdit = getIntent().getBooleanExtra("is_edit", false);
        // The three labels are added in this order because their 1-based position is the hx_type
        // value: the first label is 1 and the third is 3. initCommunityInfo and the way dialog
        // both rely on that mapping.
        mWayList.add("门店自取");
        mWayList.add("送货上门");
        mWayList.add("自取+上门");
        // Starts the load chain; getInfo runs from this call's success callback, so mSortData is
        // set before initCommunityInfo searches it for the type name.
        getTypeList();
    }

    /**
     * Type records from the server; mSelectSortList holds their names at the same indexes, so a
     * menu position picks the matching record here.
     */
    List<JsonCommunityType.DataDTO> mSortData;
    private List<String> mSelectSortList = new ArrayList<String>();
    /**
     * -1 until a type is chosen or loaded; sent as type_id and stored in the draft.
     */
    private int mSelTypeId = -1;

    private void getTypeList() {
        Api.getCommunityType(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonCommunityType json = JSON.parseObject(response.body(), JsonCommunityType.class);
                    // Only an ok reply fills the lists and moves on to getInfo; on a non-ok reply
                    // or a parse exception the chain stops and the form is left unfilled.
                    if (json.isOk()) {
                        mSortData = json.getData();
                        for (JsonCommunityType.DataDTO dataDTO : mSortData) {
                            mSelectSortList.add(dataDTO.getTypeName());
                        }
                        // Called after every name has been appended, so the type menu is complete
                        // before any record is shown.
                        getInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getInfo() {
        Api.getCommunityJoinInfo(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonCommunityInfo json = JSON.parseObject(response.body(), JsonCommunityInfo.class);
                    if (json.isOk()) {
                        // A record exists on the server: its id is kept for the update path, and
                        // draft mode stays off.
                        mCommunityId = json.getData().getId();
                        initCommunityInfo(json.getData());
                    } else {
                        // A non-ok reply is treated as having no saved record: the screen switches
                        // to draft mode and restores any draft JSON left by an earlier onStop.
                        mNeedSave = true;
                        String infoJson = MMKV.defaultMMKV().getString("community_info", "");
                        if (!TextUtils.isEmpty(infoJson)) {
                            // The draft is stored as a bare DataDTO rather than a full reply, so
                            // it is parsed straight into that type.
                            JsonCommunityInfo.DataDTO data = JSON.parseObject(infoJson, JsonCommunityInfo.DataDTO.class);
                            initCommunityInfo(data);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies a record into the views and into the parallel fields that doSave and the dialogs use.
     * Image URLs are kept as given, so a loaded record passes doSave's three upload checks without
     * new uploads.
     */
    private void initCommunityInfo(JsonCommunityInfo.DataDTO data) {
        if (data != null) {
            if (!TextUtils.isEmpty(data.getLogo())) {
                mLogoUrl = data.getLogo();
                GlideTools.loadCircularImage(mIvShopLogo, data.getLogo());
            }
            if (!TextUtils.isEmpty(data.getYyzz())) {
                mLicenseUrl = data.getYyzz();
                GlideTools.loadCircularImage(mIvLicense, data.getYyzz());
            }
            if (!TextUtils.isEmpty(data.getImg())) {
                mDoorUrl = data.getImg();
                GlideTools.loadCircularImage(mIvDoor, data.getImg());
            }
            mEtShopName.setText(data.getStoreName());
            mTvSelectAddress.setText(data.getAddress());
            mEtShopIntro.setText(data.getLabel());
            mEtName.setText(data.getName());
            mEtPhone.setText(data.getPhone());
            mTvSelectWorkStartTime.setText(data.getWorkstart());
            mTvSelectWorkEndTime.setText(data.getWorkend());
            mTvSelectMiddayStartTime.setText(data.getMiddaystart());
            mTvSelectMiddayEndTime.setText(data.getMiddayend());
            // parseTime yields [hour, minute] or null. On null, the ints and the dialog's string
            // keep their defaults (for work start 9, 0 and "09:00"), while the text view still
            // shows the raw loaded text.
            int[] t = StringUtils.parseTime(data.getWorkstart());
            if (t != null) {
                mWorkStartHour = t[0];
                mWorkStartMin = t[1];
                mWorkStartTime = String.format("%02d:%02d", t[0], t[1]);
            }
            t = StringUtils.parseTime(data.getWorkend());
            if (t != null) {
                mWorkEndHour = t[0];
                mWorkEndMin = t[1];
                mWorkEndTime = String.format("%02d:%02d", t[0], t[1]);
            }
            t = StringUtils.parseTime(data.getMiddaystart());
            if (t != null) {
                mMiddayStartHour = t[0];
                mMiddayStartMin = t[1];
                mMiddayStartTime = String.format("%02d:%02d", t[0], t[1]);
            }
            t = StringUtils.parseTime(data.getMiddayend());
            if (t != null) {
                mMiddayEndHour = t[0];
                mMiddayEndMin = t[1];
                mMiddayEndTime = String.format("%02d:%02d", t[0], t[1]);
            }
            mLat = data.getLatitude();
            mLng = data.getLongitude();
            mSelTypeId = data.getTypeId();
            // Shows the name of the type whose id equals the loaded type id; if none matches, the
            // type text view is left unchanged.
            for (JsonCommunityType.DataDTO dataDTO : mSortData) {
                if (dataDTO.getId() == mSelTypeId) {
                    mTvSelectType.setText(dataDTO.getTypeName());
                    break;
                }
            }
            // hx_type is 1-based: a stored 2 shows the second label in mWayList.
            mSelWayId = data.getHxType();
            mTvSelectWay.setText(mWayList.get(mSelWayId - 1));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_address:
                Intent intent = new Intent();
                intent.putExtra("region_fix", false);
                intent.setClass(this, SearchPOIActivity.class);
                // Request code 9 is the one onActivityResult checks to read the picked place.
                startActivityForResult(intent, 9, null);
                break;
            //选择类型
            case R.id.tv_select_type:
                showSelectTypeDialog();
                break;
            //选择配送方式
            case R.id.tv_select_way:
                showSelectWayDialog();
                break;
            //选择上班开始时间
            case R.id.tv_select_work_start_time:
                showSelectWorkStartTime();
                break;
            //选择上班结束时间
            case R.id.tv_select_work_end_time:
                showSelectWorkEndTime();
                break;
            //选择午休开始时间
            case R.id.tv_select_midday_start_time:
                showSelectMiddayStartTime();
                break;
            //选择午休结束时间
            case R.id.tv_select_midday_end_time:
                showSelectMiddayEndTime();
                break;
            case R.id.iv_shop_logo:
                selectLogoImg();
                break;
            case R.id.iv_license:
                selectLicenseImg();
                break;
            case R.id.iv_door:
                selectDoorImg();
                break;
            //保存申请信息
            case R.id.btn_save:
                doSave();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of result data is checked, not resultCode.
        if (data != null) {
            //搜索位置
            if (requestCode == 9) {
                // The shown address joins the place's address and name with no separator; the
                // coordinates are kept as strings and sent as latitude and longitude.
                mTvSelectAddress.setText(data.getStringExtra("address") + data.getStringExtra("name"));
                mLat = data.getStringExtra("lat");
                mLng = data.getStringExtra("lng");
            }
        }
    }

    /**
     * 选择类型
     */
    private void showSelectTypeDialog() {
        new MenuDialog.Builder(this)
                .setList(mSelectSortList)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String data) {
                        // The position indexes both mSelectSortList and mSortData, so the id and
                        // the shown name come from the same record.
                        mSelTypeId = mSortData.get(position).getId();
                        mTvSelectType.setText(mSortData.get(position).getTypeName());
                    }
                })
                .show();
    }

    private List<String> mWayList = new ArrayList<String>();
    private int mSelWayId = -1;

    /**
     * 选择配送方式
     */
    private void showSelectWayDialog() {
        new MenuDialog.Builder(this)
                .setList(mWayList)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String data) {
                        // Stores the 1-based value sent as hx_type: picking the third entry
                        // (position 2) gives 3.
                        mSelWayId = position + 1;
                        mTvSelectWay.setText(mWayList.get(position));
                    }
                })
                .show();
    }

    /**
     * Passed to setTime2 so each dialog opens on the current value; it changes only when a pick is
     * accepted or a record with a parseable time is loaded.
     */
    private String mWorkStartTime = "09:00";
    private String mWorkEndTime = "18:00";
    /**
     * These numeric fields drive the order checks in the time dialogs. The dialogs update
     * them, and initCommunityInfo sets them from loaded times that can be parsed.
     */
    private int mWorkStartHour = 9, mWorkStartMin = 0, mWorkEndHour = 18, mWorkEndMin = 0;

    /**
     * 选择上班开始时间
     */
    private void showSelectWorkStartTime() {
        new TimeDialog.Builder(getContext())
                .setTitle(getString(R.string.time_title))
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(null)
                .setIgnoreSecond()
                .setTime2(mWorkStartTime)
                .setListener(new TimeDialog.OnListener() {

                    @Override
                    public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                        // Rejects a start that is not strictly before the stored end. With the end
                        // at 18:00, picking 18:00 or 18:30 only toasts and changes nothing, while
                        // 17:59 is accepted.
                        if (mWorkEndHour < hour || (mWorkEndHour == hour && mWorkEndMin <= minute)) {
                            toast("开始时间需大于结束时间");
                        } else {
                            mWorkStartHour = hour;
                            mWorkStartMin = minute;
                            // Zero-pads each part by hand: hour 9 and minute 5 give "09:05"; hour
                            // 14 and minute 30 give "14:30".
                            mWorkStartTime = (hour >= 10 ? hour : "0" + hour) + ":" + (minute >= 10 ? minute : "0" + minute);
                            mTvSelectWorkStartTime.setText(mWorkStartTime);
                        }
                    }
                })
                .show();
    }

    /**
     * 选择上班结束时间
     */
    private void showSelectWorkEndTime() {
        new TimeDialog.Builder(getContext())
                .setTitle(getString(R.string.time_title))
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(null)
                .setIgnoreSecond()
                .setTime2(mWorkEndTime)
                .setListener(new TimeDialog.OnListener() {

                    @Override
                    public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                        // Mirror of the start check: with the start at 09:00, an end of 09:00 or
                        // earlier is refused and 09:01 is accepted.
                        if (mWorkStartHour > hour || (mWorkStartHour == hour && mWorkStartMin >= minute)) {
                            toast("结束时间需大于开始时间");
                        } else {
                            mWorkEndHour = hour;
                            mWorkEndMin = minute;
                            mWorkEndTime = (hour >= 10 ? hour : "0" + hour) + ":" + (minute >= 10 ? minute : "0" + minute);
                            mTvSelectWorkEndTime.setText(mWorkEndTime);
                        }
                    }
                })
                .show();
    }

    /**
     * The midday pair is compared only with each other in their two dialogs, never with the work
     * hours.
     */
    private String mMiddayStartTime = "12:00";
    private String mMiddayEndTime = "14:00";
    private int mMiddayStartHour = 12, mMiddayStartMin = 0, mMiddayEndHour = 14, mMiddayEndMin = 0;

    /**
     * 选择午休开始时间
     */
    private void showSelectMiddayStartTime() {
        new TimeDialog.Builder(getContext())
                .setTitle(getString(R.string.time_title))
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(null)
                .setIgnoreSecond()
                .setTime2(mMiddayStartTime)
                .setListener(new TimeDialog.OnListener() {

                    @Override
                    public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                        // Same strict rule as the work start: with the midday end at 14:00, a
                        // start of 14:00 is refused and 13:59 is accepted.
                        if (mMiddayEndHour < hour || (mMiddayEndHour == hour && mMiddayEndMin <= minute)) {
                            toast("开始时间需大于结束时间");
                        } else {
                            mMiddayStartHour = hour;
                            mMiddayStartMin = minute;
                            mMiddayStartTime = (hour >= 10 ? hour : "0" + hour) + ":" + (minute >= 10 ? minute : "0" + minute);
                            mTvSelectMiddayStartTime.setText(mMiddayStartTime);
                        }
                    }
                })
                .show();
    }

    /**
     * 选择午休结束时间
     */
    private void showSelectMiddayEndTime() {
        new TimeDialog.Builder(getContext())
                .setTitle(getString(R.string.time_title))
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(null)
                .setIgnoreSecond()
                .setTime2(mMiddayEndTime)
                .setListener(new TimeDialog.OnListener() {

                    @Override
                    public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                        // With the midday start at 12:00, an end of 12:00 or earlier is refused.
                        if (mMiddayStartHour > hour || (mMiddayStartHour == hour && mMiddayStartMin >= minute)) {
                            toast("结束时间需大于开始时间");
                        } else {
                            mMiddayEndHour = hour;
                            mMiddayEndMin = minute;
                            mMiddayEndTime = (hour >= 10 ? hour : "0" + hour) + ":" + (minute >= 10 ? minute : "0" + minute);
                            mTvSelectMiddayEndTime.setText(mMiddayEndTime);
                        }
                    }
                })
                .show();
    }

    /**
     * 选择商户logo
     */
    private void selectLogoImg() {
        // Only the first selected path is used and uploaded at once. On a success reply, the
        // returned value becomes mLogoUrl, which doSave requires and sends as logo, while the
        // preview shows the local file. A failed or non-success upload leaves the earlier URL and
        // image in place.
        ImageSelectActivity.start(this, true, 300, 200, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                Api.updateSimpleFile(data.get(0), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple json = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                            if (json.isSuccess()) {
                                mLogoUrl = json.getData();
                                GlideTools.loadCircularImage(mIvShopLogo, data.get(0));
                            }
                        } catch (Exception e) {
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
     * 选择营业执照
     */
    private void selectLicenseImg() {
        // Same flow as the logo picker; the upload result is kept in mLicenseUrl and sent as yyzz.
        ImageSelectActivity.start(this, true, 300, 200, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                Api.updateSimpleFile(data.get(0), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple json = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                            if (json.isSuccess()) {
                                mLicenseUrl = json.getData();
                                GlideTools.loadCircularImage(mIvLicense, data.get(0));
                            }
                        } catch (Exception e) {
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
     * 选择门店照
     */
    private void selectDoorImg() {
        // Same flow again; the upload result is kept in mDoorUrl and sent as img.
        ImageSelectActivity.start(this, true, 300, 200, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                Api.updateSimpleFile(data.get(0), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple json = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                            if (json.isSuccess()) {
                                mDoorUrl = json.getData();
                                GlideTools.loadCircularImage(mIvDoor, data.get(0));
                            }
                        } catch (Exception e) {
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
     * Empty until set. mLat and mLng come from the place picker or a loaded record; the three URLs
     * come only from successful uploads or a loaded record.
     */
    private String mLat = "", mLng = "";
    private String mLogoUrl = "", mLicenseUrl = "", mDoorUrl = "";

    //保存申请信息
    private void doSave() {
        // Checks run in a fixed order and stop at the first failure, each with its own message
        // through showError; only the store intro is optional.
        String shopName = mEtShopName.getText().toString();
        if (TextUtils.isEmpty(shopName)) {
            showError("请输入店铺名称");
            return;
        }
        String address = mTvSelectAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            showError("请选择地址");
            return;
        }
        String name = mEtName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showError("请输入联系人");
            return;
        }
        String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showError("请输入手机号");
            return;
        } else {
            // Utils.isPhoneMatch decides whether a non-empty phone is accepted.
            if (!Utils.isPhoneMatch(phone)) {
                showError("请输入有效手机号");
                return;
            }
        }
        // Type and way are checked through their text views, which the menu callbacks and
        // initCommunityInfo set together with mSelTypeId and mSelWayId.
        String type = mTvSelectType.getText().toString();
        if (TextUtils.isEmpty(type)) {
            showError("请选择社区类型");
            return;
        }
        String way = mTvSelectWay.getText().toString();
        if (TextUtils.isEmpty(way)) {
            showError("请选择配送方式");
            return;
        }
        String workStartTime = mTvSelectWorkStartTime.getText().toString();
        if (TextUtils.isEmpty(workStartTime)) {
            showError("请选择上班开始时间");
            return;
        }
        String workEndTime = mTvSelectWorkEndTime.getText().toString();
        if (TextUtils.isEmpty(workEndTime)) {
            showError("请选择上班结束时间");
            return;
        }
        String middayStartTime = mTvSelectMiddayStartTime.getText().toString();
        if (TextUtils.isEmpty(middayStartTime)) {
            showError("请选择午休开始时间");
            return;
        }
        String middayEndTime = mTvSelectMiddayEndTime.getText().toString();
        if (TextUtils.isEmpty(middayEndTime)) {
            showError("请选择午休结束时间");
            return;
        }
        if (TextUtils.isEmpty(mLogoUrl)) {
            showError("请上传商户logo");
            return;
        }
        if (TextUtils.isEmpty(mLicenseUrl)) {
            showError("请上传营业执照");
            return;
        }
        if (TextUtils.isEmpty(mDoorUrl)) {
            showError("请上传门店照");
            return;
        }

        // Times are sent as the text views' contents, not as the formatted strings held for the
        // dialogs.
        mParams.put("store_name", shopName);
        mParams.put("label", mEtShopIntro.getText().toString());
        mParams.put("address", address);
        mParams.put("latitude", mLat);
        mParams.put("longitude", mLng);
        mParams.put("name", name);
        mParams.put("phone", phone);
        mParams.put("type_id", mSelTypeId);
        mParams.put("hx_type", mSelWayId);
        mParams.put("workstart", workStartTime);
        mParams.put("workend", workEndTime);
        mParams.put("middaystart", middayStartTime);
        mParams.put("middayend", middayEndTime);
        mParams.put("logo", mLogoUrl);
        mParams.put("yyzz", mLicenseUrl);
        mParams.put("img", mDoorUrl);

        // Only the edit path adds the record id before sending.
        if (mIsEdit) {
            mParams.put("id", mCommunityId);
            doUpdate();
        } else {
            doApply();
        }
    }

    /**
     * 显示错误
     */
    private void showError(String msg) {
        // The save button shows its error state for 1000 ms while the message is toasted.
        mBtnSave.showError(1000L);
        toast(msg);
    }

    /**
     * Submits mParams as a new record. An ok reply shows the server's message in a dialog that can
     * only be closed by confirm, which finishes the screen. A non-ok reply resets the button and
     * toasts the server's message. A network error goes through showError.
     */
    private void doApply() {
        Api.saveCommunityInfo(mParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 json = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if (json.isOk()) {
                        // Success state is shown before the dialog, so the button stays in it
                        // until the screen finishes.
                        mBtnSave.showSucceed();
                        new MessageDialog.Builder(getContext())
                                .setTitle("")
                                .setMessage(json.getMsg())
                                .setConfirm(getString(R.string.common_confirm))
                                .setCancel(null)
                                .setCancelable(false)
                                .setListener(new MessageDialog.OnListener() {
                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        finish();
                                    }
                                })
                                .show();
                    } else {
                        mBtnSave.reset();
                        toast(json.getMsg());
                    }
                } catch (Exception e) {
                    // A parse error is logged, and the button shows its error state and resets.
                    e.printStackTrace();
                    showError("提交失败，请稍后重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The base callback's error handling runs first, then the button error and toast.
                super.onError(response);
                showError("提交失败，请稍后重试");
            }
        });
    }

    /**
     * Same reply handling as doApply, sent to the update call with the id that doSave added.
     */
    private void doUpdate() {
        Api.updateCommunityInfo(mParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 json = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if (json.isOk()) {
                        // Success state is shown before the dialog, whose confirm closes the
                        // screen.
                        mBtnSave.showSucceed();
                        new MessageDialog.Builder(getContext())
                                .setTitle("")
                                .setMessage(json.getMsg())
                                .setConfirm(getString(R.string.common_confirm))
                                .setCancel(null)
                                .setCancelable(false)
                                .setListener(new MessageDialog.OnListener() {
                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        finish();
                                    }
                                })
                                .show();
                    } else {
                        mBtnSave.reset();
                        toast(json.getMsg());
                    }
                } catch (Exception e) {
                    // A parse error is logged, and the button shows its error state and resets.
                    e.printStackTrace();
                    showError("提交失败，请稍后重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The base callback's error handling runs first, then the button error and toast.
                super.onError(response);
                showError("提交失败，请稍后重试");
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // In draft mode, the form is saved as a record in the same shape getInfo reads back, so
        // reopening the screen restores what was typed. It runs on every stop, including when a
        // successful submit finishes the screen.
        if (mNeedSave) {
            JsonCommunityInfo.DataDTO dataDTO = new JsonCommunityInfo.DataDTO();
            dataDTO.setStoreName(!TextUtils.isEmpty(mEtShopName.getText().toString()) ? mEtShopName.getText().toString() : "");
            dataDTO.setAddress(!TextUtils.isEmpty(mTvSelectAddress.getText().toString()) ? mTvSelectAddress.getText().toString() : "");
            dataDTO.setLatitude(mLat);
            dataDTO.setLongitude(mLng);
            dataDTO.setLabel(!TextUtils.isEmpty(mEtShopIntro.getText().toString()) ? mEtShopIntro.getText().toString() : "");
            // Type and way are saved as their numbers, -1 when nothing was chosen, so
            // initCommunityInfo can resolve them again.
            dataDTO.setTypeId(mSelTypeId);
            dataDTO.setHxType(mSelWayId);
            dataDTO.setWorkstart(!TextUtils.isEmpty(mTvSelectWorkStartTime.getText().toString()) ? mTvSelectWorkStartTime.getText().toString() : "");
            dataDTO.setWorkend(!TextUtils.isEmpty(mTvSelectWorkEndTime.getText().toString()) ? mTvSelectWorkEndTime.getText().toString() : "");
            dataDTO.setMiddaystart(!TextUtils.isEmpty(mTvSelectMiddayStartTime.getText().toString()) ? mTvSelectMiddayStartTime.getText().toString() : "");
            dataDTO.setMiddayend(!TextUtils.isEmpty(mTvSelectMiddayEndTime.getText().toString()) ? mTvSelectMiddayEndTime.getText().toString() : "");
            dataDTO.setName(!TextUtils.isEmpty(mEtName.getText().toString()) ? mEtName.getText().toString() : "");
            dataDTO.setPhone(!TextUtils.isEmpty(mEtPhone.getText().toString()) ? mEtPhone.getText().toString() : "");
            dataDTO.setLogo(!TextUtils.isEmpty(mLogoUrl) ? mLogoUrl : "");
            dataDTO.setYyzz(!TextUtils.isEmpty(mLicenseUrl) ? mLicenseUrl : "");
            dataDTO.setImg(!TextUtils.isEmpty(mDoorUrl) ? mDoorUrl : "");
            // Overwrites any earlier draft under the key that getInfo reads when the server has no
            // record.
            MMKV.defaultMMKV().encode("community_info", JSON.toJSONString(dataDTO));
        }
    }
}
