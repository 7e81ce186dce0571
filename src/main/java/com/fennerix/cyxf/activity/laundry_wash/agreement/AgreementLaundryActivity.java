/*
 * Shows six remote images stacked in one layout. getLayoutId names the layout, initView binds its
 * six image views to fields, and initData starts one Glide load per view with shared decoding
 * options. initData reads those fields, so initView must run first, or each into call gets a null
 * view.
 */
package com.fennerix.cyxf.activity.laundry_wash.agreement;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;

/**
 * desc   : 洗衣协议
 */
public class AgreementLaundryActivity extends AppActivity {
    /**
     * These six image slots follow the layout's top-to-bottom order, and they stay null until
     * initView assigns them.
     */
    private AppCompatImageView mIvImg1;
    private AppCompatImageView mIvImg2;
    private AppCompatImageView mIvImg3;
    private AppCompatImageView mIvImg4;
    private AppCompatImageView mIvImg5;
    private AppCompatImageView mIvImg6;
    
    /**
     * The layout must declare iv_img_1 through iv_img_6, or initView gets null for any view that
     * is missing.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement_laundry;
    }
    
    @Override
    protected void initView() {
        mIvImg1 = findViewById(R.id.iv_img_1);
        mIvImg2 = findViewById(R.id.iv_img_2);
        mIvImg3 = findViewById(R.id.iv_img_3);
        mIvImg4 = findViewById(R.id.iv_img_4);
        mIvImg5 = findViewById(R.id.iv_img_5);
        mIvImg6 = findViewById(R.id.iv_img_6);
    }
    
    /**
     * Glide runs these loads asynchronously, so the six images may appear in any order rather than
     * slot by slot.
     */
    @Override
    protected void initData() {
        // The full image is cached on disk. SIZE_ORIGINAL keeps full resolution instead of scaling
        // to the view. RGB_565 uses 2 bytes per pixel instead of 4, with no alpha. For example, a
        // 1080×5000 image takes about 10.8 MB instead of 21.6 MB.
        RequestOptions options =
                new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .format(DecodeFormat.PREFER_RGB_565);
        // words_f fills the first slot, followed by words_a through words_e in order.
        Glide.with(getContext())
                .setDefaultRequestOptions(options)
                .load("https://media.example/jiazheng/image/Laundry/words_f.png")
                .into(mIvImg1);
        // The same options object is set before every load, so all six requests are cached and
        // decoded alike.
        Glide.with(getContext())
                .setDefaultRequestOptions(options)
                .load("https://media.example/jiazheng/image/Laundry/words_a.png")
                .into(mIvImg2);
        Glide.with(getContext())
                .setDefaultRequestOptions(options)
                .load("https://media.example/jiazheng/image/Laundry/words_b.png")
                .into(mIvImg3);
        Glide.with(getContext())
                .setDefaultRequestOptions(options)
                .load("https://media.example/jiazheng/image/Laundry/words_c.png")
                .into(mIvImg4);
        Glide.with(getContext())
                .setDefaultRequestOptions(options)
                .load("https://media.example/jiazheng/image/Laundry/words_d.png")
                .into(mIvImg5);
        // The final request puts words_e into the last slot. The options set no placeholder or
        // error image, so a failed load leaves that slot without an image.
        Glide.with(getContext())
                .setDefaultRequestOptions(options)
                .load("https://media.example/jiazheng/image/Laundry/words_e.png")
                .into(mIvImg6);
    }
}
