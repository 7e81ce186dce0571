/*
 * Lets a screen switch its StatusLayout between loading, content, error and custom hint states
 * while implementing only getStatusLayout. Each default method forwards to that layout.
 */
package com.fennerix.cyxf.action;

import android.graphics.drawable.Drawable;

import com.fennerix.cyxf.widget.StatusLayout;

/**
 *    desc   : 状态布局意图
 */
public interface StatusAction {

    /**
     * 获取状态布局
     */
    StatusLayout getStatusLayout();

    /**
     * 显示加载中
     */
    default void showLoading() {
        getStatusLayout().showLoading();
    }

    /**
     * 显示加载完成，露出内容
     */
    default void showComplete() {
        getStatusLayout().showComplete();
    }

    /**
     * 显示错误提示，点击后重试
     */
    default void showError(StatusLayout.OnRetryListener listener) {
        getStatusLayout().showError(listener);
    }

    /**
     * 显示自定义提示
     */
    default void showLayout(Drawable drawable, CharSequence hint, StatusLayout.OnRetryListener listener) {
        getStatusLayout().showLayout(drawable, hint, listener);
    }
}
