/*
 * Shows laundry order lists in a pager with five tabs (全部, 预约单, 服务中, 待支付, 已完成), each a
 * StationOrderLaundryFragment. start writes the starting tab index and an order string into the
 * Intent. initView binds the views of the common_bar_tab_vp layout and passes both extras to
 * setFragment. That method gives each fragment its tab index and the order string, connects the
 * adapter, pager and tab strip, and opens the requested tab.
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
import com.fennerix.cyxf.fragment.service_station.order.StationOrderLaundryFragment;

/**
 * 洗衣订单记录
 */
public class StationOrderLaundryActivity extends AppActivity {


    FragmentPagerItems fragmentPagerItems;
    FragmentPagerItemAdapter FragmentmAdapter;
    /**
     * Intent key for the starting tab, shared by start and initView.
     */
    private static final String ARG_NUMBER = "arg_current_item";
    private String[] TitleArray = {"全部","预约单","服务中","待支付","已完成"};
    private TitleBar mCommonBar;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    /**
     * Position indexes TitleArray, so 3 opens 待支付; when the extra is missing, initView uses 0.
     */
    public static void start(Context context, int position, String order) {
        Intent newIntent = new Intent(context, StationOrderLaundryActivity.class);
        newIntent.putExtra(ARG_NUMBER, position);
        newIntent.putExtra("order", order);
        context.startActivity(newIntent);
    }




    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mCommonTab = findViewById(R.id.common_tab);
        mCommonVp = findViewById(R.id.common_vp);
        // With five tabs, a limit of 3 keeps pages within three of the current one: from tab 0,
        // tabs 1 to 3 stay alive and tab 4 is built only when it comes into range.
        mCommonVp.setOffscreenPageLimit(3);
        ImmersionBar.setTitleBar(this, mCommonBar);
        mCommonBar.setTitle("洗衣订单");

        setFragment(getIntent().getIntExtra(ARG_NUMBER, 0),getIntent().getStringExtra("order"));

    }

    @Override
    protected void initData() {

    }

    private void setFragment(int position,String order) {
        fragmentPagerItems = new FragmentPagerItems(getContext());
        for (int i = 0; i < TitleArray.length; i++) {
            Bundle bundle = new Bundle();
            // REQUEST_ID is the tab index as a string, for example "3" for 待支付; the fragment
            // receives it together with the order string.
            bundle.putString("REQUEST_ID", i + "");
            bundle.putString("order", order);
            fragmentPagerItems.add(FragmentPagerItem.of(TitleArray[i], StationOrderLaundryFragment.class, bundle));
        }


        // Pins the tab strip to left-to-right, natively on API 17 and later and through ViewCompat
        // below that.
        if (Build.VERSION.SDK_INT >= 17) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else
            ViewCompat.setLayoutDirection(mCommonTab, View.LAYOUT_DIRECTION_LTR);
        FragmentmAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
        mCommonVp.setAdapter(FragmentmAdapter);
        // The tab strip reads its tabs from the pager's adapter, so the adapter is attached first.
        mCommonTab.setViewPager(mCommonVp);
        // ViewPager clamps an index beyond the last tab, so 9 would open 已完成.
        mCommonVp.setCurrentItem(position);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.common_bar_tab_vp;
    }
}
