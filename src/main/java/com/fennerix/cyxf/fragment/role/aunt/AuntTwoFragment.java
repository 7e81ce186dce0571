/*
 * Shows a two-tab order page inside the shared tab-and-pager layout. initView first looks up the
 * container, tab strip and pager, then inserts a title bar and a search row above them.
 * setFragment then builds a pager adapter with two child fragments and binds the tab strip to the
 * pager. It reads mCommonTab and mCommonVp, so it must run after both are assigned. onDestroy
 * detaches the adapter from the pager.
 */
package com.fennerix.cyxf.fragment.role.aunt;

import android.os.Build;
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

public final class AuntTwoFragment extends AppFragment<AppActivity> {
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;
    private LinearLayout mLl;
    TitleBar mTitleBar;
    FragmentPagerItems fragmentPagerItems;
    FragmentPagerItemAdapter FragmentmAdapter;

    public static AuntTwoFragment newInstance() {
        return new AuntTwoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_tab_vp;
    }

    @Override
    protected void initView() {
        mLl = (LinearLayout) findViewById(R.id.ll);
        mCommonTab = (SmartTabLayout) findViewById(R.id.common_tab);
        // Inflated with no parent, so the search row's root layout parameters from XML are not
        // applied before it is added to the container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ll_search, null);
        mTitleBar = new TitleBar(getContext());
        mTitleBar.setTitle(getString(R.string.tab_order_form_tab_text));
        // Index 0 for the title bar and index 1 for the search row put both above whatever
        // children the layout already holds.
        mLl.addView(mTitleBar, 0);
        mLl.addView(view, 1);
        // Clearing the listener and the left icon leaves the title bar with no back action.
        mTitleBar.setOnClickListener(null);
        mTitleBar.setLeftIcon(null);
        ImmersionBar.setTitleBar(getAttachActivity(), mTitleBar);

        mCommonTab.setDistributeEvenly(true);
        mCommonVp = (ViewPager) findViewById(R.id.common_vp);
        // A limit of 3 is more than the two pages added in setFragment, so both tab fragments stay
        // alive while switching.
        mCommonVp.setOffscreenPageLimit(3);
        setFragment();
    }

    @Override
    protected void initData() {

    }

    private void setFragment() {
        fragmentPagerItems = new FragmentPagerItems(getContext());

        fragmentPagerItems.add(FragmentPagerItem.of("服务订单", AuntOrderFragment.class));
        fragmentPagerItems.add(FragmentPagerItem.of("洗车订单", OrderCarFragment.class));
        // Forces left-to-right tab order whatever the locale; API 17 and above call View directly,
        // while older versions go through ViewCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        // The child fragment manager makes the tab pages nested fragments owned by this fragment
        // rather than by the activity.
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
}
