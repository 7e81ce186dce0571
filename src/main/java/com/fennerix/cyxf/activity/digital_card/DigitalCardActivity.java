/*
 * Shows the signed-in user's digital business card and the actions on it. Each onResume calls
 * getDigitalCard, which parses the checkDigitalCard response, stores the card in mData and fills
 * the views. The click handler then reads mData to like the card, dial or copy the phone number,
 * copy the email or WeChat ID, open map navigation or share. Returning from
 * DigitalCardAddActivity, which the edit button opens, therefore reloads the edited card. Sharing
 * renders mLlContent into a bitmap that becomes the thumbnail of a mini-program message.
 */
package com.fennerix.cyxf.activity.digital_card;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.hjq.widget.view.DrawableTextView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonDigitalCard;
import com.fennerix.cyxf.utils.ClipboardUtils;
import com.fennerix.cyxf.utils.OpenExternalMapAppUtils;
import com.fennerix.cyxf.view.dialog.MenuDialog;
import com.fennerix.cyxf.view.dialog.ShareDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 电子名片
 */
public class DigitalCardActivity extends AppActivity {

    /**
     * Root of the card layout; the share action draws this view into a bitmap, so whatever it
     * shows at that moment becomes the shared thumbnail.
     */
    private LinearLayout mLlContent;

    private ImageView mIvBg;
    private TextView mTvName;
    private TextView mTvCompany;
    private TextView mTvJob;

    private ImageView mIvAvatar;
    private DrawableTextView mTvPhone;
    private DrawableTextView mTvEmail;
    private DrawableTextView mTvAddress;

    private TextView mTvViewNum;
    private ImageView mIvLike;
    private TextView mTvLike;
    private TextView mTvAuth;


    private LinearLayout mLlIntroPersonal;
    private TextView mTvIntroPersonal;

    private LinearLayout mLlIntroCompany;
    private TextView mTvIntroCompany;

