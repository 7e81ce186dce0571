/*
 * Form that creates or edits the current user's digital card. initData sets the title from the
 * is_edit extra and loads the existing card to prefill the fields. The avatar is picked and
 * uploaded straight away, and the value the server returns is kept in mAvatar. The address comes
 * back from SearchPOIActivity together with coordinates, which are kept in mLat and mLng. doSave
 * checks the required fields in order, posts every field to saveDigitalCard and closes the screen
 * on an ok response.
 */
package com.fennerix.cyxf.activity.digital_card;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.view.RegexEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.SearchPOIActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonDigitalCard;
import com.fennerix.cyxf.json.JsonUpdateSimple;
import com.fennerix.cyxf.ui.ImageSelectActivity;
import com.fennerix.cyxf.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 添加名片
 */
public class DigitalCardAddActivity extends AppActivity {

    private TitleBar mTitleBar;

    private CircleImageView mIvAvatar;

    private RegexEditText mEtName;
    private RegexEditText mEtCompany;
    private RegexEditText mEtJob;
    private RegexEditText mEtTrade;
    private RegexEditText mEtPhone;
    private RegexEditText mEtWechat;
    private RegexEditText mEtEmail;

    private TextView mTvAddress;

    private RegexEditText mEtIntroPersonal;

    private RegexEditText mEtIntroCompany;

    /**
     * Value sent as img: either the existing card's image or the data returned by the upload, not
     * the local path; while it is empty, saving is blocked.
     */
    private String mAvatar = "";

