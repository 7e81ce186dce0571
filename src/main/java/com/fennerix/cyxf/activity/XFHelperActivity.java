/*
 * Builds a tabbed pager of XFhelperFragment pages, one per category returned by
 * Api.getGoodCategory. initView finds the views and starts the request. When the response is ok,
 * setFragment creates the pages and links the adapter, ViewPager and SmartTabLayout. If a
 * category's title equals the "title" extra that initData stores in mTitle, that tab is selected.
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
import com.fennerix.cyxf.fragment.XFhelperFragment;
import com.fennerix.cyxf.json.JsonCommonListJsonCode1;

import java.util.List;

public class XFHelperActivity extends AppActivity {
    private TitleBar mCommonBar;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;
    private String mTitle = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the login-check flag that AppActivity keeps.
        mCheckLogin = true;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_bar_tab_vp;
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mCommonTab = findViewById(R.id.common_tab);
        mCommonVp = findViewById(R.id.common_vp);
        // Keeps three pages on each side of the current one alive, so switching between nearby
        // tabs does not rebuild their fragments.
        mCommonVp.setOffscreenPageLimit(3);
        // 设置用于实现沉浸式的视图
        ImmersionBar.setTitleBar(this, mCommonBar);

        // The tabs exist only after this request returns; until then the pager has no adapter.
        RequestTabs();


    }

    @Override
    protected void initData() {
        mTitle = getIntent().getStringExtra("title");
    }

    //请求导航栏数据
    private void RequestTabs() {

        Api.getGoodCategory(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonCommonListJsonCode1 json = JsonCommonListJsonCode1.getJsonObj(response.body(), JsonCommonListJsonCode1.class);
                    // If the parse throws or isOk is false, no tabs are added and the screen stays
                    // empty, with only a stack trace logged.
                    if (json.isOk()) {
                        //填充tab
                        setFragment(json.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * tab适配器
     */

    FragmentPagerItems fragmentPagerItems;
    FragmentPagerItemAdapter FragmentmAdapter;


    //填充tab
    private void setFragment(List<JsonCommonListJsonCode1.Datas> data) {
        // Stays -1 when no category title matches mTitle, which leaves the pager on its first
        // page. If several titles match, the loop keeps the last one.
        int n = -1;//默认选中项 为-1
        fragmentPagerItems = new FragmentPagerItems(getContext());
        //遍历data 传入tabName
        for (int i = 0; i < data.size(); i++) {
            if (mTitle.equals(data.get(i).getTitle())) {
                n = i;
            }
            Bundle args = new Bundle();
            args.putString("title", data.get(i).getTitle());
            // Each page gets its category title as the tab label and also as the "title" argument
            // its fragment reads.
            fragmentPagerItems.add(FragmentPagerItem.of(data.get(i).getTitle(), XFhelperFragment.class, args));//新增title 和 对应的fragment
        }

        //tab 左对齐
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // setLayoutDirection exists only from API 17, so older devices go through ViewCompat;
            // either way the tabs run left to right, even in right-to-left locales.
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }

        //初始化adapter
        FragmentmAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
        //关联adapter
        mCommonVp.setAdapter(FragmentmAdapter);
        //关联tab viewpage
        mCommonTab.setViewPager(mCommonVp);

        if (n > -1) {
            // Done after the tabs are linked, so the tab indicator moves with the selected page.
            mCommonVp.setCurrentItem(n);
        }

    }

    @Override
    public void onClick(View v) {
    }
}
