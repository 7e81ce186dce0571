/*
 * Shows one store's details, banner and goods tab, and keeps a local shopping cart that feeds the
 * order page. The store id is read from the bundle's "REQUEST_ID" entry. getCabinetDetail fetches
 * the store and fills the header and banner, while setFragment hosts a CommunityGoodsFragment
 * given the same id. The fragment and the cart panel's rows both report plus and minus taps
 * through onAddClick and onReduceClick, which lead into updateShoppingCart. That method edits
 * mShoppingData, recomputes the total and calls updateShoppingCartView to redraw the cart bar and
 * panel; the order button then sends the cart as JSON with its total to
 * CommunityOrderBillActivity.
 */
package com.fennerix.cyxf.activity.community;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.adapter.BannerAdapter;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.fragment.community.CommunityGoodsFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonHomeSort;
import com.fennerix.cyxf.json.JsonCommunityGoodsList;
import com.fennerix.cyxf.json.JsonCommunityStore;
import com.fennerix.cyxf.utils.OpenExternalMapAppUtils;
import com.fennerix.cyxf.utils.Utils;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class CommunityStoreActivity extends AppActivity implements CommunityGoodsFragment.OnAddClickListener {
    private TextView mTvTitle;
    private BannerViewPager mMBannerViewPager;
    BannerAdapter mBannerAdapter;
    private TextView mTvWorkTime;
    private TextView mTvMiddayTime;
    private TextView mTvSale;
    private TextView mTvDistance;
    private TextView mTvLabel;
    private TextView mTvAddress;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;

    FragmentPagerItems mFragmentPagerItems;
    FragmentPagerItemAdapter mFragmentAdapter;

    private ImageView mIvShoppingCart;
    private TextView mTvShoppingCart;
    private TextView mTvTotalPrice;
    private TextView mBtnOrder;
    private View mVShadow;
    private ConstraintLayout mClShoppingCart;
    private TextView mTvGoodsTotal;
    private RecyclerView mRvGoods;
    private ShoppingGoodsAdapter mShoppingAdapter;

    private String mCommunityId = "";
    /**
     * Current cart, holding the item list and the total price string. Null stands for an empty
     * cart, and updateShoppingCart sets it back to null when the last entry is removed.
     */
    private JsonCommunityGoodsList mShoppingData = null;
    /**
     * Set only after the detail request succeeds, so the click handlers that need the phone number
     * or location check it for null first.
     */
    private JsonCommunityStore.DataDTO mStoreData;

    @Override
    protected void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mMBannerViewPager = findViewById(R.id.mBannerViewPager);
        mTvWorkTime = findViewById(R.id.tv_work_time);
        mTvMiddayTime = findViewById(R.id.tv_midday_time);
        mTvSale = findViewById(R.id.tv_sale);
        mTvDistance = findViewById(R.id.tv_distance);
        mTvLabel = findViewById(R.id.tv_label);
        mTvAddress = findViewById(R.id.tv_address);
        mCommonTab = findViewById(R.id.common_tab);
        mCommonVp = findViewById(R.id.common_vp);
        // Keeps up to two pages on either side of the current one alive when swiping between tabs.
        mCommonVp.setOffscreenPageLimit(2);

        mIvShoppingCart = findViewById(R.id.iv_shopping_cart);
        mTvShoppingCart = findViewById(R.id.tv_shopping_cart);
        mTvTotalPrice = findViewById(R.id.tv_total_price);
        mBtnOrder = findViewById(R.id.btn_order);
        mVShadow = findViewById(R.id.v_shadow);
        mClShoppingCart = findViewById(R.id.cl_shopping_cart);
        mTvGoodsTotal = findViewById(R.id.tv_goods_total);
        mRvGoods = findViewById(R.id.rv_goods);

        // Every id registered here is handled in onClick below.
        setOnClickListener(R.id.tv_customer_service, R.id.ll_location, R.id.iv_shopping_cart, R.id.tv_shopping_cart, R.id.btn_order, R.id.v_shadow, R.id.tv_empty_cart);
    }

    @Override
    protected void initData() {
        // 加载社区ID
        mCommunityId = getBundle().getString("REQUEST_ID");
        // The detail request is asynchronous. The header, banner and mStoreData fill in later,
        // while the cart list and the tab are set up right away.
        getCabinetDetail();
        // Created before setFragment, because cart updates triggered by the goods fragment call
        // setList on this adapter. Registering this activity makes the cart rows' plus and minus
        // buttons follow the same path as the fragment's.
        mShoppingAdapter = new ShoppingGoodsAdapter(new ArrayList<>());
        mShoppingAdapter.setOnAddClickListener(this);
        mRvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvGoods.setAdapter(mShoppingAdapter);
        setFragment();
    }

    // 获取社区详情信息
    private void getCabinetDetail() {
        Api.getCommunityStore(mCommunityId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonCommunityStore jsonData = JSON.parseObject(response.body(), JsonCommunityStore.class);
                    if (jsonData.isOk()) {
                        if (jsonData.getData() != null) {
                            // Nothing is shown when isOk is false or the data is null, and the
                            // header stays as laid out.
                            mStoreData = jsonData.getData();
                            mTvTitle.setText(mStoreData.getStoreName());
                            // Work hours and midday-break hours are displayed as "start - end"
                            // with the strings as received.
                            mTvWorkTime.setText("上班时间 " + mStoreData.getWorkstart() + " - " + mStoreData.getWorkend());
                            mTvMiddayTime.setText("午休时间 " + mStoreData.getMiddaystart() + " - " + mStoreData.getMiddayend());
                            mTvSale.setText("月销" + mStoreData.getSales());
                            mTvDistance.setText("距离" + mStoreData.getDistance());
                            mTvLabel.setText(mStoreData.getLabel());
                            mTvAddress.setText(mStoreData.getAddress());

                            // A new banner adapter is built each time this response arrives. Every
                            // banner tap opens CommunityJoinActivity, whichever image was tapped.
                            mBannerAdapter = new BannerAdapter();
                            // 设置轮播图序列的点击监听事件
                            mBannerAdapter.setOnItemClickListener(new BannerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // 跳转到活动页
                                    goActivity(CommunityJoinActivity.class);
                                }
                            });
                            // The banner is configured and created first, and refreshData below
                            // then supplies its images.
                            mMBannerViewPager.setPageStyle(4)
                                    .setAdapter(mBannerAdapter)
                                    .create();
                            String[] strings = mStoreData.getImg();
                            List<ArrayJsonHomeSort> imgList = new ArrayList<>();
                            // Each image URL string is wrapped as the logo of an
                            // ArrayJsonHomeSort, giving the list the element type that refreshData
                            // is handed.
                            for (String s : strings) {
                                ArrayJsonHomeSort url = new ArrayJsonHomeSort();
                                url.setLogo(s);
                                imgList.add(url);
                            }
                            mMBannerViewPager.refreshData(imgList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置fragment
     */
    private void setFragment() {
        mFragmentPagerItems = new FragmentPagerItems(getContext());
        Bundle realize = new Bundle();
        // The tab's fragment receives "id" 1 and the store id under "community_id". mCommunityId
        // was assigned in initData before this runs.
        realize.putInt("id", 1);
        realize.putString("community_id", mCommunityId);
        mFragmentPagerItems.add(FragmentPagerItem.of("商品", CommunityGoodsFragment.class, realize));
        //设置tabLayout的导航方向为LTR，即 从左向右导航
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Forces left-to-right tab order even under a right-to-left locale. The API 17 check
            // uses the framework call where it exists and ViewCompat otherwise.
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }

        mFragmentAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), mFragmentPagerItems);
        mCommonVp.setAdapter(mFragmentAdapter);
        // The tab strip is bound to the pager after the pager has its adapter.
        mCommonTab.setViewPager(mCommonVp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_customer_service: // 联系客服
                // Calling and navigating need the store record, so these taps do nothing until the
                // detail request has succeeded.
                if (mStoreData != null) DICT.callPhone(getContext(), mStoreData.getPhone());
                break;
            case R.id.ll_location: //地址
                // Navigation receives the longitude before the latitude, then the store name, the
                // address and the app name.
                if (mStoreData != null) OpenExternalMapAppUtils.openMapNavi(getActivity(), mStoreData.getLongitude(), mStoreData.getLatitude(), mStoreData.getStoreName(), mStoreData.getAddress(), getString(R.string.app_name));
                break;
            case R.id.iv_shopping_cart:
            case R.id.tv_shopping_cart: // 购物车弹窗
                showShoppingCartDetail();
                break;
            case R.id.tv_empty_cart: // 清空购物车
                // Empties the cart, which also hides the panel through updateShoppingCartView.
                delShoppingCart();
                break;
            case R.id.v_shadow: // 点击背景隐藏购物车
                // Tapping the dimmed backdrop closes the panel without an animation.
                mVShadow.setVisibility(View.GONE);
                mClShoppingCart.setVisibility(View.GONE);
                break;
            case R.id.btn_order: // 立即下单
                Intent intent = new Intent(this, CommunityOrderBillActivity.class);
                intent.putExtra("community_id", mCommunityId);
                // The cart items go as a JSON string and the total as its stored string.
                // updateShoppingCartView enables this button only while the cart has entries.
                intent.putExtra("community_goods", JSON.toJSONString(mShoppingData.getData()));
                intent.putExtra("goods_sum", mShoppingData.getSum());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    // 显示购物车动画
    private void showShoppingCartDetail() {
        //1、如果购物车存在数据
        if ((mShoppingData != null) && (mShoppingData.getData() != null) && (mShoppingData.getData().size() > 0)) {
            //2、设置阴影半透明遮罩显示
            mVShadow.setVisibility(View.VISIBLE);
            // 3、设置从底部展示的动画
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f);
            // The animation above moves the panel from a full panel height below its resting place
            // up to zero offset, so over 200 ms it slides up from the bottom.
            animation.setDuration(200);//动画时间毫秒数
            mClShoppingCart.setVisibility(View.VISIBLE);
            // The panel is made visible before the animation starts, so the slide is drawn.
            mClShoppingCart.startAnimation(animation);
        }
    }

    // 清空购物车
    private void delShoppingCart() {
        // Null is the empty-cart marker, so the view update switches everything to the empty
        // state.
        mShoppingData = null;
        updateShoppingCartView(mShoppingData);
    }

    /**
     * Called both by the goods fragment and by the cart panel's rows.
     */
    @Override
    public void onAddClick(JsonCommunityGoodsList.DataDTO shoppingData) {
        updateShoppingCart(shoppingData, true);
    }

    @Override
    public void onReduceClick(JsonCommunityGoodsList.DataDTO shoppingData) {
        updateShoppingCart(shoppingData, false);
    }

    /**
     * Applies one plus or minus tap to the cart, matching entries by id, then redraws. On the
     * first tap into an empty cart, isAdd is not consulted.
     */
    private void updateShoppingCart(JsonCommunityGoodsList.DataDTO shoppingData, boolean isAdd) {
        if (mShoppingData == null) {
            mShoppingData = new JsonCommunityGoodsList();
            // The quantity is set on the passed object itself, and that same object is stored in
            // the cart list.
            shoppingData.setNum(1);
            List<JsonCommunityGoodsList.DataDTO> data = new ArrayList<>();
            data.add(shoppingData);
            mShoppingData.setData(data);
            // With a single entry at quantity 1, the total is simply that item's price string,
            // taken without any reformatting.
            mShoppingData.setSum(shoppingData.getPrice());
        } else {
            boolean has = false;
            // Reducing an item whose passed quantity is 1 removes its entry instead of letting it
            // reach 0. Only the first entry with an equal id is removed.
            if (!isAdd && shoppingData.getNum() == 1) {
                // 移除数据
                for (int i = 0; i < mShoppingData.getData().size(); i++) {
                    if (mShoppingData.getData().get(i).getId().equals(shoppingData.getId())) {
                        mShoppingData.getData().remove(i);
                        break;
                    }
                }
            } else {
                // Otherwise the first entry with the same id has its quantity raised or lowered by
                // one.
                for (int i = 0; i < mShoppingData.getData().size(); i++) {
                    if (mShoppingData.getData().get(i).getId().equals(shoppingData.getId())) {
                        has = true;
                        int num = mShoppingData.getData().get(i).getNum();
                        mShoppingData.getData().get(i).setNum(isAdd ? num + 1 : num - 1);
                        break;
                    }
                }
                // An id not yet in the cart is appended at quantity 1, whichever button was
                // tapped.
                if (!has) {
                    shoppingData.setNum(1);
                    mShoppingData.getData().add(shoppingData);
                }
            }
            // The total is rebuilt from every entry rather than adjusted by one price. If the
            // prices "2.50" ×2 and "1.00" ×1 parse to 2.5 and 1.0, the sum is 6.0, and
            // Utils.formatDoubleToString turns it into the stored string.
            if (mShoppingData.getData().size() > 0) {
                double sum = 0.0;
                for (JsonCommunityGoodsList.DataDTO goodsList : mShoppingData.getData()) {
                    sum += Utils.formatStringToDouble(goodsList.getPrice()) * goodsList.getNum();
                }
                // 记录总共金额
                mShoppingData.setSum(Utils.formatDoubleToString(sum));
            } else {
                // An emptied list collapses back to null, so an empty cart has a single
                // representation.
                mShoppingData = null;
            }
        }
        // Reached on every branch, so the bar and panel are redrawn from mShoppingData after each
        // change.
        updateShoppingCartView(mShoppingData);
    }

    private void updateShoppingCartView(JsonCommunityGoodsList shoppingData) {
        //1、设置购物车展示效果
        if ((shoppingData != null) && (shoppingData.getData() != null) && (shoppingData.getData().size() > 0)) {
            mIvShoppingCart.setImageResource(R.drawable.ic_shopping_cart);
            // The badge counts distinct entries, not quantities. Two of one item and one of
            // another show 2.
            mTvShoppingCart.setText(String.valueOf(shoppingData.getData().size()));
            mTvShoppingCart.setVisibility(View.VISIBLE);
            // Shows the stored sum string after "￥" without recomputing it.
            mTvTotalPrice.setText("￥" + shoppingData.getSum());
            mBtnOrder.setEnabled(true);
            //2、更新购物车列表
            mShoppingAdapter.setList(shoppingData.getData());
            mTvGoodsTotal.setText("(共" + shoppingData.getData().size() + "件商品)");
        } else {  // 购物车为空
            mIvShoppingCart.setImageResource(R.drawable.ic_shopping_cart_empty);
            mTvShoppingCart.setText(String.valueOf(0));
            mTvShoppingCart.setVisibility(View.GONE);
            mTvTotalPrice.setText("￥" + "0.00");
            mBtnOrder.setEnabled(false);
            // Clearing the list and hiding the backdrop and panel closes an open cart once its
            // last item is removed.
            mShoppingAdapter.setList(null);
            mTvGoodsTotal.setText("(共" + 0 + "件商品)");
            //隐藏购物车详情布局
            mVShadow.setVisibility(View.GONE);
            mClShoppingCart.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_store;
    }

    /**
     * Rows of the cart panel. Each row's plus and minus buttons hand that row's item to the
     * registered listener.
     */
    class ShoppingGoodsAdapter extends BaseQuickAdapter<JsonCommunityGoodsList.DataDTO, BaseViewHolder> {
        private CommunityGoodsFragment.OnAddClickListener listener;

        public ShoppingGoodsAdapter(List<JsonCommunityGoodsList.DataDTO> data) {
            super(R.layout.item_shopping_goods);
        }

        public void setOnAddClickListener(CommunityGoodsFragment.OnAddClickListener listener) {
            this.listener = listener;
        }

        /**
         * The click listeners are set again on every bind, so they refer to the item currently
         * shown in the reused row.
         */
        @Override
        protected void convert(BaseViewHolder holder, JsonCommunityGoodsList.DataDTO storeData) {
            GlideTools.loadImage((ImageView) holder.getView(R.id.iv_img), storeData.getImg());
            holder.setText(R.id.tv_title, storeData.getGoodName())
                    .setText(R.id.tv_price, storeData.getPrice())
                    .setText(R.id.tv_num, String.valueOf(storeData.getNum()));

            holder.getView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing until setOnAddClickListener has been called; initData
                    // registers the activity.
                    if (listener != null) {
                        listener.onAddClick(storeData);
                    }
                }
            });
            holder.getView(R.id.iv_reduce).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onReduceClick(storeData);
                    }
                }
            });
        }
    }
}
