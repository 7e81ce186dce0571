/*
 * Goods detail page that loads one product by REQUEST_ID, shows its images, store, rating and
 * price, and lets the user pick a spec, share, call, visit the store or add the item to the cart.
 * initView binds views and click targets, and initData gives the image list a single-column
 * layout. onStart calls RequestInfo, which parses the JSON into mGoodsInfoData and fills the
 * views. The spec dialog writes spec, mPrice and the selector's right text. saveCart reads them
 * and posts to the cart API, then opens the cashier page. The selector's right text "请选择规格" acts
 * as the shared marker for "no spec chosen yet", and both RequestInfo and saveCart test it.
 */
package com.fennerix.cyxf.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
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
import com.fennerix.cyxf.activity.cashier.BuyServiceMealActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonGoodsInfo;
import com.fennerix.cyxf.view.dialog.CallPhoneDialog;
import com.fennerix.cyxf.view.dialog.GoodsSelectDialog;
import com.fennerix.cyxf.view.dialog.ShareDialog;
import com.fennerix.cyxf.widget.XCollapsingToolbarLayout;

import java.util.List;

/**
 * @description : 商品详情页
 */
public final class GoodsPageActivity extends AppActivity implements XCollapsingToolbarLayout.OnScrimsListener {
    private Toolbar mTbGoodsTitle;
    private XCollapsingToolbarLayout mCtlHomeBar;
    private AppCompatImageView mIvCircularLeftArrow;
    private AppCompatImageView mIvIcIconShare;
    private AppCompatImageView mGoodsPageLogo;
    private AppCompatTextView mGoodsPageName;
    private AppCompatTextView mGoodsPageContent;
    private AppCompatImageView mGoodsPageStoreLogo;
    private AppCompatTextView mGoodsPageStoreName;
    private AppCompatTextView mGoodsPageDescription;
    private RecyclerView mGoodsPageList;
    private SimpleRatingBar mGoodsPageRating;
    private SettingBar mSbSelectSpec;

