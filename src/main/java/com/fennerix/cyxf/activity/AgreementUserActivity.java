/*
 * Displays a membership agreement as three remote images loaded with Glide, one per image view,
 * all sharing one set of request options.
 */
package com.fennerix.cyxf.activity;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;

/**
 * desc   : 会员协议
 */
public class AgreementUserActivity extends AppActivity {
    private AppCompatImageView mIvImg1;
    private AppCompatImageView mIvImg2;
    private AppCompatImageView mIvImg3;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement_user;
    }
    
    @Override
    protected void initView() {
        mIvImg1 = findViewById(R.id.iv_img_1);
        mIvImg2 = findViewById(R.id.iv_img_2);
        mIvImg3 = findViewById(R.id.iv_img_3);
        
    }
    
    @Override
    protected void initData() {
        // The options cache both source and decoded data on disk, load at the image's own pixel
        // size rather than the view's, and prefer RGB_565, which uses two bytes per pixel instead
        // of four for ARGB_8888 and keeps no transparency.
        RequestOptions options =
                new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .format(DecodeFormat.PREFER_RGB_565);
        // The three loads run independently, so each image fills its view whenever it arrives.
        Glide.with(getContext())
                .setDefaultRequestOptions(options)
                .load("https://media.example/jiazheng/image/my/enroll1.png")
                .into(mIvImg1);
        Glide.with(getContext())
                .setDefaultRequestOptions(options)
                .load("https://media.example/jiazheng/image/my/enroll2.png")
                .into(mIvImg2);
        Glide.with(getContext())
                .setDefaultRequestOptions(options)
                .load("https://media.example/jiazheng/image/my/enroll3.png")
                .into(mIvImg3);
    }
}
