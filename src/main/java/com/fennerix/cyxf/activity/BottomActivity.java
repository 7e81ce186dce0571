/*
 * Hosts a bottom drawer layout. initView finds it and registers a status-change listener that
 * takes no action, and initData stores the screen density taken from the display metrics.
 */
package com.fennerix.cyxf.activity;

import android.util.DisplayMetrics;

import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.widget.BottomDrawerLayout;

public final class BottomActivity extends AppActivity {


    private BottomDrawerLayout bottom_drawer_layout;
    private float density ;

    @Override
    protected void initView() {
        bottom_drawer_layout=(BottomDrawerLayout)findViewById(R.id.bottom_drawer_layout);
        bottom_drawer_layout.setOnDrawerStatusChanged(new BottomDrawerLayout.OnDrawerStatusChanged() {

            @Override
            public void onChanged(int newStatus, int oldStatus) {
                //状态改变时回调，暂不处理
            }
        });
    }

    @Override
    protected void initData() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Density is the scale factor from dp to pixels; for example, 2.0 means one dp is two
        // pixels.
        density = dm.density;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.boottom_test;
    }


}
