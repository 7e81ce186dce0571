/*
 * Displays one invited user's avatar, name, identity, phone, registration time and invite time.
 * Every value comes from intent string extras, and no network request is made. initView binds the
 * views, and initData fills them.
 */
package com.fennerix.cyxf.activity;

import android.widget.TextView;

import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareDetailUserInfoActivity extends AppActivity {
    private CircleImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvIdentity;
    private TextView mTvPhone;
    private TextView mTvRegisterTime;
    private TextView mTvInviteTime;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_detail_user_info;
    }


    @Override
    protected void initView() {
        mIvAvatar = (CircleImageView) findViewById(R.id.iv_avatar);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvIdentity = (TextView) findViewById(R.id.tv_identity);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvRegisterTime = (TextView) findViewById(R.id.tv_register_time);
        mTvInviteTime = (TextView) findViewById(R.id.tv_invite_time);
    }


    @Override
    protected void initData() {
        // The avatar URL comes from the "user_avatar" extra and is loaded through GlideTools.
        GlideTools.loadImage(mIvAvatar, getIntent().getStringExtra("user_avatar"));
        mTvName.setText(getIntent().getStringExtra("user_name"));
        // The identity line shows the "user_id" extra. A missing extra yields null, which the
        // TextView shows as empty text.
        mTvIdentity.setText(getIntent().getStringExtra("user_id"));
        mTvPhone.setText(getIntent().getStringExtra("user_phone"));
        mTvRegisterTime.setText(getIntent().getStringExtra("user_date"));
        mTvInviteTime.setText(getIntent().getStringExtra("user_time"));
    }

}
