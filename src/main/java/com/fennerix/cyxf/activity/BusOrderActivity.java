/*
 * Shows the business side's orders as five OrderChildFragment tabs in a ViewPager. Each tab's
 * Bundle carries a REQUEST_ID string that picks which orders it lists: "0" for total orders, "4"
 * for today's orders, and the status titles in TitleArray for the remaining tabs.
 */
package com.fennerix.cyxf.activity;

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
import com.fennerix.cyxf.fragment.role.business.OrderChildFragment;

public class BusOrderActivity extends AppActivity {

  private TitleBar mCommonBar;
  private SmartTabLayout mCommonTab;
  private ViewPager mCommonVp;
  private String[] TitleArray = {"待接单", "接单中", "已完成"};
  FragmentPagerItems fragmentPagerItems;
  FragmentPagerItemAdapter FragmentmAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.common_bar_tab_vp;
  }

  @Override
  protected void initView() {
    mCommonBar = findViewById(R.id.common_bar);
    mCommonTab = findViewById(R.id.common_tab);
    mCommonVp = findViewById(R.id.common_vp);
    // There are five pages, so up to three on either side of the current one stay alive.
    mCommonVp.setOffscreenPageLimit(3);
    ImmersionBar.setTitleBar(this, mCommonBar);
    setFragment();
  }

  @Override
  protected void initData() {

  }

  @Override
  public void onClick(View v) {

  }

  private void setFragment() {
    fragmentPagerItems = new FragmentPagerItems(getContext());
    Bundle bundle1 = new Bundle();
    bundle1.putString("REQUEST_ID", "0");
    // The tab order is fixed: total, then today, then the three status tabs in TitleArray order.
    fragmentPagerItems.add(FragmentPagerItem.of("总单量", OrderChildFragment.class,bundle1));
    Bundle bundle2 = new Bundle();
    bundle2.putString("REQUEST_ID", "4");
    fragmentPagerItems.add(FragmentPagerItem.of("今天订单", OrderChildFragment.class,bundle2));
    // the status tabs use request ids 1 to 3
    for (int i = 0; i < TitleArray.length; i++) {
      Bundle bundle = new Bundle();
      // i + 1 is summed before the string join, so i = 0 yields "1", not "01".
      bundle.putString("REQUEST_ID", i + 1 + "");
      fragmentPagerItems.add(FragmentPagerItem.of(TitleArray[i], OrderChildFragment.class, bundle));
    }
    // The tab strip is forced left-to-right, with ViewCompat used below API 17.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    } else {
      ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
    }

    FragmentmAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
    mCommonVp.setAdapter(FragmentmAdapter);
    // Tabs are built from the pager's adapter, so this call must follow setAdapter.
    mCommonTab.setViewPager(mCommonVp);
  }
}
