/*
 * Shows one store's page: a collapsing header with the store's logo, name, rating, customer count
 * and front photo, and a four-tab pager of services, staff, reviews and company profile. The store
 * id arrives in the launching bundle under REQUEST_ID. initView wires the views and builds the
 * pager, passing that id to each tab as STORE_NUMBER, and initData then fetches the store and
 * fills the header. As the header collapses, the scrim callback recolors the toolbar icons and
 * shows the store name in the toolbar.
 */
package com.fennerix.cyxf.activity;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.widget.view.SimpleRatingBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.fragment.ShopAboutUsFragment;
import com.fennerix.cyxf.fragment.ShopEvaluateFragment;
import com.fennerix.cyxf.fragment.ShopServiceFragment;
import com.fennerix.cyxf.fragment.ShopStaffFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonShopInfoJsonCode1;
import com.fennerix.cyxf.widget.XCollapsingToolbarLayout;

/**
 * desc   : 门店信息
 */
public final class ShopActivity extends AppActivity implements XCollapsingToolbarLayout.OnScrimsListener {
    private SmartTabLayout mCommonTab;

    /**
     * Holds four pages, and with an offscreen limit of 3 each page stays alive once created, since
     * no page is more than three positions from another.
     */
    private ViewPager mCommonVp;
    private XCollapsingToolbarLayout mCtlUserBar;
    private Toolbar mTbShopBar;
    private AppCompatTextView mBarNickName;                                 //门店昵称
    private AppCompatImageView mIvUserSearch;

    private AppCompatImageView mIvCircularLeftArrow;

    private AppCompatImageView mShopLogo;
    private AppCompatTextView mShopName;
    private SimpleRatingBar mShopSrbar;                                 //门店等级
    private AppCompatTextView mShopTime;                                 //运营时间→营业周期
    private AppCompatImageView mShopIvFacade;

    /**
     * Built once in setFragment, and the adapter takes its tab titles and fragment classes from
     * this list.
     */
    FragmentPagerItems fragmentPagerItems;
    FragmentPagerItemAdapter FragmentmAdapter;

    /**
     * Last store parsed by requestData, and null until a response has parsed.
     */
    JsonShopInfoJsonCode1.StoreDTO shopInfo;

    private AppCompatTextView mShopTvSale;             //门店消费人数

    /**
     * Fetches the store by the REQUEST_ID bundle value, using an empty string when it is absent,
     * and fills the header on success. Any exception while parsing or binding is printed and
     * swallowed, so views set before the failure keep their new values and the rest keep their
     * layout defaults.
     */
    private void requestData() {
        Api.getShopInfo(getBundle().getString("REQUEST_ID", ""), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonShopInfoJsonCode1 jsonShopInfo = JsonShopInfoJsonCode1.getJsonObj(response.body(), JsonShopInfoJsonCode1.class);
                    shopInfo = jsonShopInfo.getStore();
                    mShopName.setText(shopInfo.getName());
                    mBarNickName.setText(shopInfo.getName());
                    // The sale value goes through %s, so a count of 12 shows as 12人消费.
                    mShopTvSale.setText(String.format("%s人消费", shopInfo.getSale()));
                    mShopSrbar.setGradeCount(shopInfo.getLevel());
                    GlideTools.loadCircularImage(mShopLogo, shopInfo.getLogo());
                    GlideTools.loadImage(mShopIvFacade, shopInfo.getFacade());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow and the search icon are registered in initView, so any other id
        // falls through to default.
        switch (view.getId()) {
            case R.id.iv_circular_left_arrow:   //点击左上角箭头时
                finish();
                break;
            case R.id.iv_user_search:           //点击搜索框时
                goActivity(SearchActivity.class);
                break;
            default:
                break;
        }

    }

    @Override
    protected void initView() {
        mTbShopBar = findViewById(R.id.tb_shop_bar);
        mCommonTab = findViewById(R.id.common_tab);
        mCommonVp = findViewById(R.id.common_vp);
        mCommonVp.setOffscreenPageLimit(3);       //设置页面缓存个数


        // 让状态栏和标题栏融合（即沉浸式状态栏效果）
        ImmersionBar.setTitleBar(this, mTbShopBar);

        mCtlUserBar = findViewById(R.id.ctl_user_bar);

        mShopLogo = findViewById(R.id.shop_logo);
        mShopName = findViewById(R.id.shop_name);
        mShopSrbar = findViewById(R.id.shop_srbar);
        mShopTime = findViewById(R.id.shop_time);

        // The rating bar only displays the store level, so touch input is turned off.
        mShopSrbar.setEnabled(false);

        mCtlUserBar.setOnScrimsListener(this);
        mBarNickName = findViewById(R.id.BarNickName);
        mIvUserSearch = findViewById(R.id.iv_user_search);
        mIvCircularLeftArrow = findViewById(R.id.iv_circular_left_arrow);

        mShopIvFacade = findViewById(R.id.shop_iv_facade);
        mShopTvSale = findViewById(R.id.shop_tv_sale);

        setOnClickListener(R.id.iv_circular_left_arrow, R.id.iv_user_search);

        // Needs mCommonTab and mCommonVp, so it has to run after they are looked up above.
        setFragment();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    protected void initData() {
        requestData();
    }

    /*
     * 构建viewpager
     * */
    private void setFragment() {
        fragmentPagerItems = new FragmentPagerItems(getContext());

        // One bundle instance is shared by all four tabs, and here REQUEST_ID has no default, so a
        // missing id is passed on as null.
        Bundle bundle = new Bundle();
        bundle.putString("STORE_NUMBER", getBundle().getString("REQUEST_ID"));
        fragmentPagerItems.add(FragmentPagerItem.of("服务项目", ShopServiceFragment.class,bundle));
        fragmentPagerItems.add(FragmentPagerItem.of("服务人员",ShopStaffFragment.class, bundle));
        fragmentPagerItems.add(FragmentPagerItem.of("服务评价",ShopEvaluateFragment.class, bundle));
        fragmentPagerItems.add(FragmentPagerItem.of("公司简介",ShopAboutUsFragment.class, bundle));

        // View.setLayoutDirection exists from API 17, and older devices go through ViewCompat.
        // Forcing left-to-right keeps the tab order fixed under right-to-left locales.
        if (Build.VERSION.SDK_INT >= 17) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        FragmentmAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
        mCommonVp.setAdapter(FragmentmAdapter);
        // The tab strip builds its tabs from the pager's adapter, so the adapter is set on the
        // pager first.
        mCommonTab.setViewPager(mCommonVp);
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // shown is true once the header has collapsed into its scrim, which turns the icons
        // text_gray2 and shows the name. When expanded, the icons are white and the name is
        // hidden.
        mIvUserSearch.setSupportImageTintList(ColorStateList.valueOf(getColor(shown ? R.color.text_gray2 : R.color.white)));
        mIvCircularLeftArrow.setSupportImageTintList(ColorStateList.valueOf(getColor(shown ? R.color.text_gray2 : R.color.white)));
        mBarNickName.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
