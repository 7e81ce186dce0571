/*
 * Shows the contract for the request id passed in the REQUEST_ID intent extra, fetching it from
 * the server and rendering the response body as HTML in a single TextView.
 */
package com.fennerix.cyxf.activity.aunt.contract;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;

public class AuntContractActivity extends AppActivity {

    private TextView mTvContent;

    @Override
    protected void initView() {
        mTvContent = findViewById(R.id.tv_content);
    }

    @Override
    protected void initData() {
        String requestId = getIntent().getStringExtra("REQUEST_ID");
        // A null or empty id shows an error toast and closes the screen before any request is
        // made.
        if (TextUtils.isEmpty(requestId)) {
            toast("数据错误");
            finish();
            return;
        }

        Api.getAuntContract(requestId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A parse or display failure is only printed, and the text view keeps the
                    // content it had before.
                    mTvContent.setText(Html.fromHtml(response.body()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_aunt_contract;
    }
}
