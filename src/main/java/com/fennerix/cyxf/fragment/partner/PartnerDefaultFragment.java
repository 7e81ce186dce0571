/*
 * Supplies a blank page for the partner activity: it only gives the base fragment its layout, and
 * both setup hooks do nothing.
 */
package com.fennerix.cyxf.fragment.partner;

import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.partner.PartnerActivity;
import com.fennerix.cyxf.app.AppFragment;

/**
 * @Describe: 空白页面
 */
public class PartnerDefaultFragment extends AppFragment<PartnerActivity> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_partner_default;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
