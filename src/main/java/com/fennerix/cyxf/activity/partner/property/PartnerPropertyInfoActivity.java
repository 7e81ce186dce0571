/*
 * Edits an enterprise partner application form and submits it to the server, either as a new
 * application or as an update of an existing one. initData picks where the initial values come
 * from: with a "pid" extra it fetches the record from the server, otherwise it restores a local
 * MMKV draft and turns on draft saving in onStop. Logo and licence images are uploaded as soon as
 * they are picked, and only the URLs the upload returns are kept for the request; the licence
 * upload also runs text recognition that can fill the business number. doSave validates the
 * fields, fills mParams and calls the update or add endpoint.
 */
package com.fennerix.cyxf.activity.partner.property;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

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
import com.fennerix.cyxf.activity.partner.agreement.AgreementPartnerActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonLicense;
import com.fennerix.cyxf.json.JsonPartnerInfo;
import com.fennerix.cyxf.json.JsonUpdateSimple;
import com.fennerix.cyxf.ui.ImageSelectActivity;
import com.fennerix.cyxf.utils.Utils;
import com.fennerix.cyxf.view.dialog.AddressDialog;

import java.util.List;

public class PartnerPropertyInfoActivity extends AppActivity{
    private RegexEditText mEtShopName;
    private TextView mTvAddressArea;
    private RegexEditText mEtAddressDetail;
    private RegexEditText mEtName;
    private RegexEditText mEtPhone;
    private RegexEditText mEtEmail;
    private ImageView mIvShopLogo;
    private ImageView mIvLicense;
    private RegexEditText mEtBusinessNum;
    private RegexEditText mEtShopIntro;
    private AppCompatCheckBox mCbCheck;
    private TextView mTvTips;
    private SubmitButton mBtnSave;
    /**
     * Record id from the "pid" extra; empty or null means a new application. It decides both where
     * the form is loaded from and whether doSave updates or adds.
     */
    private String mPId = "";
    /**
     * True only for a new application; while true, onStop writes the form to the "property_info"
     * draft. A successful add clears it before finish so the removed draft is not written back.
     */
    private boolean mNeedSave = false;
    /**
     * Request parameters filled by doSave and sent by doUpdatePartner or doAddPartner; the same
     * instance is filled again on each save attempt.
     */
    private HttpParams mParams = new HttpParams();
    /**
     * Province and city picked in the address dialog. They are not part of the draft or the server
     * record, so after the form is loaded they stay empty until the dialog is used again.
     */
    private String mProvince = "";
    private String mCity = "";
    /**
     * URLs returned by the uploads or taken from a loaded record; doSave requires both to be
     * non-empty, while the image views show the local file after an upload.
     */
    private String mLogoUrl = "";
    private String mLicenseUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_property;
    }

    @Override
    protected void initView() {
        mEtShopName = findViewById(R.id.et_shop_name);
        mTvAddressArea = findViewById(R.id.tv_address_area);
        mEtAddressDetail = findViewById(R.id.et_address_detail);
        mEtName = findViewById(R.id.et_name);
        mEtPhone = findViewById(R.id.et_phone);
        mEtEmail = findViewById(R.id.et_email);
        mIvShopLogo = findViewById(R.id.iv_shop_logo);
        mIvLicense = findViewById(R.id.iv_license);
        mEtBusinessNum = findViewById(R.id.et_business_num);
        mEtShopIntro = findViewById(R.id.et_shop_intro);
        mCbCheck = findViewById(R.id.cb_check);
        mTvTips = findViewById(R.id.tv_tips);
        mBtnSave = findViewById(R.id.btn_save);
        setOnClickListener(R.id.tv_address_area, R.id.iv_select_address, R.id.iv_shop_logo, R.id.iv_license, R.id.btn_save);
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is absent; TextUtils.isEmpty treats null and
        // empty alike, so both lead to the draft branch.
        mPId = getIntent().getStringExtra("pid");
        if (!TextUtils.isEmpty(mPId)) {
            getPartnerInfo();
        } else {
            mNeedSave = true;
            // Draft written by onStop; an empty value means there is nothing to restore and the
            // form stays blank.
            String property_info = MMKV.defaultMMKV().getString("property_info", "");
            if (!TextUtils.isEmpty(property_info)) {
                JsonPartnerInfo.ResultDTO resultDTO = JSON.parseObject(property_info, JsonPartnerInfo.ResultDTO.class);
                initPartnerInfo(resultDTO);
            }
        }

        SpannableString spannableString = new SpannableString("我已阅读并了解《申请协议》");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                goActivity(AgreementPartnerActivity.class);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#fc7112"));
                ds.setUnderlineText(false);
            }
        }, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTips.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        mTvTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void getPartnerInfo() {
        // Requests the partner record with the type value "2", the same type sent as partner_type
        // on save. Only code 200 fills the form; other codes and parse errors leave it unchanged,
        // with no message to the user.
        Api.getPartnerInfo("2", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPartnerInfo jsonPartnerInfo = JSON.parseObject(response.body(), JsonPartnerInfo.class);
                    if (jsonPartnerInfo.getCode() == 200) {
                        initPartnerInfo(jsonPartnerInfo.getResult());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shared by the server load and the draft restore. Image URLs are taken only when non-empty,
     * so an empty value keeps whatever URL is already held; the text fields are always set from
     * the record.
     */
    private void initPartnerInfo(JsonPartnerInfo.ResultDTO resultDTO) {
        if (resultDTO == null) return;
        if (!TextUtils.isEmpty(resultDTO.getQyImg())) {
            mLogoUrl = resultDTO.getQyImg();
            GlideTools.loadCircularImage(mIvShopLogo, resultDTO.getQyImg());
        }
        if (!TextUtils.isEmpty(resultDTO.getQyYyzz())){
            mLicenseUrl = resultDTO.getQyYyzz();
            GlideTools.loadCircularImage(mIvLicense,resultDTO.getQyYyzz());
        }
        mEtShopName.setText(resultDTO.getStoreName());
        mTvAddressArea.setText(resultDTO.getAddress());
        mEtAddressDetail.setText(resultDTO.getAddressDetail());
        mEtName.setText(resultDTO.getName());
        mEtPhone.setText(resultDTO.getPhone());
        mEtEmail.setText(resultDTO.getEmail());
        mEtBusinessNum.setText(resultDTO.getEnterpriseNumber());
        mEtShopIntro.setText(resultDTO.getQyContent());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address_area:
                selectAddressArea();
                break;
            case R.id.iv_select_address:
                // Picking a place needs mCity, which only the address dialog sets. When the area
                // text is shown but mCity is empty, as after a draft or server load, the user is
                // asked to pick the area again; when both are empty, to pick it first.
                if (!TextUtils.isEmpty(mTvAddressArea.getText().toString())) {
                    if (TextUtils.isEmpty(mCity)) {
                        toast("需重新选择所在地区");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(mCity)) {
                        toast("请先选择所在地区");
                        return;
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("TITLE_TEXT", mCity);//地区信息
                intent.setClass(this, SearchPOIActivity.class);
                // Request code 9 is the one onActivityResult matches to copy the chosen place name
                // into the detail address.
                startActivityForResult(intent, 9, null);
                break;
            case R.id.iv_shop_logo:
                selectLogoImg();
                break;
            case R.id.iv_license:
                selectLicenseImg();
                break;
            case R.id.btn_save:
                doSave();
                break;
        }
    }

    private void selectAddressArea() {
        new AddressDialog.Builder(this)
                .setTitle(getString(R.string.address_title))
                .setProvince(!TextUtils.isEmpty(mProvince) ? mProvince : "")
                .setCity(!TextUtils.isEmpty(mCity) ? mCity : "")
                .setListener(new AddressDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, String province, String city, String area) {
                        mProvince = province;
                        mCity = city;
                        // The visible area is the plain concatenation, e.g. province "A", city
                        // "B", area "C" gives "ABC"; this string is what doSave sends as address.
                        mTvAddressArea.setText(province + city + area);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when no result Intent came back; resultCode is not checked, so any
        // returned Intent for request 9 sets the detail text.
        if (data == null) return;
        if (requestCode == 9) {
            mEtAddressDetail.setText(data.getStringExtra("name"));
        }
    }

    private void selectLogoImg() {
        // Only the first selected path is used. The upload's returned URL goes to mLogoUrl, but
        // the view shows the local file; if the upload fails or reports no success, mLogoUrl keeps
        // its previous value.
        ImageSelectActivity.start(this, true, 300, 200, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                Api.updateSimpleFile(data.get(0), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple jsonUpdateSimple = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                            if (jsonUpdateSimple.isSuccess()) {
                                mLogoUrl = jsonUpdateSimple.getData();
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

    private void selectLicenseImg() {
        ImageSelectActivity.start(this, true, 300, 200, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                Api.updateSimpleFile(data.get(0), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple jsonUpdateSimple = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                            if (jsonUpdateSimple.isSuccess()) {
                                mLicenseUrl = jsonUpdateSimple.getData();
                                GlideTools.loadCircularImage(mIvLicense, data.get(0));
                                // Recognition runs only after a successful upload and reads the
                                // local file, not the uploaded URL.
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
     * 营业执照识别
     */
    private void doOCRLicense(String path) {
        // The local image is sent as Base64. A null anywhere in the items and credit code chain
        // throws inside the try and is only logged; an empty recognised value leaves whatever
        // number is already in the field.
        Api.doOCRLicense(Utils.imageToBase64(path), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonLicense jsonLicense = JSON.parseObject(response.body(), JsonLicense.class);
                    if (!TextUtils.isEmpty(jsonLicense.getItems().getCreditCode().getValue())) {
                        mEtBusinessNum.setText(jsonLicense.getItems().getCreditCode().getValue());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void doSave() {
        // Fields are checked top to bottom and the first failure stops the save, so the user sees
        // one message at a time. The checks use TextUtils.isEmpty only, so text made of spaces
        // passes.
        String shopName = mEtShopName.getText().toString();
        if (TextUtils.isEmpty(shopName)) {
            showError("请输入店铺名称");
            return;
        }
        String city = mTvAddressArea.getText().toString();
        if (TextUtils.isEmpty(city)) {
            showError("请选择所在地区");
            return;
        }
        String detail = mEtAddressDetail.getText().toString();
        if (TextUtils.isEmpty(detail)) {
            showError("请输入详细地址");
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
        }
        if (!Utils.isPhoneMatch(phone)) {
            showError("请输入有效手机号");
            return;
        }
        String email = mEtEmail.getText().toString();
        if (TextUtils.isEmpty(email)) {
            showError("请输入邮箱");
            return;
        }
        if (!Utils.isEmailMatch(email)){
            showError("请输入有效邮箱");
            return;
        }
        if (TextUtils.isEmpty(mLogoUrl)) {
            showError("请上传企业照片");
            return;
        }
        if (TextUtils.isEmpty(mLicenseUrl)) {
            showError("请上传营业执照");
            return;
        }
        String businessNum = mEtBusinessNum.getText().toString();
        if (TextUtils.isEmpty(businessNum)) {
            showError("请输入营业编号");
            return;
        }
        String shopIntro = mEtShopIntro.getText().toString();
        if (TextUtils.isEmpty(shopIntro)) {
            showError("请输入企业简介");
            return;
        }
        if (!mCbCheck.isChecked()) {
            showError("请先阅读并同意《申请协议》");
            return;
        }
        // The id is sent in both cases; for a new application it is the empty or null mPId.
        mParams.put("id", mPId, new boolean[0]);
        mParams.put("partner_type", 2, new boolean[0]);//合伙人类型：企业
        mParams.put("store_name", shopName, new boolean[0]);
        mParams.put("name", name, new boolean[0]);
        mParams.put("phone", phone, new boolean[0]);
        mParams.put("email", email, new boolean[0]);
        mParams.put("address", city, new boolean[0]);
        mParams.put("address_detail", detail, new boolean[0]);
        mParams.put("qy_img", mLogoUrl, new boolean[0]);
        mParams.put("qy_yyzz", mLicenseUrl, new boolean[0]);
        mParams.put("enterprise_number", businessNum, new boolean[0]);
        mParams.put("qy_content", shopIntro, new boolean[0]);
        // A non-empty pid means the record already exists and is updated; otherwise a new
        // application is added.
        if (!TextUtils.isEmpty(mPId)) {
            doUpdatePartner();
        } else {
            doAddPartner();
        }
    }

    private void doUpdatePartner() {
        Api.updatePartner(mParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 baseJsonCode1 = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    // Only code 200 counts as success and closes the screen; mNeedSave is not
                    // touched here because it is false whenever a pid is present.
                    if (baseJsonCode1.getCode() == 200) {
                        toast("保存成功");
                        finish();
                    } else {
                        // On a non-200 code the button is reset so the user can retry. A parse
                        // failure in the catch block resets it as well.
                        mBtnSave.reset();
                        toast(baseJsonCode1.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mBtnSave.reset();
                    toast("保存失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mBtnSave.reset();
                toast("保存失败");
            }
        });
    }

    private void doAddPartner() {
        Api.addPartner(mParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 baseJsonCode1 = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if (baseJsonCode1.getCode() == 200) {
                        // Turned off before finish so that the onStop caused by finishing does not
                        // write the draft again after it is removed.
                        mNeedSave = false;
                        MMKV.defaultMMKV().removeValueForKey("property_info");
                        toast("保存成功");
                        finish();
                    } else {
                        mBtnSave.reset();
                        toast(baseJsonCode1.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mBtnSave.reset();
                    toast("保存失败");
                }
            }

            // Network and HTTP failures arrive here instead of onSuccess and get the same generic
            // failure message as a parse error.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mBtnSave.reset();
                toast("保存失败");
            }
        });
    }

    private void showError(String message) {
        // Every validation failure in doSave goes through here, so the button signals the error
        // while the toast names the field.
        mBtnSave.showError(1000);
        toast(message);
    }

    /**
     * Runs on every stop until a successful add clears the draft, so the draft under
     * "property_info" reflects the last form contents.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mNeedSave) {
            // Every field falls back to an empty string. The uploaded image URLs are kept too, so
            // a restored draft passes doSave's image checks without uploading again; province and
            // city are not saved.
            JsonPartnerInfo.ResultDTO resultDTO = new JsonPartnerInfo.ResultDTO();
            resultDTO.setStoreName(!TextUtils.isEmpty(mEtShopName.getText().toString()) ? mEtShopName.getText().toString() : "");
            resultDTO.setName(!TextUtils.isEmpty(mEtName.getText().toString()) ? mEtName.getText().toString() : "");
            resultDTO.setPhone(!TextUtils.isEmpty(mEtPhone.getText().toString()) ? mEtPhone.getText().toString() : "");
            resultDTO.setEmail(!TextUtils.isEmpty(mEtEmail.getText().toString()) ? mEtEmail.getText().toString() : "");
            resultDTO.setAddress(!TextUtils.isEmpty(mTvAddressArea.getText().toString()) ? mTvAddressArea.getText().toString() : "");
            resultDTO.setAddressDetail(!TextUtils.isEmpty(mEtAddressDetail.getText().toString()) ? mEtAddressDetail.getText().toString() : "");
            resultDTO.setQyImg(!TextUtils.isEmpty(mLogoUrl) ? mLogoUrl : "");
            resultDTO.setQyYyzz(!TextUtils.isEmpty(mLicenseUrl) ? mLicenseUrl : "");
            resultDTO.setEnterpriseNumber(!TextUtils.isEmpty(mEtBusinessNum.getText().toString()) ? mEtBusinessNum.getText().toString() : "");
            resultDTO.setQyContent(!TextUtils.isEmpty(mEtShopIntro.getText().toString()) ? mEtShopIntro.getText().toString() : "");
            // Each stop overwrites the previous draft under the same key.
            MMKV.defaultMMKV().encode("property_info", JSON.toJSONString(resultDTO));
        }
    }
}
