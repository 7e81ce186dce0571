/*
 * Shows the sub-categories of the category passed in through the screen's bundle, one tab each.
 * initView sets the title from "TITLE_TEXT", falling back to "幸福商城", and requests the sub-category
 * list for the bundle's "REQUEST_ID". setFragment always puts a "热门推荐" tab first, which carries
 * the parent id, followed by one MallChildFragment page per sub-category, each carrying its own
 * id. If parsing fails, the pager is still built with only that first tab.
 */
package com.fennerix.cyxf.activity.mall;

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
import java.util.ArrayList;
import java.util.List;

public class MallChildActivity extends AppActivity {
    private TitleBar mCommonBar;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;

    @Override
    protected int getLayoutId() {
        return R.layout.common_bar_tab_vp;
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mCommonTab = findViewById(R.id.common_tab);
        mCommonVp = findViewById(R.id.common_vp);
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // on every swipe.
        mCommonVp.setOffscreenPageLimit(3);
        ImmersionBar.setTitleBar(this, mCommonBar);
        mCommonBar.setTitle(getBundle().getString("TITLE_TEXT", "幸福商城"));
        RequestTabs();
    }

    FragmentPagerItems fragmentPagerItems;
    FragmentPagerItemAdapter FragmentmAdapter;

    private void RequestTabs() {
        // An absent id is sent as an empty string.
        Api.getJftype(getBundle().getString("REQUEST_ID", ""), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<ArrayJsonMallSort>>() {
                    }.getType();
                    List<ArrayJsonMallSort> listData = gson.fromJson(response.body(), listType);
                    setFragment(listData);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The catch also covers a null parse result: setFragment then throws at
                    // data.size(), and this call rebuilds the pager with only the "热门推荐" tab.
                    setFragment(new ArrayList<ArrayJsonMallSort>());
                }
            }
        });
    }

    private void setFragment(List<ArrayJsonMallSort> data) {
        fragmentPagerItems = new FragmentPagerItems(getContext());
        Bundle bundle = new Bundle();
        // The first tab reuses the parent category id, so it shows the parent category itself
        // rather than a sub-category.
        bundle.putString("REQUEST_ID", getBundle().getString("REQUEST_ID", ""));
        fragmentPagerItems.add(FragmentPagerItem.of("热门推荐", MallChildFragment.class, bundle));
        for (int i = 0; i < data.size(); i++) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("REQUEST_ID", data.get(i).getId());
            fragmentPagerItems.add(FragmentPagerItem.of(data.get(i).getName(), MallChildFragment.class, bundle2));
        }
        // Forces left-to-right tab order, using the View method on API 17 and above and ViewCompat
        // below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        FragmentmAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), fragmentPagerItems);
        mCommonVp.setAdapter(FragmentmAdapter);
        // Attached after setAdapter because the tab strip builds its tabs from the adapter's page
        // titles.
        mCommonTab.setViewPager(mCommonVp);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
