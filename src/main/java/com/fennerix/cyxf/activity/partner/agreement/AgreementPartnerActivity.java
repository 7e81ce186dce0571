/*
 * Displays the partner agreement as three stacked images, each loaded by Glide from a fixed remote
 * address into its own image view. initView looks up the three views, and initData starts the
 * loads using the activity_agreement_user layout.
 */
package com.fennerix.cyxf.activity.partner.agreement;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;

/**
 * 合伙人协议
 */

public class AgreementPartnerActivity extends AppActivity {
    private AppCompatImageView mIvImg1;
    private AppCompatImageView mIvImg2;
    private AppCompatImageView mIvImg3;

    @Override
    protected void initView() {
        mIvImg1 = findViewById(R.id.iv_img_1);
        mIvImg2 = findViewById(R.id.iv_img_2);
        mIvImg3 = findViewById(R.id.iv_img_3);
    }

    @Override

    protected void initData() {
        // Keeps the image at its full source size instead of scaling it to the view, caches both
        // source and decoded data on disk, and prefers RGB_565 decoding, which uses half the
        // memory per pixel of ARGB_8888.
        RequestOptions option = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .format(DecodeFormat.PREFER_RGB_565);

        // Each of the three loads sets these options as the request defaults before loading, so
        // all three images decode the same way.
        Glide.with(getContext())
                .setDefaultRequestOptions(option)
                .load("https://app.example/jiazheng/image/my/shop1.png")
                .into(mIvImg1);
        Glide.with(getContext())
                .setDefaultRequestOptions(option)
                .load("https://app.example/jiazheng/image/my/shop2.png")
                .into(mIvImg2);
        Glide.with(getContext())
                .setDefaultRequestOptions(option)
                .load("https://app.example/jiazheng/image/my/shop3.png")
                .into(mIvImg3);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement_user;
    }




}
