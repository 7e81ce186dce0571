/*
 * Share-poster screen: it builds a poster and can save it to the photo album. initView fills a
 * banner with three fixed image URLs. It also shows the nickname and avatar stored in MMKV.
 * initData fetches the invite code and decodes the Base64 QR image into its view. The save button
 * draws the mShareRoom layout into a bitmap and writes it as a PNG to the DCIM folder. It asks for
 * storage permission first when that is not granted.
 */
package com.fennerix.cyxf.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonShareQrCode;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 保存图片
 */
public final class ShareSaveActivity extends AppActivity {

    private AppCompatImageView mImBg;
    private TitleBar mTitleBar2;
    private BannerViewPager mBanner;
    private AppCompatImageView mShareTvAvatar;
    private AppCompatTextView mShareTvNickName;
    private AppCompatTextView mShareTvCode;
    private AppCompatImageView mShareIvWxCode;
    private TextView mTextView10;
    private SubmitButton mShareSbSave;
    private LinearLayout mShareRoom;
    List<String> userList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_save;
    }

    @Override
    protected void initView() {
        mImBg = (AppCompatImageView) findViewById(R.id.im_bg);
        mTitleBar2 = (TitleBar) findViewById(R.id.titleBar2);
        mBanner = (BannerViewPager) findViewById(R.id._banner);
        mShareTvAvatar = (AppCompatImageView) findViewById(R.id.share_tv_avatar);
        mShareTvNickName = (AppCompatTextView) findViewById(R.id.share_tv_NickName);
        mShareTvCode = (AppCompatTextView) findViewById(R.id.share_tv_code);
        mShareIvWxCode = (AppCompatImageView) findViewById(R.id.share_iv_wx_code);
        mShareSbSave = (SubmitButton) findViewById(R.id.share_sb_save);
        mShareRoom = (LinearLayout) findViewById(R.id.share_room);
        setOnClickListener(R.id.share_sb_save);
        mAdapter = new BannerAdapter();
        //设置适配器和样式
        mBanner.setAdapter(mAdapter)
                .create();
        // The list is cleared before the three URLs are added, so running initView again does not
        // duplicate banner pages.
        if (!userList.isEmpty()) userList.clear();
        userList.add("https://cdn.appsite.example/jiazheng/image/aunt/share1.png");
        userList.add("https://cdn.appsite.example/jiazheng/image/aunt/share2.png");
        userList.add("https://cdn.appsite.example/jiazheng/image/aunt/share3.png");
        mBanner.refreshData(userList);

        // Nickname and avatar come from the default MMKV store, and "default" is used when the key
        // is absent.
        mShareTvNickName.setText(MMKV.defaultMMKV().getString("NickName", "default"));
        GlideTools.loadCircularImage(mShareTvAvatar, MMKV.defaultMMKV().getString("FaceUrl", "default"));
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.share_sb_save) {
            // Saving happens only if write permission is already granted. Otherwise a request with
            // code 102 is made, and this tap saves nothing.
            if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                saveToAlbum();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
            }
        }
    }

    private void saveToAlbum() {
        // The current time in milliseconds makes each file name new, for example
        // Share_<millis>.png in the DCIM path.
        File file = new File(dcimPath, "Share_" + System.currentTimeMillis() + ".png");
        Bitmap bitmap = createViewBitmap(mShareRoom);
        // ImageUtils.save reports success as a boolean, which selects the toast and the button
        // state below.
        boolean success = ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG);
        if (success) {
            ToastUtils.show("图片已保存到相册");
            // A media-scan broadcast for the new file lets gallery apps list it.
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + file.getAbsolutePath())));
            mShareSbSave.showSucceed();
        } else {
            ToastUtils.show("图片保存到相册失败，请手动截图");
            mShareSbSave.showError();
        }
    }

    /***
     * 将一个view转成bitmap;主要为xml布局文件转成bitmap;view不能为空
     */
    public Bitmap createViewBitmap(View view) {
        // The bitmap takes the view's current laid-out size. A view that has not been laid out yet
        // has width or height 0, and then Bitmap.createBitmap throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        //绘制视图
        view.draw(canvas);
        return bitmap;
    }
    /**
     * Resolved once, when the activity object is constructed.
     */
    String dcimPath = PathUtils.getExternalDcimPath();
    BannerAdapter mAdapter;

    @Override
    protected void initData() {
        Api.getShareQrCode(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonShareQrCode notice = JSON.parseObject(response.body(), JsonShareQrCode.class);
                    // As in ShareActivity, only a code of 200 sets the code text and QR bitmap.
                    if (notice.getCode() == 200) {
                        mShareTvCode.setText(notice.getResult().getCode());
                        byte[] decode = Base64.decode(notice.getResult().getImgUrl(), Base64.DEFAULT);
                        Bitmap mBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                        mShareIvWxCode.setImageBitmap(mBitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each banner page inflates item_banner and loads its URL into the image view as a circle.
     */
    class BannerAdapter extends BaseBannerAdapter<String> {


        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_banner;
        }

        @Override
        protected void bindData(BaseViewHolder<String> holder, String data, int position, int pageSize) {
            ImageView mImageView = holder.itemView.findViewById(R.id.banner_image);
            GlideTools.loadCircularImage(mImageView, data);

        }
    }

}
