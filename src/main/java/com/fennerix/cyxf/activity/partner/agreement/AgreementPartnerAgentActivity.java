/*
 * Shows a regional agent agreement that the server returns as HTML and, when the launching intent
 * asks for it, a sign button that leads to SignActivity. initData checks the id and type extras,
 * fills the shared request parameters from the intent and picks the server action by type, and the
 * response body is rendered into the text view. The screen is registered on the default EventBus
 * from onCreate to onDestroy, and it closes itself when a MessageEvent with code 3 arrives.
 */
package com.fennerix.cyxf.activity.partner.agreement;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.SignActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AgreementPartnerAgentActivity extends AppActivity {
    /**
     * Filled once in initData and sent with the single agreement request.
     */
    private HttpParams mParams = new HttpParams();
    private TextView mTvContent;
    private ConstraintLayout mClBtn;
    private boolean mNeedSign = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        mTvContent = findViewById(R.id.tv_content);
        mClBtn = findViewById(R.id.cl_btn);
        setOnClickListener(R.id.btn_sign);
    }

    @Override
    protected void initData() {
        int id = getIntent().getIntExtra("id", 0);
        int type = getIntent().getIntExtra("type", 0);
        // Both extras default to 0, so a missing or non-positive id or type closes the screen with
        // an error toast before any request is sent.
        if (id <= 0 || type <= 0) {
            toast("数据错误");
            finish();
            return;
        }
        mNeedSign = getIntent().getBooleanExtra("need_sign", false);
        // GONE rather than INVISIBLE, so the hidden button area takes no space in the layout.
        mClBtn.setVisibility(mNeedSign ? View.VISIBLE : View.GONE);
        mParams.put("region_id", id);
        mParams.put("province", getIntent().getStringExtra("province"));
        mParams.put("city", getIntent().getStringExtra("city"));
        mParams.put("region", getIntent().getStringExtra("region"));
        mParams.put("street", getIntent().getStringExtra("street"));
        // Type 1 requests GetQuPdf and type 2 requests GetShiPdf; any other positive type sends no
        // request and leaves the content empty.
        if (type == 1) {
            getAgreement("GetQuPdf");
        } else if (type == 2) {
            getAgreement("GetShiPdf");
        }
    }

    private void getAgreement(String action) {
        Api.getAgentAgreement(action, mParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The body is treated as HTML markup; any error here is only logged and leaves
                    // the text unchanged.
                    mTvContent.setText(Html.fromHtml(response.body()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement_partner_agent;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_sign) {
            goActivity(SignActivity.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null) {
            // Only code 3 is acted on; every other event is ignored.
            if (event.getCode() == 3) {
                finish();
            }
        }
    }
}
