/*
 * Shows a laundry introduction taken from the "intro" fragment argument. initView finds the text
 * view before initData fills it, and missing arguments leave the text empty.
 */
package com.fennerix.cyxf.fragment.laundry_wash;

import android.os.Bundle;
import android.widget.TextView;

import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.laundry_wash.LaundryDetailActivity;
import com.fennerix.cyxf.app.AppFragment;

public class LaundryIntroFragment extends AppFragment<LaundryDetailActivity> {
    private TextView mTvIntro;

    @Override
    protected void initView() {
        mTvIntro = findViewById(R.id.tv_intro);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        String intro="";
        if (bundle != null) {
            intro = bundle.getString("intro","");
        }
        mTvIntro.setText(intro);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_laundry_intro;
    }


}
