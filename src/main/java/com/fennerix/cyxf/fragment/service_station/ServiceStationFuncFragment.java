/*
 * Shows the station function page: a title bar with a back control and one shop-list entry that
 * opens LaundryShopListActivity. initData reads from_cabinet and order from the fragment
 * arguments. It must run after initView, because it clears the left icon of the bar that initView
 * sets up. The order string read there is the one forwarded to the shop list.
 */
package com.fennerix.cyxf.fragment.service_station;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.service_station.ServiceStationHomeActivity;
import com.fennerix.cyxf.activity.service_station.laundry.LaundryShopListActivity;
import com.fennerix.cyxf.app.AppFragment;

/**
 * 服务站功能页Fragment
 */
public class ServiceStationFuncFragment extends AppFragment<ServiceStationHomeActivity> {
    private TitleBar mCommonBar;
    /**
     * Forwarded with the shop-list intent. It stays empty when there are no arguments, and becomes
     * null if arguments exist without an order key.
     */
    private String mOrder = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_station_func;
    }

    @Override
    protected void initView() {
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        mCommonBar.setTitle("功能");
        setOnClickListener(R.id.ll_shop_list);
        // Lets ImmersionBar adjust the title bar for the immersive status bar.
        ImmersionBar.setTitleBar(this,mCommonBar);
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

            }
        });
    }

    @Override
    protected void initData() {
        boolean fromCabinet = false;
        Bundle arg = getArguments();
        if (arg != null) {
            fromCabinet = arg.getBoolean("from_cabinet");
            mOrder = arg.getString("order");
        }
        if (!fromCabinet) {
            // Hides the back icon unless from_cabinet was true; the left-click listener from
            // initView stays attached.
            mCommonBar.setLeftIcon(null);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_shop_list:
                Intent intent = new Intent(getContext(), LaundryShopListActivity.class);
                // The shop list receives the same order string this fragment got from its
                // arguments.
                intent.putExtra("order", mOrder);
                startActivity(intent);
                break;
        }
    }
}
