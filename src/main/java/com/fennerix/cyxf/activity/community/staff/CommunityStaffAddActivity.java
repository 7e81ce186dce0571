/*
 * Form for adding a staff member or, when opened with a REQUEST_ID extra, editing an existing one.
 * initData picks the mode from that extra, and in edit mode getInfo fills the fields and mAvatar
 * from the server. Tapping the avatar picks an image and uploads it, and the value the server
 * returns is kept in mAvatar. Tapping save validates every field, puts the values into mParams and
 * calls the add or edit endpoint, then closes the screen once the server accepts the request.
 */
package com.fennerix.cyxf.activity.community.staff;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.RegexEditText;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonCommunityStaff;
import com.fennerix.cyxf.json.JsonUpdateSimple;
import com.fennerix.cyxf.ui.ImageSelectActivity;
import com.fennerix.cyxf.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommunityStaffAddActivity extends AppActivity {

    private TitleBar mCommonBar;
    private RegexEditText mEtName, mEtPhone;
    private CircleImageView mIvAvatar;
    private RegexEditText mEtSkill, mEtIntro;
    private SubmitButton mBtnSave;
    /**
     * Staff id taken from REQUEST_ID. Null or empty means add mode; any other value means edit
     * mode for that id.
     */
    private String mId;

    /**
     * Request fields for save. The edit branch adds id on top of the five fields that both
     * branches share.
     */
    private HttpParams mParams = new HttpParams();

    @Override
    protected void initView() {
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        mEtName = (RegexEditText) findViewById(R.id.et_name);
        mEtPhone = (RegexEditText) findViewById(R.id.et_phone);
        mIvAvatar = (CircleImageView) findViewById(R.id.iv_avatar);
        mEtSkill = (RegexEditText) findViewById(R.id.et_skill);
        mEtIntro = (RegexEditText) findViewById(R.id.et_intro);
        mBtnSave = (SubmitButton) findViewById(R.id.btn_save);
        setOnClickListener(R.id.iv_avatar, R.id.btn_save);
    }

    @Override
    protected void initData() {
        mId = getIntent().getStringExtra("REQUEST_ID");
        // Sets the title to the add caption or the edit caption; only edit mode loads existing
        // data.
        if (TextUtils.isEmpty(mId)) {
            mCommonBar.setTitle("添加员工");
        } else {
            mCommonBar.setTitle("编辑员工");
            getInfo();
        }
    }

    private void getInfo() {
        Api.getCommunityStaff(mId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonCommunityStaff jsonData = JSON.parseObject(response.body(), JsonCommunityStaff.class);
                    if (null != jsonData) {
                        // Keeping the server's image value in mAvatar lets an edit be saved
                        // without uploading the avatar again.
                        mAvatar = jsonData.getData().getImg();
                        GlideTools.loadImage(mIvAvatar, mAvatar);
                        mEtName.setText(jsonData.getData().getName());
                        mEtPhone.setText(jsonData.getData().getPhone());
                        mEtSkill.setText(jsonData.getData().getSkill());
                        mEtIntro.setText(jsonData.getData().getBrief());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Image value sent as img on save. It stays empty until getInfo loads it or an upload
     * succeeds, and doSave refuses to save while it is empty.
     */
    private String mAvatar = "";

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                doSave();
                break;
            case R.id.iv_avatar:
                selectImg();
                break;
            default:
                break;
        }
    }

    private void selectImg() {
        ImageSelectActivity.start(this, true, 250, 250,
                new ImageSelectActivity.OnPhotoSelectListener() {

                    @Override
                    public void onSelected(List<String> data) {

                        // Only the first selected path is uploaded. mAvatar takes the value the
                        // server returns, while the preview loads the local file path. A failed
                        // upload leaves both unchanged.
                        Api.updateSimpleFile(data.get(0), new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JsonUpdateSimple jsonData = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                                    if (jsonData.isSuccess()) {
                                        mAvatar = jsonData.getData();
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

    /**
     * Checks the fields in a fixed order: name, phone present, phone format through
     * Utils.isPhoneMatch, avatar, skill, intro. It stops at the first failure with that field's
     * message, so only one error shows per tap.
     */
    private void doSave() {
        String name = mEtName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showError("请输入员工姓名");
            return;
        }
        String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showError("请输入员工手机号");
            return;
        }
        if (!Utils.isPhoneMatch(phone)) {
            showError("请输入有效手机号");
            return;
        }
        if (TextUtils.isEmpty(mAvatar)) {
            showError("请上传员工头像");
            return;
        }

        String skill = mEtSkill.getText().toString();
        if (TextUtils.isEmpty(skill)) {
            showError("请输入员工技能");
            return;
        }

        String intro = mEtIntro.getText().toString();
        if (TextUtils.isEmpty(intro)) {
            showError("请输入员工简介");
            return;
        }

        mParams.put("name", name);
        mParams.put("phone", phone);
        mParams.put("img", mAvatar);
        mParams.put("skill", skill);
        mParams.put("brief", intro);

        // Without an id the form adds a new staff member; with one, the same params plus id go to
        // the edit endpoint.
        if (TextUtils.isEmpty(mId)) {
            Api.addCommunityStaff(mParams, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        BaseJsonCode1 jsonData1 = JSON.parseObject(response.body(), BaseJsonCode1.class);
                        toast(jsonData1.getMsg());
                        if (jsonData1.isOk()) {
                            mBtnSave.showSucceed();
                            // When this screen was opened from CommunityStaffActivity, finishing
                            // returns there, and its onResume reloads page 1, which shows the
                            // change.
                            finish();
                        } else {
                            // A rejected save resets the button so the user can tap it again.
                            mBtnSave.reset();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showError("保存失败，请重试");
                    }

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    showError("保存失败，请重试");
                }
            });
        } else {
            mParams.put("id", mId);
            Api.editCommunityStaff(mParams, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        BaseJsonCode1 jsonData1 = JSON.parseObject(response.body(), BaseJsonCode1.class);
                        toast(jsonData1.getMsg());
                        if (jsonData1.isOk()) {
                            mBtnSave.showSucceed();
                            finish();
                        } else {
                            mBtnSave.reset();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showError("保存失败，请重试");
                    }

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    showError("保存失败，请重试");
                }
            });
        }
    }

    /**
     * Puts the save button into its error state and toasts the reason. Both validation failures
     * and request failures come through here.
     */
    private void showError(String msg) {
        mBtnSave.showError(1000);
        toast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_staff_add;
    }
}
