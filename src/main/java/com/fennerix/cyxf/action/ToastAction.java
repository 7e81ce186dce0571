/*
 * Default methods let any implementing class show a toast from text, a string resource id, or any
 * non-null object's toString().
 */
package com.fennerix.cyxf.action;

import com.hjq.toast.ToastUtils;

/**
 *    desc   : 吐司意图
 */
public interface ToastAction {

    default void toast(CharSequence text) {
        ToastUtils.show(text.toString());
    }

    default void toast(int id) {
        ToastUtils.show(id);
    }

    default void toast(Object object) {
        ToastUtils.show(object.toString() + "");
    }
}
