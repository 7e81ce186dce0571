/*
 * Collects and submits a laundry merchant's settlement application, covering shop name, address,
 * contact details, four uploaded images, a business number and an optional introduction. On start
 * it asks the server for saved info and fills the form. If the server's answer is not ok, it
 * restores a local MMKV draft and switches on draft writing in onStop. Each picked image is
 * uploaded at once, and the value the server returns is kept for submission; the license upload
 * also runs OCR to prefill the business number. doSave validates in a fixed order, fills mParams,
 * and doApply posts them.
 */
package com.fennerix.cyxf.activity.laundry_wash.info;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.fennerix.cyxf.json.JsonLaundryInfo;
import com.fennerix.cyxf.json.JsonLicense;
import com.fennerix.cyxf.json.JsonUpdateSimple;
import com.fennerix.cyxf.ui.ImageSelectActivity;
import com.fennerix.cyxf.utils.Utils;
import com.fennerix.cyxf.view.dialog.MessageDialog;

import java.util.List;

/**
 * The four URL fields and mLat/mLng are the only form state not held in views; doSave and onStop
 * read everything else straight from the widgets.
 */
public class LaundryInfoActivity extends AppActivity {
    private RegexEditText mEtShopName, mEtAddressDetail, mEtName, mEtPhone, mEtEmail, mEtBusinessNum, mEtShopIntro;
    private TextView mTvSelectAddress,mTvTips;
    private ImageView mIvShopLogo, mIvIdCardPositive, mIvIdCardReverse, mIvLicense;
    private SubmitButton mBtnSave;
    private AppCompatCheckBox mCbCheck;
    // 未获取到服务端信息时，离开页面时将已填写内容缓存到本地
    private boolean mNeedSave = false;
    /**
     * One instance is reused for every save attempt. doSave writes all its keys just before
     * doApply sends it.
     */
    private HttpParams mParams = new HttpParams();
    /**
     * Set only from the address picker result and sent as is. doSave rejects the form while
     * either is empty.
     */
    private String mLat = "", mLng = "";
    /**
     * Each holds the value returned by the server for an uploaded image, or one restored from
     * server info or a draft, never the local file path; "" means nothing uploaded yet, and doSave
     * requires all four.
     */
    private String mPositiveUrl = "", mReverseUrl = "", mLogoUrl = "", mLicenseUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_laundry_info;
    }

    @Override
    protected void initView() {
        mEtShopName = findViewById(R.id.et_shop_name);
        mTvSelectAddress = findViewById(R.id.tv_select_address);
        mEtAddressDetail = findViewById(R.id.et_address_detail);
        mEtName = findViewById(R.id.et_name);
        mEtPhone = findViewById(R.id.et_phone);
        mEtEmail = findViewById(R.id.et_email);
        mIvShopLogo = findViewById(R.id.iv_shop_logo);
        mIvIdCardPositive = findViewById(R.id.iv_id_card_positive);
        mIvIdCardReverse = findViewById(R.id.iv_id_card_reverse);
        mIvLicense = findViewById(R.id.iv_license);
        mEtBusinessNum = findViewById(R.id.et_business_num);
        mEtShopIntro = findViewById(R.id.et_shop_intro);
        mCbCheck = findViewById(R.id.cb_check);
        mTvTips = findViewById(R.id.tv_tips);
        mBtnSave = findViewById(R.id.btn_save);
        // Taps on these ids reach onClick. The switch there has no default, so an id added here
        // without a matching case does nothing.
        setOnClickListener(R.id.tv_select_address, R.id.iv_shop_logo, R.id.iv_id_card_positive, R.id.iv_id_card_reverse,
                R.id.iv_license, R.id.btn_save);
    }

    @Override
    protected void initData() {
        // The fetch is asynchronous, so the agreement text below is set up at once and the form is
        // filled later, when the response arrives.
        getInfo();
        SpannableString spannableString = new SpannableString("我已阅读并了解《入驻协议》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                goActivity(AgreementPartnerActivity.class);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#fc7112"));//设置文字颜色
                ds.setUnderlineText(false); //设置是否有下划线
            }
        };
        //只让《入驻协议》设为超链接，其他的文案不包含在内
        spannableString.setSpan(clickableSpan, 7,13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTips.setText(spannableString);
        // Without LinkMovementMethod the span is still coloured, but taps never reach its onClick.
        mTvTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void getInfo() {
        Api.getLaundryInfo(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonLaundryInfo jsonLaundryInfo = JSON.parseObject(response.body(), JsonLaundryInfo.class);
                    // When the server has the merchant's info, mNeedSave stays false and no draft
                    // is ever written.
                    if (jsonLaundryInfo.isOk()) {
                        initLaundryInfo(jsonLaundryInfo.getData());

                    }else {
                        // Any non-ok answer switches to draft mode. From now on onStop writes the
                        // form under "laundry_info", the same key read here.
                        mNeedSave = true;
                        String spString = MMKV.defaultMMKV().getString("laundry_info", "");
                        // No draft saved yet leaves the form blank.
                        if (!TextUtils.isEmpty(spString)){
                            JsonLaundryInfo.DataDTO dataDTO = JSON.parseObject(spString, JsonLaundryInfo.DataDTO.class);
                            initLaundryInfo(dataDTO);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies saved info into the form. A null DTO changes nothing. Image fields are taken only
     * when non-empty, so an earlier upload is never replaced by a blank value.
     */
    private void initLaundryInfo(JsonLaundryInfo.DataDTO dataDTO) {
        if (dataDTO != null) {
            if (!TextUtils.isEmpty(dataDTO.getMerchantLogo())) {
                mLogoUrl = dataDTO.getMerchantLogo();
                GlideTools.loadCircularImage(mIvShopLogo, dataDTO.getMerchantLogo());
            }
            if (!TextUtils.isEmpty(dataDTO.getMerchantIdentityCardZ())) {
                mPositiveUrl = dataDTO.getMerchantIdentityCardZ();
                GlideTools.loadCircularImage(mIvIdCardPositive, dataDTO.getMerchantIdentityCardZ());
            }
            if (!TextUtils.isEmpty(dataDTO.getMerchantIdentityCardF())) {
                mReverseUrl = dataDTO.getMerchantIdentityCardF();
                GlideTools.loadCircularImage(mIvIdCardReverse, dataDTO.getMerchantIdentityCardF());
            }
            if (!TextUtils.isEmpty(dataDTO.getMerchantBusinessLicense())) {
                mLicenseUrl = dataDTO.getMerchantBusinessLicense();
                GlideTools.loadCircularImage(mIvLicense, dataDTO.getMerchantBusinessLicense());
            }
            // Text fields are set unconditionally. A response that arrives after the user has
            // started typing overwrites what was typed.
            mEtShopName.setText(dataDTO.getMerchantName());
            mTvSelectAddress.setText(dataDTO.getMerchantAddress());
            mEtAddressDetail.setText(dataDTO.getMerchantDetailsAddress());
            mEtName.setText(dataDTO.getMerchantContacts());
            mEtPhone.setText(dataDTO.getMerchantPhone());
            mEtEmail.setText(dataDTO.getMerchantEmail());
            mEtBusinessNum.setText(dataDTO.getMerchantBusinessNo());
            mEtShopIntro.setText(dataDTO.getMerchantIntroduce());
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                doSave();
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
            case R.id.iv_shop_logo:
                selectLogoImg();
                break;
            case R.id.tv_select_address:
                Intent intent = new Intent();
                // Request code 9 must stay in step with the check in onActivityResult.
                intent.putExtra("region_fix", false);
                intent.setClass(this, SearchPOIActivity.class);
                startActivityForResult(intent, 9, null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any Intent returned under code 9 is applied, while a null
        // Intent, for example from backing out, leaves the address untouched.
        if (data != null) {
            if (requestCode == 9) {
                mTvSelectAddress.setText(data.getStringExtra("address"));
                mEtAddressDetail.setText(data.getStringExtra("name"));
                // If the picker omits lat or lng, the field becomes null, and TextUtils.isEmpty
                // treats that like "". doSave then rejects the form until an address is picked
                // again.
                mLat = data.getStringExtra("lat");
                mLng = data.getStringExtra("lng");
            }
        }
    }

    /**
     * Picks one image, uploads it, and on success keeps the returned value in mLogoUrl.
     * selectPositiveImg, selectReverseImg and selectLicenseImg follow the same flow for their own
     * field and view.
     */
    private void selectLogoImg() {
        ImageSelectActivity.start(this, true, 300, 200, new ImageSelectActivity.OnPhotoSelectListener() {

            @Override
            public void onSelected(List<String> data) {
                // Takes only the first path and assumes the list is non-empty.
                Api.updateSimpleFile(data.get(0), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple jsonUpdateSimple = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                            if (jsonUpdateSimple.isSuccess()) {
                                // The field stores the server's value for submission, while the
                                // view shows the local file. If the upload is not a success, both
                                // keep their previous contents.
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

    /**
     * Same flow as selectLogoImg, storing into mPositiveUrl and showing the image in
     * mIvIdCardPositive.
     */
    private void selectPositiveImg() {
        ImageSelectActivity.start(this, true, 300, 200, new ImageSelectActivity.OnPhotoSelectListener() {

            @Override
            public void onSelected(List<String> data) {
                Api.updateSimpleFile(data.get(0), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple jsonUpdateSimple = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                            if (jsonUpdateSimple.isSuccess()) {
                                mPositiveUrl = jsonUpdateSimple.getData();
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
     * Same flow as selectLogoImg, storing into mReverseUrl and showing the image in
     * mIvIdCardReverse.
     */
    private void selectReverseImg() {
        ImageSelectActivity.start(this, true, 300, 200, new ImageSelectActivity.OnPhotoSelectListener() {

            @Override
            public void onSelected(List<String> data) {
                Api.updateSimpleFile(data.get(0), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple jsonUpdateSimple = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                            if (jsonUpdateSimple.isSuccess()) {
                                mReverseUrl = jsonUpdateSimple.getData();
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
     * Same upload flow as selectLogoImg, storing into mLicenseUrl. A successful upload also
     * triggers OCR.
     */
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
                                // OCR reads the local file, not the uploaded copy, and runs only
                                // after the upload succeeds. A failed upload therefore neither
                                // sets mLicenseUrl nor prefills the number.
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
     * Sends the image as Base64 for OCR and copies the recognised credit code into the
     * business-number field. The user can still edit it before saving.
     */
    private void doOCRLicense(String imgStr) {

        Api.doOCRLicense(Utils.imageToBase64(imgStr), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonLicense jsonLicense = JSON.parseObject(response.body(), JsonLicense.class);
                    // A null anywhere in items, creditCode or value raises an exception that the
                    // catch swallows, and an empty value is skipped. In both cases whatever the
                    // user typed stays.
                    if (!TextUtils.isEmpty(jsonLicense.getItems().getCreditCode().getValue())) {
                        mEtBusinessNum.setText(jsonLicense.getItems().getCreditCode().getValue());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Validates the fields one at a time in screen order and stops at the first failure with its
     * own message. The coordinate check comes last, so a form restored from a draft passes every
     * other check and then asks for the address again.
     */
    private void doSave() {
        String shopName = mEtShopName.getText().toString();
        if (TextUtils.isEmpty(shopName)) {
            showError("请输入店铺名称");
            return;
        }
        String selectAddress = mTvSelectAddress.getText().toString();
        if (TextUtils.isEmpty(selectAddress)) {
            showError("请选择地址");
            return;
        }
        String detailAddress = mEtAddressDetail.getText().toString();
        if (TextUtils.isEmpty(detailAddress)) {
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
        // The format check runs only after the emptiness check, so an empty phone gets the "enter"
        // message rather than the "invalid" one. The email check below works the same way.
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
        // Uploads are checked through their stored values, not the image views. A picture that
        // failed to upload but is still shown from before does not count.
        if (TextUtils.isEmpty(mLogoUrl)) {
            showError("请上传商户logo");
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
        if (TextUtils.isEmpty(mLicenseUrl)) {
            showError("请上传营业执照");
            return;
        }
        String businessNum = mEtBusinessNum.getText().toString();
        if (TextUtils.isEmpty(businessNum)) {
            showError("请输入营业编号");
            return;
        }
        if (!mCbCheck.isChecked()) {
            showError("请阅读协议并勾选");
            return;
        }
        // A draft restores the address text without coordinates, so the address must be picked again.
        if (TextUtils.isEmpty(mLat) || TextUtils.isEmpty(mLng)) {
            showError("请选择地址");
            return;
        }
        // The keys here are the request's field names. Renaming one changes what the server
        // receives.
        mParams.put("merchant_name", shopName);
        mParams.put("merchant_contacts", name);
        mParams.put("merchant_phone", phone);
        mParams.put("merchant_email", email);
        mParams.put("merchant_address", selectAddress);
        mParams.put("merchant_details_address", detailAddress);
        mParams.put("lat", mLat);
        mParams.put("lng", mLng);
        mParams.put("merchant_logo", mLogoUrl);
        mParams.put("merchant_identity_card_z", mPositiveUrl);
        mParams.put("merchant_identity_card_f", mReverseUrl);
        mParams.put("merchant_business_license", mLicenseUrl);
        mParams.put("merchant_business_no", businessNum);
        // The introduction is the only optional field. It is sent even when empty.
        mParams.put("merchant_introduce", mEtShopIntro.getText().toString());
        doApply();
    }

    /**
     * Every validation failure passes through here. It puts the save button into its error state
     * with the argument 1000 and shows the message as a toast.
     */
    private void showError(String e) {
        mBtnSave.showError(1000);
        toast(e);
    }

    /**
     * Posts mParams. On success a dialog that cannot be cancelled shows the server's message, and
     * confirming it finishes the activity. On a rejected or unparsable response the button is
     * reset so the user can try again.
     */
    private void doApply() {
        Api.applyLaundrySettle(mParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 baseJsonCode1 = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if (baseJsonCode1.isOk()) {
                        mBtnSave.showSucceed();
                        // The title is empty and no cancel button is set, so confirming is the
                        // only way to close the dialog.
                        new MessageDialog.Builder(getContext())
                                .setTitle("")
                                .setMessage(baseJsonCode1.getMsg())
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
                        // The server's own message explains the rejection. The form is kept as it
                        // was.
                        mBtnSave.reset();
                        toast(baseJsonCode1.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure gets a generic retry message, because the response has no
                    // usable text.
                    mBtnSave.reset();
                    toast("提交失败，请重试");
                }
            }
        });
    }

    /**
     * Also runs when the address or image picker covers this screen, so the draft is refreshed
     * before each trip out and not only when leaving for good.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mNeedSave){
            JsonLaundryInfo.DataDTO dataDTO = new JsonLaundryInfo.DataDTO();
            // getText().toString() is never null, so for text views the ternary keeps the text as
            // it is. For the URL fields it turns a null returned by an upload's getData into "",
            // so the draft never holds null.
            dataDTO.setMerchantName(!TextUtils.isEmpty(mEtShopName.getText().toString())?mEtShopName.getText().toString() : "");
            dataDTO.setMerchantContacts(!TextUtils.isEmpty(mEtName.getText().toString())?mEtName.getText().toString() : "");
            dataDTO.setMerchantPhone(!TextUtils.isEmpty(mEtPhone.getText().toString())?mEtPhone.getText().toString() : "");
            dataDTO.setMerchantEmail(!TextUtils.isEmpty(mEtEmail.getText().toString())?mEtEmail.getText().toString() : "");
            dataDTO.setMerchantAddress(!TextUtils.isEmpty(mTvSelectAddress.getText().toString())?mTvSelectAddress.getText().toString() : "");
            dataDTO.setMerchantDetailsAddress(!TextUtils.isEmpty(mEtAddressDetail.getText().toString())?mEtAddressDetail.getText().toString() : "");
            dataDTO.setMerchantLogo(!TextUtils.isEmpty(mLogoUrl)?mLogoUrl : "");
            dataDTO.setMerchantIdentityCardZ(!TextUtils.isEmpty(mPositiveUrl)?mPositiveUrl : "");
            dataDTO.setMerchantIdentityCardF(!TextUtils.isEmpty(mReverseUrl)?mReverseUrl : "");
            dataDTO.setMerchantBusinessLicense(!TextUtils.isEmpty(mLicenseUrl)?mLicenseUrl : "");
            dataDTO.setMerchantBusinessNo(!TextUtils.isEmpty(mEtBusinessNum.getText().toString())?mEtBusinessNum.getText().toString() : "");
            dataDTO.setMerchantIntroduce(!TextUtils.isEmpty(mEtShopIntro.getText().toString())?mEtShopIntro.getText().toString() : "");
            // Replaces the whole previous draft. The coordinates are not part of it, which is why
            // the check before submitting needs a fresh address pick.
            MMKV.defaultMMKV().encode("laundry_info", JSON.toJSONString(dataDTO));
        }
    }
}
