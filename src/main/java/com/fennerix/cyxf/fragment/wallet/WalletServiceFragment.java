/*
 * Shows the wallet services page: a title bar whose back button finishes, and three rows that each
 * open their own screen. initView finds the views and registers the three row ids with
 * setOnClickListener so that their taps reach onClick. initData then loads the three row icons
 * from remote images.
 */
package com.fennerix.cyxf.fragment.wallet;

import android.view.View;
import android.widget.ImageView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.wallet.BlockChainActivity;
import com.fennerix.cyxf.activity.wallet.SecurityActivity;
import com.fennerix.cyxf.activity.wallet.TeamActivity;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.main.MainActivity;

/**
 * 钱包 - 服务
 */
public class WalletServiceFragment extends AppFragment<MainActivity> {

    private ImageView mIvIndex;
    private ImageView mIvManage;
    private ImageView mIvSecurity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_wallet_service;
    }

    private TitleBar mCommonBar;



    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mIvSecurity = findViewById(R.id.iv_security);
        mIvManage = findViewById(R.id.iv_manage);
        mIvIndex = findViewById(R.id.iv_index);
        mCommonBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });



        // Registers the row containers rather than the icon views, so a tap anywhere on a row is
        // routed to onClick.
        setOnClickListener(R.id.item_security, R.id.item_manage, R.id.item_blockchain);
    }

    @Override
    protected void initData() {
        // Each icon is set from a fixed remote image, which needs the views that initView has
        // already found.
        GlideTools.loadImage(mIvSecurity,"https://assets.example/jiazheng/image/my/zq.png");
        GlideTools.loadImage(mIvManage,"https://assets.example/jiazheng/image/my/gl.png");
        GlideTools.loadImage(mIvIndex,"https://assets.example/jiazheng/image/my/zs.png");
    }

    /**
     * Each registered id maps to exactly one activity; any other id falls through the switch and
     * does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_security:
                goActivity(SecurityActivity.class);
                break;
            case R.id.item_manage:
                goActivity(TeamActivity.class);
                break;
            case R.id.item_blockchain:
                goActivity(BlockChainActivity.class);
                break;
        }
    }




}
