/*
 * Shows and submits an enterprise partner application form: contact details, address, company
 * photo, business licence, registration number, introduction and, for request type "4", a qm image
 * tied to the signature row. initData picks the source of the form: the server record when a pid
 * extra is present, or a locally stored draft when it is not. Both sources fill the views through
 * initPartnerInfo. Picked images are uploaded at once, and only the returned URLs are kept in
 * mLogoUrl, mLicenseUrl and mQmUrl; the licence upload also starts OCR, which can fill the
 * registration number. doSave validates the fields in order, loads them into the shared mParams
 * and calls the update or add endpoint depending on pid, while onStop keeps a draft of a new
 * application until an add succeeds.
 */
package com.fennerix.cyxf.activity.partner.industry;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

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
import com.fennerix.cyxf.activity.SignActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonLicense;
import com.fennerix.cyxf.json.JsonPartnerInfo;
import com.fennerix.cyxf.json.JsonUpdateSimple;
import com.fennerix.cyxf.profile.PdfActivity;
import com.fennerix.cyxf.ui.ImageSelectActivity;
import com.fennerix.cyxf.utils.Utils;
import com.fennerix.cyxf.view.dialog.AddressDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PartnerIndustryInfoActivity extends AppActivity {

    private RegexEditText mEtShopName, mEtAddressDetail, mEtName, mEtPhone, mEtEmail, mEtBusinessNum, mEtShopIntro;
    private TextView mTvAddressArea, mTvTips;
    private ImageView mIvShopLogo, mIvLicense, mIvQm;
    private AppCompatCheckBox mCbCheck;
    private SubmitButton mBtnSave;
    private TableRow mTrClause, mTrSignature;
    /**
     * initData replaces both values with the launching intent's extras. An empty pid means a new
     * application, and type "4" shows the clause and signature rows and adds qm_img on save.
     */
    private String mPId = "", mType = "4";
    /**
     * True only when no pid was given. It gates the draft write in onStop and is cleared after a
     * successful add.
     */
    private boolean mNeedSave = false;
    /**
     * Kept across save attempts, so a retry after a failure reuses the same object, and each put
     * replaces the earlier value for that key.
     */
    private HttpParams mParams = new HttpParams();
    /**
     * mProvince and mCity are set only by the address dialog, never from loaded data. After a
     * restore, the area text can therefore be filled while mCity is still empty.
     */
    private String mProvince = "";
    private String mCity = "";
    /**
     * Hold the URLs returned by uploads or loaded records. These, not the image views, are what
     * gets submitted and drafted; doSave requires the first two to be non-empty.
     */
    private String mLogoUrl = "", mLicenseUrl = "", mQmUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_property;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy and lets onMessageEvent receive
        // code-3 events while the screen exists.
        EventBus.getDefault().register(this);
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
        mIvQm = findViewById(R.id.iv_qm);
        mEtBusinessNum = findViewById(R.id.et_business_num);
        mEtShopIntro = findViewById(R.id.et_shop_intro);
        mCbCheck = findViewById(R.id.cb_check);
        mTvTips = findViewById(R.id.tv_tips);
        mBtnSave = findViewById(R.id.btn_save);
        mTrClause = findViewById(R.id.tr_clause);
        mTrSignature = findViewById(R.id.tr_signature);
        // Each listed id is routed to onClick. The qm image view is not listed, so tapping it does
        // nothing here.
        setOnClickListener(R.id.tv_address_area, R.id.iv_select_address,
                R.id.iv_shop_logo, R.id.iv_license, R.id.btn_save, R.id.tv_signature);
    }

    @Override
    protected void initData() {
        mPId = getIntent().getStringExtra("pid");
        mType = getIntent().getStringExtra("request_type");
        // Type "4" is the only type that shows the clause and signature rows, and the only one
        // that sends qm_img in doSave.
        if (mType.equals("4")) {
            mTrClause.setVisibility(View.VISIBLE);
            mTrSignature.setVisibility(View.VISIBLE);
        } else {
            mTrClause.setVisibility(View.GONE);
            mTrSignature.setVisibility(View.GONE);
        }
        // A pid means editing an existing record loaded from the server. No pid means a new
        // application, which turns on draft saving and restores any earlier draft from MMKV.
        if (!TextUtils.isEmpty(mPId)) {
            getPartnerInfo();
        } else {
            mNeedSave = true;
            // The draft is the JSON text written by onStop; an empty default means none was
            // stored, and nothing is restored.
            String response = MMKV.defaultMMKV().getString("industry_info", "");
            if (!TextUtils.isEmpty(response)) {
                initPartnerInfo(JSON.parseObject(response, JsonPartnerInfo.ResultDTO.class));
            }
        }
        SpannableString mSpanStr = new SpannableString("我已阅读并了解《申请协议》");
        // The span covers indices 7 to 13 of the 13-character text, the last six characters, which
        // are the bracketed agreement title with both brackets. Tapping it opens the agreement PDF
        // in PdfActivity.
        mSpanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), PdfActivity.class);
                intent.putExtra("url", "https://docs.example/jiazheng/image/pdf/0_money2.pdf");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the accent colour with no underline, replacing the default
                // link style applied by super.
                ds.setColor(Color.parseColor("#fc7112"));
                ds.setUnderlineText(false);
            }
        }, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTips.setText(mSpanStr);
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpan.
        mTvTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void getPartnerInfo() {
        // Only mType is sent, not mPId. A non-200 code or a parse failure leaves the form
        // unchanged.
        Api.getPartnerInfo(mType, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonPartnerInfo json = JSON.parseObject(response.body(), JsonPartnerInfo.class);
                    if (json.getCode() == 200) {
                        initPartnerInfo(json.getResult());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initPartnerInfo(JsonPartnerInfo.ResultDTO d) {
        // Image URLs are taken only when non-empty, so an empty value keeps whatever URL was held
        // before, while the text fields are set unconditionally. The area text is filled but
        // mProvince and mCity are not, which matters for the POI search below.
        if (d != null) {
            if (!TextUtils.isEmpty(d.getQyImg())) {
                mLogoUrl = d.getQyImg();
                GlideTools.loadCircularImage(mIvShopLogo, d.getQyImg());
            }
            if (!TextUtils.isEmpty(d.getQyYyzz())) {
                mLicenseUrl = d.getQyYyzz();
                GlideTools.loadCircularImage(mIvLicense, d.getQyYyzz());
            }
            if (!TextUtils.isEmpty(d.getQmImg())) {
                mQmUrl = d.getQmImg();
                GlideTools.loadCircularImage(mIvQm, d.getQmImg());
            }
            mEtShopName.setText(d.getStoreName());
            mTvAddressArea.setText(d.getAddress());
            mEtAddressDetail.setText(d.getAddressDetail());
            mEtName.setText(d.getName());
            mEtPhone.setText(d.getPhone());
            mEtEmail.setText(d.getEmail());
            mEtBusinessNum.setText(d.getEnterpriseNumber());
            mEtShopIntro.setText(d.getQyContent());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address_area:
                selectAddressArea();
                break;
            case R.id.iv_select_address:
                // Area text restored from a record or draft, with no dialog pick, still counts as
                // unselected because mCity is empty. Text without a city asks for a reselect, and
                // no text asks for a first selection. The city becomes the search title, and the
                // result comes back with request code 9.
                if (!TextUtils.isEmpty(mTvAddressArea.getText().toString()) && TextUtils.isEmpty(mCity)) {
                    toast("需重新选择所在地区");
                    return;
                } else if (TextUtils.isEmpty(mCity)) {
                    toast("请先选择所在地区");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("TITLE_TEXT", mCity);
                intent.setClass(this, SearchPOIActivity.class);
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
            case R.id.tv_signature:
                // SignActivity opens only while no qm URL is held; once one is set, taps do
                // nothing.
                if (TextUtils.isEmpty(mQmUrl)) {
                    goActivity(SignActivity.class);
                }
                break;
        }
    }

    /**
     * 地址选择
     */
    private void selectAddressArea() {
        // Preselects the last chosen province and city. On selection the three parts are joined
        // with no separator (A, B and C give "ABC"), and that text is what doSave sends as
        // address.
        AddressDialog.Builder dialog = new AddressDialog.Builder(this)
                .setTitle(getString(R.string.address_title))
                // 设置省份、城市
                .setProvince(!TextUtils.isEmpty(mProvince) ? mProvince : "")
                .setCity(!TextUtils.isEmpty(mCity) ? mCity : "")
                .setListener(new AddressDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog1, String province, String city, String area) {
                        mProvince = province;
                        mCity = city;
                        mTvAddressArea.setText(province + city + area);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog1) {
                    }
                });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9 is the POI search started from onClick, and its name extra fills the
        // detail address. The result code is not checked, so any returned intent is applied.
        if (data != null && requestCode == 9) {
            mEtAddressDetail.setText(data.getStringExtra("name"));
        }
    }

    /**
     * 选择商户logo
     */
    private void selectLogoImg() {
        // Only the first picked path is used. After a successful upload the view shows the local
        // file while mLogoUrl keeps the URL from the response; a failed upload keeps the previous
        // URL and picture.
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
        ImageSelectActivity.start(this, true, 300, 200, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                // Same upload flow as the logo, but success also starts OCR on the local file, not
                // on the uploaded copy.
                Api.updateSimpleFile(data.get(0), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple json = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                            if (json.isSuccess()) {
                                mLicenseUrl = json.getData();
                                GlideTools.loadCircularImage(mIvLicense, data.get(0));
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

    private void doOCRLicense(String path) {
        // The local image is converted to Base64 and sent in the request rather than referenced by
        // URL.
        Api.doOCRLicense(Utils.imageToBase64(path), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonLicense json = JSON.parseObject(response.body(), JsonLicense.class);
                    // If any level of the items chain is missing, the exception is caught and the
                    // number field keeps its current text. An empty credit code also leaves it
                    // unchanged.
                    if (!TextUtils.isEmpty(json.getItems().getCreditCode().getValue())) {
                        mEtBusinessNum.setText(json.getItems().getCreditCode().getValue());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void doSave() {
        // Checks run in a fixed order and stop at the first failure, so only one error shows at a
        // time. The qm URL is not among them.
        String shopName = mEtShopName.getText().toString();
        if (TextUtils.isEmpty(shopName)) {
            showError("请输入店铺名称");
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
        if (!Utils.isEmailMatch(email)) {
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
            showError("请阅读协议并勾选");
            return;
        }
        // id is sent even when it is empty for a new application, and the same type value fills
        // both partner_type and request_type.
        mParams.put("id", mPId);
        mParams.put("partner_type", mType);
        mParams.put("request_type", mType);
        mParams.put("store_name", shopName);
        mParams.put("name", name);
        mParams.put("phone", phone);
        mParams.put("email", email);
        mParams.put("address", address);
        mParams.put("address_detail", addressDetail);
        mParams.put("qy_img", mLogoUrl);
        mParams.put("qy_yyzz", mLicenseUrl);
        mParams.put("enterprise_number", businessNum);
        mParams.put("qy_content", shopIntro);
        // qm_img is added only for type 4, whatever mQmUrl holds at this point, including an empty
        // string.
        if (mType.equals("4")) {
            mParams.put("qm_img", mQmUrl);
        }
        // The pid alone chooses the endpoint: editing a loaded record goes to update, a new
        // application goes to add.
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
                    BaseJsonCode1 json = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    // Only a 200 code closes the screen. Any other code, a parse failure or a
                    // network error resets the button so the user can submit again. The draft is
                    // untouched because mNeedSave is false when editing.
                    if (json.getCode() == 200) {
                        toast("保存成功");
                        finish();
                    } else {
                        mBtnSave.reset();
                        toast(json.getMsg());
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
                    BaseJsonCode1 json = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    if (json.getCode() == 200) {
                        toast("保存成功");
                        // Cleared before finish so that the following onStop does not write the
                        // draft back after it has been removed.
                        mNeedSave = false;
                        MMKV.defaultMMKV().removeValueForKey("industry_info");
                        finish();
                    } else {
                        mBtnSave.reset();
                        toast(json.getMsg());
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

    private void showError(String content) {
        // Puts the button into its error state for 1000 ms alongside the toast message.
        mBtnSave.showError(1000);
        toast(content);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This runs only for a new application and overwrites the "industry_info" draft on every
        // stop. A successful submit clears the draft and stops it from being written again.
        // Empty fields are stored as "". The signature URL is never stored, so
        // it is never restored from the draft.
        if (mNeedSave) {
            JsonPartnerInfo.ResultDTO d = new JsonPartnerInfo.ResultDTO();
            d.setStoreName(!TextUtils.isEmpty(mEtShopName.getText().toString()) ? mEtShopName.getText().toString() : "");
            d.setName(!TextUtils.isEmpty(mEtName.getText().toString()) ? mEtName.getText().toString() : "");
            d.setPhone(!TextUtils.isEmpty(mEtPhone.getText().toString()) ? mEtPhone.getText().toString() : "");
            d.setEmail(!TextUtils.isEmpty(mEtEmail.getText().toString()) ? mEtEmail.getText().toString() : "");
            d.setAddress(!TextUtils.isEmpty(mTvAddressArea.getText().toString()) ? mTvAddressArea.getText().toString() : "");
            d.setAddressDetail(!TextUtils.isEmpty(mEtAddressDetail.getText().toString()) ? mEtAddressDetail.getText().toString() : "");
            d.setQyImg(!TextUtils.isEmpty(mLogoUrl) ? mLogoUrl : "");
            d.setQyYyzz(!TextUtils.isEmpty(mLicenseUrl) ? mLicenseUrl : "");
            d.setEnterpriseNumber(!TextUtils.isEmpty(mEtBusinessNum.getText().toString()) ? mEtBusinessNum.getText().toString() : "");
            d.setQyContent(!TextUtils.isEmpty(mEtShopIntro.getText().toString()) ? mEtShopIntro.getText().toString() : "");
            // Stored as fastjson text of ResultDTO, the same shape initData parses back into
            // initPartnerInfo.
            String info = JSON.toJSONString(d);
            MMKV.defaultMMKV().encode("industry_info", info);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events reach this object after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only events with code 3 and a non-empty message are handled, and the message goes to the
        // same upload call used for picked image paths. Unlike the logo and licence, the view then
        // shows the returned URL rather than a local file.
        if (event != null && event.getCode() == 3 && !TextUtils.isEmpty(event.getMsg())) {
            Api.updateSimpleFile(event.getMsg(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JsonUpdateSimple json = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                        if (json.isSuccess()) {
                            mQmUrl = json.getData();
                            GlideTools.loadCircularImage(mIvQm, mQmUrl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
