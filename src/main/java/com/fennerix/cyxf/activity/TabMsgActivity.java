/*
 * Builds a message screen with two tabs in a ViewPager. TabMsgOrderFragment is at position 0 and
 * TabMsgChatFragment at position 1. onCreate sets the inherited mCheckLogin flag after the base
 * onCreate has run. initView binds the views and the title bar, then passes the two tab titles to
 * setFragment. setFragment attaches the pages and links the tab strip to the pager. No page is
 * selected explicitly, so the pager opens on the first tab.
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
import com.fennerix.cyxf.fragment.TabMsgChatFragment;
import com.fennerix.cyxf.fragment.TabMsgOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class TabMsgActivity extends AppActivity {
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;
    TitleBar mTbMsgBar;

    FragmentPagerItemAdapter fragmentAdapter;
    FragmentPagerItems fragmentPagerItems;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected void initView() {
        mTbMsgBar = findViewById(R.id.tb_msg_bar);
        ImmersionBar.setTitleBar(this, mTbMsgBar);
        mCommonTab = findViewById(R.id.common_tab);
        mCommonVp = findViewById(R.id.common_vp);
        // A limit of 2 is more than the two pages need, so neither fragment's page is torn down
        // when swiping between them.
        mCommonVp.setOffscreenPageLimit(2);
        //平分宽度
        mCommonTab.setDistributeEvenly(true);
        List<String> titleList = new ArrayList<>();
        titleList.add("订单消息");
        titleList.add("消息");
        setFragment(titleList);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {


    }


    private void setFragment(List<String> titleList) {
        fragmentPagerItems = new FragmentPagerItems(getContext());
        for (int i = 0; i < titleList.size(); i++) {
            // Each position is mapped to a fragment class by index. A title past position 1 would
            // add no page, so the title list and these cases must stay in step.
            switch (i) {
                case 0:
                    fragmentPagerItems.add(FragmentPagerItem.of(titleList.get(i), TabMsgOrderFragment.class));
                    break;
                case 1:
                    fragmentPagerItems.add(FragmentPagerItem.of(titleList.get(i), TabMsgChatFragment.class));
                    break;
            }
        }
        if (Build.VERSION.SDK_INT >= 17) {
            // Forces left-to-right layout on the tab strip, even under a right-to-left locale.
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        fragmentAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
        mCommonVp.setAdapter(fragmentAdapter);
        // Linking the strip after the adapter is set lets it build one tab per page from the page
        // titles.
        mCommonTab.setViewPager(mCommonVp);

    }
}
