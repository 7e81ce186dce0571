/*
 * Stand-in for the com.hjq.umeng module (not served by any registry): the sign-in and share
 * platforms.
 */
package com.hjq.umeng;

/**
 *    desc   : 第三方平台
 */
public enum Platform {

    /** QQ */
    QQ,

    /** 微信 */
    WECHAT
}
