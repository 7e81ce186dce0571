/*
 * Declares the laundry home screen, which only supplies its layout and sets up no views or data.
 */
package com.fennerix.cyxf.activity.laundry_wash;

import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;

/**
 * 洗衣机主页
 */
public class LaundryHomeActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_laundry_home;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
