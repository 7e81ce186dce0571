package com.fennerix.cyxf.main;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.Session;
import com.fennerix.cyxf.adapter.FragmentAdapter;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.fragment.role.aunt.AuntHomeFragment;
import com.fennerix.cyxf.fragment.role.aunt.AuntTwoFragment;
import com.fennerix.cyxf.fragment.role.aunt.AuntUserFragment;
import com.fennerix.cyxf.fragment.role.business.BusCustomerFragment;
import com.fennerix.cyxf.fragment.role.business.BusHomeFragment;
import com.fennerix.cyxf.fragment.role.business.BusUserFragment;
import com.fennerix.cyxf.fragment.role.business.BusWaiterFragment;
import com.fennerix.cyxf.json.JsonAuntStatus;
import com.fennerix.cyxf.json.JsonResumeData;
import com.fennerix.cyxf.view.dialog.SwitchRolesDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * 阿姨、商家首页: the tabs of the stored role, 1 aunt (首页, 订单, 我的) or 2 business (首页, 客户,
 * 阿姨, 我的).
 */
public class HomeActivity extends AppActivity {

    private ViewPager2 mVpHome;
    private LinearLayout mLlHomeTabs;
    private final List<TextView> mTabs = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity;
    }

    @Override
    protected void initView() {
        mVpHome = findViewById(R.id.vp_home);
        mLlHomeTabs = findViewById(R.id.ll_home_tabs);
    }

    @Override
    protected void initData() {
        List<AppFragment> fragments = new ArrayList<>();
        String[] titles;
        if (MMKV.defaultMMKV().getInt(DICT.ROLE_PARAMETERS, 0) == SwitchRolesDialog.Builder.SWITCH_AUNTIE) {
            fragments.add(AuntHomeFragment.newInstance());
            fragments.add(AuntTwoFragment.newInstance());
            fragments.add(AuntUserFragment.newInstance());
            titles = new String[]{"首页", getString(R.string.tab_order_form_tab_text), "我的"};
            loadAuntSession();
        } else {
            fragments.add(BusHomeFragment.newInstance());
            fragments.add(BusCustomerFragment.newInstance());
            fragments.add(BusWaiterFragment.newInstance());
            fragments.add(BusUserFragment.newInstance());
            titles = new String[]{"首页", getString(R.string.tab_customer_tab_text),
                    getString(R.string.tab_waiter_tab_text), "我的"};
        }

        FragmentAdapter adapter = new FragmentAdapter(this);
        adapter.setFragmentList(fragments);
        mVpHome.setUserInputEnabled(false);
        mVpHome.setOffscreenPageLimit(fragments.size());
        mVpHome.setAdapter(adapter);

        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            int index = i;
            tab.setOnClickListener(v -> onCurrentItem(index));
            mLlHomeTabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            mTabs.add(tab);
        }
        onCurrentItem(0);
    }

    /**
     * 阿姨的简历 (Session.auntData, by the id the role switch stored) and the order status options
     * (Session.auntStatusData), which the résumé editor, its edit screens and the star pages read.
     */
    private void loadAuntSession() {
        Api.gethousekeeperInfo(String.valueOf(DICT.OtherID()), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Session.auntData = JsonResumeData.getJsonObj(response.body(), JsonResumeData.class).getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Api.getAuntStatus(5, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Session.auntStatusData = JSON.parseObject(response.body(), JsonAuntStatus.class).getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 切换到第 index 个标签
     */
    public void onCurrentItem(int index) {
        mVpHome.setCurrentItem(index, false);
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setTextColor(ContextCompat.getColor(this,
                    i == index ? R.color.common_orange_text_color : R.color.text_gray2));
        }
    }
}
