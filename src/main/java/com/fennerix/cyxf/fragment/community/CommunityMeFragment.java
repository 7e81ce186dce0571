/*
 * Builds the community "me" screen hosted by CommunityHomeActivity. initView looks up the header
 * views and registers six clickable ids. initData fills the background from a fixed URL and takes
 * the avatar and nickname from DICT. onClick then maps each registered id either to closing the
 * screen or to opening another activity.
 */
package com.fennerix.cyxf.fragment.community;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.community.CommunityHomeActivity;
import com.fennerix.cyxf.activity.community.CommunityInfoActivity;
import com.fennerix.cyxf.activity.community.code.CommunityCodeActivity;
import com.fennerix.cyxf.activity.community.goods.CommunityGoodsActivity;
import com.fennerix.cyxf.activity.community.staff.CommunityStaffActivity;
import com.fennerix.cyxf.activity.wallet.WalletActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.http.glide.GlideTools;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommunityMeFragment extends AppFragment<CommunityHomeActivity> {

    private AppCompatImageView mIvBg;
    private CircleImageView mUserIcon;
    private TextView mUserNickName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_me;
    }

    @Override
    protected void initView() {
        mIvBg = findViewById(R.id.iv_bg);
        mUserIcon = findViewById(R.id.UserIcon);
        mUserNickName = findViewById(R.id.UserNickName);

        // Each id passed here is routed to onClick below; an id that is in the layout but not
        // listed here never reaches the switch.
        setOnClickListener(R.id.iv_back
                , R.id.ll_edit_info
                , R.id.ll_account_property
                , R.id.ll_staff_manager
                , R.id.ll_goods_manager
                , R.id.ll_code
        );
    }

    @Override
    protected void initData() {
        GlideTools.loadImage(mIvBg,"https://cdn.example/jiazheng/image/service_in/my_bg.png");
        // Avatar and nickname are read from DICT only when initData runs, so later changes to
        // those values are not shown until the data is bound again.
        GlideTools.loadImage(mUserIcon, DICT.FaceUrl());
        mUserNickName.setText(DICT.UserName());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_edit_info:
                // Only the edit entry builds its own Intent, because it must carry the boolean
                // extra is_edit=true; the other targets are opened through goActivity without
                // extras.
                Intent intent = new Intent(getContext(), CommunityInfoActivity.class);
                intent.putExtra("is_edit", true);
                startActivity(intent);
                break;
            case R.id.ll_staff_manager:
                goActivity(CommunityStaffActivity.class);
                break;
            case R.id.ll_goods_manager:
                goActivity(CommunityGoodsActivity.class);
                break;
            case R.id.ll_account_property:
                goActivity(WalletActivity.class);
                break;
            case R.id.ll_code:
                goActivity(CommunityCodeActivity.class);
                break;
            default:
                break;
        }
    }
}
