/*
 * Shows two member tabs, "VIP年卡" and "联合会员", each a fragment in a ViewPager driven by a
 * SmartTabLayout. initView configures the pager and the tab strip, then setFragment builds the
 * page list and the adapter. The pager gets its adapter before it is linked to the tab strip,
 * which builds its tabs from that adapter.
 */
package com.fennerix.cyxf.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.fragment.role.user.MemberCarFragment;
import com.fennerix.cyxf.fragment.role.user.MemberUserFragment;

public class MemberCoreActivity extends AppActivity {

    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;
    FragmentPagerItemAdapter FragmentmAdapter;
    FragmentPagerItems fragmentPagerItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_core;
    }

    @Override
    protected void initView() {
        mCommonTab = (SmartTabLayout) findViewById(R.id.common_tab);
        mCommonVp = (ViewPager) findViewById(R.id.common_vp);
        // Keeps up to three pages on each side of the current one alive, so with only two tabs
        // both fragments stay created.
        mCommonVp.setOffscreenPageLimit(3);
        // The tabs share the strip's width equally.
        mCommonTab.setDistributeEvenly(true);
        setFragment();
    }

    private void setFragment() {
        fragmentPagerItems = new FragmentPagerItems(getContext());
        fragmentPagerItems.add(FragmentPagerItem.of("VIP年卡", MemberUserFragment.class));
        fragmentPagerItems.add(FragmentPagerItem.of("联合会员", MemberCarFragment.class));
        // From API 17 the view method is called directly, and older versions go through
        // ViewCompat; both force left-to-right tab order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        // The support fragment manager creates each fragment from its class.
        FragmentmAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
        mCommonVp.setAdapter(FragmentmAdapter);
        mCommonTab.setViewPager(mCommonVp);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {

    }
}
