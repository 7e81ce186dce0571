/*
 * Logs where each toast was raised when AppConfig.isLogEnable() is true. It walks a fresh stack
 * trace past the toast library frames and writes the file and line under the tag ToastUtils with
 * Timber, and it returns false on every path.
 */
package com.fennerix.cyxf.other;

import com.hjq.toast.ToastUtils;
import com.hjq.toast.config.IToastInterceptor;
import com.fennerix.cyxf.action.ToastAction;

import timber.log.Timber;

/**
 *  日志Toast拦截器
 */
public final class ToastLogInterceptor implements IToastInterceptor {

    @Override
    public boolean intercept(CharSequence text) {
        if (AppConfig.isLogEnable()) {
            // 获取启动这个 Toast 的栈道信息
            StackTraceElement[] elements = new Throwable().getStackTrace();
            // Frame 0 is intercept itself and frame 1 is its direct caller, so the search for the
            // calling app frame starts at 2.
            int index = 2;
            while (elements.length > index) {
                int lineNumber = elements[index].getLineNumber();
                String className = elements[index].getClassName();
                // 跳过行数无效的代码和 ToastUtils 调用的代码
                if (lineNumber <= 0 || className.startsWith(ToastUtils.class.getName()) || className.startsWith(ToastAction.class.getName())) {
                    index++;
                    continue;
                }
                Timber.tag("ToastUtils");
                Timber.i("(" + elements[index].getFileName() + ":" + lineNumber + ") " + text.toString());
                return false;
            }
        }
        return false;
    }
}
