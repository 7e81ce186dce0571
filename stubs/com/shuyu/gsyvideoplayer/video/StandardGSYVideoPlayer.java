/*
 * Stand-in for the GSYVideoPlayer library (not served by any registry): a video view (a
 * TextureView under a thumbnail, a play button, a title bar with back button and a fullscreen
 * button) that plays through GSYVideoManager's Android MediaPlayer. Fullscreen puts a second
 * player over the activity's content and hands the playback to it; its back button returns.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fennerix.cyxf.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.io.IOException;
import java.util.Map;

/**
 *    desc   : 标准视频播放控件
 */
public class StandardGSYVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    /**
     * Only these controls are built. The library's standard player also has a seek bar, current
     * and total time labels and a loading indicator, and none of these exist in this stub.
     */
    private final TextureView mTextureView;
    private final FrameLayout mThumbContainer;
    private final ImageView mStartButton;
    private final ImageView mBackButton;
    private final TextView mTitleTextView;
    private final ImageView mFullscreenButton;

    private Surface mSurface;

    private String mUrl;
    private Map<String, String> mHeaders;
    private boolean mLooping;
    private boolean mThumbPlay;
    private GSYSampleCallBack mCallBack;
    private boolean mPausedByUser;

    /** 全屏时盖在界面上的播放控件 */
    private StandardGSYVideoPlayer mFullPlayer;
    /** 全屏控件对应的原控件 */
    private StandardGSYVideoPlayer mSmallPlayer;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);

        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mThumbContainer = new FrameLayout(context);
        addView(mThumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        addView(mStartButton, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(R.drawable.bar_arrow_left);
        mBackButton.setColorFilter(Color.WHITE);
        mBackButton.setPadding(dp(12), dp(12), dp(12), dp(12));
        topBar.addView(mBackButton, new LinearLayout.LayoutParams(dp(48), dp(48)));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleTextView.setSingleLine(true);
        topBar.addView(mTitleTextView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        mFullscreenButton.setPadding(dp(8), dp(8), dp(8), dp(8));
        addView(mFullscreenButton, new LayoutParams(dp(40), dp(40), Gravity.BOTTOM | Gravity.END));

        // The play button only starts playback and then hides itself, so this stub has no
        // on-screen pause. In the library, the same button pauses a playing video and resumes a
        // paused one.
        mStartButton.setOnClickListener(v -> startPlay());
        mThumbContainer.setOnClickListener(v -> {
            if (mThumbPlay) {
                startPlay();
            }
        });
        mFullscreenButton.setOnClickListener(v -> startWindowFullscreen(getContext(), true, true));
        mBackButton.setOnClickListener(v -> {
            if (mSmallPlayer != null) {
                mSmallPlayer.quitWindowFullscreen();
            }
        });
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * 设置播放地址和请求头（GSYVideoOptionBuilder.build 调用）
     */
    public void setUp(String url, Map<String, String> headers) {
        if (GSYVideoManager.instance().getOwner() == this && !url.equals(mUrl)) {
            // this view now shows another video (a recycled list row)
            GSYVideoManager.releaseAllVideos();
        }
        mUrl = url;
        mHeaders = headers;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
    }

    /**
     * 设置封面 View
     */
    public void setThumbImageView(View view) {
        mThumbContainer.removeAllViews();
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mThumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * 全屏时是否可以滑动调节（本替身没有手势，不起作用）
     */
    public void setIsTouchWigetFull(boolean touchWigetFull) {}

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /**
     * 当前显示的播放控件：全屏时是全屏控件
     */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    private void startPlay() {
        if (mUrl == null) {
            return;
        }
        try {
            GSYVideoManager.instance().play(this, getContext(), mUrl, mHeaders, mLooping, mSurface);
            mStartButton.setVisibility(GONE);
        } catch (IOException e) {
            mStartButton.setVisibility(VISIBLE);
        }
    }

    /**
     * 视频加载完成，开始播放（GSYVideoManager 调用）
     */
    public void onPlayerPrepared() {
        mThumbContainer.setVisibility(GONE);
        mStartButton.setVisibility(GONE);
        if (mCallBack != null) {
            mCallBack.onPrepared(mUrl, getTitle());
        }
    }

    /**
     * 视频被释放（GSYVideoManager 调用）
     */
    public void onPlayerReleased() {
        mThumbContainer.setVisibility(VISIBLE);
        mStartButton.setVisibility(VISIBLE);
        mPausedByUser = false;
    }

    private String getTitle() {
        return mTitleTextView.getText().toString();
    }

    private boolean ownsPlayback() {
        StandardGSYVideoPlayer owner = GSYVideoManager.instance().getOwner();
        return owner != null && (owner == this || owner == mFullPlayer);
    }

    public void onVideoPause() {
        if (ownsPlayback() && GSYVideoManager.instance().isPlaying()) {
            GSYVideoManager.instance().pause();
            mPausedByUser = true;
        }
    }

    public void onVideoResume() {
        if (ownsPlayback() && mPausedByUser) {
            GSYVideoManager.instance().start();
            mPausedByUser = false;
        }
    }

    /**
     * 全屏播放：在 Activity 内容上盖一个播放控件，并把播放交给它
     *
     * @param actionBar 是否隐藏 ActionBar（本应用的主题没有 ActionBar）
     * @param statusBar 是否隐藏状态栏
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The actionBar argument is never read here, so only statusBar has an effect. The library
        // hides the activity's support ActionBar when actionBar is true.
        Activity activity = findActivity(context);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(activity);
        full.mSmallPlayer = this;
        full.setUp(mUrl, mHeaders);
        full.mLooping = mLooping;
        full.mThumbPlay = mThumbPlay;
        full.mTitleTextView.setText(mTitleTextView.getText());
        full.mFullscreenButton.setVisibility(GONE);
        mFullPlayer = full;
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (ownsPlayback()) {
            GSYVideoManager.instance().setOwner(full, null);
            full.mThumbContainer.setVisibility(GONE);
            full.mStartButton.setVisibility(GONE);
        }
        if (mCallBack != null) {
            mCallBack.onEnterFullscreen(mUrl, getTitle());
        }
        return full;
    }

    private void quitWindowFullscreen() {
        StandardGSYVideoPlayer full = mFullPlayer;
        Activity activity = findActivity(full.getContext());
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        boolean playing = GSYVideoManager.instance().getOwner() == full;
        mFullPlayer = null;
        ((ViewGroup) full.getParent()).removeView(full);
        if (playing) {
            GSYVideoManager.instance().setOwner(this, mSurface);
            mThumbContainer.setVisibility(GONE);
            mStartButton.setVisibility(GONE);
        }
        setVisibility(VISIBLE);
        if (mCallBack != null) {
            mCallBack.onQuitFullscreen(mUrl, getTitle());
        }
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (GSYVideoManager.instance().getOwner() == this) {
            GSYVideoManager.instance().setSurface(mSurface);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
        if (GSYVideoManager.instance().getOwner() == this) {
            GSYVideoManager.instance().setSurface(null);
        }
        mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {}

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {}
}
