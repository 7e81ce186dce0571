/*
 * Shows the detail page for one goods or service item. On every onStart it fetches the item named
 * by the bundle's REQUEST_ID, parses it with Gson into mGoodsInfoData, and fills the header, store
 * block, price, rating and a vertical list of detail images. Clicks go through onClick: back,
 * sharing the item as a WeChat mini-program card, calling the contact, picking an address in
 * AddressControlActivity (request code 9, handled in onActivityResult), opening the store, and
 * saving to the cart. The share, store and cart actions read mGoodsInfoData and return early while
 * it is null, so they act only after a fetch has parsed.
 */
package com.fennerix.cyxf.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.SimpleRatingBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.address.AddressControlActivity;
import com.fennerix.cyxf.activity.cashier.BuyServiceMealActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonGoodsInfo;
import com.fennerix.cyxf.view.dialog.ShareDialog;
import com.fennerix.cyxf.widget.XCollapsingToolbarLayout;

import java.util.List;

/**
 * Registers itself with the collapsing toolbar as its scrim listener in initView, but its
 * onScrimsStateChange body is empty, so scrim changes have no effect here.
 */
public final class GoodsPageTwoActivity extends AppActivity
        implements XCollapsingToolbarLayout.OnScrimsListener {

    private Toolbar mTbGoodsTitle;
    private XCollapsingToolbarLayout mCtlHomeBar;
    private AppCompatImageView mIvCircularLeftArrow;
    private AppCompatImageView mIvIcIconShare;
    /**
     * Starts as "0" and is replaced by the "addrId" extra of a request-9 result; getStringExtra
     * yields null when that extra is absent.
     */
    private String addressId = "0";
    private AppCompatImageView mGoodsPageLogo;
    private AppCompatTextView mGoodsPageName;
    private ImageView mIvOne;
    private ImageView mIvTwo;
    private ImageView mIvThree;
    private ImageView mIvFour;
    private AppCompatTextView mGoodsPageContent;
    private AppCompatImageView mGoodsPageStoreLogo;
    private AppCompatTextView mGoodsPageStoreName;
    private AppCompatTextView mGoodsPageDescription;
    private RecyclerView mGoodsPageList;
    private AppCompatTextView mGoodsPageMoney;
    private SimpleRatingBar mGoodsPageRating;
    MyAdapter mImageAdapter;
    /**
     * Null until the first response parses, and replaced by each later fetch; every action that
     * needs item data checks it first.
     */
    ArrayJsonGoodsInfo mGoodsInfoData;
    private SettingBar mSbSelectSpec;
    /**
     * Empty by default; saveCart falls back to the item name when it is empty, and that name then
     * stays in the field for later saves.
     */
    String spec = "";
    private ImageView mIvDetail;
    /**
     * Copy of getDnMoney() from the last fetch; in this file it is only logged in saveCart, while
     * the cart request sends getMoney().
     */
    String mPrice = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_page_two;
    }

    @Override
    protected void initView() {
        mTbGoodsTitle = findViewById(R.id.tb_goods_title);
        // ImmersionBar offsets the toolbar by the status bar height so its content is not drawn
        // under the status bar.
        ImmersionBar.setTitleBar(this, mTbGoodsTitle);
        mCtlHomeBar = findViewById(R.id.ctl_home_bar);
        mIvCircularLeftArrow = findViewById(R.id.iv_circular_left_arrow);
        mIvIcIconShare = findViewById(R.id.iv_ic_icon_share);
        mGoodsPageLogo = findViewById(R.id.goods_page_logo);
        mGoodsPageName = findViewById(R.id.goods_page_name);
        mIvDetail = findViewById(R.id.iv_detail);
        mIvOne = findViewById(R.id.iv_icon_one);
        mIvTwo = findViewById(R.id.iv_icon_two);
        mIvThree = findViewById(R.id.iv_icon_three);
        mIvFour = findViewById(R.id.iv_icon_four);
        mGoodsPageContent = findViewById(R.id.goods_page_content);
        mGoodsPageStoreLogo = findViewById(R.id.goods_page_store_logo);
        mGoodsPageStoreName = findViewById(R.id.goods_page_store_name);
        mGoodsPageDescription = findViewById(R.id.goods_page_description);
        mGoodsPageList = findViewById(R.id.goods_page_list);
        mGoodsPageRating = findViewById(R.id.goods_page_rating);
        mSbSelectSpec = findViewById(R.id.sb_SelectSpec);
        mGoodsPageMoney = findViewById(R.id.goods_page_money);

        // Each listed view id routes its clicks to onClick below.
        setOnClickListener(R.id.iv_circular_left_arrow, R.id.sb_SelectSpec, R.id.iv_ic_icon_share, R.id.goods_page_show_dialog, R.id.goods_page_go_shop, R.id.goods_page_call, R.id.sb_SelectSpec);
        mCtlHomeBar.setOnScrimsListener(this);
        // Logs the id the caller passed; RequestInfo reads the same bundle key.
        Log.d(TAG, "initView: " + getBundle().getString("REQUEST_ID"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching here rather than in initData makes the page reload whenever it becomes visible
        // again, for example after returning from the address picker or the cashier; each reload
        // replaces mGoodsInfoData and the list adapter.
        RequestInfo();
    }

    @Override
    protected void initData() {

        // Four fixed badge icons, loaded as circles and not tied to the fetched item.
        GlideTools.loadCircularImage(mIvOne, "https://img.example/jiazheng/image/matron/advance.png");
        GlideTools.loadCircularImage(mIvTwo, "https://img.example/jiazheng/image/matron/payment.png");
        GlideTools.loadCircularImage(mIvThree, "https://img.example/jiazheng/image/matron/quotation.png");
        GlideTools.loadCircularImage(mIvFour, "https://img.example/jiazheng/image/matron/todoor.png");

        // 创建一个单列垂直方向的StaggeredGridLayoutManager
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // 将StaggeredGridLayoutManager设置为RecyclerView的布局管理器
        mGoodsPageList.setLayoutManager(layoutManager);

        //禁止自滑动
        mGoodsPageList.setNestedScrollingEnabled(false);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, such as when the picker closes without returning a result, leaves the
        // address and the bar text unchanged.
        if (data != null) {
            switch (requestCode) {
                case 9:
                    // Request 9 is the address picker started from the spec bar, so the chosen
                    // address replaces that bar's right text, which is the text saveCart compares
                    // against its placeholder.
                    mSbSelectSpec.setRightText(data.getStringExtra("address"));
                    addressId = data.getStringExtra("addrId");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_circular_left_arrow:
                finish();
                break;
            case R.id.iv_ic_icon_share:
                // Nothing to share until the item has loaded.
                if (mGoodsInfoData == null) {
                    break;
                }
                // Builds the mini-program card from the item's logo, name and id; the page path
                // carries the id as the good_id query parameter.
                UMMin min = new UMMin("https://open.weixin.qq.com/");
                //小程序封面
                min.setThumb(new UMImage(this, mGoodsInfoData.getLogo()));

                min.setTitle(mGoodsInfoData.getName());                     //小程序消息title
                min.setPath("pages/all/make?good_id=" + mGoodsInfoData.getId());                       //小程序页面路径

                //目标微信小程序原始id
                min.setUserName("YOUR_MINI_PROGRAM_ID");

                // The dialog performs the share; the listener only reports the outcome as a toast,
                // using the throwable's message on error.
                new ShareDialog.Builder(this)
                        .setShareMin(min)
                        .setListener(new UmengShare.OnShareListener() {
                            @Override
                            public void onSucceed(Platform platform) {
                                toast("分享成功");
                            }

                            @Override
                            public void onError(Platform platform, Throwable throwable) {
                                toast(throwable.getMessage());
                            }

                            @Override
                            public void onCancel(Platform platform) {
                                toast("分享取消");
                            }
                        })
                        .show();
                break;
            case R.id.goods_page_call:
                DICT.getContact(getContext());
                break;
            case R.id.sb_SelectSpec:
                // Request code 9 must match the case handled in onActivityResult.
                startActivityForResult(new Intent(this, AddressControlActivity.class), 9, null);
                break;
            case R.id.goods_page_show_dialog:
                saveCart();
                break;
            case R.id.goods_page_go_shop:
                if (mGoodsInfoData == null) {
                    break;
                }
                // Opens the item's store, passing its store id through goActivity.
                goActivity(ShopActivity.class, mGoodsInfoData.getStoreId());
                break;
            default:
                break;
        }
    }

    /**
     * Requires a loaded item. When the item has at least one spec entry, it refuses while the spec
     * bar's right text still equals the placeholder, toasting that same text. Example: an item
     * with 2 specs and no address picked yet is stopped here; an item with 0 specs skips the check
     * entirely.
     */
    private void saveCart() {
        if (mGoodsInfoData == null) {
            return;
        }
        if (mGoodsInfoData.getSpec().size() != 0) {
            if ("请选择规格".equals(mSbSelectSpec.getRightText())) {
                toast("请选择规格");
                return;
            }
        }
        // Without a chosen spec, the item name is sent as the spec string.
        if (TextUtils.isEmpty(spec)) {
            spec = mGoodsInfoData.getName();
        }
        Log.d(TAG, "saveCart: " + mGoodsInfoData.getId());
        Log.d(TAG, "saveCart: " + mGoodsInfoData.getStoreId());
        Log.d(TAG, "saveCart: " + spec);
        Log.d(TAG, "saveCart: " + mPrice);

        // Sends item id, store id, spec and getMoney() to the cart endpoint.
        Api.saveMealCart(mGoodsInfoData.getId(),
                mGoodsInfoData.getStoreId(),
                spec,
                mGoodsInfoData.getMoney(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The response body is not read; any success callback opens
                        // BuyServiceMealActivity for the same store, and exceptions are only
                        // printed.
                        try {
                            goActivity(BuyServiceMealActivity.class, mGoodsInfoData.getStoreId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Binds each URL string in the given list to one item_iv row through GlideTools.loadImage; it
     * keeps the list reference it was given, and a null list yields zero rows.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        private List<String> dataList;

        // 构造函数，将数据传递给适配器
        MyAdapter(List<String> dataList) {
            this.dataList = dataList;
        }

        // 创建新View，被LayoutManager所调用
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_iv, parent, false);
            return new ViewHolder(view);
        }

        // 将数据绑定到对应的View中，被LayoutManager所调用
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            GlideTools.loadImage(holder.imageView, dataList.get(position));
        }

        // 返回列表项数量
        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }


        // 自定义ViewHolder，持有每个列表项的View
        class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            ViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.iv_hv);
            }
        }
    }

    private void RequestInfo() {
        // Reads REQUEST_ID from the bundle on every call, so each onStart fetches the same item
        // again.
        Api.getGoodInfo(getBundle().getString("REQUEST_ID"), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Any exception while parsing or filling aborts the remaining steps and is
                    // only printed; views set before the failure keep their new values.
                    mGoodsInfoData = new Gson().fromJson(response.body(), ArrayJsonGoodsInfo.class);
                    GlideTools.loadImage(mGoodsPageLogo, mGoodsInfoData.getLogo());
                    GlideTools.loadCircularImage(mGoodsPageStoreLogo, mGoodsInfoData.getStoreLogo());
                    mGoodsPageName.setText(mGoodsInfoData.getName());
                    // Content text and the detail image are made visible only when non-empty;
                    // otherwise their visibility stays as the layout or an earlier fetch left it.
                    if (mGoodsInfoData.getContent() != null && !mGoodsInfoData.getContent().isEmpty()) {
                        mGoodsPageContent.setVisibility(View.VISIBLE);
                        mGoodsPageContent.setText(mGoodsInfoData.getContent());
                    }
                    mGoodsPageStoreName.setText(mGoodsInfoData.getStoreName());
                    mGoodsPageDescription.setText(mGoodsInfoData.getDescription());
                    if (mGoodsInfoData.getDetailsContent() != null && !mGoodsInfoData.getDetailsContent().isEmpty()) {
                        mIvDetail.setVisibility(View.VISIBLE);
                        GlideTools.loadImage(mIvDetail, mGoodsInfoData.getDetailsContent());
                    }
                    // Prefixes the fullwidth yen sign U+FFE5, so a dnMoney of "99.00" is shown as
                    // ￥99.00.
                    mGoodsPageMoney.setText("\uffe5" + mGoodsInfoData.getDnMoney());
                    mPrice = mGoodsInfoData.getDnMoney();
                    // Disabled so the rating only displays the store level and cannot be changed
                    // by touch.
                    mGoodsPageRating.setEnabled(false);
                    mGoodsPageRating.setGradeCount(mGoodsInfoData.getStoreLevel());
                    // A fresh adapter over getDetails2() on each fetch, so the list always
                    // reflects the latest response.
                    mImageAdapter = new MyAdapter(mGoodsInfoData.getDetails2());
                    mGoodsPageList.setAdapter(mImageAdapter);
                    mImageAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * {@link XCollapsingToolbarLayout.OnScrimsListener}
     *
     * @param layout      折叠布局
     * @param shown       显示
     */
    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
    }
}
