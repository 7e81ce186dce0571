/*
 * Shows a two-tab business school screen: a title bar, a tab strip and a view pager that pages
 * between an online-course fragment and an offline-activity fragment. initView looks up the views
 * and sets the title-bar actions. initData then builds the pager items and connects the pager to
 * the tab strip, so setFragment relies on the view fields that initView assigned.
 */
package com.fennerix.cyxf.activity.business_school;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.fragment.business_school.OfflineActiveFragment;
import com.fennerix.cyxf.fragment.business_school.OnlineCourseFragment;

public class BusinessSchoolActivity extends AppActivity {
    private TitleBar mCommonBar;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;
    private TextView mTvSearch;
    FragmentPagerItems fragmentPagerItems;
    FragmentPagerItemAdapter FragmentmAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected void initView() {
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        mCommonTab = (SmartTabLayout) findViewById(R.id.common_tab);
        mCommonVp = (ViewPager) findViewById(R.id.common_vp);
        mTvSearch = (TextView) findViewById(R.id.tv_search);

        // The left arrow closes the screen, the right action opens the contact helper in DICT with
        // this context, and title taps do nothing.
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
                DICT.getContact(getContext());
            }
        });
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    protected void initData() {
        setFragment();
    }

    private void setFragment() {
        // Tabs appear in the order they are added: index 0 is the online-course tab and index 1
        // the offline-activity tab.
        fragmentPagerItems = new FragmentPagerItems(getContext());
        fragmentPagerItems.add(FragmentPagerItem.of("线上课程", OnlineCourseFragment.class));
        fragmentPagerItems.add(FragmentPagerItem.of("线下活动", OfflineActiveFragment.class));
        // Forces the tab strip to lay out left-to-right even under a right-to-left locale. API 17
        // and newer have View.setLayoutDirection; older releases go through ViewCompat.
        if (Build.VERSION.SDK_INT >= 17) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        // Pages are created through the support fragment manager from the item list built above,
        // and each item is given its fragment class.
        FragmentmAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
        mCommonVp.setAdapter(FragmentmAdapter);
        // The tab strip reads its tab titles from the pager's adapter, so setAdapter has to run
        // before setViewPager.
        mCommonTab.setViewPager(mCommonVp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_school;
    }


}
