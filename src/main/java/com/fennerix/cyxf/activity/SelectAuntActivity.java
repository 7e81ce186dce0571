/*
 * Hosts two tabbed pages, each a SelectAuntFragment, switched by a ViewPager whose tabs are drawn
 * by SmartTabLayout. setFragment builds the pages from two tab titles and gives each fragment its
 * 1-based position as the "id" argument. It then binds the adapter to the pager and the pager to
 * the tabs, in that order.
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
import com.fennerix.cyxf.fragment.SelectAuntFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectAuntActivity extends AppActivity {
    private TitleBar mCommonBar;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;
    FragmentPagerItemAdapter mFragmentAdapter;
    FragmentPagerItems mFragmentPagerItems;

    @Override
    protected void initView() {
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        mCommonTab = (SmartTabLayout) findViewById(R.id.common_tab);
        mCommonVp = (ViewPager) findViewById(R.id.common_vp);
        // Keeps both pages alive while swiping between them, since there are only two.
        mCommonVp.setOffscreenPageLimit(2);
        ImmersionBar.setTitleBar(this, mCommonBar);
        mCommonTab.setDistributeEvenly(true);

    }

    @Override
    protected void initData() {
        setFragment();
    }

    private void setFragment() {
        mFragmentPagerItems = new FragmentPagerItems(getContext());
        List<String> list = new ArrayList<>();
        list.add("本公司");
        list.add("其他公司");
        for (int i = 0; i < list.size(); i++) {
            Bundle bundle = new Bundle();
            // The first tab's fragment gets id 1 and the second gets id 2; adding 1 to i makes the
            // argument 1-based.
            bundle.putInt("id", i + 1);
            mFragmentPagerItems.add(FragmentPagerItem.of(list.get(i), SelectAuntFragment.class, bundle));
        }
        // Forces left-to-right tab order; the platform method needs API 17, so older devices go
        // through ViewCompat instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        mFragmentAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), mFragmentPagerItems);
        mCommonVp.setAdapter(mFragmentAdapter);
        // The tab strip reads its titles and page count from the pager, so the pager needs its
        // adapter first.
        mCommonTab.setViewPager(mCommonVp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_bar_tab_vp;
    }
}
