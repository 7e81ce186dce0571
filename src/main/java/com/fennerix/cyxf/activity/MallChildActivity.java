/*
 * Shows a mall sub-category screen whose title and parent category id come from the launching
 * bundle under "TITLE_TEXT" (default 幸福商城) and "REQUEST_ID". RequestTabs fetches the child
 * categories of that id and parses them with Gson. setFragment always adds a fixed first tab,
 * 热门推荐, for the parent id itself, then one MallChildFragment tab per returned category, so a null
 * or empty list still leaves one tab.
 */
package com.fennerix.cyxf.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.fennerix.cyxf.fragment.MallChildFragment;
import com.fennerix.cyxf.json.ArrayJsonMallSort;

import java.lang.reflect.Type;
import java.util.List;

public class MallChildActivity extends AppActivity {

    FragmentPagerItemAdapter FragmentmAdapter;
    FragmentPagerItems fragmentPagerItems;
    private TitleBar mCommonBar;

    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;

    @Override
    protected int getLayoutId() {
        return R.layout.common_bar_tab_vp;
    }

    @Override
    protected void initView() {
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        mCommonTab = (SmartTabLayout) findViewById(R.id.common_tab);
        mCommonVp = (ViewPager) findViewById(R.id.common_vp);
        // Keeps three pages on each side of the current one alive, so switching between nearby
        // tabs does not recreate their fragments.
        mCommonVp.setOffscreenPageLimit(3);
        // Lets ImmersionBar pad the title bar below the status bar.
        ImmersionBar.setTitleBar(this, mCommonBar);
        mCommonBar.setTitle(getBundle().getString("TITLE_TEXT", "幸福商城"));
        RequestTabs();

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {

    }

    private void RequestTabs() {
        // A missing id is sent as "", the same default the first tab uses.
        Api.getJftype(getBundle().getString("REQUEST_ID",""), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Type type = new TypeToken<List<ArrayJsonMallSort>>() {
                    }.getType();
                    // An empty body yields null from Gson, which setFragment treats as an empty
                    // list.
                    setFragment(new Gson().fromJson(response.body(), type));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setFragment(List<ArrayJsonMallSort> List) {
        fragmentPagerItems = new FragmentPagerItems(getContext());
        // The first tab is keyed by the parent id, not by any returned category.
        Bundle bundle = new Bundle();
        bundle.putString("REQUEST_ID", getBundle().getString("REQUEST_ID",""));
        fragmentPagerItems.add(FragmentPagerItem.of("热门推荐", MallChildFragment.class, bundle));
        // The null check lets a null parse result still build the first tab; with four categories
        // there are five tabs and category i sits on page i + 1.
        for (int i = 0; List != null && i < List.size(); i++) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("REQUEST_ID", List.get(i).getId());
            fragmentPagerItems.add(FragmentPagerItem.of(List.get(i).getName(), MallChildFragment.class, bundle1));
        }
        // Forced left-to-right as in MallActivity; API 17 is where View.setLayoutDirection first
        // exists.
        if (Build.VERSION.SDK_INT >= 17) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        // The adapter is set before setViewPager because the tab strip reads its titles from the
        // pager's adapter.
        FragmentmAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
        mCommonVp.setAdapter(FragmentmAdapter);
        mCommonTab.setViewPager(mCommonVp);
    }
}
