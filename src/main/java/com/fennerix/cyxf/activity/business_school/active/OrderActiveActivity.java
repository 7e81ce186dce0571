/*
 * Hosts five order tabs, each an OrderActiveFragment in a ViewPager linked to a SmartTabLayout.
 * start passes the tab to open. initView reads it and hands it to setFragment, which builds the
 * pages and selects that tab; initData does nothing.
 */
package com.fennerix.cyxf.activity.business_school.active;

import android.content.Context;
import android.content.Intent;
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
import com.fennerix.cyxf.fragment.OrderActiveFragment;

public class OrderActiveActivity extends AppActivity {

    /**
     * Intent extra key for the tab index. initView reads it with 0 as the default.
     */
    private static final String ARG_NUMBER = "arg_current_item";

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, OrderActiveActivity.class);
        intent.putExtra(ARG_NUMBER, position);
        context.startActivity(intent);
    }

    private TitleBar mCommonBar;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;
    /**
     * Tab labels. Each label's index also becomes that fragment's REQUEST_ID, so their order
     * matters.
     */
    private String[] TitleArray = {"全部", "待付款", "待参加", "退款", "已完成"};

    @Override
    protected void initView() {
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        mCommonTab = (SmartTabLayout) findViewById(R.id.common_tab);
        mCommonVp = (ViewPager) findViewById(R.id.common_vp);
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // on swipe.
        mCommonVp.setOffscreenPageLimit(3);
        ImmersionBar.setTitleBar(this, mCommonBar);
        mCommonBar.setTitle(R.string.tv_xf_order_mall);
        int currentItem = getIntent().getIntExtra(ARG_NUMBER, 0);
        setFragment(currentItem);
    }

    @Override
    protected void initData() {

    }

    FragmentPagerItemAdapter FragmentmAdapter;
    FragmentPagerItems fragmentPagerItems;

    /**
     * fragment数据的初始化
     */
    private void setFragment(int position) {
        fragmentPagerItems = new FragmentPagerItems(getContext());
        for (int i = 0; i < TitleArray.length; i++) {
            Bundle bundle = new Bundle();
            // REQUEST_ID is the tab index as a string, from "0" to "4".
            bundle.putString("REQUEST_ID", "" + i);
            fragmentPagerItems.add(FragmentPagerItem.of(TitleArray[i], OrderActiveFragment.class, bundle));
        }
        // Forces left-to-right tabs. View.setLayoutDirection exists from API 17, and ViewCompat
        // covers older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, View.LAYOUT_DIRECTION_LTR);
        }
        FragmentmAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
        mCommonVp.setAdapter(FragmentmAdapter);
        mCommonTab.setViewPager(mCommonVp);
        // ViewPager clamps the index to the page range, so an out-of-range position opens the
        // first or last tab.
        mCommonVp.setCurrentItem(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_bar_tab_vp;
    }
}
