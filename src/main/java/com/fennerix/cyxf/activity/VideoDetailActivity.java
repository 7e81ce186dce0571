/*
 * Hosts a video detail screen around a GSY video player, under a title bar whose back group closes
 * the screen. start passes the video id as an int extra, which onCreate reads with a default of 0.
 * The lifecycle overrides pause, resume and release the player so playback follows the activity.
 */
package com.fennerix.cyxf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.fennerix.cyxf.R;

public class VideoDetailActivity extends BaseLightActivity {


    private ViewPager mViewpager;
    private SmartTabLayout mViewpagertab;

    private StandardGSYVideoPlayer mVideptPlayer;

    private Button mBtnSubmit;
    private TitleBarLayout mDetailTitle;
    private TextView mProfileSendMsg;
    private TextView mProfileFollowBtn;
    private TextView mVideoTitleName;
    private TextView mVideoContent;
    private TextView mVideoCreatedMemberName;
    /**
     * Extra key shared by start and onCreate, and if one changes without the other the id reads
     * back as 0.
     */
    private static final String ARG_NUMBER  = "arg_VideoId";

    private int VideoId;
    GSYVideoOptionBuilder gsyVideoOptionBuilder ;

    /**
     * Launches from the given Context with the id under ARG_NUMBER. No new-task flag is added, so
     * ctx is expected to be an activity context.
     */
    public static void start(Context ctx, int num) {
        Intent starter = new Intent(ctx, VideoDetailActivity.class);
        starter.putExtra(ARG_NUMBER, num);
        ctx.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        VideoId  = getIntent().getIntExtra(ARG_NUMBER,0);
        mDetailTitle = (TitleBarLayout) findViewById(R.id.detail_title);
        mVideptPlayer = (StandardGSYVideoPlayer) findViewById(R.id.video_Player);
        mVideoTitleName = (TextView) findViewById(R.id.video_title_name);
        mProfileSendMsg = (TextView) findViewById(R.id.profile_send_msg);
        mProfileFollowBtn = (TextView) findViewById(R.id.profile_follow_btn);
        mVideoContent = (TextView) findViewById(R.id.video_content);
        mVideoCreatedMemberName = (TextView) findViewById(R.id.video_createdMemberName);
        mViewpagertab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        //设置视频预览图
        mThumbImageView = new ImageView(this);
        mThumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // Only the back group is used: the right group is hidden, and tapping the left group
        // closes the screen.
        mDetailTitle.getRightGroup().setVisibility(View.GONE);
        mDetailTitle.setTitle("视频详情", ITitleBarLayout.Position.MIDDLE);
        mDetailTitle.getLeftGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        initData();
    }

    private void initData() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing and resuming along with the activity keeps the video from playing while the
        // screen is hidden.
        mVideptPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideptPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // GSYVideoManager is shared, so this releases every video it holds, not only this screen's
        // player.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        //清除播放回调
        mVideptPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    ImageView   mThumbImageView ;
}
