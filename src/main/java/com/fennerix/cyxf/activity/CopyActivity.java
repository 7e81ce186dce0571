/*
 * Shows the copy_activity layout; initView and initData do nothing, so it sets up no views and
 * loads no data.
 */
package com.fennerix.cyxf.activity;

import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;

public final class CopyActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.copy_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {}


}
