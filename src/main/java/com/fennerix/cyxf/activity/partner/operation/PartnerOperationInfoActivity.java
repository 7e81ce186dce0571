/*
 * Collects a partner application (store name, contact, bank details, address and both ID card
 * photos) and sends it to the server, either as an update when a "pid" extra is present or as a
 * new submission otherwise. With a pid, the form is filled from the server; without one, it is
 * filled from a draft kept in MMKV under "operation_info". Photos are uploaded as soon as they are
 * picked, and only the returned values are kept for submission. doSave checks the fields in a
 * fixed order, writes them into the shared mParams, and then chooses update or add. A draft is
 * written on every stop until a successful add clears it.
 */
package com.fennerix.cyxf.activity.partner.operation;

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
import com.fennerix.cyxf.json.JsonPartnerInfo;
import com.fennerix.cyxf.json.JsonUpdateSimple;
import com.fennerix.cyxf.ui.ImageSelectActivity;
import com.fennerix.cyxf.utils.Utils;
import com.fennerix.cyxf.view.dialog.AddressDialog;

import java.util.List;

public class PartnerOperationInfoActivity extends AppActivity {
    private RegexEditText mEtShopName;
    private RegexEditText mEtName;
    private RegexEditText mEtPhone;
    private RegexEditText mEtEmail;
    private RegexEditText mEtBranch;
    private RegexEditText mEtBankNum;
    private RegexEditText mEtAddressDetail;
    private ImageView mIvIdCardPositive;
    private ImageView mIvIdCardReverse;
    private TextView mTvAddressArea;
    private AppCompatCheckBox mCbCheck;
    private TextView mTvTips;
    private SubmitButton mBtnSave;

    /**
     * Empty or null means a new application. initData uses it to pick where the form is filled
     * from, and doSave uses it to pick update versus add; it is also sent as "id".
     */
    private String mPId = "";
    /**
     * Set to true only on the new-application path and back to false only after a successful add.
     * onStop writes the draft only while it is true, so editing an existing partner never writes a
     * draft.
     */
    private boolean mNeedSave = false;

