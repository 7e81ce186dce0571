/*
 * Lets the user change their avatar and nickname, starting from the values DICT returns. Tapping
 * the avatar picks an image and uploads it with Api.updateSimpleFile; on success the returned URL
 * goes into mAvatar and the local file is shown as a preview. Saving compares mAvatar and the
 * typed nickname with DICT: unchanged values just close the screen. Otherwise Api.updateUserInfo
 * is sent, and if it reports ok the new values are written to MMKV under "FaceUrl" and "user_name"
 * before the screen closes.
 */
package com.fennerix.cyxf.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.hjq.widget.view.RegexEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonUpdateSimple;
import com.fennerix.cyxf.ui.ImageSelectActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 修改用户信息界面
 */
public class UserEditInfoActivity extends AppActivity {
    // 头像

    private String mAvatar = "";
    /**
     * mAvatar holds the uploaded URL, not the local path. Both fields start from DICT in initData
     * and are compared with DICT again in doSave to detect edits.
     */
    private String mNickname = "";

    private CircleImageView mIvAvatar;
    private RegexEditText mEtNickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_edit_info;
    }


    @Override
    protected void initView() {
        //初始化控件
        mIvAvatar = findViewById(R.id.iv_avatar);
        mEtNickname = findViewById(R.id.et_nickname);
        //设置点击监听
        setOnClickListener(R.id.iv_avatar, R.id.btn_save);
    }


    @Override
    protected void initData() {
        //头像
        mAvatar = DICT.FaceUrl();
        mNickname = DICT.UserName();
        GlideTools.loadImage(mIvAvatar, mAvatar);
        mEtNickname.setText(mNickname);
    }


    @Override
    public void onClick(View v) {

        //判断点击
        int id = v.getId();

        if (id == R.id.iv_avatar) { //选择图片
            selectPic();
        } else if (id == R.id.btn_save) { //保存按钮
            //对数据进行更新
            doSave();
        }
    }


    private void selectPic() {
        //选择图片
        ImageSelectActivity.start(this, new ImageSelectActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                // Only the first selected image is uploaded. The preview loads that local path,
                // while mAvatar takes the URL from the response data.
                Api.updateSimpleFile(data.get(0), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JsonUpdateSimple jo = JSON.parseObject(response.body(), JsonUpdateSimple.class);
                            // If the upload is not successful, mAvatar keeps its previous value,
                            // so a later save sends the old avatar.
                            if (jo.isSuccess()) {
                                //=====显示图片
                                GlideTools.loadCircularImage(mIvAvatar, data.get(0));
                                //=====对 url 进行赋值
                                mAvatar = jo.getData();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private void doSave() {
        //获取控件上面的数据
        String new_nickname = mEtNickname.getText().toString();

        //昵称不可以为空
        if (TextUtils.isEmpty(new_nickname)) {
            // TextUtils.isEmpty checks length only, so a nickname of spaces passes this check.
            toast("请输入昵称");
            return;
        }

        //昵称赋值
        mNickname = new_nickname;
        //=========== 判断是否做出修改
        //没有改动值
        if (mAvatar.equals(DICT.FaceUrl()) && mNickname.equals(DICT.UserName())) {
            // The avatar URL and nickname both equal DICT's values, so there is nothing to send
            // and the screen closes without a request.
            finish();  //关闭当前活动
        } else { //做出修改和更新
            //用户信息更新
            Api.updateUserInfo(mAvatar, mNickname, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        BaseJsonCode1 jo = JSON.parseObject(response.body(), BaseJsonCode1.class);
                        // A response that is not ok keeps the screen open with the entered values
                        // and writes nothing to MMKV.
                        if (!jo.isOk()) {
                            toast("保存失败");
                            return;
                        }
                        //保存用户头像和用户名
                        MMKV.defaultMMKV().encode("FaceUrl", mAvatar);
                        // The local store is updated only after the server accepts the change, so
                        // a failed save leaves the stored values as they were.
                        MMKV.defaultMMKV().encode("user_name", mNickname);
                        //插入Toast
                        toast("保存成功");
                        //关闭当前活动
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }
}
