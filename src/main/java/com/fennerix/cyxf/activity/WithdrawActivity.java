/*
 * Supplies activity_withdraw as the layout and sets the inherited mCheckLogin flag; its initView
 * and initData do nothing.
 */
package com.fennerix.cyxf.activity;

import android.os.Bundle;

import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;

/**
 * ================================================
 * 提现页面
 * <p>
 * ================================================
 */

public class WithdrawActivity extends AppActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin=true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
