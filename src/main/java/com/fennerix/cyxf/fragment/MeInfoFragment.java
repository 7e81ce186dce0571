/*
 * Personal info page that only inflates fragment_me_info; its refresh callback is empty, so
 * pulling to refresh has no effect.
 */
package com.fennerix.cyxf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.qcloud.tuicore.component.fragments.BaseFragment;
import com.fennerix.cyxf.R;

/**
 * 描　　述: 个人信息页面
 */
public class MeInfoFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener{

    private static final String TAG = "AuntHomeFragment";
    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup viewGroup, Bundle bundle){
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view=inflate.inflate(R.layout.fragment_me_info,viewGroup,false);
        return view;
    }

    @Override
    public void onRefresh() {

    }
}
