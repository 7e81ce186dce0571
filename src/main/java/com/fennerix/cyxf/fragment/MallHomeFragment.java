package com.fennerix.cyxf.fragment;

import android.os.Bundle;
import android.view.View;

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
import com.fennerix.cyxf.activity.mall.MallCartActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.json.ArrayJsonMallSort;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 商城主页 as a fragment (the screen of activity/mall/MallActivity): a title bar with the cart on
 * its right, and one MallHomeChildFragment tab per category of the fixed id "16". The argument
 * "show_back" (boolean) shows the back arrow, which closes the hosting activity.
 */
public class MallHomeFragment extends AppFragment<AppActivity> {
    private TitleBar mCommonBar;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;

    @Override
    protected int getLayoutId() {
        return R.layout.acitivty_mall_home;
    }

    @Override
    protected void initView() {
        mCommonTab = findViewById(R.id.common_tab);
        mCommonVp = findViewById(R.id.common_vp);
        mCommonBar = findViewById(R.id.common_bar);

        ImmersionBar.setTitleBar(this, mCommonBar);
        boolean showBack = getBundle().getBoolean("show_back", false);
        if (!showBack) {
            mCommonBar.setLeftIcon(null);
        }
        mCommonBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                if (showBack) {
                    finish();
                }
            }

            @Override
            public void onRightClick(View v) {
                goActivity(MallCartActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        Api.getJftype("16", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Type listType = new TypeToken<List<ArrayJsonMallSort>>() {
                    }.getType();
                    List<ArrayJsonMallSort> listData = new Gson().fromJson(response.body(), listType);
                    setFragment(listData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * One tab per category, in the order the server returns them; each page gets its category id
     * under "REQUEST_ID".
     */
    private void setFragment(List<ArrayJsonMallSort> data) {
        FragmentPagerItems fragmentPagerItems = new FragmentPagerItems(getContext());
        for (int i = 0; i < data.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("REQUEST_ID", data.get(i).getId());
            fragmentPagerItems.add(FragmentPagerItem.of(data.get(i).getName(), MallHomeChildFragment.class, bundle));
        }
        mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        mCommonVp.setAdapter(new FragmentPagerItemAdapter(getChildFragmentManager(), fragmentPagerItems));
        // After setAdapter: the tab strip builds its tabs from the pager's adapter.
        mCommonTab.setViewPager(mCommonVp);
    }
}
