/*
 * Shows the copy_activity layout, and its view and data setup hooks are empty, so the screen binds
 * nothing.
 */
package com.fennerix.cyxf.activity;

import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;

public final class SubmitOrderAuntActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.copy_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
