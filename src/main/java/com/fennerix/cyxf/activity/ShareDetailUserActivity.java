/*
 * Shows invited users split across tabs, each tab hosting a ShareDetailUserFragment. initView
 * binds the title bar, tab strip and pager, then builds the pages. It selects the tab whose index
 * comes from the "arg_current_item" intent extra, or 0 when the extra is absent. Each fragment's
 * arguments carry a one-based REQUEST_ID that matches its tab's position in TitleArray.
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
import com.fennerix.cyxf.fragment.ShareDetailUserFragment;

public class ShareDetailUserActivity extends AppActivity {
    private TitleBar mCommonBar;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;

    private String[] TitleArray = new String[]{"全部", "会员", "阿姨", "家政公司", "代理商", "运营", "物业", "产业"};

    FragmentPagerItemAdapter FragmentmAdapter;
    FragmentPagerItems fragmentPagerItems;

    private static final String ARG_NUMBER = "arg_current_item";


    @Override
    protected int getLayoutId() {
        return R.layout.common_bar_tab_vp;
    }


    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mCommonTab = findViewById(R.id.common_tab);
        mCommonVp = findViewById(R.id.common_vp);
        // Keeps up to three pages on each side of the current one alive instead of recreating
        // them.
        mCommonVp.setOffscreenPageLimit(3);
        ImmersionBar.setTitleBar(this, mCommonBar);
        setFragment(getIntent().getIntExtra(ARG_NUMBER, 0));
    }

    @Override
    protected void initData() {

    }

    private void setFragment(int index) {
        fragmentPagerItems = new FragmentPagerItems(getContext());
        for (int i = 0; i < TitleArray.length; i++) {
            Bundle bundle = new Bundle();
            // Position 0 gets "1", and the eighth and last title gets "8".
            bundle.putString("REQUEST_ID", String.valueOf(i + 1));
            fragmentPagerItems.add(FragmentPagerItem.of(TitleArray[i], ShareDetailUserFragment.class, bundle));
        }
        if (Build.VERSION.SDK_INT >= 17) {
            // Forces left-to-right layout on the tab strip, even under a right-to-left locale.
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        FragmentmAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
        mCommonVp.setAdapter(FragmentmAdapter);
        mCommonTab.setViewPager(mCommonVp);
        // ViewPager limits the index to the range of existing pages, so an oversized extra selects
        // the last tab.
        mCommonVp.setCurrentItem(index);
    }

}
