/*
 * Shows the user's course orders in four swipeable tabs, each an OrderTrainFragment given its own
 * status code. start launches the screen with the index of the tab to open. initView sets the
 * title bar, builds the pages in setFragment and selects that tab.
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
import com.fennerix.cyxf.fragment.OrderTrainFragment;

public class OrderTrainActivity extends AppActivity {

    /**
     * Intent extra key for the initial tab index; start writes it and initView reads it.
     */
    private static final String ARG_NUMBER = "arg_current_item";
    /**
     * TitleArray and statusArray are parallel: tab i shows TitleArray[i] and passes
     * statusArray[i], so the fourth tab sends status 4 and no tab uses 3. The loop bound comes
     * from TitleArray, so a shorter statusArray would throw ArrayIndexOutOfBoundsException.
     */
    private String[] TitleArray = {"全部", "待付款", "已付款", "退款/售后"};
    private String[] statusArray = {"0", "1", "2", "4"};


    /**
     * 标题栏
     */
    private TitleBar mCommonBar;
    /**
     * 标签栏
     */
    private SmartTabLayout mCommonTab;
    /**
     * Viewpager
     */
    private ViewPager mCommonVp;
    FragmentPagerItems fragmentPagerItems;
    FragmentPagerItemAdapter FragmentmAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_bar_tab_vp;
    }

    public static void start(Context context, int currentItem) {
        Intent intent = new Intent(context, OrderTrainActivity.class);
        intent.putExtra(ARG_NUMBER, currentItem);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

        mCommonBar = findViewById(R.id.common_bar);
        mCommonTab = findViewById(R.id.common_tab);
        mCommonVp = findViewById(R.id.common_vp);
        // Keeps two pages on each side of the current one alive; from the first tab, tabs two and
        // three stay created while tab four may be destroyed.
        mCommonVp.setOffscreenPageLimit(2);


        ImmersionBar.setTitleBar(this, mCommonBar);


        mCommonBar.setTitle("课程订单");
        // Defaults to the first tab when the extra is absent.
        setFragment(getIntent().getIntExtra(ARG_NUMBER, 0));
    }

    @Override
    protected void initData() {

    }

    private void setFragment(int arg) {
        fragmentPagerItems = new FragmentPagerItems(getContext());
        for (int i = 0; i < TitleArray.length; i++) {
            Bundle bundle = new Bundle();
            // REQUEST_ID carries the tab index as a string next to its status code, for example
            // "2" for the third tab.
            bundle.putString("REQUEST_ID", i + "");
            bundle.putString("status", statusArray[i]);
            fragmentPagerItems.add(FragmentPagerItem.of(TitleArray[i], OrderTrainFragment.class, bundle));
        }
        // Forces left-to-right tab order so the tabs keep array order under right-to-left locales.
        // API 17 and above use the View method, and older releases use ViewCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        FragmentmAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);

        mCommonVp.setAdapter(FragmentmAdapter);
        mCommonTab.setViewPager(mCommonVp);
        // Selection runs after the adapter is attached; ViewPager clamps an out-of-range index, so
        // 9 opens the last tab.
        mCommonVp.setCurrentItem(arg);//设置当前显示的标签页
    }

    @Override
    public void onClick(View view) {

    }
}
