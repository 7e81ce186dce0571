/*
 * Shows an introduction text taken from the fragment's "intro" argument, which initData places in
 * the view found by initView.
 */
package com.fennerix.cyxf.activity.laundry_wash.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.laundry_wash.LaundryDetailActivity;
import com.fennerix.cyxf.app.AppFragment;

/**
 * 描述：洗护服务界面
 */

public class LaundryIntroFragment extends AppFragment<LaundryDetailActivity> {
    private TextView mTvIntro;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_laundry_intro;
    }

    @Override
    protected void initView() {
        mTvIntro = findViewById(R.id.tv_intro);
    }

    @Override
    protected void initData() {
        // Starts empty, so with no arguments or no key the view is set to empty text.
        String intro = "";
        Bundle bd = getArguments();
        if (bd != null) {
            intro = bd.getString("intro", "");
        }

        mTvIntro.setText(intro);
    }
}
