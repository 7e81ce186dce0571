/*
 * Shows a training provider's page: a collapsing header with logo, name, rating and facade image
 * above four tabbed fragments. The REQUEST_ID in the launching bundle drives both the header
 * request in requestData and the STORE_NUMBER argument given to every tab. initView builds the
 * tabs straight away, while the header is filled later when Api.getSchoolVideoList answers. A
 * scrim listener on the collapsing toolbar recolors the back arrow as the header collapses or
 * expands.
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
import com.fennerix.cyxf.fragment.ShopEvaluateFragment;
import com.fennerix.cyxf.fragment.ShopStaffFragment;
import com.fennerix.cyxf.fragment.TrainAboutUsFragment;
import com.fennerix.cyxf.fragment.TrainServiceFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonSchoolVideoList;
import com.fennerix.cyxf.widget.XCollapsingToolbarLayout;

public final class TrainActivity extends AppActivity implements XCollapsingToolbarLayout.OnScrimsListener {
    private Toolbar mTbShopBar;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;
    FragmentPagerItemAdapter FragmentmAdapter;
    FragmentPagerItems fragmentPagerItems;
    /**
     * Holds the header record from the last successful requestData response.
     */
    ArrayJsonSchoolVideoList.DataList.ResDTO shopInfo;
    private XCollapsingToolbarLayout mCtlUserBar;
    private AppCompatImageView mShopLogo;
    private AppCompatTextView mShopName;
    private SimpleRatingBar mShopSrbar;
    private AppCompatImageView mIvCircularLeftArrow;
    private AppCompatImageView mShopIvFacade;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train;
    }


    @Override
    protected void initView() {
        mTbShopBar = findViewById(R.id.tb_shop_bar);
        mCommonTab = findViewById(R.id.common_tab);
        mCommonVp = findViewById(R.id.common_vp);
        mCommonVp.setOffscreenPageLimit(3);
        ImmersionBar.setTitleBar(this, mTbShopBar);

        mCtlUserBar = findViewById(R.id.ctl_user_bar);
        mShopLogo = findViewById(R.id.shop_logo);
        mShopName = findViewById(R.id.shop_name);
        mShopSrbar = findViewById(R.id.shop_srbar);
        // Disabled so the rating bar only displays the grade and ignores touches.
        mShopSrbar.setEnabled(false);
        // onScrimsStateChange below will be called as the toolbar scrim appears and disappears.
        mCtlUserBar.setOnScrimsListener(this);
        mIvCircularLeftArrow = findViewById(R.id.iv_circular_left_arrow);
        mShopIvFacade = findViewById(R.id.shop_iv_facade);
        setOnClickListener(R.id.iv_circular_left_arrow);
        setFragment();
    }


    @Override
    protected void initData() {
        requestData();
    }


    private void requestData() {
        // A missing REQUEST_ID is sent as an empty string rather than null. The second argument is
        // always empty.
        Api.getSchoolVideoList(getBundle().getString("REQUEST_ID", ""), "", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    ArrayJsonSchoolVideoList schoolVideoList = ArrayJsonSchoolVideoList.getJsonObj(response.body(), ArrayJsonSchoolVideoList.class);
                    shopInfo = schoolVideoList.getData().getRes();
                    mShopName.setText(shopInfo.getName());
                    // Integer.parseInt throws for a non-numeric level. The catch then skips the
                    // logo and facade loads, while the name already set stays shown.
                    mShopSrbar.setGradeCount(Integer.parseInt(shopInfo.getLevel()));
                    GlideTools.loadCircularImage(mShopLogo, 26, shopInfo.getLogo());
                    GlideTools.loadImage(mShopIvFacade, shopInfo.getFacade());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_circular_left_arrow:
                finish();
                break;
        }
    }

    private void setFragment() {
        fragmentPagerItems = new FragmentPagerItems(getContext());
        // One Bundle is shared by all four pages. Unlike requestData, no default is given here, so
        // an absent REQUEST_ID becomes null.
        Bundle bundle = new Bundle();
        bundle.putString("STORE_NUMBER", getBundle().getString("REQUEST_ID"));
        fragmentPagerItems.add(FragmentPagerItem.of("课程名称", TrainServiceFragment.class, bundle));
        fragmentPagerItems.add(FragmentPagerItem.of("服务评价", ShopEvaluateFragment.class, bundle));
        fragmentPagerItems.add(FragmentPagerItem.of("服务人员", ShopStaffFragment.class, bundle));
        fragmentPagerItems.add(FragmentPagerItem.of("公司简介", TrainAboutUsFragment.class, bundle));
        if (Build.VERSION.SDK_INT >= 17) {
            // Forces left-to-right layout on the tab strip, even under a right-to-left locale.
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        FragmentmAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
        mCommonVp.setAdapter(FragmentmAdapter);
        mCommonTab.setViewPager(mCommonVp);
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // When the scrim is shown the arrow is tinted gray, and otherwise white.
        mIvCircularLeftArrow.setSupportImageTintList(ColorStateList.valueOf(getColor(shown ?
                R.color.text_gray2 : R.color.white)));
    }

}
