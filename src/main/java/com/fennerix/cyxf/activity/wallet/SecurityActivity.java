/*
 * Shows a screen of three network-loaded images with two tappable items. item_register opens a
 * centred CustomDialog with a background, a code image and a close icon. item_stock hands
 * BuyStockActivity to goActivity. The title bar's left button finishes the activity, and its other
 * callbacks are empty.
 */
package com.fennerix.cyxf.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;

public class SecurityActivity extends AppActivity {

    private TitleBar mCommonBar;
    private ImageView mIvBg;
    private ImageView mIvRegister;
    private ImageView mIvBuyStock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_security;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() pointing at the newest intent when this activity is reused instead of
        // recreated.
        setIntent(intent);
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mIvBg = findViewById(R.id.iv_bg);
        mIvRegister = findViewById(R.id.iv_register);
        mIvBuyStock = findViewById(R.id.iv_buy_stock);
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

        // Both items route to onClick below; the title bar gets its own listener above.
        setOnClickListener(R.id.item_register, R.id.item_stock);
    }

    @Override
    protected void initData() {
        // Runs after initView has looked up the three image views; each call receives only a view
        // and an image address.
        GlideTools.loadImage(mIvBg, "https://assets.example/jiazheng/image/my/Slice42.png");
        GlideTools.loadImage(mIvRegister, "https://assets.example/jiazheng/image/my/security_l.png");
        GlideTools.loadImage(mIvBuyStock, "https://assets.example/jiazheng/image/my/security_r.png");

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.item_register) {
            // The views are looked up inside onBind because they belong to the dialog's own
            // inflated layout, not to the activity's.
            CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_security_register) {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    ImageView ivBg = v.findViewById(R.id.iv_bg);
                    ImageView ivQrCode = v.findViewById(R.id.iv_qr_code);
                    ImageView ivClose = v.findViewById(R.id.iv_close);
                    GlideTools.loadImage(ivBg, "https://assets.example/jiazheng/image/my/long_bg.png");
                    GlideTools.loadImage(ivQrCode, "https://assets.example/jiazheng/image/my/long_code.png");
                    GlideTools.loadImage(ivClose, "https://assets.example/jiazheng/image/aunt/close.png");

                    // With setCancelable(false) on the dialog, back presses and outside taps do
                    // not dismiss it, so in this code the close icon is the way out.
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }).setCancelable(false).setAlign(CustomDialog.ALIGN.CENTER).setMaskColor(ContextCompat.getColor(this, R.color.black30));

        } else if (id == R.id.item_stock) {
            goActivity(BuyStockActivity.class);

        }
    }


}
