/*
 * Shows one community health store and keeps an in-memory shopping cart for it. initData reads the
 * store id, then requests the store details to fill the header text and image banner, and builds
 * four tabs of CommunityGoodsFragment. Add and reduce clicks reach updateShoppingCart, either from
 * those fragments through the OnAddClickListener interface or from the cart panel's own rows.
 * updateShoppingCart rebuilds mShoppingData and its total price, then updateShoppingCartView
 * redraws the cart bar, badge, list and panel from it. The checkout button passes the cart as a
 * JSON string to CommunityOrderBillActivity.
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

import androidx.annotation.NonNull;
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
import com.fennerix.cyxf.json.JsonHealthyStore;
import com.fennerix.cyxf.utils.OpenExternalMapAppUtils;
import com.fennerix.cyxf.utils.Utils;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个健康店详情
 */
public class HealthyStoreActivity extends AppActivity implements CommunityGoodsFragment.OnAddClickListener {

    /**
     * Store id taken from the "REQUEST_ID" extra; it is sent with the detail request, put in every
     * tab's bundle and passed to checkout.
     */
    private String mCommunityId = "";
    /**
     * Stays null until a detail response parses with isOk and non-null data, so the phone and map
     * clicks check it before use.
     */
    private JsonHealthyStore.DataDTO mStoreData;
    private BannerViewPager mMBannerViewPager;
    BannerAdapter mBannerAdapter;
    private TextView mTvTitle;
    private TextView mTvWorkTime;
    private TextView mTvMiddayTime;
    private TextView mTvSale;
    private TextView mTvDistance;
    private TextView mTvLabel;
    private TextView mTvAddress;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;
    FragmentPagerItemAdapter mFragmentAdapter;
    FragmentPagerItems mFragmentPagerItems;
    private ImageView mIvShoppingCart;
    private TextView mTvShoppingCart;
    private TextView mTvTotalPrice;
    private TextView mBtnOrder;
    private View mVShadow;
    private ConstraintLayout mClShoppingCart;
    private TextView mTvGoodsTotal;
    private RecyclerView mRvGoods;
    /**
     * Lists the cart's contents inside the sliding panel; its rows send their add and reduce taps
     * back to this activity.
     */
    private ShoppingGoodsAdapter mShoppingAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_store;
    }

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
        // Keeps up to two pages on each side of the current tab alive, so neighbouring goods lists
        // are not rebuilt when the user swipes to the next tab.
        mCommonVp.setOffscreenPageLimit(2);
        mIvShoppingCart = findViewById(R.id.iv_shopping_cart);
        mTvShoppingCart = findViewById(R.id.tv_shopping_cart);
        mTvTotalPrice = findViewById(R.id.tv_total_price);
        mBtnOrder = findViewById(R.id.btn_order);
        mVShadow = findViewById(R.id.v_shadow);
        mClShoppingCart = findViewById(R.id.cl_shopping_cart);
        mTvGoodsTotal = findViewById(R.id.tv_goods_total);
        mRvGoods = findViewById(R.id.rv_goods);
        // Every id registered here is dispatched to onClick below; an id left out of this list
        // never reaches its case.
        setOnClickListener(
                R.id.tv_customer_service,
                R.id.ll_location,
                R.id.iv_shopping_cart,
                R.id.tv_shopping_cart,
                R.id.btn_order,
                R.id.v_shadow,
                R.id.tv_empty_cart
        );
    }

    @Override
    protected void initData() {
        // The id must be read before getHealthListDetail and setFragment run, since both copy
        // mCommunityId at call time.
        mCommunityId = getBundle().getString("REQUEST_ID");
        getHealthListDetail();
        // Starts empty; rows arrive only through setList in updateShoppingCartView, and
        // registering this activity as listener makes the cart's +/- buttons share the fragments'
        // update path.
        mShoppingAdapter = new ShoppingGoodsAdapter(new ArrayList<>());
        mShoppingAdapter.setOnAddClickListener(this);
        mRvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvGoods.setAdapter(mShoppingAdapter);
        setFragment();
    }

    /**
     * Fills the store header and banner asynchronously; until onSuccess runs, the text views keep
     * their layout defaults.
     */
    private void getHealthListDetail() {
        Api.getHealthListDetails(mCommunityId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonHealthyStore jsonHealthyStore = JSON.parseObject(response.body(), JsonHealthyStore.class);
                    // A failed status or missing data leaves the screen unchanged; any exception
                    // while parsing or filling views is caught and only printed, including a null
                    // image array, which would throw in the for-each below.
                    if (jsonHealthyStore.isOk() && jsonHealthyStore.getData() != null) {
                        mStoreData = jsonHealthyStore.getData();
                        mTvTitle.setText(mStoreData.getStoreName());
                        mTvWorkTime.setText("上班时间 " + mStoreData.getWorkstart() + " - " + mStoreData.getWorkend());
                        mTvMiddayTime.setText("午休时间 " + mStoreData.getMiddaystart() + " - " + mStoreData.getMiddayend());
                        mTvSale.setText("月销" + mStoreData.getSales());
                        mTvDistance.setText("距离" + mStoreData.getDistance());
                        mTvLabel.setText(mStoreData.getLabel());
                        mTvAddress.setText(mStoreData.getAddress());
                        mBannerAdapter = new BannerAdapter();
                        mBannerAdapter.setOnItemClickListener(new BannerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                goActivity(CommunityJoinActivity.class);//跳转入驻申请
                            }
                        });
                        // The adapter and banner are set up before any pages exist; refreshData
                        // below supplies the pages.
                        mMBannerViewPager.setPageStyle(4).setAdapter(mBannerAdapter).create();
                        String[] img = mStoreData.getImg();
                        // Each image URL is wrapped as the logo of an ArrayJsonHomeSort, the item
                        // type the banner adapter takes, so three URLs give three banner pages.
                        List<ArrayJsonHomeSort> data = new ArrayList<>();
                        for (String storeImg : img) {
                            ArrayJsonHomeSort sort = new ArrayJsonHomeSort();
                            sort.setLogo(storeImg);
                            data.add(sort);
                        }
                        mMBannerViewPager.refreshData(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds four tabs that are all CommunityGoodsFragment and share one bundle, so every tab gets
     * id 1 and the same community_id.
     */
    private void setFragment() {
        mFragmentPagerItems = new FragmentPagerItems(getContext());
        Bundle bundle = new Bundle();
        bundle.putInt("id", 1);
        bundle.putString("community_id", mCommunityId);
        mFragmentPagerItems.add(FragmentPagerItem.of("商品", CommunityGoodsFragment.class, bundle));
        mFragmentPagerItems.add(FragmentPagerItem.of("服务", CommunityGoodsFragment.class, bundle));
        mFragmentPagerItems.add(FragmentPagerItem.of("预约", CommunityGoodsFragment.class, bundle));
        mFragmentPagerItems.add(FragmentPagerItem.of("口碑", CommunityGoodsFragment.class, bundle));
        // Forces left-to-right tab order even under a right-to-left locale; below API 17
        // ViewCompat applies the same setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        // Uses the activity's fragment manager, so the tab fragments are tied to this activity's
        // lifecycle.
        mFragmentAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), mFragmentPagerItems);
        mCommonVp.setAdapter(mFragmentAdapter);
        mCommonTab.setViewPager(mCommonVp);
    }

    @Override
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.iv_shopping_cart://购物车
            case R.id.tv_shopping_cart:
                showShoppingCartDetail();
                break;
            case R.id.btn_order://去结账
                // Serialises the cart entries with fastjson and passes the summed price string
                // with them, so the bill screen gets the cart as it is at the moment of the tap.
                Intent payIntent = new Intent(this, CommunityOrderBillActivity.class);
                payIntent.putExtra("community_id", mCommunityId);
                payIntent.putExtra("community_goods", JSON.toJSONString(mShoppingData.getData()));
                payIntent.putExtra("goods_sum", mShoppingData.getSum());
                startActivity(payIntent);
                break;
            case R.id.v_shadow://商品阴影
                // Tapping the dim overlay hides it and the cart panel without changing the cart
                // contents.
                mVShadow.setVisibility(View.GONE);
                mClShoppingCart.setVisibility(View.GONE);
                break;
            case R.id.tv_empty_cart://清空购物车
                delShoppingCart();
                break;
            case R.id.tv_customer_service://客服
                if (mStoreData != null) {
                    DICT.callPhone(getContext(), mStoreData.getPhone());
                }
                break;
            case R.id.ll_location://地图
                if (mStoreData != null) {
                    OpenExternalMapAppUtils.openMapNavi(getActivity(),
                            mStoreData.getLongitude(), mStoreData.getLatitude(), mStoreData.getStoreName(),
                            mStoreData.getAddress(), getString(R.string.app_name));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the cart panel only when it holds at least one entry; an empty cart makes the tap do
     * nothing.
     */
    private void showShoppingCartDetail() {
        if (mShoppingData != null && mShoppingData.getData() != null && mShoppingData.getData().size() > 0){
            mVShadow.setVisibility(View.VISIBLE);
            // The panel starts one full panel height below its resting place and slides up to it
            // over 200 ms.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(200);
            mClShoppingCart.setVisibility(View.VISIBLE);
            mClShoppingCart.startAnimation(animation);
        }
    }

    /**
     * Drops the whole cart; passing null makes updateShoppingCartView reset the bar and hide the
     * panel.
     */
    private void delShoppingCart() {
        mShoppingData = null;
        updateShoppingCartView(null);
    }

    @Override
    public void onAddClick(JsonCommunityGoodsList.DataDTO dataDTO) {
        updateShoppingCart(dataDTO, true);
    }

    @Override
    public void onReduceClick(JsonCommunityGoodsList.DataDTO dataDTO) {
        updateShoppingCart(dataDTO, false);
    }

    /**
     * 更新购物车
     */
    private void updateShoppingCart(JsonCommunityGoodsList.DataDTO dataDTO, boolean isAdd) {
        // With no cart yet, the tapped item becomes the sole entry with quantity 1, and its price
        // string is used as the sum.
        if (mShoppingData == null) {//先创建
            mShoppingData = new JsonCommunityGoodsList();
            dataDTO.setNum(1);
            List<JsonCommunityGoodsList.DataDTO> data = new ArrayList<>();
            data.add(dataDTO);
            mShoppingData.setData(data);
            mShoppingData.setSum(dataDTO.getPrice());
        } else {
            boolean isExist = false;
            // Reducing an item whose quantity is 1 removes the first entry with the same id
            // instead of leaving a zero count.
            if (!isAdd && dataDTO.getNum() == 1) {
                for (int i = 0; i < mShoppingData.getData().size(); i++) {
                    if (mShoppingData.getData().get(i).getId().equals(dataDTO.getId())) {
                        mShoppingData.getData().remove(i);
                        break;
                    }
                }
            } else {
                // Otherwise the first entry with a matching id gets its quantity raised or lowered
                // by one.
                for (int i = 0; i < mShoppingData.getData().size(); i++) {
                    if (mShoppingData.getData().get(i).getId().equals(dataDTO.getId())) {
                        isExist = true;
                        int oldCount = mShoppingData.getData().get(i).getNum();
                        mShoppingData.getData().get(i).setNum(isAdd ? oldCount + 1 : oldCount - 1);
                        break;
                    }
                }
                // An item not yet in the cart is appended with quantity 1.
                if (!isExist) {
                    dataDTO.setNum(1);
                    mShoppingData.getData().add(dataDTO);
                }
            }
            // The total is rebuilt from every entry: prices "12.5" x2 and "3" x1 give 28.0, which
            // is then formatted by Utils back into the sum string.
            if (mShoppingData.getData().size() > 0) {
                double total = 0;
                for (JsonCommunityGoodsList.DataDTO data : mShoppingData.getData()) {
                    total += Utils.formatStringToDouble(data.getPrice()) * data.getNum();
                }
                mShoppingData.setSum(Utils.formatDoubleToString(total));
            } else {
                // An emptied cart goes back to null, so the null checks elsewhere treat it as
                // empty.
                mShoppingData = null;
            }
        }
        updateShoppingCartView(mShoppingData);
    }

    /**
     * Redraws every cart control from the given list; null or an empty list selects the empty
     * state, which also closes the panel.
     */
    private void updateShoppingCartView(JsonCommunityGoodsList shoppingList) {
        if (shoppingList != null && shoppingList.getData() != null && shoppingList.getData().size() > 0) {
            mIvShoppingCart.setImageResource(R.drawable.ic_shopping_cart);
            // The badge counts distinct entries, not quantities, so two of one item and one of
            // another shows 2.
            mTvShoppingCart.setText(String.valueOf(shoppingList.getData().size()));
            mTvShoppingCart.setVisibility(View.VISIBLE);
            mTvTotalPrice.setText("￥" + shoppingList.getSum());
            mBtnOrder.setEnabled(true);
            mShoppingAdapter.setList(shoppingList.getData());
            mTvGoodsTotal.setText("(共" + shoppingList.getData().size() + "件商品)");
        } else {
            mIvShoppingCart.setImageResource(R.drawable.ic_shopping_cart_empty);
            mTvShoppingCart.setText("0");
            mTvShoppingCart.setVisibility(View.GONE);
            mTvTotalPrice.setText("￥0.00");
            mBtnOrder.setEnabled(false);
            // Clears the panel's rows so no entries remain after the cart is emptied.
            mShoppingAdapter.setList(null);
            mTvGoodsTotal.setText("(共0件商品)");
            mVShadow.setVisibility(View.GONE);
            mClShoppingCart.setVisibility(View.GONE);
        }
    }

    /**
     * 顾客购物车
     */
    private JsonCommunityGoodsList mShoppingData = null;

    /**
     * Renders cart entries in the panel and forwards their +/- taps to the listener, which is this
     * activity.
     */
    class ShoppingGoodsAdapter extends BaseQuickAdapter<JsonCommunityGoodsList.DataDTO, BaseViewHolder> {

        private CommunityGoodsFragment.OnAddClickListener listener;

        public ShoppingGoodsAdapter(List<JsonCommunityGoodsList.DataDTO> shoppingData) {
            super(R.layout.item_shopping_goods);
        }

        public void setOnAddClickListener(CommunityGoodsFragment.OnAddClickListener listener) {
            this.listener = listener;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, JsonCommunityGoodsList.DataDTO storeData) {
            // Each bind draws the entry's image, name, price and current quantity and sets new
            // click listeners for the bound entry.
            GlideTools.loadImage(holder.getView(R.id.iv_img), storeData.getImg());
            holder.setText(R.id.tv_title, storeData.getGoodName())
                    .setText(R.id.tv_price, storeData.getPrice())
                    .setText(R.id.tv_num, String.valueOf(storeData.getNum()));
            holder.getView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored until setOnAddClickListener has been called.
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
