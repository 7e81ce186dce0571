package com.tencent.qcloud.tuicore.component.interfaces;

/**
 * Stand-in for Tencent's TUICore (com.tencent.qcloud.tuicore, the UI kit of an IM server not
 * served by any registry): told of the result of a kit action, or of its error and the module it
 * came from.
 */
public interface IUIKitCallback {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
