/*
 * Stand-in for the com.hjq.toast library (not served by any registry): the hook that sees each
 * toast before it is shown.
 */
package com.hjq.toast.config;

/**
 *    desc   : Toast 拦截器接口
 */
public interface IToastInterceptor {

    /**
     * 根据显示的文本决定是否拦截该 Toast
     *
     * @return true 表示拦截（不显示）
     */
    boolean intercept(CharSequence text);
}
