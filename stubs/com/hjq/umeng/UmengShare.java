/*
 * Stand-in for the com.hjq.umeng module (not served by any registry): the share listener.
 * Third-party share is a service this build can't have (see UmengClient).
 */
package com.hjq.umeng;

/**
 *    desc   : 第三方分享
 */
public final class UmengShare {

    private UmengShare() {}

    /**
     * 第三方分享监听
     */
    public interface OnShareListener {

        void onSucceed(Platform platform);

        void onError(Platform platform, Throwable t);

        void onCancel(Platform platform);
    }
}
