/*
 * Fetches the user's blockchain record and shows its full name. The address is held back behind a
 * masked placeholder. Tapping the eye icon switches between showing the stored address and the
 * mask, and swaps the icon to match. Each response that contains a blockchain record resets the
 * screen to the masked state.
 */
package com.fennerix.cyxf.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.ArrayJsonLookKey;

public  class LookKeyActivity extends AppActivity {
    private TitleBar mCommonBar;
    private TextView tvPublicKey;
    private TextView tvKey;
    private ImageView ivLook;
    /**
     * True while the real address is on screen. The screen starts masked.
     */
    private boolean isLook = false;
    /**
     * Holds the address from the response. It stays empty until that arrives, so showing it
     * earlier shows an empty text.
     */
    private String key = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return the newest intent delivered to this activity.
        setIntent(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_key;
    }

    @Override
    protected void initView() {
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        tvPublicKey = (TextView) findViewById(R.id.tv_public_key);
        tvKey = (TextView) findViewById(R.id.tv_key);
        ivLook = (ImageView) findViewById(R.id.iv_look);

        mCommonBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The title bar's left button closes the screen.
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        // Sends eye-icon taps to onClick.
        setOnClickListener(R.id.iv_look);
    }

    @Override
    protected void initData() {
        blockchainUser();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_look:
                // Toggle between showing the address and the masked placeholder
                if (!isLook) {
                    GlideTools.loadImage(ivLook, "https://assets.example/jiazheng/image/my/show_eye.png");
                    tvKey.setText(key);
                    isLook = true;
                } else {
                    GlideTools.loadImage(ivLook, "https://assets.example/jiazheng/image/my/close_eye.png");
                    // The mask is always sixteen asterisks, whatever the length of the address.
                    tvKey.setText("****************");
                    isLook = false;
                }
                break;
        }
    }

    private void blockchainUser() {
        Api.blockchainUser(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    ArrayJsonLookKey jsonLookKey = ArrayJsonLookKey.getJsonObj(response.body(), ArrayJsonLookKey.class);
                    // If there is no blockchain record, nothing changes on screen. A missing data
                    // object throws, and the catch below handles it.
                    if (jsonLookKey.getData().getBlockchain() != null) {
                        tvPublicKey.setText(jsonLookKey.getData().getBlockchain().getFullName());
                        key = jsonLookKey.getData().getBlockchain().getAddress();
                        // New data always puts the screen back into the masked state, so isLook
                        // matches what is shown.
                        GlideTools.loadImage(ivLook, "https://assets.example/jiazheng/image/my/close_eye.png");
                        tvKey.setText("****************");
                        isLook = false;
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }
}
