/*
 * Stand-in for the GSYVideoPlayer library (not served by any registry): collects the player
 * options and applies them to a player in build(). Options about gestures, caching, rotation and
 * animation have no effect in this stand-in, which has none of those.
 */
package com.shuyu.gsyvideoplayer.builder;

import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.Map;

/**
 *    desc   : 播放配置
 */
public class GSYVideoOptionBuilder {

    private String mUrl;
    private Map<String, String> mMapHeadData;
    private ImageView mThumbImageView;
    private boolean mLooping;
    private boolean mThumbPlay;
    private GSYSampleCallBack mVideoAllCallBack;

    public GSYVideoOptionBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    public GSYVideoOptionBuilder setMapHeadData(Map<String, String> mapHeadData) {
        mMapHeadData = mapHeadData;
        return this;
    }

    public GSYVideoOptionBuilder setThumbImageView(ImageView view) {
        mThumbImageView = view;
        return this;
    }

    public GSYVideoOptionBuilder setLooping(boolean looping) {
        mLooping = looping;
        return this;
    }

    /** 点击封面是否开始播放 */
    public GSYVideoOptionBuilder setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
        return this;
    }

    /** 不起作用：本替身没有滑动手势 */
    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        return this;
    }

    /** 不起作用：本替身边播边读，不另做缓存 */
    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        return this;
    }

    /** 不起作用：本替身不跟随重力旋转 */
    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        return this;
    }

    /** 不起作用：本替身全屏时不改变屏幕方向 */
    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        return this;
    }

    /** 不起作用：本替身全屏时没有锁屏按钮 */
    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        return this;
    }

    /** 不起作用：本替身全屏没有动画 */
    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        return this;
    }

    /** 不起作用：GSYVideoManager 只有一个播放器，不按标记区分 */
    public GSYVideoOptionBuilder setPlayTag(String playTag) {
        return this;
    }

    /** 不起作用：GSYVideoManager 只有一个播放器，不按位置区分 */
    public GSYVideoOptionBuilder setPlayPosition(int playPosition) {
        return this;
    }

    /**
     * 把配置应用到播放控件
     */
    public void build(StandardGSYVideoPlayer player) {
        player.setUp(mUrl, mMapHeadData);
        player.setThumbImageView(mThumbImageView);
        player.setLooping(mLooping);
        player.setThumbPlay(mThumbPlay);
        player.setVideoAllCallBack(mVideoAllCallBack);
    }
}
