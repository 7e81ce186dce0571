/*
 * Shows one offline activity, fetched by the id in the launching intent, and lets the user follow
 * its store, favourite it, share it as a mini-program card and open a sign-up dialog. getDetail
 * fills the views and keeps the response in mData. Every action except back and customer service
 * waits until mData is set. The follow and favourite calls change mData and the views only after
 * the server answers ok. The screen listens on EventBus so that the refresh event
 * ActiveOrderBillActivity posts after a successful payment closes the cached sign-up dialog.
 */
package com.fennerix.cyxf.activity.business_school.active;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.json.JsonActiveDetail;
import com.fennerix.cyxf.view.dialog.ActiveSignUpDialog;
import com.fennerix.cyxf.view.dialog.ShareDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActiveDetailActivity extends AppActivity {
    private ImageView mIvBanner;
    private TextView mTvTitle;
    private TextView mTvTime;
    private TextView mTvAddress;
    private TextView mTvApplyNum;
    private TextView mTvPrice;
    private TextView mTvOriginPrice;
    private TextView mTvRemark;
    private ImageView mIvBg;
    private CircleImageView mIvIcon;
    private TextView mTvName;
    private TextView mTvActiveNum;
    private TextView mTvFocusNum;
    private TextView mTvFocus;
    private TextView mTvNoFocus;
    private RecyclerView mRvImg;
    private TextView mTvCollection;

    /**
     * Activity id from the intent extra "id"; it stays 0 when the extra is absent and is the id
     * sent by doCollection.
     */
    private int mId = 0;
    /**
     * Stays null until an ok detail response arrives, and onClick uses that null as its "not
     * loaded yet" test.
     */
    private JsonActiveDetail.DataDTO mData = null;

    private ImageAdapter mAdapter;
    /**
     * Built lazily on the first order tap with the data loaded at that moment, then reused for
     * every later tap and dismissed by onMessageEvent.
     */
    private ActiveSignUpDialog.Builder mSignUpDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy, so refresh events reach this
        // screen only while it is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        mIvBanner = (ImageView) findViewById(R.id.iv_banner);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvApplyNum = (TextView) findViewById(R.id.tv_apply_num);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mTvOriginPrice = (TextView) findViewById(R.id.tv_origin_price);
        mTvRemark = (TextView) findViewById(R.id.tv_remark);
        mIvBg = (ImageView) findViewById(R.id.iv_bg);
        mIvIcon = (CircleImageView) findViewById(R.id.iv_icon);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvActiveNum = (TextView) findViewById(R.id.tv_active_num);
        mTvFocusNum = (TextView) findViewById(R.id.tv_focus_num);
        mTvFocus = (TextView) findViewById(R.id.tv_focus);
        mTvNoFocus = (TextView) findViewById(R.id.tv_no_focus);
        mRvImg = (RecyclerView) findViewById(R.id.rv_img);
        mTvCollection = (TextView) findViewById(R.id.tv_collection);

        // All eight ids route to onClick below, which dispatches on the view id.
        setOnClickListener(R.id.iv_back, R.id.tv_all_active, R.id.tv_focus, R.id.tv_no_focus,
                R.id.tv_collection, R.id.tv_customer_service, R.id.tv_share, R.id.btn_place_order);

        mRvImg.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        // Must be read before getDetail, which sends mId to the server.
        mId = getIntent().getIntExtra("id", 0);
        getDetail();
    }

    private void getDetail() {
        Api.getActiveDetail(mId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // If parsing throws, the catch below only prints the stack trace: the views
                    // keep their layout defaults and mData stays null, so most taps are ignored.
                    JsonActiveDetail detail = JSON.parseObject(response.body(), JsonActiveDetail.class);
                    if (detail.isOk()) {
                        mData = detail.getData();
                        GlideTools.loadImage(mIvBanner, detail.getData().getCover());
                        mTvTitle.setText(detail.getData().getName());
                        // Start and end times are joined by the character 至, e.g. "09:00" and
                        // "17:00" give "09:00至17:00".
                        mTvTime.setText(detail.getData().getStartTime() + "至" + detail.getData().getEndTime());
                        mTvAddress.setText(detail.getData().getAddress());
                        mTvApplyNum.setText("已报名" + detail.getData().getQuantity() + "人");
                        mTvPrice.setText("￥" + detail.getData().getCost());
                        // setFlags replaces the paint flags rather than adding to them, so the
                        // strike-through and anti-alias flags are the only ones left on the
                        // original-price text.
                        mTvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 中划线
                        mTvOriginPrice.setText("￥" + detail.getData().getOriginalPrice());
                        mTvRemark.setText(detail.getData().getRemarks());

                        GlideTools.loadImage(mIvBg, "https://cdn.app.example/jiazheng/image/aunt/hd_bg.png");
                        GlideTools.loadImage(mIvIcon, detail.getData().getLogo());
                        mTvName.setText(detail.getData().getStoreName());
                        mTvActiveNum.setText("活动 " + detail.getData().getActivitiesCount());
                        mTvFocusNum.setText("关注 " + detail.getData().getFollowCount());
                        // A value of 1 means the store is already followed, so only the unfollow
                        // button shows; any other value shows only the follow button.
                        if (detail.getData().getIsFollow() == 1) {
                            mTvFocus.setVisibility(View.GONE);
                            mTvNoFocus.setVisibility(View.VISIBLE);
                        } else {
                            mTvFocus.setVisibility(View.VISIBLE);
                            mTvNoFocus.setVisibility(View.GONE);
                        }
                        // The detail image URLs feed the long-image list; a null list yields zero
                        // rows through getItemCount.
                        mAdapter = new ImageAdapter(detail.getData().getDetails());
                        mRvImg.setAdapter(mAdapter);

                        Drawable drawable;
                        // A value of 1 selects the filled like icon; any other value selects the
                        // plain one. doCollection repeats the same rule after a toggle.
                        if (detail.getData().getIsCollection() == 1) {
                            drawable = getResources().getDrawable(R.drawable.ic_icon_like_2);
                        } else {
                            drawable = getResources().getDrawable(R.drawable.ic_icon_like);
                        }
                        mTvCollection.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Before the detail loads, only back and customer service work. For example, tapping share
        // while mData is null returns here, which keeps the cases below from reading a null mData.
        if (mData == null && v.getId() != R.id.iv_back && v.getId() != R.id.tv_customer_service) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all_active:
                Intent intent = new Intent(getContext(), ActiveStoreActivity.class);
                // The store id is passed under the key "id", the same key this screen reads for
                // its own activity id.
                intent.putExtra("id", mData.getStoreId());
                startActivity(intent);
                break;
            case R.id.tv_focus:
                // Follow sends 1 and unfollow sends 2 to the server.
                doFocus(1);
                break;
            case R.id.tv_no_focus:
                doFocus(2);
                break;
            case R.id.tv_collection:
                // type：1收藏,2取消收藏
                int type = mData.getIsCollection() == 1 ? 2 : 1;
                // Example: with isCollection at 1, the tap sends 2; once the server answers ok,
                // mData holds 2, so the next tap sends 1 again.
                doCollection(type);
                break;
            case R.id.tv_customer_service:
                DICT.getContact(getContext());
                break;
            case R.id.tv_share:
                UMMin min = new UMMin("https://open.weixin.qq.com/");
                // The card's thumbnail is the activity cover, and its mini-program path carries
                // the activity id from mData as the id query parameter.
                min.setThumb(new UMImage(this, mData.getCover()));
                min.setTitle("线下活动");
                min.setPath("aunt/pages/curriculum/huodong?id=" + mData.getId());
                min.setUserName("YOUR_MINI_PROGRAM_USER_NAME");

                new ShareDialog.Builder(this)
                        .setShareMin(min)
                        .setListener(new UmengShare.OnShareListener() {
                            @Override
                            public void onSucceed(Platform platform) {
                                toast("分享成功");
                            }

                            @Override
                            public void onError(Platform platform, Throwable t) {
                                toast(t.getMessage());
                            }

                            @Override
                            public void onCancel(Platform platform) {
                                toast("分享取消");
                            }
                        }).show();
                break;
            case R.id.btn_place_order:
                if (mSignUpDialog == null) {
                    mSignUpDialog = new ActiveSignUpDialog.Builder(getActivity())
                            .setData(mData.getId(), mData.getCover(), mData.getName(),
                                    mData.getCost(), mData.getOriginalPrice(),
                                    mData.getStartTime(), mData.getAddress());
                }
                // Later taps show the same builder, so its price, time and address stay as they
                // were on the first tap even if mData changes afterwards.
                mSignUpDialog.show();
                break;
        }
    }

    private void doFocus(int isFollow) {
        Api.activeFollowStore(mData.getStoreId(), isFollow, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // An ok response flips the state based on mData's current value. The
                    // isFollow argument is not read.
                    BaseJsonCode1 code = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    // The server message is shown whether or not the call succeeded.
                    toast(code.getMsg());
                    if (!code.isOk()) {
                        return;
                    }
                    if (mData.getIsFollow() == 1) {
                        mData.setIsFollow(2);
                        mTvFocus.setVisibility(View.VISIBLE);
                        mTvNoFocus.setVisibility(View.GONE);
                    } else {
                        mData.setIsFollow(1);
                        mTvFocus.setVisibility(View.GONE);
                        mTvNoFocus.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void doCollection(int isCollection) {
        // Sends the intent id mId, not the id from mData. On an ok reply the requested state is
        // written back to mData, so the next tap in onClick computes the opposite type.
        Api.activeCollection(mId, isCollection, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    BaseJsonCode1 code = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    toast(code.getMsg());
                    if (code.isOk()) {
                        mData.setIsCollection(isCollection);
                        Drawable drawable;
                        if (isCollection == 1) {
                            drawable = getResources().getDrawable(R.drawable.ic_icon_like_2);
                        } else {
                            drawable = getResources().getDrawable(R.drawable.ic_icon_like);
                        }
                        mTvCollection.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so the dialog can be dismissed directly; any event code other
     * than the refresh code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent != null) {
            if (messageEvent.getCode() == DICT.MSG_EVENT_CODE_2_REFRESH) {
                // 关闭报名对话框
                if (mSignUpDialog != null) {
                    mSignUpDialog.dismiss();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_detail;
    }

    /**
     * Lists the activity's long detail images, one full-width scalable image per URL, in server
     * order.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
        /**
         * Holds the list that was passed in; a null list is treated as empty.
         */
        private List<String> dataList;

        ImageAdapter(List<String> data) {
            dataList = data;
        }

        @NonNull
        @Override
        public ImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_long_img, parent, false);
            return new ViewHolder(view);
        }

        @SuppressLint("CheckResult")
        @Override
        public void onBindViewHolder(@NonNull final ImageAdapter.ViewHolder holder, int position) {
            // Glide downloads each URL to a local file instead of decoding a bitmap, and the file
            // URI is handed to SubsamplingScaleImageView, which can show tall images by decoding
            // them in tiles.
            Glide.with(getContext())
                    .load(dataList.get(position))
                    .downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            holder.imageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                        }
                    });
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            public SubsamplingScaleImageView imageView;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = (SubsamplingScaleImageView) itemView.findViewById(R.id.iv_hv);
            }
        }
    }
}
