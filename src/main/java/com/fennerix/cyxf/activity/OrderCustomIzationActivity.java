/*
 * Shows customization orders in three swipeable tabs, each backed by an
 * OrderCustomIaztionFragment. A caller uses start to pass the tab to open as an intent extra.
 * initView reads that extra and hands it to setFragment. setFragment creates one fragment per
 * title with its own status, binds the adapter and tab strip to the ViewPager, and then selects
 * the requested tab.
 */
package com.fennerix.cyxf.activity;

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
import com.fennerix.cyxf.fragment.OrderCustomIaztionFragment;

public class OrderCustomIzationActivity extends AppActivity {
    /**
     * This key is shared by start and initView, and it has the same text as the key used by the
     * community order screen.
     */
    private static final String ARG_NUMBER = "arg_current_item";
    private TitleBar mCommonBar;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;
    FragmentPagerItems fragmentPagerItems;
    FragmentPagerItemAdapter FragmentmAdapter;
    /**
     * Parallel to statusArray, so both must have the same length. Tab i shows TitleArray[i] and
     * filters by statusArray[i]: "全部"→"0", "待付款"→"1", "已付款"→"2".
     */
    private String[] TitleArray = new String[]{"全部", "待付款", "已付款"};
    private String[] statusArray = new String[]{"0", "1", "2"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    public static void start(Context context, int currentItem) {

        Intent intent = new Intent(context, OrderCustomIzationActivity.class);
        intent.putExtra(ARG_NUMBER, currentItem);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mCommonTab = findViewById(R.id.common_tab);
        mCommonVp = findViewById(R.id.common_vp);
        // A limit of 2 keeps pages up to two positions away, so all three tabs stay alive
        // whichever one is shown.
        mCommonVp.setOffscreenPageLimit(2);
        ImmersionBar.setTitleBar(this, mCommonBar);
        mCommonBar.setTitle("高端定制订单");
        // Falls back to tab 0 ("全部") when the launching intent carries no index.
        setFragment(getIntent().getIntExtra(ARG_NUMBER, 0));

    }


    private void setFragment(int position) {
        fragmentPagerItems = new FragmentPagerItems(getContext());
        for (int i = 0; i < TitleArray.length; i++) {
            Bundle bundle = new Bundle();
            // REQUEST_ID is the tab position as a string ("0" to "2"), not an order id.
            bundle.putString("REQUEST_ID", i + "");
            bundle.putString("status", statusArray[i]);
            fragmentPagerItems.add(FragmentPagerItem.of(TitleArray[i], OrderCustomIaztionFragment.class, bundle));

        }
        // Keeps the tab strip left-to-right so titles keep array order under a right-to-left
        // locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, View.LAYOUT_DIRECTION_LTR);
        }
        FragmentmAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), fragmentPagerItems);
        mCommonVp.setAdapter(FragmentmAdapter);

        // Binding order matters: adapter first, then setViewPager, which reads the adapter's pages
        // to build tabs, then the initial selection.
        mCommonTab.setViewPager(mCommonVp);
        // Example: start(ctx, 2) opens "已付款", whose fragment received status "2". An index outside
        // 0..2 is clamped by ViewPager.
        mCommonVp.setCurrentItem(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_bar_tab_vp;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
