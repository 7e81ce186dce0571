/*
 * Builds a three-tab account detail screen. Each tab is a BalanceDetailFragment that receives its
 * tab index in the bundle under "id", and the tab strip is bound to a view pager whose adapter
 * holds these pages. Views are found in initView, and the pages are created in initData.
 */
package com.fennerix.cyxf.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.fragment.BalanceDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 账户明细
 */
public class BalanceDetailActivity extends AppActivity  {
    private TitleBar mCommonBar;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;
    FragmentPagerItems mFragmentPagerItems;
    FragmentPagerItemAdapter mFragmentAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.actiivty_balance_detail;
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mCommonTab = findViewById(R.id.common_tab);
        mCommonVp = findViewById(R.id.common_vp);
        // With three pages, a limit of 3 keeps every tab's fragment alive while the user switches
        // tabs.
        mCommonVp.setOffscreenPageLimit(3);
        ImmersionBar.setTitleBar(this, mCommonBar);
    }

    @Override
    protected void initData() {
        setFragment();
    }


    /**
     * 设置fragment
     */
    private void setFragment(){
        mFragmentPagerItems = new FragmentPagerItems(getContext());
        List<String> titlePagerItems = new ArrayList<>();
        titlePagerItems.add("全部");
        titlePagerItems.add("收入");
        titlePagerItems.add("支出");

        // 添加页卡视图
        for (int i = 0; i < titlePagerItems.size(); i++) {
            Bundle bundle = new Bundle();
            // The index is 0, 1 or 2 and follows the title order, so each fragment can tell which
            // tab it belongs to.
            bundle.putInt("id", i);
            mFragmentPagerItems.add(FragmentPagerItem.of(String.valueOf(titlePagerItems.get(i)), BalanceDetailFragment.class, bundle));
        }

        // The tab layout is forced left-to-right. The direct view method exists from API 17, and
        // older devices go through ViewCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        mFragmentAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),mFragmentPagerItems);
        mCommonVp.setAdapter(mFragmentAdapter);
        // The tab strip reads its tabs from the pager's adapter, so the adapter is set first.
        mCommonTab.setViewPager(mCommonVp);
    }




}
