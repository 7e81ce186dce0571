/*
 * Shows another user's profile page with an avatar, a message button that opens a one-to-one chat,
 * a submit button that only shows a toast, and a three-tab pager. onCreate reads the target user
 * id from the intent extra str, looks up the views and builds the pager. It then wires the buttons
 * in initData, which relies on targetUserId already being set.
 */
package com.fennerix.cyxf.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.scwang.smart.refresh.header.material.CircleImageView;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.fragment.UserDataFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.view.Common;

/**
 * Extends the chat library's light base activity rather than AppActivity, so it sets its own
 * content view and looks up its views in onCreate.
 */
public class UserPageActivity extends BaseLightActivity {


    private TextView mTvTitle;
    private ViewPager mViewpager;
    private SmartTabLayout mViewpagertab;
    private TextView mTvScore;
    private FrameLayout mProfileGmScoreFl;
    private CircleImageView mUserProfileAvatarIv;
    private FrameLayout mUserProfileAvatarFl;
    private TextView mUserName;
    private TextView mTvChangeRemarksIcon;
    private TextView mProfileSendMsg;
    private RelativeLayout mUserNameLayout;
    private TextView mProfileFollowBtn;
    private TextView mProfileUserSexAge;
    private TextView mUserId;
    private Button mBtnSubmit;
    private TextView mTvUserProfileAvatarMask;
    private LinearLayout mProfileViewHeaderContent;

    private ImageView mUserAvatarPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userpage);

        // Read before initData runs, and without the str extra this is null for both the avatar
        // load and the chat.
        targetUserId = getIntent().getStringExtra("str");


        mUserProfileAvatarFl = (FrameLayout) findViewById(R.id.user_profile_avatar_fl);
        mUserProfileAvatarIv = (CircleImageView) findViewById(R.id.user_profile_avatar_iv);
        mProfileGmScoreFl = (FrameLayout) findViewById(R.id.profile_gm_score_fl);
        mTvScore = (TextView) findViewById(R.id.tv_score);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mUserNameLayout = (RelativeLayout) findViewById(R.id.user_name_layout);
        mUserName = (TextView) findViewById(R.id.user_name);
        mTvChangeRemarksIcon = (TextView) findViewById(R.id.tv_change_remarks_icon);
        mProfileSendMsg = (TextView) findViewById(R.id.profile_send_msg);
        mProfileFollowBtn = (TextView) findViewById(R.id.profile_follow_btn);
        mProfileUserSexAge = (TextView) findViewById(R.id.profile_user_sex_age);
        mUserAvatarPic = (ImageView) findViewById(R.id.user_avatar_pic);
        mViewpagertab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mUserId = (TextView) findViewById(R.id.user_id);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        // The pager needs the tab strip and pager views looked up first, and initData needs
        // targetUserId read first.
        setFragment();
        initData();
    }

    private void initData() {
        // The user id string itself is passed as the image source for the avatar view.
        GlideTools.loadImage(mUserProfileAvatarIv,targetUserId);
        mProfileSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat is opened with targetUserId and the name currently shown.
                Common.startImC2CChat(targetUserId,mUserName.getText().toString());
            }
        });

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only shows this message, and no request is made.
                ToastUtil.toastLongMessage("黑钻不足，请充值！");
            }
        });
    }

    /**
     * Set once in onCreate and read later by the click handlers.
     */
    private String targetUserId;

    private void setFragment() {
        FragmentPagerItems fragmentPagerItems = new FragmentPagerItems(this);

        // All three tabs use UserDataFragment with no arguments, so they differ only by title.
        fragmentPagerItems.add(FragmentPagerItem.of("Ta的信息", UserDataFragment.class));
        fragmentPagerItems.add(FragmentPagerItem.of("Ta的动态", UserDataFragment.class));
        fragmentPagerItems.add(FragmentPagerItem.of("Ta的相册", UserDataFragment.class));
        FragmentPagerItemAdapter FragmentmAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
        // View.setLayoutDirection starts at API 17, and forcing left-to-right keeps the tab order
        // fixed for right-to-left locales.
        if (Build.VERSION.SDK_INT >= 17) {
            mViewpagertab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mViewpagertab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        mViewpager.setAdapter(FragmentmAdapter);
        mViewpagertab.setViewPager(mViewpager);
        // Opens on the first tab, Ta的信息.
        mViewpager.setCurrentItem(0);

    }
}