    /**
     * One instance is kept for the life of the screen. Each doSave puts the same twelve keys again
     * before sending, so a retry overwrites the earlier values instead of adding to them.
     */
    private HttpParams mParams = new HttpParams();
    /**
     * Set only by the address dialog and never restored from the server or the draft. So the area
     * text can be filled while mCity is still empty, and the location search checks for exactly
     * that case.
     */
    private String mProvince = "";
    private String mCity = "";
    /**
     * Holds values that came from the server, either returned by an upload or loaded with the
     * partner info, never a local path. doSave refuses to submit while either card value is empty.
     */
    private String mPositiveUrl = "";
    private String mReverseUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_operation;
    }

    @Override
    protected void initView() {
        mEtShopName = findViewById(R.id.et_shop_name);
        mEtName = findViewById(R.id.et_name);
        mEtPhone = findViewById(R.id.et_phone);
        mEtEmail = findViewById(R.id.et_email);
        mEtBranch = findViewById(R.id.et_branch);
        mEtBankNum = findViewById(R.id.et_bank_num);
        mTvAddressArea = findViewById(R.id.tv_address_area);
        mEtAddressDetail = findViewById(R.id.et_address_detail);
        mIvIdCardPositive = findViewById(R.id.iv_id_card_positive);
        mIvIdCardReverse = findViewById(R.id.iv_id_card_reverse);
        mCbCheck = findViewById(R.id.cb_check);
        mTvTips = findViewById(R.id.tv_tips);
        mBtnSave = findViewById(R.id.btn_save);

        // The location search icon gets a click listener even though no field holds it; onClick
        // tells it apart by its id.
        setOnClickListener(R.id.tv_address_area, R.id.iv_select_address, R.id.iv_id_card_positive, R.id.iv_id_card_reverse, R.id.btn_save);
    }

    @Override
    protected void initData() {
        mPId = getIntent().getStringExtra("pid");

        // TextUtils.isEmpty treats a missing extra (null) the same as an empty one, so both lead
        // to the draft path.
        if (!TextUtils.isEmpty(mPId)) {
            getPartnerInfo();
        } else {
            mNeedSave = true;
            // A draft written by onStop is read back here. Because of that, a user who leaves the
            // screen and returns keeps their input until a successful add removes the key.
            String op_info = MMKV.defaultMMKV().getString("operation_info", "");
            if (!TextUtils.isEmpty(op_info)) {
                JsonPartnerInfo.ResultDTO infoBean = JSON.parseObject(op_info, JsonPartnerInfo.ResultDTO.class);
                initPartnerInfo(infoBean);
            }
        }

        // The string has 13 characters, and index 7 is 《. So the span from 7 to 13 (end exclusive)
        // covers 《申请协议》, brackets included, and only that part opens the agreement.
        SpannableString spannableString = new SpannableString("我已阅读并了解《申请协议》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                goActivity(AgreementPartnerActivity.class);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#fc7112"));
                // The colour is set and the underline is removed after the default styling, so the
                // link stays orange without an underline.
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTips.setText(spannableString);
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan.
        mTvTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void getPartnerInfo() {
        // Parse errors are only printed, and a code other than 200 is ignored. In both cases the
        // form stays empty and no error is shown.
        Api.getPartnerInfo("1", new StringCallback() {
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

    private void initPartnerInfo(JsonPartnerInfo.ResultDTO infoBean) {
        // A null bean leaves every field untouched. Card images and values are replaced only when
        // non-empty, so an empty value in a draft does not wipe an earlier image.
        if (infoBean != null) {
            if (!TextUtils.isEmpty(infoBean.getCardZ())) {
                mPositiveUrl = infoBean.getCardZ();
                GlideTools.loadCircularImage(mIvIdCardPositive, infoBean.getCardZ());
            }
            if (!TextUtils.isEmpty(infoBean.getCardF())) {
                mReverseUrl = infoBean.getCardF();
                GlideTools.loadCircularImage(mIvIdCardReverse, infoBean.getCardF());
            }
            mEtShopName.setText(infoBean.getStoreName());
            mEtName.setText(infoBean.getName());
            mEtPhone.setText(infoBean.getPhone());
            // The literal text "null" coming from the data is shown as an empty field.
            mEtEmail.setText("null".equals(infoBean.getEmail()) ? "" : infoBean.getEmail());
            mEtBranch.setText(infoBean.getBankName());
            mEtBankNum.setText(infoBean.getBankNum());
            mTvAddressArea.setText(infoBean.getAddress());
            mEtAddressDetail.setText(infoBean.getAddressDetail());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address_area:
                selectAddressArea();
                break;
            case R.id.iv_select_address:
                // Area text with no city means the text was restored from the server or a draft
                // rather than picked in this session. The search needs a city title, so the user
                // is asked to pick the area again.
                if (!TextUtils.isEmpty(mTvAddressArea.getText().toString()) && TextUtils.isEmpty(mCity)) {
                    toast("需重新选择所在地区");
                } else if (TextUtils.isEmpty(mCity)) {
                    toast("请先选择所在地区");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("TITLE_TEXT", mCity);
                    intent.setClass(this, SearchPOIActivity.class);
                    // Request code 9 must match the check in onActivityResult, or the chosen place
                    // name is never written into the detail field.
                    this.startActivityForResult(intent, 9, null);
                }
                break;
            case R.id.iv_id_card_positive:
                selectPositiveImg();
                break;
            case R.id.iv_id_card_reverse:
                selectReverseImg();
                break;
            case R.id.btn_save:
                doSave();
                break;
        }
    }

    // 选择所在地区
    private void selectAddressArea() {
        // The dialog opens on the last province and city chosen, or on none when they have not
        // been picked yet in this session.
        new AddressDialog.Builder(this)
                .setTitle(getString(R.string.address_title))
                // 设置默认省份
                .setProvince(!TextUtils.isEmpty(mProvince) ? mProvince : "")
                // 设置默认城市
                .setCity(!TextUtils.isEmpty(mCity) ? mCity : "")
                .setListener(new AddressDialog.OnListener() {

                    @Override
                    public void onSelected(BaseDialog dialog, String province, String city, String area) {
                        mProvince = province;
                        mCity = city;
                        // The three parts are joined with no separator. This joined text is what
                        // doSave sends as "address" and what the draft stores.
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
        // No result data, for example when the search is left without choosing, keeps the current
        // detail text.
        if (data != null) {
            if (requestCode == 9) {
                mEtAddressDetail.setText(data.getStringExtra("name"));
            }
        }
    }

    private void selectPositiveImg() {
        ImageSelectActivity.start(this, true, 300, 200, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                // Only the first selected path is uploaded. If the upload fails or is rejected,
                // mPositiveUrl keeps its earlier value and the preview does not change.
                Api.updateSimpleFile(data.get(0), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple jsonUpdateSimple = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                            if (jsonUpdateSimple.isSuccess()) {
                                mPositiveUrl = jsonUpdateSimple.getData();
                                // The preview loads the local file while the stored value is the
                                // server's reply. The two differ, but only the stored value is
                                // submitted.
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

    private void selectReverseImg() {
        ImageSelectActivity.start(this, true, 300, 200, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                // This mirrors the front-side flow, but writes mReverseUrl and the reverse
                // preview.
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
     * Checks run top to bottom and stop at the first failure, so the user sees one message at a
     * time. Email is the only text field that may be empty. The agreement checkbox is checked
     * last, after the photos.
     */
    private void doSave() {
        String shop_name = mEtShopName.getText().toString();
        if (TextUtils.isEmpty(shop_name)) {
            showError("请输入店铺名称");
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

        String branch = mEtBranch.getText().toString();
        if (TextUtils.isEmpty(branch)) {
            showError("请输入开户行");
            return;
        }

        String bankNum = mEtBankNum.getText().toString();
        if (TextUtils.isEmpty(bankNum)) {
            showError("请输入银行卡号");
            return;
        }

        String address = mTvAddressArea.getText().toString();
        if (TextUtils.isEmpty(address)) {
            showError("请选择所在地区");
            return;
        }

        String addressDetail = mEtAddressDetail.getText().toString();
        if (TextUtils.isEmpty(addressDetail)) {
            showError("请输入详细地址");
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

        if (!mCbCheck.isChecked()) {
            showError("请阅读协议并勾选");
            return;
        }

        // The id is put even for a new application, where it is the empty or null pid.
        mParams.put("id", mPId);
        mParams.put("partner_type", 1);
        mParams.put("store_name", shop_name);
        mParams.put("name", name);
        mParams.put("phone", phone);
        mParams.put("email", mEtEmail.getText().toString());
        mParams.put("bank_name", branch);
        mParams.put("bank_num", bankNum);
        mParams.put("address", address);
        mParams.put("address_detail", addressDetail);
        mParams.put("card_z", mPositiveUrl);
        mParams.put("card_f", mReverseUrl);

        if (!TextUtils.isEmpty(mPId)) {
            doUpdatePartner();
        } else {
            doAddPartner();
        }
    }

    private void doUpdatePartner() {
        // On success the screen closes. On a non-200 code, a parse failure or a network error, the
        // button is reset so the user can press save again.
        Api.updatePartner(mParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 jsonCode1 = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if (jsonCode1.getCode() == 200) {
                        toast("保存成功");
                        finish();
                    } else {
                        mBtnSave.reset();
                        toast(jsonCode1.getMsg());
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

    /**
     * This runs only when there is no pid, which is the only case where mNeedSave can be true.
     */
    private void doAddPartner() {
        Api.addPartner(mParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 jsonCode1 = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if (jsonCode1.getCode() == 200) {
                        // mNeedSave is cleared before finish(). Otherwise the onStop that follows
                        // would write the draft again right after it is removed.
                        mNeedSave = false;
                        MMKV.defaultMMKV().removeValueForKey("operation_info");
                        toast("保存成功");
                        finish();
                    } else {
                        mBtnSave.reset();
                        // The server's own message is shown for a rejected submission; only parse
                        // and network failures use the generic text.
                        toast(jsonCode1.getMsg());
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

    /**
     * Shows the submit button's error state, passing 1000, along with a toast. Every validation
     * failure in doSave goes through here.
     */
    private void showError(String message) {
        mBtnSave.showError(1000);
        toast(message);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs every time the screen stops until a successful add clears the draft, so the draft
        // reflects the last visible input. Province and city are not stored, which is why a
        // restored area must be reselected.
        if (mNeedSave) {
            // Empty text is stored as "" rather than null. Province and city have no setter here,
            // so only the joined area text survives in the draft.
            JsonPartnerInfo.ResultDTO infoBean = new JsonPartnerInfo.ResultDTO();
            infoBean.setStoreName(!TextUtils.isEmpty(mEtShopName.getText().toString()) ? mEtShopName.getText().toString() : "");
            infoBean.setName(!TextUtils.isEmpty(mEtName.getText().toString()) ? mEtName.getText().toString() : "");
            infoBean.setPhone(!TextUtils.isEmpty(mEtPhone.getText().toString()) ? mEtPhone.getText().toString() : "");
            infoBean.setEmail(!TextUtils.isEmpty(mEtEmail.getText().toString()) ? mEtEmail.getText().toString() : "");
            infoBean.setBankName(!TextUtils.isEmpty(mEtBranch.getText().toString()) ? mEtBranch.getText().toString() : "");
            infoBean.setBankNum(!TextUtils.isEmpty(mEtBankNum.getText().toString()) ? mEtBankNum.getText().toString() : "");
            infoBean.setAddress(!TextUtils.isEmpty(mTvAddressArea.getText().toString()) ? mTvAddressArea.getText().toString() : "");
            infoBean.setAddressDetail(!TextUtils.isEmpty(mEtAddressDetail.getText().toString()) ? mEtAddressDetail.getText().toString() : "");
            infoBean.setCardZ(!TextUtils.isEmpty(mPositiveUrl) ? mPositiveUrl : "");
            infoBean.setCardF(!TextUtils.isEmpty(mReverseUrl) ? mReverseUrl : "");
            MMKV.defaultMMKV().encode("operation_info", JSON.toJSONString(infoBean));
        }
    }
}
