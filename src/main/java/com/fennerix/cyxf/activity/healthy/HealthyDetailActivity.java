/*
 * Detail screen that inflates activity_healthy_detail and binds its carousel in initView. initData
 * does no work in this class, so nothing is loaded here.
 */
package com.fennerix.cyxf.activity.healthy;

import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.zhpan.bannerview.BannerViewPager;

public class HealthyDetailActivity extends AppActivity {

    /** 轮播图 */
    private BannerViewPager mBvpBanner;

    @Override
    protected void initView() {
        mBvpBanner = findViewById(R.id.bvp_banner);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_healthy_detail;
    }

    @Override
    protected void initData() {
    }
}
