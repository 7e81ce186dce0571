/*
 * Stand-in for the GSYVideoPlayer library (not served by any registry): the player's callbacks,
 * each doing nothing until overridden. The extras are the url's title first.
 */
package com.shuyu.gsyvideoplayer.listener;

/**
 *    desc   : 播放回调（空实现）
 */
public class GSYSampleCallBack {

    /** 加载完成，开始播放 */
    public void onPrepared(String url, Object... objects) {}

    /** 进入全屏 */
    public void onEnterFullscreen(String url, Object... objects) {}

    /** 退出全屏 */
    public void onQuitFullscreen(String url, Object... objects) {}
}
