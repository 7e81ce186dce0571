/*
 * Fragment base that forwards loading-dialog calls to the host AppActivity and opens other
 * activities with a request id attached. Each dialog method fetches the attached activity first
 * and does nothing, or reports false, when the fragment is detached, so callers may use them at
 * any point in the lifecycle.
 */
package com.fennerix.cyxf.app;

import android.app.Activity;
import android.content.Intent;

import com.hjq.base.BaseFragment;
import com.fennerix.cyxf.action.ToastAction;

public abstract class AppFragment<A extends AppActivity> extends BaseFragment<A> implements ToastAction {

    ///////////////////////////////////////////////////////////////////////////
    //                          AppActivity 相关                            //
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 当前 AppActivity 加载框是否正在显示
     *
     * @return true：加载框正在显示 ｜ false：加载框未显示或未附着到 Activity
     */
    public boolean isShowDialog() {
        final AppActivity activity = getAttachActivity();
        if (activity == null) {
            return false;
        }
        return activity.isShowDialog();
    }

    /**
     * 展示 AppActivity 加载框
     */
    public void showDialog() {
        final AppActivity activity = getAttachActivity();
        if (activity == null) {
            return;
        }
        activity.showDialog();
    }

    /**
     * 隐藏 AppActivity 加载框
     */
    public void hideDialog() {
        final AppActivity activity = getAttachActivity();
        if (activity == null) {
            return;
        }
        activity.hideDialog();
    }

    /**
     * Starts cls with requestId stored under DICT.REQUEST_ID and returns the launching activity,
     * not the new one; the fragment must be attached, since the Intent is built from
     * getAttachActivity().
     */
    protected Activity goActivity(Class cls, String requestId) {
        Intent intent = new Intent(getAttachActivity(), cls);
        intent.putExtra(DICT.REQUEST_ID, requestId);
        startActivity(intent);
        return getAttachActivity();
    }




}
