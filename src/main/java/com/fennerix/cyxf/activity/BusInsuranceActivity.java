/*
 * Hosts two tabs, the insurance mall and the history of policies, in a ViewPager under a title bar
 * whose right button opens an insurance help web page. Before the tabs are built, initView reads
 * REQUEST_ID from the bundle and sets Uid and isBus. The value 2 takes DICT.OtherID() with isBus
 * true, and any other number takes DICT.UID() with isBus false.
 */
package com.fennerix.cyxf.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.fragment.role.business.BusHistoryPolicyFragment;
import com.fennerix.cyxf.fragment.role.business.TabInsuranceMallFragment;
import com.fennerix.cyxf.profile.WebViewActivity;

public class BusInsuranceActivity extends AppActivity {

  private TitleBar mCommonBar;
  private SmartTabLayout mCommonTab;
  private ViewPager mCommonVp;
  FragmentPagerItems fragmentPagerItems;
  FragmentPagerItemAdapter FragmentmAdapter;
  public String Uid;
  public boolean isBus;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Sets the inherited mCheckLogin flag after the base onCreate has run.
    mCheckLogin = true;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.common_bar_tab_vp;
  }

  @Override
  protected void initView() {
    mCommonBar = findViewById(R.id.common_bar);
    mCommonBar.setTitle(R.string.label_bus_Insurance);
    mCommonTab = findViewById(R.id.common_tab);
    mCommonVp = findViewById(R.id.common_vp);
    // There are only two tabs, so a limit of 3 keeps both pages alive when switching.
    mCommonVp.setOffscreenPageLimit(3);
    mCommonTab.setDistributeEvenly(true);
    ImmersionBar.setTitleBar(this, mCommonBar);
    // REQUEST_ID 2 opens the page for the business account instead of the user
    if (Integer.parseInt(getBundle().getString("REQUEST_ID"))==2){

      // parseInt throws if REQUEST_ID is missing or not a number, so callers must pass a numeric
      // string. OtherID() is turned into a String by concatenation.
      Uid=DICT.OtherID()+"";
      isBus=true;
    }else {
      Uid=DICT.UID();
      isBus=false;
    }
    // Uid and isBus are assigned before setFragment, ahead of any tab page.
    setFragment();
    mCommonBar.setRightTitle("保险帮助");
    mCommonBar.setOnTitleBarListener(new OnTitleBarListener() {
      @Override
      public void onLeftClick(View v) {
        finish();
      }

      @Override
      public void onTitleClick(View v) {

      }

      @Override
      public void onRightClick(View v) {
        WebViewActivity.start(getContext(),"https://insurance-help.example/jz_h5/#/Insurance");
      }
    });
  }

  @Override
  protected void initData() {

  }

  @Override
  public void onClick(View v) {

  }

  private void setFragment() {
    fragmentPagerItems = new FragmentPagerItems(getContext());
    fragmentPagerItems.add(FragmentPagerItem.of("保险商城", TabInsuranceMallFragment.class));
    fragmentPagerItems.add(FragmentPagerItem.of("历史保单", BusHistoryPolicyFragment.class));
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      // The tab strip is forced left-to-right; below API 17, ViewCompat is used instead of the
      // View method.
      mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    } else {
      ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
    }
    FragmentmAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
    mCommonVp.setAdapter(FragmentmAdapter);
    // setViewPager comes after setAdapter because SmartTabLayout builds its tabs from the pager's
    // adapter.
    mCommonTab.setViewPager(mCommonVp);
  }
}
