/*
 * Shows three tabs, each a BalanceDetailFragment that gets its tab index 0, 1 or 2 under the
 * bundle key "id". The pages sit in a ViewPager below a SmartTabLayout strip whose tabs are spread
 * evenly.
 */
package com.fennerix.cyxf.activity.wallet;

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
import com.fennerix.cyxf.fragment.wallet.BalanceDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class BalanceDetailActivity extends AppActivity {
    private TitleBar mCommonBar;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;

    @Override
    protected int getLayoutId() {
        return R.layout.common_bar_tab_vp;
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mCommonTab = findViewById(R.id.common_tab);
        mCommonVp = findViewById(R.id.common_vp);
        // With three pages, a limit of 3 keeps every tab's fragment alive while swiping.
        mCommonVp.setOffscreenPageLimit(3);
        // Lets ImmersionBar adjust the title bar for the status bar.
        ImmersionBar.setTitleBar(this, mCommonBar);
        mCommonTab.setDistributeEvenly(true);
    }


    @Override
    protected void initData() {
        setFragment();
    }

    FragmentPagerItemAdapter mFragmentAdapter;
    FragmentPagerItems mFragmentPagerItems;

    private void setFragment() {
        mFragmentPagerItems = new FragmentPagerItems(getContext());
        List<String> paper = new ArrayList<>();
        paper.add("全部");
        paper.add("收入");
        paper.add("支出");
        for (int i = 0; i < paper.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", i);
            mFragmentPagerItems.add(FragmentPagerItem.of(paper.get(i), BalanceDetailFragment.class, bundle));
        }
        // Forces left-to-right tab order; API 17 and above uses the View method, older builds use
        // ViewCompat.
        if (Build.VERSION.SDK_INT >= 17)
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        else
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        mFragmentAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), mFragmentPagerItems);
        // The ViewPager gets its adapter before setViewPager, which reads the page titles from it.
        mCommonVp.setAdapter(mFragmentAdapter);
        mCommonTab.setViewPager(mCommonVp);
    }
}
