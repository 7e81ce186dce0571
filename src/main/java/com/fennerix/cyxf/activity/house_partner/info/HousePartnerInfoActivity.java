/*
 * Collects a house-service partner's shop details, contact details, identity and business images
 * and store labels, then submits them either as a new settlement application or as an update to an
 * existing record. On start it asks the server for an existing record. If one comes back, the form
 * is filled from it and switches to edit mode; otherwise the form is filled from a locally cached
 * draft, and the form is cached again whenever the screen stops. Picked images are uploaded first,
 * and the URLs the server returns are kept in fields. The address picker and the label dialog fill
 * fields the same way, and doSave validates everything in a fixed order before choosing the update
 * request or the apply request.
 */
package com.fennerix.cyxf.activity.house_partner.info;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import com.fennerix.cyxf.activity.partner.agreement.AgreementPartnerActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonLicense;
import com.fennerix.cyxf.json.JsonRZ;
import com.fennerix.cyxf.json.JsonStoreLabel;
import com.fennerix.cyxf.json.JsonUpdateSimple;
import com.fennerix.cyxf.profile.PdfActivity;
import com.fennerix.cyxf.ui.ImageSelectActivity;
import com.fennerix.cyxf.utils.Utils;
import com.fennerix.cyxf.view.dialog.MessageDialog;
import com.fennerix.cyxf.view.dialog.StoreLabelDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HousePartnerInfoActivity extends AppActivity {

    private RegexEditText mEtShopName;
    private RegexEditText mEtShopIntro;
    private RegexEditText mEtName;
    private ImageView mIvShopLogo;
    private ImageView mIvIdCardPositive;
    private ImageView mIvIdCardReverse;
    private RegexEditText mEtBusinessNum;
    private AppCompatCheckBox mCbCheck;
    private SubmitButton mBtnSave;
    private RegexEditText mEtPhone;
    private RegexEditText mEtEmail;
    private ImageView mIvLicense;
    private ImageView mIvDoor;
    private TextView mTvTips;

    /**
     * Set to true only when the server reports no existing record, or its record parses to null;
     * onStop writes a draft only while this is true. If the lookup fails or its parsing throws, it
     * stays false and no draft is cached.
     */
    private boolean mNeedSave = false;
    /**
     * Set once a server record has been loaded; doSave then sends a JSON update through doUpdate
     * instead of the form parameters sent through doApply.
     */
    private boolean mIsEdit = false;
    private String mId = "";
    /**
     * Holds "lat,lng" as built in onActivityResult, or the value taken from a loaded record or
     * draft.
     */
    private String mCoordinates = "";
    private String mAdCode = "";
    /**
     * The image fields below hold the values returned by the upload call, not local file paths;
     * empty means nothing has been uploaded yet, and doSave requires the two ID card values.
     */
    private String mPositiveUrl = "";
    private String mReverseUrl = "";
    private String mLogoUrl = "";
    private String mLicenseUrl = "";
    private String mDoorUrl = "";
    private TextView mTvSelectAddress;
    private TextView mTvSelectLabel;
    private TableRow mTrLabel;
    /**
     * Offers every selectable label to the dialog; it stays an empty list until getLabel receives
     * a successful, non-empty response.
     */
    private List<JsonStoreLabel.DataDTO> mLabelList = new ArrayList<>();
    /**
     * Holds the chosen labels; entries rebuilt from a record or draft carry only a title.
     */
    private List<JsonStoreLabel.DataDTO> mSelLabelList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_partner_info;
    }

    @Override
    protected void initView() {
        mEtShopName = findViewById(R.id.et_shop_name);
        mTvSelectAddress = findViewById(R.id.tv_select_address);
        mEtShopIntro = findViewById(R.id.et_shop_intro);
        mTrLabel = findViewById(R.id.tr_label);
        mTvSelectLabel = findViewById(R.id.tv_select_label);
        mEtName = findViewById(R.id.et_name);
        mEtPhone = findViewById(R.id.et_phone);
        mEtEmail = findViewById(R.id.et_email);
        mIvShopLogo = findViewById(R.id.iv_shop_logo);
        mIvIdCardPositive = findViewById(R.id.iv_id_card_positive);
        mIvIdCardReverse = findViewById(R.id.iv_id_card_reverse);
        mIvLicense = findViewById(R.id.iv_license);
        mEtBusinessNum = findViewById(R.id.et_business_num);
        mIvDoor = findViewById(R.id.iv_door);
        mCbCheck = findViewById(R.id.cb_check);
        mTvTips = findViewById(R.id.tv_tips);
        mBtnSave = findViewById(R.id.btn_save);

        // Every listed view routes its taps to onClick, which branches on the view id.
        setOnClickListener(R.id.tv_select_address,
                R.id.tv_select_label,
                R.id.iv_shop_logo,
                R.id.iv_id_card_positive,
                R.id.iv_id_card_reverse,
                R.id.iv_license,
                R.id.iv_door,
                R.id.btn_save);
    }

    @Override
    protected void initData() {
        // Both requests are asynchronous and can finish in either order, so the label dialog can
        // open with an empty list if the user taps it before getLabel returns.
        getInfo();
        getLabel();
        // Defaults to empty when the bundle or the key is absent, which sends the agreement link
        // to the PDF branch below.
        String member_type = "";
        if (getBundle() != null && getBundle().getString("member_type") != null) {
            member_type = getBundle().getString("member_type");
        }
        final String finalMember_type = member_type;
        SpannableString sp = new SpannableString("我已阅读并了解《入驻申请协议》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Only "1" opens the partner agreement screen; any other value, including the
                // empty default, opens the PDF viewer on a fixed document.
                if (finalMember_type.equals("1")) {
                    goActivity(AgreementPartnerActivity.class);
                } else {
                    Intent intent = new Intent(getContext(), PdfActivity.class);
                    intent.putExtra("url", "https://app.example/jiazheng/image/pdf/0_money2.pdf");
                    startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#fc7112"));
                ds.setUnderlineText(false);
            }
        };
        // The text is 15 characters long, so the range 7 to 15 runs from the opening book-title
        // mark at index 7 to the closing mark at index 14, and only the bracketed agreement title
        // is tappable.
        sp.setSpan(clickableSpan, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTips.setText(sp);
        // Without a LinkMovementMethod, taps on the text never reach the ClickableSpan.
        mTvTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void getInfo() {
        // The body is either the literal "false" or a record in JSON. A record that parses
        // switches the screen to edit mode, while "false" or a null parse falls back to the cached
        // draft.
        Api.checkRz(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (!response.body().equals("false")) {
                        JsonRZ rz = JSON.parseObject(response.body(), JsonRZ.class);
                        if (rz != null) {
                            // Edit mode reveals the label row and renames the button; doSave reads
                            // this flag to pick doUpdate.
                            mIsEdit = true;
                            mTrLabel.setVisibility(View.VISIBLE);
                            mBtnSave.setText("保存");
                            initInfo(rz);
                        } else {
                            // A body that parses to null is handled exactly like "false": drafts
                            // are enabled and any cached draft is restored.
                            mNeedSave = true;
                            final MMKV mmkv = MMKV.defaultMMKV();
                            // The key is the same one onStop writes, so a draft saved on an
                            // earlier visit is restored here.
                            String tempInfo = mmkv.getString("house_partner_info", "");
                            if (!TextUtils.isEmpty(tempInfo)) {
                                JsonRZ rz1 = JSON.parseObject(tempInfo, JsonRZ.class);
                                initInfo(rz1);
                            }
                        }
                    } else {
                        mNeedSave = true;
                        final MMKV mmkv = MMKV.defaultMMKV();
                        String tempInfo = mmkv.getString("house_partner_info", "");
                        if (!TextUtils.isEmpty(tempInfo)) {
                            JsonRZ rz = JSON.parseObject(tempInfo, JsonRZ.class);
                            initInfo(rz);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getLabel() {
        Api.getStoreLabel(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonStoreLabel label = JSON.parseObject(response.body(), JsonStoreLabel.class);
                    // The stored list is replaced only when the response is ok and has at least
                    // one entry; otherwise the previous list, initially empty, is kept.
                    if (label.isOk() && label.getData() != null && label.getData().size() > 0) {
                        mLabelList = label.getData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Fills the form from a server record or a cached draft; a null record changes nothing.
     */
    private void initInfo(JsonRZ rz) {
        if (rz != null) {

            // Each image URL, the id, the coordinates and the area code overwrite their fields
            // only when non-empty, so an empty value leaves the current field as it is.
            if (!TextUtils.isEmpty(rz.getLogo())) {
                mLogoUrl = rz.getLogo();
                GlideTools.loadCircularImage(mIvShopLogo, rz.getLogo());
            }
            if (!TextUtils.isEmpty(rz.getZmImg())) {
                mPositiveUrl = rz.getZmImg();
                GlideTools.loadCircularImage(mIvIdCardPositive, rz.getZmImg());
            }
            if (!TextUtils.isEmpty(rz.getFmImg())) {
                mReverseUrl = rz.getFmImg();
                GlideTools.loadCircularImage(mIvIdCardReverse, rz.getFmImg());
            }
            if (!TextUtils.isEmpty(rz.getYyzz())) {
                mLicenseUrl = rz.getYyzz();
                GlideTools.loadCircularImage(mIvLicense, rz.getYyzz());
            }
            if (!TextUtils.isEmpty(rz.getFacade())) {
                mDoorUrl = rz.getFacade();
                GlideTools.loadCircularImage(mIvDoor, rz.getFacade());
            }
            if (!TextUtils.isEmpty(rz.getId())) {
                mId = rz.getId();
            }
            if (!TextUtils.isEmpty(rz.getCoordinates())) {
                mCoordinates = rz.getCoordinates();
            }
            if (!TextUtils.isEmpty(rz.getAreaCode())) {
                mAdCode = rz.getAreaCode();
            }
            if (!TextUtils.isEmpty(rz.getClassification())) {
                mTvSelectLabel.setText(rz.getClassification());
                // A value such as "A,B" becomes two label entries titled "A" and "B". They are
                // appended to the selected list, which the dialog then shows as preselected.
                for (String s : rz.getClassification().split(",")) {
                    JsonStoreLabel.DataDTO dataDTO = new JsonStoreLabel.DataDTO();
                    dataDTO.setTitle(s);
                    mSelLabelList.add(dataDTO);
                }
            }
            // The text fields are set without an emptiness check, unlike the fields above.
            mEtShopName.setText(rz.getName());
            mTvSelectAddress.setText(rz.getAddress());
            mEtShopIntro.setText(rz.getDetails());
            mEtName.setText(rz.getLinkName());
            mEtPhone.setText(rz.getTel());
            mEtEmail.setText(rz.getEmail());
            mEtBusinessNum.setText(rz.getEnterpriseNumber());
        }

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                doSave();
                break;
            case R.id.iv_shop_logo:
                selectLogoImg();
                break;
            case R.id.iv_door:
                selectDoorImg();
                break;
            case R.id.iv_id_card_positive:
                selectPositiveImg();
                break;
            case R.id.iv_id_card_reverse:
                selectReverseImg();
                break;
            case R.id.iv_license:
                selectLicenseImg();
                break;
            // Request code 9 is the one onActivityResult matches to read the picked place back.
            case R.id.tv_select_address:
                Intent intent = new Intent();
                intent.putExtra("region_fix",false);
                intent.setClass(this, SearchPOIActivity.class);
                startActivityForResult(intent, 9, null);
                break;
            case R.id.tv_select_label:
                selectLabel();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any non-null data returned for request 9 is applied.
        if (data != null) {
            if (requestCode == 9) {
                // The shown address joins the two extras with no separator; for example, an
                // address "X Road" and a name "Y Mall" display as "X RoadY Mall".
                mTvSelectAddress.setText(data.getStringExtra("address") + data.getStringExtra("name"));
                // Extras lat 30.5 and lng 114.3 give "30.5,114.3", the string later sent as
                // coordinates.
                mCoordinates = data.getStringExtra("lat") + "," + data.getStringExtra("lng");
                mAdCode = data.getStringExtra("adcode");
            }
        }
    }

    private void selectLabel() {
        // The dialog receives the full label list and the current selection, and reports the new
        // selection through onConfirm.
        new StoreLabelDialog.Builder(getContext()).setList(mLabelList).setSelList(mSelLabelList).setListener(new StoreLabelDialog.OnListener() {
            @Override
            public void onConfirm(List<JsonStoreLabel.DataDTO> selList) {
                // A null result leaves the selection and its text unchanged; an empty result
                // clears both.
                if (selList != null) {
                    mSelLabelList.clear();
                    if (selList.size() == 0) {
                        mTvSelectLabel.setText("");
                    } else {
                        // The selected list is replaced by the dialog's list object rather than
                        // copied into.
                        mSelLabelList = selList;
                        StringBuilder temp = new StringBuilder();
                        // Joins the titles with commas and no trailing comma; for example, titles
                        // A, B and C give "A,B,C".
                        for (int i = 0; i < selList.size(); i++) {
                            if (i == selList.size() - 1) {
                                temp.append(selList.get(i).getTitle());
                            } else {
                                temp.append(selList.get(i).getTitle());
                                temp.append(",");
                            }
                        }
                        mTvSelectLabel.setText(temp.toString());
                    }
                }
            }
        }).show();
    }


    /**
     * After an image is picked, only its first path is uploaded. The returned value goes into the
     * logo field, while the preview shows the local file.
     */
    private void selectLogoImg() {
        ImageSelectActivity.start(this, true, 300, 200, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                Api.updateSimpleFile(data.get(0), new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple simple = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                            // Fails quietly: an unsuccessful or unparsable response leaves both
                            // the field and the preview unchanged.
                            if (simple.isSuccess()) {
                                mLogoUrl = simple.getData();
                                // The preview loads the local path, so it shows the image before
                                // the server copy is ever read back.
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
     * Follows the same pick, upload and preview flow as the logo, storing the upload result as the
     * front ID card value that doSave requires.
     */
    private void selectPositiveImg() {
        ImageSelectActivity.start(this, true, 300, 200, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                Api.updateSimpleFile(data.get(0), new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple simple = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                            if (simple.isSuccess()) {
                                mPositiveUrl = simple.getData();
                                GlideTools.loadCircularImage(mIvIdCardPositive, data.get(0));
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
     * Follows the same flow, storing the back ID card value that doSave also requires.
     */
    private void selectReverseImg() {
        ImageSelectActivity.start(this, true, 300, 200, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                Api.updateSimpleFile(data.get(0), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple simple = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                            if (simple.isSuccess()) {
                                mReverseUrl = simple.getData();
                                GlideTools.loadCircularImage(mIvIdCardReverse, data.get(0));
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
     * Follows the same flow for the business licence, and after a successful upload also runs text
     * recognition on the local file.
     */
    private void selectLicenseImg() {
        ImageSelectActivity.start(this, true, 300, 200, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                Api.updateSimpleFile(data.get(0), new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple simple = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                            if (simple.isSuccess()) {
                                mLicenseUrl = simple.getData();
                                GlideTools.loadCircularImage(mIvLicense, data.get(0));
                                // Runs only after the upload succeeds, so a failed upload never
                                // triggers recognition.
                                doOCRLicense(data.get(0));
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
     * Converts the local image to Base64 and sends it for licence recognition. A non-empty credit
     * code from the response replaces the business number text, and any missing part of the
     * response chain throws into the catch, leaving the field as typed.
     */
    private void doOCRLicense(String path) {
        Api.doOCRLicense(Utils.imageToBase64(path), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonLicense license = JSON.parseObject(response.body(), JsonLicense.class);
                    if (!TextUtils.isEmpty(license.getItems().getCreditCode().getValue())) {
                        mEtBusinessNum.setText(license.getItems().getCreditCode().getValue());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Follows the same flow for the shop front image, which doSave sends but does not require.
     */
    private void selectDoorImg() {
        ImageSelectActivity.start(this, true, 300, 200, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                Api.updateSimpleFile(data.get(0), new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple simple = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                            if (simple.isSuccess()) {
                                mDoorUrl = simple.getData();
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
     * Checks the fields in a fixed order and stops at the first failure with its message: shop
     * name, address, introduction, contact, phone presence and format, email presence and format,
     * both ID card uploads, then the agreement box. The logo, licence, door image, business
     * number, labels and coordinates are not checked.
     */
    private void doSave() {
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
        String shopIntro = mEtShopIntro.getText().toString();
        if (TextUtils.isEmpty(shopIntro)) {
            showError("请输入商户介绍");

            return;
        }
        String contactName = mEtName.getText().toString();
        if (TextUtils.isEmpty(contactName)) {
            showError("请输入联系人");

            return;
        }
        String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showError("请输入手机号");

            return;
        }
        // The format check runs only after the emptiness check, so an empty phone gets the "enter
        // phone" message rather than the "invalid phone" one.
        if (!Utils.isPhoneMatch(phone)) {
            showError("请输入有效手机号");

            return;
        }
        String email = mEtEmail.getText().toString();
        if (TextUtils.isEmpty(email)) {
            showError("请输入邮箱");

            return;
        }
        if (!Utils.isEmailMatch(email)) {
            showError("请输入有效邮箱");

            return;
        }
        if (TextUtils.isEmpty(mPositiveUrl)) {
            showError("请上传身份证正面照");

            return;
        }
        if (TextUtils.isEmpty(mReverseUrl)) {
            showError("请上传身份证反面照");

            return;
        }
        // The business number is read here but is never validated, and may be sent empty.
        String businessNum = mEtBusinessNum.getText().toString();
        if (!mCbCheck.isChecked()) {
            showError("请阅读协议并勾选");

            return;
        }
        if (mIsEdit) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", mId);
            jsonObject.put("name", shopName);
            jsonObject.put("address", address);
            jsonObject.put("coordinates", mCoordinates);
            jsonObject.put("area_code", mAdCode);
            jsonObject.put("details", shopIntro);
            jsonObject.put("link_name", contactName);
            jsonObject.put("link_tel", phone);
            // The phone is sent under both link_tel and tel, and the logo under both logo and img;
            // the apply branch does the same.
            jsonObject.put("tel", phone);
            jsonObject.put("email", email);
            jsonObject.put("logo", mLogoUrl);
            jsonObject.put("img", mLogoUrl);
            jsonObject.put("zm_img", mPositiveUrl);
            jsonObject.put("fm_img", mReverseUrl);
            jsonObject.put("yyzz", mLicenseUrl);
            jsonObject.put("enterprise_number", businessNum);
            jsonObject.put("facade", mDoorUrl);
            jsonObject.put("is_open", 1);
            // Labels are sent as a JSON array of titles; for example, a selection of A and B
            // becomes ["A","B"].
            JSONArray temp = new JSONArray();
            for (JsonStoreLabel.DataDTO dataDTO : mSelLabelList) {
                temp.add(dataDTO.getTitle());
            }
            jsonObject.put("classification", temp);
            doUpdate(jsonObject);
        } else {
            // The apply branch sends form parameters and has no classification key, so labels
            // chosen before the first application are not submitted. The id is empty unless a
            // draft supplied one.
            HttpParams params = new HttpParams();
            params.put("id", mId);
            params.put("name", shopName);
            params.put("address", address);
            params.put("coordinates", mCoordinates);
            params.put("area_code", mAdCode);
            params.put("details", shopIntro);
            params.put("link_name", contactName);
            params.put("link_tel", phone);
            params.put("tel", phone);
            params.put("email", email);
            params.put("logo", mLogoUrl);
            params.put("img", mLogoUrl);
            params.put("zm_img", mPositiveUrl);
            params.put("fm_img", mReverseUrl);
            params.put("yyzz", mLicenseUrl);
            params.put("enterprise_number", businessNum);
            params.put("facade", mDoorUrl);
            params.put("is_open", 1);
            doApply(params);
        }
    }

    /**
     * Puts the submit button into its error state for 1,000 ms and shows the message as a toast.
     */
    private void showError(String msg) {
        mBtnSave.showError(1_000);
        toast(msg);
    }

    private void doUpdate(JSONObject object) {
        Api.updateBusInfo(object, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object1 = JSONObject.parseObject(response.body());
                    // Success is judged only by the presence of a "message" key: its text is
                    // shown, the button shows success, and the screen closes.
                    if (object1.containsKey("message")) {
                        toast(object1.getString("message"));
                        mBtnSave.showSucceed();
                        finish();
                    } else {
                        // Without that key, the button is reset and the value under "data" is
                        // shown as the failure text.
                        mBtnSave.reset();
                        toast(object1.getString("data"));
                    }
                } catch (Exception e) {
                    // A parse failure is logged, and the button is reset and shows an error.
                    e.printStackTrace();
                    mBtnSave.reset();
                    showError("提交失败，请重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showError("提交失败，请重试");
            }
        });
    }

    private void doApply(HttpParams params) {
        Api.applyHousePartnerSettle(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 code = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    // Only code 200 counts as success; the confirmation dialog cannot be dismissed
                    // without pressing confirm.
                    if (code.getCode() == 200) {
                        mBtnSave.showSucceed();
                        new MessageDialog.Builder(getContext())
                                .setTitle("")
                                .setMessage("申请入驻成功")
                                // 设置 null 表示不显示取消按钮
                                .setConfirm(getString(R.string.common_confirm))
                                .setCancel(null)
                                .setCancelable(false)
                                .setListener(new MessageDialog.OnListener() {

                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        // The refresh event is posted before the screen closes, so
                                        // subscribers reload their data after a successful
                                        // application.
                                        EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH));
                                        finish();
                                    }
                                })
                                .show();
                    } else {
                        // The button is reset first and then put into its error state, with the
                        // server's message shown.
                        mBtnSave.reset();
                        showError(code.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mBtnSave.reset();
                    showError("提交失败，请重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showError("提交失败，请重试");
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // 未入驻时把已填写的内容缓存为草稿
        if (mNeedSave) {
            // Fills the same fields that initInfo reads, so the saved draft restores the whole
            // form.
            JsonRZ rz = new JsonRZ();
            rz.setId(mId);
            rz.setName(!TextUtils.isEmpty(mEtShopName.getText().toString()) ? mEtShopName.getText().toString() : "");
            rz.setAddress(!TextUtils.isEmpty(mTvSelectAddress.getText().toString()) ? mTvSelectAddress.getText().toString() : "");
            rz.setCoordinates(mCoordinates);
            rz.setAreaCode(mAdCode);
            rz.setDetails(!TextUtils.isEmpty(mEtShopIntro.getText().toString()) ? mEtShopIntro.getText().toString() : "");
            // Labels are saved as their comma-joined display text, which initInfo splits back into
            // entries; for example, "A,B" returns as two labels.
            rz.setClassification(!TextUtils.isEmpty(mTvSelectLabel.getText().toString()) ? mTvSelectLabel.getText().toString() : "");
            rz.setLinkName(!TextUtils.isEmpty(mEtName.getText().toString()) ? mEtName.getText().toString() : "");
            rz.setTel(!TextUtils.isEmpty(mEtPhone.getText().toString()) ? mEtPhone.getText().toString() : "");
            rz.setEmail(!TextUtils.isEmpty(mEtEmail.getText().toString()) ? mEtEmail.getText().toString() : "");
            rz.setLogo(!TextUtils.isEmpty(mLogoUrl) ? mLogoUrl : "");
            rz.setZmImg(!TextUtils.isEmpty(mPositiveUrl) ? mPositiveUrl : "");
            rz.setFmImg(!TextUtils.isEmpty(mReverseUrl) ? mReverseUrl : "");
            rz.setYyzz(!TextUtils.isEmpty(mLicenseUrl) ? mLicenseUrl : "");
            rz.setEnterpriseNumber(!TextUtils.isEmpty(mEtBusinessNum.getText().toString()) ? mEtBusinessNum.getText().toString() : "");
            rz.setFacade(!TextUtils.isEmpty(mDoorUrl) ? mDoorUrl : "");
            final MMKV mmkv = MMKV.defaultMMKV();
            // Writes under the key that getInfo reads; nothing in this class removes it, even
            // after a successful submission.
            mmkv.encode("house_partner_info", JSON.toJSONString(rz));
        }
    }
}
