package com.tencent.qcloud.tuicore.interfaces;

/**
 * Stand-in for Tencent's TUICore (com.tencent.qcloud.tuicore, the UI kit of an IM server not
 * served by any registry): told whether a call succeeded.
 */
public interface TUICallback {

    void onSuccess();

    void onError(int errorCode, String errorMessage);
}
