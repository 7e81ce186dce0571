/*
 * Shows a partner-store screen whose tab pages come from the server. The bundle's REQUEST_ID picks
 * the title and the menu type. initData chains two requests: checkRz supplies an application
 * state, then getHouseMenuList fetches the menu, so the state is known before setFragment builds
 * one page per menu entry. The pager adapter and page list are rebuilt each time setFragment runs.
 */
package com.fennerix.cyxf.activity.house_partner;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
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
import com.fennerix.cyxf.fragment.house_partner.HousePartnerFragment;
import com.fennerix.cyxf.fragment.partner.PartnerDefaultFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayHousekMenuList;
import com.fennerix.cyxf.json.JsonRZ;

import java.util.List;

public class HousePartnerActivity extends AppActivity {

    private TitleBar mCommonBar;
    private ImageView mIvBg;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;

    /**
     * Built by setFragment from the server menu and handed to the pager; stays null until the menu
     * request returns a non-empty result.
     */
    FragmentPagerItemAdapter FragmentmAdapter;
    FragmentPagerItems fragmentPagerItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_partner;
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        ImmersionBar.setTitleBar(this, mCommonBar);
        mIvBg = findViewById(R.id.im_bg);
        mCommonTab = findViewById(R.id.common_tab);
        mCommonVp = findViewById(R.id.common_vp);

        // Keeps up to three pages on each side of the current one alive, so switching between the
        // few menu pages does not recreate their fragments.
        mCommonVp.setOffscreenPageLimit(3);
        mCommonTab.setDistributeEvenly(true);
        // A REQUEST_ID of "1" gives the first title and any other value gives the second. The same
        // extra later selects the menu type and is passed to the merchant page as member_type.
        if (getBundle().getString("REQUEST_ID").equals("1")) {
            mCommonBar.setTitle("数字直营门店");
        } else {
            mCommonBar.setTitle("数字联营门店");
        }
    }

    @Override
    protected void initData() {
        GlideTools.loadImage(mIvBg, "https://cdn.example/jiazheng/image/aunt/code_bg.png");
        Api.checkRz(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A literal body of "false" is treated as state 0, the same as a parsed state
                    // of 0. A body that parses to null builds no pages at all.
                    if (response.body().equals("false")) {
                        getHouseMenuList(0);
                    } else {
                        JsonRZ jsonRZ = JSON.parseObject(response.body(), JsonRZ.class);
                        if (jsonRZ != null) {
                            getHouseMenuList(jsonRZ.getState());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getHouseMenuList(int state) {
        String type = getBundle().getString("REQUEST_ID");
        Api.getHousekMenuList(type, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    ArrayHousekMenuList houseList = JSON.parseObject(response.body(), ArrayHousekMenuList.class);
                    // A null or empty result leaves the pager without an adapter and the tabs
                    // untouched. With exactly one entry the tab strip is hidden, because a single
                    // page needs no switcher; two or more entries show it.
                    if (houseList.getResult() != null && houseList.getResult().size() > 0) {
                        mCommonTab.setVisibility(houseList.getResult().size() == 1 ? View.GONE : View.VISIBLE);
                        setFragment(houseList.getResult(), state);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*
     * 合伙人加盟
     * */
    private void setFragment(List<ArrayHousekMenuList.ResultDTO> list, int state) {
        fragmentPagerItems = new FragmentPagerItems(getContext());
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        // Each menu entry becomes one page, in server order. Only the title "商家入驻" gets
        // HousePartnerFragment with the bundle. That bundle carries the state, the entry
        // serialized back to JSON under house_data, and member_type. Every other title gets
        // PartnerDefaultFragment with no arguments.
        for (ArrayHousekMenuList.ResultDTO jsonContent : list) {
            switch (jsonContent.getTitle()) {
                case "商家入驻":
                    bundle.putString("house_data", JSON.toJSONString(jsonContent));
                    bundle.putString("member_type", getBundle().getString("REQUEST_ID"));
                    fragmentPagerItems.add(FragmentPagerItem.of(jsonContent.getTitle(), HousePartnerFragment.class, bundle));
                    break;
                default:
                    fragmentPagerItems.add(FragmentPagerItem.of(jsonContent.getTitle(), PartnerDefaultFragment.class));
                    break;
            }
        }
        // Forces left-to-right tab order. Below API 17 the compat call is used, where 0 is the
        // left-to-right constant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, 0);
        }
        FragmentmAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
        mCommonVp.setAdapter(FragmentmAdapter);
        // Bound after the adapter is set, so the tab strip can build one tab per page title.
        mCommonTab.setViewPager(mCommonVp);
    }
}
