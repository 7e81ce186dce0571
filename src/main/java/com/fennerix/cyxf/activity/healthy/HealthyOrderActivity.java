/*
 * Shows health orders as two swipeable tabs, one OrderHealthyFragment for each entry in
 * TitleArray. Each fragment gets a REQUEST_ID argument: empty for the all-orders tab and "2" for
 * the paid tab. The pages are built in initData, after initView has found the tab strip and pager.
 * The tab strip is bound to the pager only after the pager's adapter is set.
 */
package com.fennerix.cyxf.activity.healthy;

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
import com.fennerix.cyxf.fragment.healthy.OrderHealthyFragment;

public class HealthyOrderActivity extends AppActivity {
    private TitleBar mCommonBar;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;
    FragmentPagerItemAdapter FragmentmAdapter;
    FragmentPagerItems fragmentPagerItems;

    private String[] TitleArray={"全部","已支付"};
    /**
     * Opens this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, HealthyOrderActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_bar_tab_vp;
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mCommonTab = findViewById(R.id.common_tab);
        mCommonVp = findViewById(R.id.common_vp);
        // A limit of 3 exceeds the two pages, so both fragments stay alive while switching tabs.
        mCommonVp.setOffscreenPageLimit(3);
        ImmersionBar.setTitleBar(this,mCommonBar);
        mCommonBar.setTitle("健康订单");
        /**
         * 设置setDistributeEvenly(true)即可铺满
         */
        mCommonTab.setDistributeEvenly(true);
    }

    @Override
    protected void initData() {
        setFragment();
    }

    private void setFragment() {
        fragmentPagerItems = new FragmentPagerItems(getContext());
        // Only indices 0 and 1 have a case, so a title added past them would get an empty bundle
        // with no REQUEST_ID.
        for (int i = 0; i < TitleArray.length; i++) {
            Bundle bundle = new Bundle();
            switch (i){
                case 0:
                    bundle.putString("REQUEST_ID","");
                    break;
                case 1:
                    bundle.putString("REQUEST_ID","2");
                    break;

            }
            fragmentPagerItems.add(FragmentPagerItem.of(TitleArray[i], OrderHealthyFragment.class,bundle));
        }
        /**
         *  布局方向从左向右
         */
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN_MR1){
            // Forces left-to-right order so the tabs keep their array order under a right-to-left
            // locale; older API levels go through ViewCompat instead.
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }else{
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        FragmentmAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),fragmentPagerItems);
        mCommonVp.setAdapter(FragmentmAdapter);
        // SmartTabLayout builds its tabs from the pager's adapter, so this call must come after
        // setAdapter.
        mCommonTab.setViewPager(mCommonVp);

    }
}
