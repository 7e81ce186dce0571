/*
 * Shows an introductory image and an open button that routes the user by the partner application
 * state that checkRz returns. initData loads the image with Glide. onClick repeats the state check
 * on every tap, so the outcome reflects the server at tap time rather than when the screen opened.
 * The only screen reached from here is HousePartnerInfoActivity, either directly or through a
 * confirm dialog.
 */
package com.fennerix.cyxf.activity.house_partner.explain;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.hjq.base.BaseDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.house_partner.info.HousePartnerInfoActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.json.JsonRZ;
import com.fennerix.cyxf.view.dialog.MessageDialog;

public class HousePartnerExplainActivity extends AppActivity {
    
    private AppCompatImageView mIvImg1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_partner_explain;
    }

    @Override
    protected void initView() {
        mIvImg1 = findViewById(R.id.iv_img_1);

        setOnClickListener(R.id.btn_open);

    }

    @Override
    protected void initData() {

        // Caches both source and transformed data on disk and keeps the image at its full pixel
        // size instead of shrinking it to the view. It prefers 16-bit RGB_565 decoding, which
        // takes 2 bytes per pixel instead of 4 and so halves the memory for a large opaque image.
        // Glide may still use a 32-bit format for images with transparency.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .format(DecodeFormat.PREFER_RGB_565);

        // The options are installed as defaults on the request manager for this context, and then
        // apply to this load.
        Glide.with(getContext())
                .setDefaultRequestOptions(options)
                .load("https://cdn.example/jiazheng/image/index/in.png")
                .into(mIvImg1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_open:
                Api.checkRz(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // A literal "false" body is handled like state 0 and opens the
                            // application form directly.
                            if (response.body().equals("false")) {
                                goActivity(HousePartnerInfoActivity.class);
                            } else {
                                JsonRZ jsonRZ = JSON.parseObject(response.body(), JsonRZ.class);
                                if (jsonRZ != null) {

                                    // States 0 and 3 lead to the form, and 3 only after the user
                                    // confirms the rejection dialog. States 1 and 2 only show a
                                    // toast. Any other value, including negative ones, shows the
                                    // expiry dialog, which has no cancel button and no listener,
                                    // so it only closes.
                                    switch (jsonRZ.getState()) {
                                        case 0://未申请过
                                            goActivity(HousePartnerInfoActivity.class);
                                            break;
                                        case 1://审核中
                                            toast("系统正在审核");
                                            break;
                                        case 2://通过申请状态

                                            toast("您已成为家政合伙人");
                                            break;
                                        case 3://不通过重新申请

                                            new MessageDialog.Builder(getActivity())
                                                    .setTitle("温馨提示")
                                                    .setMessage("您的入驻申请已被拒绝，请重新编辑")
                                                    .setConfirm("确定")
                                                    .setCancel("取消")
                                                    .setListener(new MessageDialog.OnListener() {
                                                        @Override
                                                        public void onConfirm(BaseDialog dialog) {
                                                            goActivity(HousePartnerInfoActivity.class);
                                                        }

                                                    }).show();
                                            break;
                                        default: //入驻已到期

                                            new MessageDialog.Builder(getActivity())
                                                    .setTitle("温馨提示")
                                                    .setMessage("您的入驻已经到期，请联系平台管理员续费")
                                                    .setConfirm("知道了")
                                                    .setCancel(null)
                                                    .show();
                                            break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }
}
