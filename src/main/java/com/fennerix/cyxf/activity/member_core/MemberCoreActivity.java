/*
 * Hosts a two-page tabbed screen. initView binds the title bar, tab strip and pager, then
 * setFragment builds a fixed list of two fragment pages and links the pager to the tab strip. Both
 * pages are declared by class with no arguments, so the pager's adapter creates them through the
 * support fragment manager. No data is loaded here, and initData, onStop and onClick add nothing
 * to the base behavior.
 */
package com.fennerix.cyxf.activity.member_core;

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
import com.fennerix.cyxf.fragment.role.user.MemberUserFragment;
import com.fennerix.cyxf.fragment.role.user.ServiceCarFragment;

public class MemberCoreActivity extends AppActivity {


    private TitleBar mCommonBar;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;
    FragmentPagerItems fragmentPagerItems;

    FragmentPagerItemAdapter FragmentmAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after the base onCreate has run. The flag is inherited from AppActivity, which
        // decides how it is used.
        mCheckLogin = true;
    }


    @Override
    protected int getLayoutId() {

        return R.layout.activity_member_core;
    }

    @Override
    protected void initView() {
        this.mCommonBar = findViewById(R.id.common_bar);
        ImmersionBar.setTitleBar(this, mCommonBar);
        this.mCommonTab = (SmartTabLayout) findViewById(R.id.common_tab);
        this.mCommonVp = (ViewPager) findViewById(R.id.common_vp);
        // There are only two pages, so a limit of 3 keeps both alive once they have been created.
        this.mCommonVp.setOffscreenPageLimit(3);
        this.mCommonTab.setDistributeEvenly(true);
        // Must run after the tab strip and pager are bound, because setFragment dereferences both.
        setFragment();

    }

    @Override
    protected void initData() {

    }


    private void setFragment() {

        this.fragmentPagerItems = new FragmentPagerItems(getContext());
        this.fragmentPagerItems.add(FragmentPagerItem.of("幸福会员", MemberUserFragment.class));
        this.fragmentPagerItems.add(FragmentPagerItem.of("服务会员", ServiceCarFragment.class));
        // View.setLayoutDirection exists from API 17, so older devices go through ViewCompat
        // instead. Both branches force left-to-right, so the tab order matches the item order in
        // any locale.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(this.mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        this.FragmentmAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), this.fragmentPagerItems);

        this.mCommonVp.setAdapter(FragmentmAdapter);
        // The adapter has to be on the pager before the tab strip is attached, because the strip
        // builds its tabs from the pager's adapter.
        this.mCommonTab.setViewPager(mCommonVp);


    }


    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void onClick(View v) {

    }

}
