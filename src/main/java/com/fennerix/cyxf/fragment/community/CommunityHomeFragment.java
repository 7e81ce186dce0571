/*
 * Hosts the order list screen: a title bar, a tab strip and a ViewPager with one
 * CommunityHomeOrderFragment page per tab. Titles and status codes are paired by index.
 * setFragment passes each page its index as "REQUEST_ID" and its status string, which that page
 * sends with its order request.
 */
package com.fennerix.cyxf.fragment.community;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.community.CommunityHomeActivity;
import com.fennerix.cyxf.app.AppFragment;

/**
 * desc   : 订单列表 tab加容器
 */
public class CommunityHomeFragment extends AppFragment<CommunityHomeActivity> {
    private TitleBar mCommonBar;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;
    /**
     * Must stay the same length as statusArray, because setFragment indexes both with one counter:
     * "全部" pairs with "0" and "已支付" with "2".
     */
    private String TitleArray[] = {"全部", "已支付"};
    private String statusArray[] = {"0", "2"};
    FragmentPagerItemAdapter mFragmentAdapter;
    FragmentPagerItems mFragmentPagerItems;

    @Override
    protected int getLayoutId() {
        return R.layout.common_bar_tab_vp;
    }

    @Override
    protected void initView() {
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        mCommonTab = (SmartTabLayout) findViewById(R.id.common_tab);
        mCommonVp = (ViewPager) findViewById(R.id.common_vp);
        // The offscreen limit equals the tab count of two, so both pages stay created while
        // switching tabs and keep their loaded lists.
        mCommonVp.setOffscreenPageLimit(TitleArray.length);
        // ImmersionBar offsets the title bar so it sits below the status bar.
        ImmersionBar.setTitleBar(this, mCommonBar);
        mCommonBar.setTitle("订单列表");
        mCommonBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        // The tabs share the strip width equally.
        mCommonTab.setDistributeEvenly(true);
    }

    @Override
    protected void initData() {
        setFragment();
    }

    private void setFragment() {
        mFragmentPagerItems = new FragmentPagerItems(getContext());
        for (int i = 0; i < TitleArray.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("REQUEST_ID", i + "");
            bundle.putString("status", statusArray[i]);
            mFragmentPagerItems.add(FragmentPagerItem.of(TitleArray[i], CommunityHomeOrderFragment.class, bundle));
        }
        // View.setLayoutDirection is available from API 17, and older devices go through
        // ViewCompat; either way the tab strip is forced left-to-right.
        if (Build.VERSION.SDK_INT >= 17) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        // Pages are managed by this fragment's child fragment manager.
        mFragmentAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), mFragmentPagerItems);
        mCommonVp.setAdapter(mFragmentAdapter);
        // Binding the strip after the adapter is set lets it build one tab per page title.
        mCommonTab.setViewPager(mCommonVp);
    }
}
