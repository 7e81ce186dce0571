package com.fennerix.cyxf.app;

import com.gyf.immersionbar.ImmersionBar;

/**
 *    desc   : 带标题栏的 Fragment 业务基类
 */
public abstract class TitleBarFragment<A extends AppActivity> extends AppFragment<A> {

    /**
     * Whether this page makes the status bar immersive with dark icons while it is resumed;
     * off unless a subclass turns it on.
     */
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isStatusBarEnabled()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
    }
}
