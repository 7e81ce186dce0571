/*
 * Builds a three-tab pager of CarCouponFragment pages on the shared tab and view-pager layout.
 * Each page gets its status through the "id" argument, derived from the tab index. The tab strip
 * is attached only after the pager has its adapter, and initData loads nothing.
 */
package com.fennerix.carwash.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.fennerix.carwash.fragment.CarCouponFragment;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;

/**
 * 洗车优惠券: a CarCouponFragment per status ("id" 1 可使用, 2 已使用, 3 已过期). A coupon picked on the
 * first tab comes back to the caller as result 11 with "coupon_id" and "coupon_price".
 */
public class CarCouponActivity extends AppActivity {

    private final String[] TitleArray = {"可使用", "已使用", "已过期"};

    @Override
    protected int getLayoutId() {
        return R.layout.common_bar_tab_vp;
    }

    @Override
    protected void initView() {
        SmartTabLayout commonTab = findViewById(R.id.common_tab);
        ViewPager commonVp = findViewById(R.id.common_vp);
        setTitle("优惠券");

        FragmentPagerItems pages = new FragmentPagerItems(getContext());
        for (int i = 0; i < TitleArray.length; i++) {
            Bundle bundle = new Bundle();
            // The +1 makes ids start at 1 rather than 0; for example, the third title, at index 2,
            // gets id 3.
            bundle.putInt("id", i + 1);
            pages.add(FragmentPagerItem.of(TitleArray[i], CarCouponFragment.class, bundle));
        }
        commonVp.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), pages));
        // setViewPager comes after setAdapter because the tab strip builds its tabs from the
        // adapter's page titles.
        commonTab.setViewPager(commonVp);
    }

    @Override
    protected void initData() {

    }
}
