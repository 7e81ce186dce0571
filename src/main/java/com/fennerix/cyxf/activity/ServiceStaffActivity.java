/*
 * Requests the list of work types with Api.getWorkType and, once it arrives, builds one
 * XFAngleFragment tab for each type, labelled with the type's name. The tabs are shown through a
 * SmartTabLayout linked to a ViewPager. Nothing else builds the tabs, so if the reply never
 * succeeds the pager stays without pages.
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

public class ServiceStaffActivity extends AppActivity {

    private TitleBar mCommonBar;
    private ViewPager mCommonVp;
    private SmartTabLayout mCommonTab;

    FragmentPagerItemAdapter FragmentmAdapter;
    FragmentPagerItems fragmentPagerItems;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin=true;
    }
    @Override
    protected void initView() {
        mCommonBar = (TitleBar)findViewById(R.id.common_bar);
        mCommonBar.setTitle(R.string.tv_xf_staff);
        mCommonTab = (SmartTabLayout)findViewById(R.id.common_tab);
        mCommonVp = (ViewPager)findViewById(R.id.common_vp);
        // Keeps up to 3 pages on each side of the current one alive, so switching between nearby
        // tabs does not rebuild their fragments.
        mCommonVp.setOffscreenPageLimit(3);
        ImmersionBar.setTitleBar(this, mCommonBar);

        RequestTabs();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.common_bar_tab_vp;
    }
    @Override
    protected void initData() {

    }
    @Override
    public void onClick(View view) {

    }

    private void RequestTabs() {
        Api.getWorkType("WorkType","", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonCommonSimple data = JsonCommonSimple.getJsonObj(response.body(), JsonCommonSimple.class);
                    // Parse errors are caught and printed, and in that case no tabs are built.
                    setFragment(data.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setFragment(List<JsonCommonSimple.NameData> tablist) {
        fragmentPagerItems = new FragmentPagerItems(getContext());
        for (int i = 0; i < tablist.size(); i++) {
            Bundle bundle = new Bundle();
            // The "id" passed to each fragment is the tab's 0-based index, not a value from the
            // response, so the third tab gets 2.
            bundle.putInt("id", i);
            fragmentPagerItems.add(FragmentPagerItem.of(tablist.get(i).getName(), XFAngleFragment.class,bundle));
        }
        // Forces left-to-right layout so that the tab order follows the list order even in
        // right-to-left locales. API 17 and above uses the View method, and older versions go
        // through ViewCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        FragmentmAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
        mCommonVp.setAdapter(FragmentmAdapter);
        // Linked after setAdapter so that the tab strip can read its titles from the pager's
        // adapter.
        mCommonTab.setViewPager(mCommonVp);
    }

}
