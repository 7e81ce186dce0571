/*
 * Lets the user redeem a card code on a screen that shows their avatar, name and a bottom banner.
 * The exchange button is enabled only while the code field holds text. A click sends the entered
 * code through Api.exchangeHealthyCard, and the callback parses the reply into BaseJsonCode1. On
 * success it marks the button succeeded and shows a dialog; otherwise it resets the button and
 * toasts the server message or a generic failure. The view fields bound in initView are used by
 * initData, the text watcher and the request callback.
 */
package com.fennerix.cyxf.activity.healthy;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hjq.widget.view.RegexEditText;
import com.hjq.widget.view.SubmitButton;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;
import com.fennerix.cyxf.view.dialog.MessageDialog;

import de.hdodenhof.circleimageview.CircleImageView;

public class HealthyCardActivity extends AppActivity {


    private CircleImageView mUserIcon;
    private TextView mUserNickName;
    private RegexEditText mEtExchange;
    private SubmitButton mBtnExchange;
    private ImageView mIvBottomBanner;

    @Override
    protected void initView() {
        mUserIcon = findViewById(R.id.UserIcon);
        mUserNickName = findViewById(R.id.UserNickName);
        mEtExchange = findViewById(R.id.et_exchange);
        mBtnExchange = findViewById(R.id.btn_exchange);
        mIvBottomBanner = findViewById(R.id.iv_bottom_banner);
        setOnClickListener(R.id.btn_exchange);


        // The button's enabled state follows the field content: typing "A" gives length 1 and
        // enables it, and clearing the field gives 0 and disables it. The other two watcher hooks
        // are left empty.
        mEtExchange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBtnExchange.setEnabled(s.length()>0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        GlideTools.loadImage(mUserIcon, DICT.FaceUrl());
        GlideTools.loadImage(mIvBottomBanner,"https://static.example/jiazheng/image/index/cyxf_b_bg.png");
        mUserNickName.setText(DICT.UserName());
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_exchange) {
            doExchange();
        }
    }




    private void doExchange() {

       // The code is read from the field at click time, and the button's final state is set only
       // inside the callback.
       Api.exchangeHealthyCard(mEtExchange.getText().toString(), new StringCallback() {
           @Override
           public void onSuccess(Response<String> response) {
               try {
                   BaseJsonCode1 jsonCode = JSON.parseObject(response.body(), BaseJsonCode1.class);
                   // On failure the reset lets the user try again, and the server's own message
                   // explains why.
                   if (jsonCode.isOk()) {
                       mBtnExchange.showSucceed();
                       // Null is passed for the cancel label, so only the confirm text is supplied
                       // to the dialog.
                       new MessageDialog.Builder(getActivity())
                               .setTitle("")
                               .setMessage("卡券兑换成功")
                               .setConfirm("知道了")
                               .setCancel(null).show();

                   } else {
                       mBtnExchange.reset();
                       toast(jsonCode.getMsg());
                   }
               } catch (Exception e) {
                   // A body that cannot be parsed is logged, the button is reset and the user is told.
                   e.printStackTrace();
                   mBtnExchange.reset();
                   toast("兑换失败，请稍后重试");
               }
           }

           @Override
           public void onError(Response<String> response) {
               // The super call keeps the library's default error handling before the button is
               // reset and a generic message is shown.
               super.onError(response);
               mBtnExchange.reset();
               toast("兑换失败，请稍后重试");
           }
       });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_healthy_card;
    }
}
