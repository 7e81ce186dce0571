/*
 * Shows a title bar over a tab strip and a ViewPager with two pages, one hosting
 * PartnerAgentBoundFragment and the other PartnerAgentUnBoundFragment. Callers open it through one
 * of the two start overloads: one chooses the tab selected first, the other passes an is_store
 * flag that is forwarded to both fragments. setFragment relies on the tab layout and pager that
 * initView looks up, so initView has to have run first.
 */
package com.fennerix.cyxf.activity.partner.agent;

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
import com.fennerix.cyxf.fragment.partner.agent.PartnerAgentBoundFragment;
import com.fennerix.cyxf.fragment.partner.agent.PartnerAgentUnBoundFragment;

public class PartnerAgentActivity extends AppActivity {
    private TitleBar mCommonBar;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;
    FragmentPagerItems mFragmentPagerItems;
    FragmentPagerItemAdapter mFragmentAdapter;

    /**
     * Opens the screen with tab index current selected; is_store is not set, so both fragments
     * receive false.
     */
    public static void start(Context context, int current) {
        Intent intent = new Intent(context, PartnerAgentActivity.class);
        intent.putExtra("arg_current", current);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with the flag that both fragments read; arg_current is not set, so the
     * first tab, index 0, is shown.
     */
    public static void start(Context context, boolean is_store) {
        Intent intent = new Intent(context, PartnerAgentActivity.class);
        intent.putExtra("is_store", is_store);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mCommonTab = findViewById(R.id.common_tab);
        mCommonVp = findViewById(R.id.common_vp);
        // There are only two pages, so a limit of 2 keeps both fragments alive while the user
        // switches tabs.
        mCommonVp.setOffscreenPageLimit(2);
        ImmersionBar.setTitleBar(this, mCommonBar);
        // Gives each tab an equal share of the strip width.
        mCommonTab.setDistributeEvenly(true);


    }

    @Override
    protected void initData() {
        // Falls back to 0, the first tab, when the extra was not passed.
        setFragment(getIntent().getIntExtra("arg_current", 0));
    }

    private void setFragment(int current) {
        mFragmentPagerItems = new FragmentPagerItems(getContext());

        // The same Bundle instance goes to both pages, so both see one is_store value.
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("is_store", getIntent().getBooleanExtra("is_store", false));
        mFragmentPagerItems.add(FragmentPagerItem.of("已绑定", PartnerAgentBoundFragment.class, mBundle));
        mFragmentPagerItems.add(FragmentPagerItem.of("未绑定", PartnerAgentUnBoundFragment.class, mBundle));
        // Forces left-to-right order even under a right-to-left locale, so index 0 stays the
        // leftmost tab; below API 17 the compat helper is called instead.
        if (Build.VERSION.SDK_INT >= 17) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        mFragmentAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), mFragmentPagerItems);
        mCommonVp.setAdapter(mFragmentAdapter);
        // The tab strip reads its titles from the pager's adapter, so the adapter must be set
        // before this call.
        mCommonTab.setViewPager(mCommonVp);
        // ViewPager clamps an out-of-range index, so a value of 5 selects the second and last tab.
        mCommonVp.setCurrentItem(current);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.common_bar_tab_vp;
    }


}
