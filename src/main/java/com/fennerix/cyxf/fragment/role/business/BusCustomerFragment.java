/*
 * Hosts three BusCustomerChildFragment pages in a ViewPager under a tab strip, headed by a
 * TitleBar built in code and a search bar. setFragment gives each page a REQUEST_ID equal to its
 * position counted from 1, so the three titles map to "1", "2" and "3", which each child sends
 * with its requests.
 */
package com.fennerix.cyxf.fragment.role.business;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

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
import com.fennerix.cyxf.app.AppFragment;

public final class BusCustomerFragment extends AppFragment<AppActivity> {

    private LinearLayout mLl;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;
    /**
     * Tab titles; their order fixes each page's REQUEST_ID.
     */
    private String[] TitleArray = {"待分配", "服务中", "已完成"};
    FragmentPagerItemAdapter FragmentmAdapter;
    FragmentPagerItems fragmentPagerItems;
    TitleBar mTitleBar;

    public static BusCustomerFragment newInstance() {
        return new BusCustomerFragment();
    }

    @Override
    protected void initView() {
        mLl = findViewById(R.id.ll);
        mCommonTab = findViewById(R.id.common_tab);
        final View statusView = LayoutInflater.from(getContext())
                .inflate(R.layout.ll_search, null);
        mTitleBar = new TitleBar(getContext());
        mTitleBar.setTitle(getString(R.string.tab_customer_tab_text));
        // The title bar goes in at index 0 and the search layout at index 1, above whatever mLl
        // already holds.
        mLl.addView(mTitleBar, 0);
        mLl.addView(statusView, 1);
        mTitleBar.setOnClickListener(null);
        // With no left icon and no click listener, the title bar shows a plain title with no back
        // action.
        mTitleBar.setLeftIcon(null);
        // ImmersionBar adds the status-bar height to the title bar so it sits below the system
        // bar.
        ImmersionBar.setTitleBar(getAttachActivity(), mTitleBar);
        mCommonTab.setDistributeEvenly(true);
        mCommonVp = (ViewPager) findViewById(R.id.common_vp);
        // A limit of 3 covers all three pages, so none is destroyed and reloaded when switching
        // tabs.
        mCommonVp.setOffscreenPageLimit(3);
        setFragment();

    }

    private void setFragment() {

        fragmentPagerItems = new FragmentPagerItems(getContext());
        for (int i = 0; i < TitleArray.length; i++) {
            Bundle bundle = new Bundle();
            // i + 1 makes the first tab "1", the only value for which the child shows its
            // Employee_list button.
            bundle.putString("REQUEST_ID",""+(i+1));
            fragmentPagerItems.add(FragmentPagerItem.of(TitleArray[i], BusCustomerChildFragment.class,bundle));
        }
        // Forces left-to-right tab order; the platform call needs API 17, and older devices go
        // through ViewCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        // The child fragment manager ties the pages' lifecycle to this fragment.
        FragmentmAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), fragmentPagerItems);
        mCommonVp.setAdapter(FragmentmAdapter);
        mCommonTab.setViewPager(mCommonVp);
        mCommonVp.setCurrentItem(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCommonVp.setAdapter(null);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_tab_vp;
    }

}
