/*
 * Shows the car-wash orders as six CarOrderFragment tabs in a view pager, opening on the tab
 * passed to start. start stores the tab index in the intent. initView reads it back only after the
 * adapter is set, because setCurrentItem needs the pages to exist. onCreate sets mCheckLogin once
 * the base class's onCreate has returned.
 */
package com.fennerix.carwash.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.fennerix.carwash.fragment.CarOrderFragment;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;

/**
 * 洗车订单: one CarOrderFragment per tab, each given its tab position as "REQUEST_ID".
 */
public class CarOrderActivity extends AppActivity {

    private static final String ARG_NUMBER = "arg_current_item";
    private final String[] TitleArray = {"全部", "待付款", "待服务", "服务中", "待评价", "已完成"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    /**
     * id is the tab to open, 0 ("全部") to 5 ("已完成").
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, CarOrderActivity.class);
        intent.putExtra(ARG_NUMBER, id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_bar_tab_vp;
    }

    @Override
    protected void initView() {
        SmartTabLayout commonTab = findViewById(R.id.common_tab);
        ViewPager commonVp = findViewById(R.id.common_vp);
        // Up to three pages on either side of the current one are kept alive. With six tabs,
        // sitting on index 3 keeps all six fragments alive.
        commonVp.setOffscreenPageLimit(3);
        setTitle("洗车订单");

        FragmentPagerItems pages = new FragmentPagerItems(getContext());
        for (int i = 0; i < TitleArray.length; i++) {
            Bundle bundle = new Bundle();
            // The index is passed as a string rather than an int; for example, 待评价 receives "4".
            bundle.putString("REQUEST_ID", i + "");
            pages.add(FragmentPagerItem.of(TitleArray[i], CarOrderFragment.class, bundle));
        }
        commonVp.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), pages));
        commonTab.setViewPager(commonVp);
        // ViewPager clamps an index outside 0 to 5 to the nearest page, and an absent extra opens
        // 全部.
        commonVp.setCurrentItem(getIntent().getIntExtra(ARG_NUMBER, 0));
    }

    @Override
    protected void initData() {

    }
}
