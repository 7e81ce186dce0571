package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, a server not served by any registry):
 * told whether a call succeeded.
 */
public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
