/*
 * Shows a tabbed mall home screen whose tabs come from a category list fetched from the server.
 * initView binds the views, starts the asynchronous tab request and wires the title bar so its
 * left button closes the screen and its right button opens MallCartActivity. When the response
 * arrives, Gson turns the JSON array into ArrayJsonMallSort items and setFragment builds one
 * MallHomeChildFragment page per category, each given its category id under "REQUEST_ID". Until
 * that response is handled the pager has no adapter and shows no pages.
 */
package com.fennerix.cyxf.activity.mall;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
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

public final class MallActivity extends AppActivity {
    private TitleBar mCommonBar;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;

    @Override
    protected int getLayoutId() {
        return R.layout.acitivty_mall_home;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected void initView() {
        mCommonTab = findViewById(R.id.common_tab);
        mCommonVp = findViewById(R.id.common_vp);
        mCommonBar = findViewById(R.id.common_bar);

        // Lets ImmersionBar adjust the title bar for the status bar area so the bar is not drawn
        // underneath it.
        ImmersionBar.setTitleBar(this, mCommonBar);
        // Returns at once; the tabs are built later in the network callback, after the title bar
        // listener below is already in place.
        RequestTabs();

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
                goActivity(MallCartActivity.class);
            }
        });
    }

    FragmentPagerItemAdapter FragmentmAdapter;
    FragmentPagerItems fragmentPagerItems;

    private void RequestTabs() {
        // The success handler only parses; a failed request never reaches setFragment, so no tabs
        // appear.
        Api.getJftype("16", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Gson gson = new Gson();
                    // An anonymous TypeToken subclass is needed to keep the generic
                    // List<ArrayJsonMallSort> type, which a plain class literal would lose to
                    // erasure.
                    Type listType = new TypeToken<List<ArrayJsonMallSort>>() {
                    }.getType();
                    List<ArrayJsonMallSort> listData = gson.fromJson(response.body(), listType);
                    setFragment(listData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Pages follow the response order, each titled with the category name and carrying its id; a
     * response with three categories gives three tabs, and an empty array gives none.
     */
    private void setFragment(List<ArrayJsonMallSort> data) {
        fragmentPagerItems = new FragmentPagerItems(getContext());
        for (int i = 0; i < data.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("REQUEST_ID", data.get(i).getId());
            fragmentPagerItems.add(FragmentPagerItem.of(data.get(i).getName(), MallHomeChildFragment.class, bundle));
        }
        // Forces left-to-right order on the tab strip, using the View method on API 17 and above
        // and ViewCompat below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        FragmentmAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), fragmentPagerItems);
        mCommonVp.setAdapter(FragmentmAdapter);
        // Attached only after setAdapter, because the tab strip builds its tabs from the pager's
        // adapter.
        mCommonTab.setViewPager(mCommonVp);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
