/*
 * Shows laundry orders as five swipeable tabs, from All through Completed, each an
 * OrderLaundryFragment. start writes the first tab's index into the Intent. initView binds the
 * title bar, tab strip and pager and forwards that index to setFragment, which makes one page per
 * title, attaches the adapter, binds the tab strip to the pager and selects the tab.
 */
package com.fennerix.cyxf.activity.laundry_wash.bill;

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
import com.fennerix.cyxf.fragment.laundry_wash.OrderLaundryFragment;

/**
 * 洗衣订单
 */
public class OrderLaundryActivity extends AppActivity {

    FragmentPagerItemAdapter FragmentmAdapter;
    FragmentPagerItems fragmentPagerItems;
    private static final String ARG_NUMBER = "arg_current_item";
    private TitleBar mCommonBar;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;
    /**
     * Array order is tab order and sets each REQUEST_ID: 预约单 is "1" and 已完成 is "4". The fragment
     * gets no other hint of its tab.
     */
    private String[] TitleArray = {"全部", "预约单", "服务中","待支付", "已完成"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, OrderLaundryActivity.class);
        intent.putExtra(ARG_NUMBER, id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_bar_tab_vp;
    }

    @Override
    protected void initView() {
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        mCommonTab = (SmartTabLayout) findViewById(R.id.common_tab);
        mCommonVp = (ViewPager) findViewById(R.id.common_vp);
        // Five tabs with a limit of 3: from All (index 0) the Completed page (index 4) is out of
        // range and may be torn down until the user swipes nearer.
        mCommonVp.setOffscreenPageLimit(3);
        ImmersionBar.setTitleBar(this, mCommonBar);

        mCommonBar.setTitle("洗衣订单");

        setFragment(getIntent().getIntExtra(ARG_NUMBER, 0));
    }

    //设置fragment
    private void setFragment(int position) {
        fragmentPagerItems = new FragmentPagerItems(getContext());
        for (int i = 0; i < TitleArray.length; i++) {
            Bundle bundle = new Bundle();
            // The index turned into text, "0" through "4".
            bundle.putString("REQUEST_ID", i + "");
            fragmentPagerItems.add(FragmentPagerItem.of(TitleArray[i], OrderLaundryFragment.class, bundle));
        }
        // Pins the tab strip to left-to-right so the tab order does not flip in right-to-left
        // locales; API levels below 17 lack View.setLayoutDirection and use ViewCompat.
        if (Build.VERSION.SDK_INT >= 17) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        //创建Adapter
        FragmentmAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
        // Set before setViewPager so the tab strip reads the titles from it.
        mCommonVp.setAdapter(FragmentmAdapter);
        mCommonTab.setViewPager(mCommonVp);
        // Comes after the adapter is set, since ViewPager skips the call with no adapter. Indexes
        // are clamped to 0..4, so a start with 6 opens Completed.
        mCommonVp.setCurrentItem(position);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