    private AppCompatTextView mGoodsPageMoney;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_page;
    }

    @Override
    protected void initView() {
        mTbGoodsTitle = findViewById(R.id.tb_goods_title);
        ImmersionBar.setTitleBar(this, mTbGoodsTitle);
        mCtlHomeBar = (XCollapsingToolbarLayout) findViewById(R.id.ctl_home_bar);
        mIvCircularLeftArrow = (AppCompatImageView) findViewById(R.id.iv_circular_left_arrow);
        mIvIcIconShare = (AppCompatImageView) findViewById(R.id.iv_ic_icon_share);
        mGoodsPageLogo = (AppCompatImageView) findViewById(R.id.goods_page_logo);
        mGoodsPageName = (AppCompatTextView) findViewById(R.id.goods_page_name);
        mGoodsPageContent = (AppCompatTextView) findViewById(R.id.goods_page_content);
        mGoodsPageStoreLogo = (AppCompatImageView) findViewById(R.id.goods_page_store_logo);
        mGoodsPageStoreName = (AppCompatTextView) findViewById(R.id.goods_page_store_name);
        mGoodsPageDescription = (AppCompatTextView) findViewById(R.id.goods_page_description);
        mGoodsPageList = (RecyclerView) findViewById(R.id.goods_page_list);
        mGoodsPageRating = (SimpleRatingBar) findViewById(R.id.goods_page_rating);
        mSbSelectSpec = (SettingBar) findViewById(R.id.sb_SelectSpec);
        mGoodsPageMoney = (AppCompatTextView) findViewById(R.id.goods_page_money);


        setOnClickListener(R.id.iv_circular_left_arrow
                , R.id.iv_ic_icon_share
                , R.id.goods_page_show_dialog
                , R.id.goods_page_go_shop
                , R.id.goods_page_call
                , R.id.sb_SelectSpec);

        mCtlHomeBar.setOnScrimsListener(this);

        // Logs the REQUEST_ID that RequestInfo will use for the goods lookup.
        Log.d(TAG, "initView: " + getBundle().getString("REQUEST_ID"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Goods info is fetched on every onStart, so it reloads whenever the page becomes visible
        // again. Each reload resets the shown price and mPrice to the base price only while no spec
        // has been chosen, and leaves spec and the selector's right text as they were.
        RequestInfo();
    }


    @Override
    protected void initData() {
        // A span count of 1 with vertical orientation gives one image per row. Turning off nested
        // scrolling lets the list move with the page's outer scroll instead of scrolling on its
        // own.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mGoodsPageList.setLayoutManager(staggeredGridLayoutManager);
        mGoodsPageList.setNestedScrollingEnabled(false);
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
    }


    /**
     * {@link View.OnClickListener}
     *
     * @param view 被点击的view
     */
    @Override
    public void onClick(View view) {
        // Until goods info has loaded, only back and call respond, because every other branch
        // dereferences mGoodsInfoData.
        if (mGoodsInfoData == null && view.getId() != R.id.iv_circular_left_arrow
                && view.getId() != R.id.goods_page_call) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_circular_left_arrow:
                finish();
                break;
            case R.id.iv_ic_icon_share:
                // Builds a mini-program share card: the goods logo becomes the thumbnail, its name
                // becomes the title, and its id goes into the path as the good_id query parameter.
                UMMin share = new UMMin("https://open.weixin.qq.com/");
                share.setThumb(new UMImage(GoodsPageActivity.this,mGoodsInfoData.getLogo() ));
                share.setTitle(mGoodsInfoData.getName());
                share.setPath("pages/all/make?good_id=" + mGoodsInfoData.getId());
                share.setUserName("MINI_PROGRAM_ID_PLACEHOLDER");
                // The share result is reported by toast; on error the throwable's message is
                // shown.
                new ShareDialog.Builder(this)
                        .setShareMin(share)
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
                        })
                        .show();

                break;
            case R.id.goods_page_show_dialog:
                saveCart();
                break;
            case R.id.goods_page_go_shop:
                // Opens the shop page for this goods item's store id.
                goActivity(ShopActivity.class, mGoodsInfoData.getStoreId());
                break;
            case R.id.goods_page_call:
                // The dialog uses a fixed number, so calling works even before goods info arrives.
                new CallPhoneDialog.Builder(getContext(), "4001234567")
                        .show();
                break;
            case R.id.sb_SelectSpec:
                // The dialog gets the full goods info. On confirm, the chosen spec replaces the
                // "请选择规格" marker on the selector, which lets saveCart proceed, and the price shown
                // and stored in mPrice become the selected option's price.
                new GoodsSelectDialog.Builder(this, mGoodsInfoData)
                        .setListener(new GoodsSelectDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog, String spec, String option, String price) {
                                mSbSelectSpec.setRightText(spec);
                                mGoodsPageMoney.setText("￥" + price);
                                GoodsPageActivity.this.spec = spec;
                                mPrice = price;
                            }
                        }).show();
                if (mGoodsInfoData.getSpec().size() == 0) {
                } else {
                }
                break;
            default:
                break;
        }
    }

    private void saveCart() {
        // Example: goods with two specs and no confirmed choice still show the marker text, so a
        // toast appears and nothing is sent.
        if (mGoodsInfoData.getSpec().size() != 0 && "请选择规格".equals(mSbSelectSpec.getRightText())) {
            ToastUtils.show("请选择规格");
            return;
        }

        // For goods without specs, spec stays empty, so the goods name is used as the spec label.
        // The field keeps that name for later adds.
        if (spec.isEmpty()) {
            spec = mGoodsInfoData.getName();
        }

        Log.d(TAG, "saveCart: " + mGoodsInfoData.getId());
        Log.d(TAG, "saveCart: " + mGoodsInfoData.getStoreId());
        Log.d(TAG, "saveCart: " + spec);
        Log.d(TAG, "saveCart: " + mPrice);

        // For goods with specs the amount sent is the dialog's price in mPrice; otherwise getMoney().
        Api.saveMealCart(mGoodsInfoData.getId(), mGoodsInfoData.getStoreId(), spec,
                mGoodsInfoData.getSpec().size() != 0 ? mPrice : mGoodsInfoData.getMoney(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // On any successful response, the cashier page for this store opens,
                            // with the store id passed along.
                            goActivity(BuyServiceMealActivity.class, mGoodsInfoData.getStoreId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 自定义 RecyclerView 适配器
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private List<String> dataList;

        // 构造方法，将数据源作为参数传入
        MyAdapter(List<String> dataList) {
            this.dataList = dataList;
        }

        // 创建 ViewHolder，返回供当前 item 使用的视图
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_iv, parent, false);
            return new ViewHolder(view);
        }

        // 绑定数据到视图
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            GlideTools.loadImage(holder.imageView, dataList.get(position));
        }

        // 获取数据集合的大小
        @Override
        public int getItemCount() {
            // A null list gives zero rows instead of throwing.
            return dataList == null ? 0 : dataList.size();
        }

        // 自定义 ViewHolder，缓存 item 中的视图
        class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            ViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.iv_hv);
            }
        }
    }

    /**
     * Fetches goods info by REQUEST_ID and refreshes every view. If parsing or binding throws, the
     * exception is printed and the views keep whatever they showed before.
     */
    private void RequestInfo() {
        Api.getGoodInfo(getBundle().getString("REQUEST_ID"),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            mGoodsInfoData = new Gson().fromJson(response.body(), ArrayJsonGoodsInfo.class);
                            // The spec selector is hidden when the goods item has no specs, so
                            // only spec-bearing goods can open the dialog.
                            mSbSelectSpec.setVisibility(mGoodsInfoData.getSpec().size() == 0 ? View.GONE : View.VISIBLE);
                            GlideTools.loadImage(mGoodsPageLogo, mGoodsInfoData.getLogo());
                            GlideTools.loadCircularImage(mGoodsPageStoreLogo, mGoodsInfoData.getStoreLogo());
                            mGoodsPageName.setText(mGoodsInfoData.getName());
                            mGoodsPageContent.setText(mGoodsInfoData.getContent());
                            mGoodsPageStoreName.setText(mGoodsInfoData.getStoreName());
                            mGoodsPageDescription.setText(mGoodsInfoData.getDescription());
                            // The shown price and mPrice come from getDnMoney, while saveCart
                            // sends getMoney for goods without specs.
                            if ("请选择规格".equals(mSbSelectSpec.getRightText())) {
                                mGoodsPageMoney.setText("￥" + mGoodsInfoData.getDnMoney());

                                mPrice = mGoodsInfoData.getDnMoney();
                            }
                            // The rating bar is display-only and shows the store's level.
                            mGoodsPageRating.setEnabled(false);
                            mGoodsPageRating.setGradeCount(mGoodsInfoData.getStoreLevel());

                            // A fresh adapter is created on every reload from the details2 image
                            // list.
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
     * Empty until the spec dialog confirms or saveCart fills it with the goods name.
     */
    String spec = "";
    /**
     * Holds the price that saveCart sends for spec-bearing goods: the dialog's price once chosen,
     * otherwise getDnMoney from the last load.
     */
    String mPrice = "";
    /**
     * Null until the first successful parse; onClick and saveCart depend on it being set.
     */
    ArrayJsonGoodsInfo mGoodsInfoData;
    MyAdapter mImageAdapter;
}
