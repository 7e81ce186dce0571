/*
 * Shows coffee order lists in a pager with two tabs, each tab a StationOrderCoffeeFragment. start
 * puts a tab index and an order string into the launching Intent. initView binds the title bar,
 * tab strip and pager from the common_bar_tab_vp layout and reads both extras back. setFragment
 * builds one fragment per TitleArray entry, wires the adapter into the pager and the pager into
 * the tab strip, then selects the requested tab.
 */
package com.fennerix.cyxf.activity.service_station.order;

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
import com.fennerix.cyxf.fragment.service_station.order.StationOrderCoffeeFragment;

/**
 * 咖啡订单记录
 */
public class StationOrderCoffeeActivity extends AppActivity {


    FragmentPagerItems fragmentPagerItems;
    FragmentPagerItemAdapter FragmentmAdapter;
    /**
     * Intent key that start writes and initView reads for the tab to open first.
     */
    private static final String ARG_NUMBER = "arg_current_item";
    private String[] TitleArray = {"全部","已完成"};
    private TitleBar mCommonBar;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    /**
     * Position is a TitleArray index, and initView falls back to 0 when the extra is absent; order
     * goes unchanged into every tab's arguments.
     */
    public static void start(Context context, int position, String order) {
        Intent newIntent = new Intent(context, StationOrderCoffeeActivity.class);
        newIntent.putExtra(ARG_NUMBER, position);
        newIntent.putExtra("order", order);
        context.startActivity(newIntent);
    }




    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mCommonTab = findViewById(R.id.common_tab);
        mCommonVp = findViewById(R.id.common_vp);
        // With only two tabs, a limit of 2 keeps both fragments alive while the user switches
        // between them.
        mCommonVp.setOffscreenPageLimit(2);
        ImmersionBar.setTitleBar(this, mCommonBar);
        mCommonBar.setTitle("咖啡订单");

        setFragment(getIntent().getIntExtra(ARG_NUMBER, 0),getIntent().getStringExtra("order"));

    }

    @Override
    protected void initData() {

    }

    private void setFragment(int position,String order) {
        fragmentPagerItems = new FragmentPagerItems(getContext());
        for (int i = 0; i < TitleArray.length; i++) {
            Bundle bundle = new Bundle();
            // Each fragment gets its tab index as a string, so 全部 receives "0" and 已完成 receives
            // "1".
            bundle.putString("REQUEST_ID", i + "");
            bundle.putString("order", order);
            fragmentPagerItems.add(FragmentPagerItem.of(TitleArray[i], StationOrderCoffeeFragment.class, bundle));
        }


        // Forces left-to-right on the tab strip: API 17 and later call View.setLayoutDirection
        // directly, and older versions go through ViewCompat.
        if (Build.VERSION.SDK_INT >= 17) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else
            ViewCompat.setLayoutDirection(mCommonTab, View.LAYOUT_DIRECTION_LTR);
        FragmentmAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
        mCommonVp.setAdapter(FragmentmAdapter);
        // The tab strip builds its tabs from the pager's adapter, so the adapter has to be set
        // before this call.
        mCommonTab.setViewPager(mCommonVp);
        mCommonVp.setCurrentItem(position);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.common_bar_tab_vp;
    }
}
