/*
 * Shows the goods of one laundry order in two tabs, on sale and off sale, and opens the add screen
 * from a button. initData first fetches the cabinet details for the order and only then builds the
 * pager, passing the device number and order to each tab's fragment. A failed, non-success or
 * unparsable response still builds the tabs, with an empty device number. Each page change posts a
 * refresh event carrying the page index as a string.
 */
package com.fennerix.cyxf.activity.service_station.laundry;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.event.MessageEvent;
import com.fennerix.cyxf.fragment.service_station.laundry.LaundryOffSaleGoodsFragment;
import com.fennerix.cyxf.fragment.service_station.laundry.LaundrySaleGoodsFragment;

import org.greenrobot.eventbus.EventBus;

public class LaundryShopListActivity extends AppActivity {

    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;

    FragmentPagerItems mFragmentPagerItems;
    FragmentPagerItemAdapter mFragmentAdapter;

    private String mOrder = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the base class's mCheckLogin flag after super.onCreate has run.
        mCheckLogin = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_laundry_shop_list;
    }

    @Override
    protected void initView() {
        mCommonTab = findViewById(R.id.common_tab);
        mCommonTab.setDistributeEvenly(true);
        mCommonVp = findViewById(R.id.common_vp);
        // A limit of 2 keeps both tab pages in memory, so switching tabs does not recreate the
        // fragments.
        mCommonVp.setOffscreenPageLimit(2);

        setOnClickListener(R.id.btn_add);
    }

    @Override
    protected void initData() {
        mOrder = getIntent().getStringExtra("order");

        //请求设备详情
        Api.getStationLaundryCabinet(mOrder, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    // A non-numeric code throws into the catch, which builds the tabs with an empty
                    // device number. Any other code also builds the tabs with an empty device number.
                    if (Integer.parseInt(jsonObject.getString("code")) == 1) {
                        setFragment(jsonObject.getJSONObject("data").getString("device_num"));
                    } else {
                        setFragment("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setFragment("");
                }
            }
        });


    }

    /**
     * Runs once per initData response and builds a new item list and adapter each time. The tab
     * ids 1 and 2 are the same values the add screen sends as "type" for on-sale and off-sale
     * goods.
     */
    private void setFragment(String deviceNumber) {
        //设置Fragment
        mFragmentPagerItems = new FragmentPagerItems(getContext());

        //已上架
        Bundle bundle = new Bundle();
        bundle.putInt("id", 1);
        bundle.putString("device_number", deviceNumber);
        bundle.putString("order", mOrder);
        mFragmentPagerItems.add(FragmentPagerItem.of("上架销售中", LaundrySaleGoodsFragment.class, bundle));
        //已下架
        Bundle bundleOff = new Bundle();
        bundleOff.putInt("id", 2);
        bundleOff.putString("device_number", deviceNumber);
        bundleOff.putString("order", mOrder);
        mFragmentPagerItems.add(FragmentPagerItem.of("已下架", LaundryOffSaleGoodsFragment.class, bundleOff));

        // Forces left-to-right layout so the on-sale tab stays first in right-to-left locales;
        // below API 17 the ViewCompat call is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }

        mFragmentAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), mFragmentPagerItems);

        mCommonVp.setAdapter(mFragmentAdapter);
        mCommonVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Uses the same event code the add screen posts after saving, but the payload here
                // is the page index, "0" or "1".
                EventBus.getDefault().post(new MessageEvent(DICT.MSG_EVENT_CODE_2_REFRESH, position + ""));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Must follow setAdapter, since the tab strip builds its tabs from the pager's adapter.
        mCommonTab.setViewPager(mCommonVp);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add) {
            //新增商品
            Intent intent = new Intent(getContext(), LaundryAddGoodsActivity.class);
            // No "id" extra is sent, so the add screen opens in add mode for this order.
            intent.putExtra("order", mOrder);
            startActivity(intent);
        }
    }
}
