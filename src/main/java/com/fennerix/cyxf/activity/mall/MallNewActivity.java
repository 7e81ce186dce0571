/*
 * Opens the mall home as its own screen: on creation it sets the inherited mCheckLogin flag, and
 * initData adds a new MallHomeFragment, with the "show_back" argument set to true, into
 * fl_content.
 */
package com.fennerix.cyxf.activity.mall;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.fragment.MallHomeFragment;

/**
 * desc   : 商城
 */
public final class MallNewActivity extends AppActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin=true;
    }

    protected void initView() {

    }


    protected void initData() {
        MallHomeFragment fragment=new MallHomeFragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean("show_back",true);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A newly built fragment is not yet added, so the add and commit run every time initData
        // runs.
        if (!fragment.isAdded()) {
            transaction.add(R.id.fl_content, fragment);
            transaction.commit();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.acitivty_mall_home_new;
    }
}
