/*
 * Shows the mall home screen as a tab strip over a pager, with tabs built from server categories.
 * initView binds the title bar, tab strip and pager, then fires RequestTabs, which asks
 * Api.getJftype for category "16" and parses the JSON array body with Gson into ArrayJsonMallSort
 * entries. setFragment turns each entry into one tab, labelled by its name and backed by a
 * MallHomeChildFragment that receives the entry's id as "REQUEST_ID". The left title button closes
 * the screen and the right one opens MallCartActivity.
 */
package com.fennerix.cyxf.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.OnTitleBarListener;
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
import com.fennerix.cyxf.fragment.MallHomeChildFragment;
import com.fennerix.cyxf.json.ArrayJsonMallSort;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 商城主页
 */
public final class MallActivity extends AppActivity {

    FragmentPagerItemAdapter FragmentmAdapter;
    FragmentPagerItems fragmentPagerItems;
    private TitleBar mCommonBar;

    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitivty_mall_home;
    }

    @Override
    protected void initView() {
        mCommonTab = (SmartTabLayout) findViewById(R.id.common_tab);
        mCommonVp = (ViewPager) findViewById(R.id.common_vp);
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        // The request is asynchronous, so the pager stays empty until onSuccess reaches
        // setFragment; the title bar listener below is attached before any tabs exist.
        RequestTabs();

        mCommonBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View titleBar) {
                finish();
            }

            @Override
            public void onTitleClick(View titleBar) {

            }

            @Override
            public void onRightClick(View titleBar) {
                goActivity(MallCartActivity.class);
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {

    }

    private void RequestTabs() {
        // On success the body is parsed as a JSON array; a parse error, or a null list (Gson gives
        // null for an empty body) failing on size() in setFragment, is caught and only printed, so
        // the screen shows no tabs.
        Api.getJftype("16", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Type type = new TypeToken<List<ArrayJsonMallSort>>() {
                    }.getType();
                    setFragment(new Gson().fromJson(response.body(), type));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Tabs keep server order, so page i shows List.get(i); each page gets its own Bundle so
     * fragments never share one arguments object.
     */
    private void setFragment(List<ArrayJsonMallSort> List) {
        fragmentPagerItems = new FragmentPagerItems(getContext());
        for (int i = 0; i < List.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("REQUEST_ID", List.get(i).getId());
            fragmentPagerItems.add(FragmentPagerItem.of(List.get(i).getName(), MallHomeChildFragment.class, bundle));
        }
        // The tab strip is forced left-to-right; View.setLayoutDirection exists only from API 17,
        // so older devices go through the ViewCompat helper.
        if (Build.VERSION.SDK_INT >= 17) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        // The adapter must be on the pager before setViewPager, because the tab strip builds its
        // tabs from the pager adapter's page titles.
        FragmentmAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
        mCommonVp.setAdapter(FragmentmAdapter);
        mCommonTab.setViewPager(mCommonVp);
    }
}
