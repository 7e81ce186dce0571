/*
 * Builds a tabbed pager from a server list: initView sets up the title bar and pager and calls
 * RequestTabs, whose callback passes the work-type list to setFragment, which makes one
 * XFAngleFragment page per entry. Each page gets its list index under "id", so a fragment learns
 * its position, not a server value. The pager gets an adapter only once the response has parsed,
 * so it stays empty until then, and for good if the request or parsing fails.
 */
package com.fennerix.cyxf.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.fragment.XFAngleFragment;
import com.fennerix.cyxf.json.JsonCommonSimple;

import java.util.List;

/**
 * ================================================
 * 天使分类页面
 * <p>
 * ================================================
 */

public class XFAngelActivity extends AppActivity {
    private TitleBar mCommonBar;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mCommonTab = findViewById(R.id.common_tab);
        mCommonVp = findViewById(R.id.common_vp);
        // Keeps up to 3 pages on each side of the current one alive, so switching to nearby tabs
        // does not rebuild their fragments.
        mCommonVp.setOffscreenPageLimit(3);

        ImmersionBar.setTitleBar(this, mCommonBar);
        mCommonBar.setTitle(R.string.tv_xf_angel);

        RequestTabs();
    }

    @Override
    protected void initData() {
    }

    private void RequestTabs() {
        // Parse and setFragment exceptions are caught and logged, and no onError is overridden, so
        // a failed request leaves the screen without tabs.
        Api.getWorkType("WorkType", "2", new StringCallback() {
            @Override
            public void onSuccess(Response<String> s) {
                try {
                    JsonCommonSimple jsonObj = JsonCommonSimple.getJsonObj(s.body(), JsonCommonSimple.class);
                    setFragment(jsonObj.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    FragmentPagerItemAdapter FragmentmAdapter;
    FragmentPagerItems fragmentPagerItems;

    private void setFragment(List<JsonCommonSimple.NameData> tlist) {
        fragmentPagerItems = new FragmentPagerItems(getContext());
        for (int i = 0; i < tlist.size(); i++) {
            Bundle bundleList1 = new Bundle();
            // The index is the only argument, e.g. the third tab's fragment gets id 2.
            bundleList1.putInt("id", i);
            fragmentPagerItems.add(FragmentPagerItem.of(tlist.get(i).getName(), XFAngleFragment.class, bundleList1));
        }
        // API 17 and above call the View method directly and older versions go through ViewCompat;
        // both force left-to-right tab order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        FragmentmAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
        mCommonVp.setAdapter(FragmentmAdapter);
        // Called after setAdapter so that the tab strip can read page titles from the adapter.
        mCommonTab.setViewPager(mCommonVp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_bar_tab_vp;
    }

    @Override
    public void onClick(View v) {
    }
}
