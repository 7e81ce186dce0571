/*
 * Takes a write-off code typed into one field and submits it to the server when the exchange
 * button is tapped, showing the server's message and closing the screen once the server reports
 * success.
 */
package com.fennerix.cyxf.activity.community.code;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.hjq.widget.view.RegexEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.json.BaseJsonCode1;

public class CommunityCodeActivity extends AppActivity {
    private RegexEditText mEtExchange;

    @Override
    protected void initView() {
        mEtExchange = (RegexEditText) findViewById(R.id.et_exchange);
        setOnClickListener(R.id.btn_exchange);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_exchange){
            doExchange();
        }
    }

    private void doExchange() {
        String code = mEtExchange.getText().toString();
        // An empty field stops here with a prompt, so no request is sent for a blank code.
        if (TextUtils.isEmpty(code)){
            toast("请输入核销码");
            return;
        }
        Api.writeOffCommunityCode(code, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    // The server message is shown whether or not the write-off succeeded, and only
                    // an ok result finishes the activity, so a refused code stays in the field for
                    // another try. A body that fails to parse is only logged.
                    BaseJsonCode1 bean = JSON.parseObject(response.body(), BaseJsonCode1.class);
                    toast(bean.getMsg());
                    if(bean.isOk()){
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_code;
    }

}
