/*
 * Stand-in for the GSYVideoPlayer library (not served by any registry): the one Android
 * MediaPlayer shared by all player views; one video plays at a time, on the surface of the
 * view that owns it.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.IOException;
import java.util.Map;

/**
 *    desc   : 视频管理
 */
public final class GSYVideoManager {

    private static GSYVideoManager sInstance;

    private MediaPlayer mMediaPlayer;
    private StandardGSYVideoPlayer mOwner;
    private boolean mPrepared;
    private boolean mNeedMute;

    private GSYVideoManager() {}

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /**
     * 释放正在播放的视频
     */
    public static void releaseAllVideos() {
        instance().release();
    }

    /**
     * 是否静音
     */
    public void setNeedMute(boolean needMute) {
        mNeedMute = needMute;
        if (mMediaPlayer != null) {
            float volume = needMute ? 0f : 1f;
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * 为 owner 播放 url（先释放上一个视频）
     */
    public void play(StandardGSYVideoPlayer owner, Context context, String url, Map<String, String> headers,
                     boolean looping, Surface surface) throws IOException {
        release();
        mOwner = owner;
        // This stub always plays through Android's MediaPlayer, while the library defaults to an
        // IJKPlayer kernel and can swap kernels through its PlayerFactory.
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setDataSource(context, Uri.parse(url), headers);
        mMediaPlayer.setLooping(looping);
        mMediaPlayer.setSurface(surface);
        setNeedMute(mNeedMute);
        mMediaPlayer.setOnPreparedListener(mp -> {
            if (mp == mMediaPlayer) {
                mPrepared = true;
                mp.start();
                mOwner.onPlayerPrepared();
            }
        });
        mMediaPlayer.prepareAsync();
    }

    public StandardGSYVideoPlayer getOwner() {
        return mOwner;
    }

    /**
     * 把正在播放的视频交给另一个播放控件（全屏切换）
     */
    public void setOwner(StandardGSYVideoPlayer owner, Surface surface) {
        mOwner = owner;
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(surface);
        }
    }

    public void setSurface(Surface surface) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(surface);
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void start() {
        if (mPrepared && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    private void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            mPrepared = false;
        }
        if (mOwner != null) {
            mOwner.onPlayerReleased();
            mOwner = null;
        }
    }
}
