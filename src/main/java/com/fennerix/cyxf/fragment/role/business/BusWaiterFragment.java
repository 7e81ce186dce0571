/*
 * Shows a screen with a title bar and a search row above a four-tab strip and a pager, where every
 * tab hosts a BusWaiterChildFragment. initView finds the container and tab strip, puts the title
 * bar at index 0 and the inflated search layout at index 1, then sets up the pager and calls
 * setFragment. setFragment builds one page per title, gives each page its position as REQUEST_ID,
 * and binds the tab strip to the pager. onDestroyView detaches the adapter from the pager.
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

public final class BusWaiterFragment extends AppFragment<AppActivity> {

    FragmentPagerItemAdapter FragmentmAdapter;
    FragmentPagerItems fragmentPagerItems;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;
    /**
     * Each entry becomes one tab in this order, and its position plus one is the REQUEST_ID for
     * that page, so "全部" gets "1" and "待审核" gets "4".
     */
    private String[] TitleArray = {"全部","我收藏的","我录入的","待审核"};
    private LinearLayout mLl;
    TitleBar mTitleBar;

    public static BusWaiterFragment newInstance() {
        return new BusWaiterFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_tab_vp;
    }

    @Override
    protected void initView() {
        mLl = (LinearLayout) findViewById(R.id.ll);
        mCommonTab = (SmartTabLayout) findViewById(R.id.common_tab);

        // Inflated with no parent, so it joins the screen only through the addView call below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ll_search,null);
        mTitleBar = new TitleBar(getContext());
        mTitleBar.setTitle(getString(R.string.tab_waiter_tab_text));

        // Indexes 0 and 1 put the title bar first and the search row second, ahead of the views
        // the layout already holds.
        mLl.addView(mTitleBar, 0);
        mLl.addView(view, 1);
        mTitleBar.setOnClickListener(null);
        mTitleBar.setLeftIcon(null);
        ImmersionBar.setTitleBar(getAttachActivity(),mTitleBar);  //浸入式栏 将标题栏引入沉浸式状态栏代码
        mCommonVp = (ViewPager) findViewById(R.id.common_vp);
        // With four pages, a limit of 3 covers the largest distance between any two pages, so
        // every tab page is kept once it has been created.
        mCommonVp.setOffscreenPageLimit(3);  //是viewpager 多预加载几个页面
        // setFragment uses mCommonTab and mCommonVp, so it has to run after both are found above.
        setFragment();
    }

    @Override
    protected void initData() {

    }

    private void setFragment(){
        fragmentPagerItems = new FragmentPagerItems(getContext());
        for (int i = 0; i < TitleArray.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("REQUEST_ID", "" + (i+1));
            fragmentPagerItems.add(FragmentPagerItem.of(TitleArray[i], BusWaiterChildFragment.class,bundle));
        }

        /**
         * 滑动方向
         * */
        if (Build.VERSION.SDK_INT >= 17) {
            // Left-to-right is forced so the tab order matches the page order even in a
            // right-to-left locale; API 17 and above call the View method directly and older
            // versions go through ViewCompat.
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        FragmentmAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), fragmentPagerItems);
        mCommonVp.setAdapter(FragmentmAdapter);
        // The tab strip takes its tabs from the pager's adapter, so the adapter must be set on the
        // pager first.
        mCommonTab.setViewPager(mCommonVp);
        mCommonVp.setCurrentItem(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pager's reference to the adapter when the view is destroyed.
        mCommonVp.setAdapter(null);
    }
}