    /**
     * Last card loaded with an ok response; it stays null until the first successful load, and
     * while it is null onClick ignores every button except edit.
     */
    private JsonDigitalCard.DataDTO mData = null;
    /**
     * Menu entries for the phone dialog, filled in initData; callPhone treats position 0 as dial
     * and any other position as copy, so the order matters. The email and WeChat lists hold one
     * entry each, and their listeners ignore the position.
     */
    private List<String> mPhoneList = new ArrayList<>();
    private List<String> mEmailList = new ArrayList<>();
    private List<String> mWxList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_digital_card;
    }

    @Override
    protected void initView() {
        mLlContent = findViewById(R.id.ll_content);
        mIvBg = findViewById(R.id.iv_bg);
        mTvName = findViewById(R.id.tv_name);
        mTvCompany = findViewById(R.id.tv_company);
        mTvJob = findViewById(R.id.tv_job);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvPhone = findViewById(R.id.tv_phone);
        mTvEmail = findViewById(R.id.tv_email);
        mTvAddress = findViewById(R.id.tv_address);
        mTvViewNum = findViewById(R.id.tv_view_num);
        mIvLike = findViewById(R.id.iv_like);
        mTvLike = findViewById(R.id.tv_like);
        mTvAuth = findViewById(R.id.tv_auth);

        mLlIntroPersonal = findViewById(R.id.ll_intro_personal);
        mTvIntroPersonal = findViewById(R.id.tv_intro_personal);

        mLlIntroCompany = findViewById(R.id.ll_intro_company);
        mTvIntroCompany = findViewById(R.id.tv_intro_company);

        setOnClickListener(R.id.ll_like,
                R.id.tv_call_phone,
                R.id.tv_send_email,
                R.id.tv_visit,
                R.id.tv_wx,
                R.id.ll_edit,
                R.id.btn_share);
    }

    @Override
    protected void initData() {
        // The background is loaded once here, unlike the card data, which reloads on every resume.
        GlideTools.loadCircularImage(mIvBg, "https://images.example/jiazheng/image/my/_card_bg_.png");

        // This order defines the positions callPhone checks: 0 dials and 1 copies.
        mPhoneList.add("拨打手机号");
        mPhoneList.add("复制手机号");

        mEmailList.add("复制邮箱");

        mWxList.add("复制微信号");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes the card after returning from the edit
        // screen.
        getDigitalCard();
    }

    private void getDigitalCard() {
        Api.checkDigitalCard(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A parse failure is caught below and only printed, so the views keep their
                    // earlier content.
                    JsonDigitalCard jsonCard = JSON.parseObject(response.body(), JsonDigitalCard.class);
                    if (jsonCard.isOk()) {
                        mData = jsonCard.getData();

                        // The avatar comes from getImg, the same value DigitalCardAddActivity
                        // sends back as img when saving.
                        GlideTools.loadCircularImage(mIvAvatar, jsonCard.getData().getImg());
                        mTvName.setText(jsonCard.getData().getName());
                        mTvCompany.setText(jsonCard.getData().getEnterprise());
                        mTvJob.setText(jsonCard.getData().getJob());
                        mTvPhone.setText(jsonCard.getData().getPhone());
                        // Email, address and the two intro blocks are set to GONE when empty, so
                        // no blank row remains; the phone row is always shown.
                        if (!TextUtils.isEmpty(jsonCard.getData().getMail())) {
                            mTvEmail.setVisibility(View.VISIBLE);
                            mTvEmail.setText(jsonCard.getData().getMail());
                        } else {
                            mTvEmail.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(jsonCard.getData().getAddress())) {
                            mTvAddress.setVisibility(View.VISIBLE);
                            mTvAddress.setText(jsonCard.getData().getAddress());
                        } else {
                            mTvAddress.setVisibility(View.GONE);
                        }
                        // For example, a num of 12 gives "12人看过".
                        mTvViewNum.setText(jsonCard.getData().getNum() + "人看过");
                        // An isLike of 1 shows ic_not_like and any other value shows ic_like;
                        // onClick separately treats 2 as already liked.
                        mIvLike.setImageResource(jsonCard.getData().getIsLike() == 1 ? R.drawable.ic_not_like : R.drawable.ic_like);
                        mTvLike.setText("靠谱" + jsonCard.getData().getLike());
                        // Only an authentication value of 1 gives the not-verified label and
                        // background; any other value, including 0, shows verified.
                        if (jsonCard.getData().getAuthentication() == 1) {
                            mTvAuth.setText("未实名认证");
                            mTvAuth.setBackgroundResource(R.drawable.bg_tv_not_auth);
                        } else {
                            mTvAuth.setText("已实名认证");
                            mTvAuth.setBackgroundResource(R.drawable.bg_tv_auth);
                        }
                        if (!TextUtils.isEmpty(jsonCard.getData().getGerenContent())) {
                            mLlIntroPersonal.setVisibility(View.VISIBLE);
                            mTvIntroPersonal.setText(jsonCard.getData().getGerenContent());
                        } else {
                            mLlIntroPersonal.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(jsonCard.getData().getQiyeContent())) {
                            mLlIntroCompany.setVisibility(View.VISIBLE);
                            mTvIntroCompany.setText(jsonCard.getData().getQiyeContent());
                        } else {
                            mLlIntroCompany.setVisibility(View.GONE);
                        }
                    } else {
                        // On a non-ok response mData keeps its previous value, which is null on
                        // the first load.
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
        // Until a card has loaded only the edit button works, so the cases below read mData
        // without their own null check.
        if (mData == null && view.getId() != R.id.ll_edit) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_like: {
                // 靠谱
                if (mData.getIsLike() == 2) {
                    ToastUtils.show("已点赞");
                    return;
                }
                doLike();
                break;
            }
            case R.id.tv_call_phone: {
                // 拨打电话
                callPhone();
                break;
            }
            case R.id.tv_send_email: {
                // 发送邮件
                if (TextUtils.isEmpty(mData.getMail())) {
                    ToastUtils.show("该用户未添加邮箱");
                    return;
                }
                sendEmail();
                break;
            }
            case R.id.tv_visit: {
                // 到访
                if (TextUtils.isEmpty(mData.getAddress())) {
                    ToastUtils.show("该用户未添加地址");
                    return;
                }
                // The coordinates come from the loaded card; only the address text is checked
                // above, so a card with an address but no coordinates still reaches this call.
                OpenExternalMapAppUtils.openMapNavi(getActivity(), mData.getLng(), mData.getLat(), "", mData.getAddress(), getString(R.string.app_name));

                break;
            }
            case R.id.tv_wx: {
                // 加微信
                if (TextUtils.isEmpty(mData.getWx())) {
                    ToastUtils.show("该用户未添加微信号");
                    return;
                }
                joinWx();
                break;
            }
            case R.id.ll_edit: {
                // 编辑名片
                Intent intent = new Intent(DigitalCardActivity.this, DigitalCardAddActivity.class);
                // DigitalCardAddActivity reads this flag only to choose its title; it loads the
                // existing card itself.
                intent.putExtra("is_edit", true);
                startActivity(intent);
                break;
            }
            case R.id.btn_share: {
                // 分享
                try {
                    // The bitmap takes the view's current size, and the view draws itself into the
                    // canvas, so the thumbnail matches what is on screen, including images already
                    // loaded.
                    Bitmap bitmap = Bitmap.createBitmap(mLlContent.getWidth(), mLlContent.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    mLlContent.draw(canvas);
                    UMMin umMin = new UMMin("https://open.weixin.qq.com/");
                    umMin.setThumb(new UMImage(this, bitmap));
                    // 小程序消息标题
                    umMin.setTitle(mData.getName() + "的数字名片");
                    // 小程序消息的路径页面
                    String str = "/my/card_info?uid=" + DICT.UID();
                    // The inner page path is URL-encoded so that its own ? and = are not read as
                    // parameters of the outer path; for a UID of 42, tourl becomes
                    // %2Fmy%2Fcard_info%3Fuid%3D42.
                    umMin.setPath("pages/index/blank?to_id=" + DICT.UID() + "&tourl=" + URLEncoder.encode(str, "UTF-8") + "&is_share=true");
                    // 小程序原始id,在微信平台查询
                    umMin.setUserName("YOUR_MINI_PROGRAM_ID");
                    // Each platform callback shows its outcome as a toast; on error the toast
                    // shows the throwable's message.
                    new ShareDialog.Builder(this).setShareMin(umMin).setListener(new UmengShare.OnShareListener() {
                        @Override
                        public void onSucceed(Platform platform) {
                            DigitalCardActivity.this.toast("分享成功");
                        }

                        @Override
                        public void onError(Platform platform, Throwable t) {
                            DigitalCardActivity.this.toast(t.getMessage());
                        }

                        @Override
                        public void onCancel(Platform platform) {
                            DigitalCardActivity.this.toast("分享取消");
                        }
                    })
                            .show();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }

    // 点赞
    private void doLike() {
        // The server message is shown as a toast on every parsed response, and the count changes
        // only when the response is ok.
        Api.likeDigitalCard(mData.getId(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 baseJsonCode = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    toast(baseJsonCode.getMsg());
                    if (baseJsonCode.isOk()) {
                        // The count shown is the loaded like count plus one, so 7 becomes "靠谱8";
                        // mData itself is not changed.
                        int likeCount = mData.getLike().intValue() + 1;
                        mTvLike.setText("靠谱" + likeCount);
                        mIvLike.setImageResource(R.drawable.ic_like);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 拨打电话
    private void callPhone() {
        new MenuDialog.Builder(this)
                .setList(mPhoneList)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String data) {
                        if (position == 0) {
                            // 打电话
                            Uri uri = Uri.parse("tel:" + mData.getPhone());
                            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                            // resolveActivity returns null when no app handles the intent; in that
                            // case nothing happens, instead of startActivity throwing
                            // ActivityNotFoundException.
                            boolean canCall = intent.resolveActivity(getPackageManager()) != null;
                            if (canCall) {
                                startActivity(intent);
                            }
                        } else {
                            // 复制手机号
                            ClipboardUtils.copyText(mData.getPhone());
                            ToastUtils.show("复制成功");
                        }
                    }
                }).show();
    }

    // 发送邮件
    private void sendEmail() {
        new MenuDialog.Builder(this)
                .setList(mEmailList)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String data) {
                        // 复制邮箱
                        ClipboardUtils.copyText(mData.getMail());
                        ToastUtils.show("复制成功");
                    }
                }).show();
    }

    // 加微信
    private void joinWx() {
        new MenuDialog.Builder(this)
                .setList(mWxList)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String data) {
                        // 复制微信号
                        ClipboardUtils.copyText(mData.getWx());
                        ToastUtils.show("复制成功");
                    }
                }).show();
    }
}