    /**
     * Coordinates as strings, taken from the loaded card or the picked place; they stay empty
     * until one of these sets them and are sent unchanged.
     */
    private String mLat = "";
    private String mLng = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_digital_card_add;
    }

    @Override
    protected void initView() {
        mTitleBar = findViewById(R.id.common_bar);

        mIvAvatar = findViewById(R.id.iv_avatar);
        mEtName = findViewById(R.id.et_name);
        mEtCompany = findViewById(R.id.et_company);
        mEtJob = findViewById(R.id.et_job);
        mEtTrade = findViewById(R.id.et_trade);
        mEtPhone = findViewById(R.id.et_phone);
        mEtWechat = findViewById(R.id.et_wechat);
        mEtEmail = findViewById(R.id.et_email);
        mTvAddress = findViewById(R.id.tv_address);
        mEtIntroPersonal = findViewById(R.id.et_intro_personal);
        mEtIntroCompany = findViewById(R.id.et_intro_company);

        setOnClickListener(R.id.iv_avatar, R.id.tv_address, R.id.btn_save);
    }

    @Override
    protected void initData() {
        // Only the title depends on this flag; the card is loaded in both modes.
        boolean isEdit = getIntent().getBooleanExtra("is_edit", false);
        mTitleBar.setTitle(isEdit ? "编辑名片" : "新增名片");
        getDigitalCard();
    }

    private void getDigitalCard() {
        Api.checkDigitalCard(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonDigitalCard jsonCard = JSON.parseObject(response.body(), JsonDigitalCard.class);
                    if (jsonCard.isOk()) {
                        // The whole prefill depends on a non-empty image, so a card without one
                        // leaves every field empty and mAvatar blank.
                        if (!TextUtils.isEmpty(jsonCard.getData().getImg())) {
                            mAvatar = jsonCard.getData().getImg();
                            GlideTools.loadImage(mIvAvatar, mAvatar);
                            mEtName.setText(jsonCard.getData().getName());
                            mEtCompany.setText(jsonCard.getData().getEnterprise());
                            mEtJob.setText(jsonCard.getData().getJob());
                            mEtTrade.setText(jsonCard.getData().getIndustry());
                            mEtPhone.setText(jsonCard.getData().getPhone());
                            mEtWechat.setText(jsonCard.getData().getWx());
                            mEtEmail.setText(jsonCard.getData().getMail());
                            mTvAddress.setText(jsonCard.getData().getAddress());

                            // The coordinates are restored along with the address, so saving
                            // without picking a new place keeps the same location.
                            mLat = jsonCard.getData().getLat();
                            mLng = jsonCard.getData().getLng();

                            mEtIntroPersonal.setText(jsonCard.getData().getGerenContent());
                            mEtIntroCompany.setText(jsonCard.getData().getQiyeContent());
                        }
                    } else {
                        toast(jsonCard.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // 选择头像
                selectAvatar();
                break;
            case R.id.tv_address:
                // 选择地址
                Intent intent = new Intent();
                // region_fix is passed to SearchPOIActivity; request code 9 must match the check
                // in onActivityResult.
                intent.putExtra("region_fix", false);
                intent.setClass(DigitalCardAddActivity.this, SearchPOIActivity.class);
                startActivityForResult(intent, 9, null);
                break;
            case R.id.btn_save:
                // 保存
                doSave();
                break;
            default:
                break;
        }
    }

    private void selectAvatar() {
        ImageSelectActivity.start(this, 1, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                // The first selected path is uploaded; until the upload succeeds, mAvatar and the
                // preview keep their previous values.
                Api.updateSimpleFile(data.get(0), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple updateSimple = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                            if (updateSimple.isSuccess()) {
                                // The server's value is stored for saving, while the preview is
                                // loaded from the local file.
                                mAvatar = updateSimple.getData();
                                GlideTools.loadImage(mIvAvatar, data.get(0));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result that has data and request code 9 updates the
        // address.
        if (data != null && requestCode == 9) {
            // The text joins the address and the place name with no separator, so "Main St 5" and
            // "Library" give "Main St 5Library".
            mTvAddress.setText(data.getStringExtra("address") + data.getStringExtra("name"));
            mLat = data.getStringExtra("lat");
            mLng = data.getStringExtra("lng");
        }
    }

    private void doSave() {
        // The checks run in this order, and the first failure shows a toast and returns;
        // TextUtils.isEmpty rejects only length zero, so text made of spaces passes.
        if (TextUtils.isEmpty(mAvatar)) {
            ToastUtils.show("请上传头像");
            return;
        }
        String name = mEtName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入姓名");
            return;
        }
        String company = mEtCompany.getText().toString();
        if (TextUtils.isEmpty(company)) {
            ToastUtils.show("请输入公司名");
            return;
        }
        String job = mEtJob.getText().toString();
        if (TextUtils.isEmpty(job)) {
            ToastUtils.show("请输入职位");
            return;
        }
        String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (!Utils.isPhoneMatch(phone)) {
            ToastUtils.show("请输入有效手机号");
            return;
        }
        // Email is optional, but when given it must pass Utils.isEmailMatch.
        String mail = mEtEmail.getText().toString();
        if (!TextUtils.isEmpty(mail) && !Utils.isEmailMatch(mail)) {
            ToastUtils.show("请输入有效邮箱");
            return;
        }

        // Industry, WeChat, address, coordinates and both intros are sent without checks and may
        // be empty.
        HttpParams params = new HttpParams();
        params.put("img", mAvatar);
        params.put("name", name);
        params.put("enterprise", company);
        params.put("job", job);
        params.put("industry", mEtTrade.getText().toString());
        params.put("phone", phone);
        params.put("wx", mEtWechat.getText().toString());
        params.put("mail", mail);
        params.put("address", mTvAddress.getText().toString());
        params.put("lng", mLng);
        params.put("lat", mLat);
        params.put("geren_content", mEtIntroPersonal.getText().toString());
        params.put("qiye_content", mEtIntroCompany.getText().toString());

        Api.saveDigitalCard(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 baseJsonCode = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    toast(baseJsonCode.getMsg());
                    // On ok the screen closes; when it was opened from DigitalCardActivity, that
                    // screen's onResume then reloads the saved card.
                    if (baseJsonCode.isOk()){
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
