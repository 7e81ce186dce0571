/*
 * Shows the user's three balances on one screen and links each one to its history or to a related
 * screen. initView binds the title bar, banner and three value labels and registers six click
 * targets. initData loads the banner image and asks the server for the balances once. onClick
 * sends each detail target to HappinessDetailActivity with a numeric type extra, and sends each of
 * the other three targets to a separate screen.
 */
package com.fennerix.cyxf.activity.happiness;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.RecruitActivity;
import com.fennerix.cyxf.activity.ServiceStaffActivity;
import com.fennerix.cyxf.activity.mall.MallActivity;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonUserClen;

public class HappinessActivity extends AppActivity {

    private TextView mTvHappiness;
    private TextView mTvService;
    private TextView mTvConsume;
    private TitleBar mCommonBar;
    private ImageView mIvBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_happiness;
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        ImmersionBar.setTitleBar(this, mCommonBar);
        mIvBanner = findViewById(R.id.iv_banner);
        mTvHappiness = findViewById(R.id.tv_happiness);
        mTvService = findViewById(R.id.tv_service);
        mTvConsume = findViewById(R.id.tv_consume);

        // Clicks on these six views reach onClick below, which dispatches on the view id, so every
        // id added here needs a matching case there.
        setOnClickListener(R.id.tv_happiness_detail, R.id.tv_happiness_to_service, R.id.tv_service_detail, R.id.tv_service_to_service, R.id.tv_consume_detail, R.id.tv_consume_to_service);

    }

    @Override
    protected void initData() {
        GlideTools.loadImage(mIvBanner,"https://appimgs.example/Housekeeping/optimization/bei.png");
        getHappiness();
    }

    /**
     * Fetches the balances once. Only a reply with code 200 fills the three labels from its
     * result. Any other code, or a body that fails to parse, leaves the labels at their layout
     * text, and the exception is only printed.
     */
    private void getHappiness() {
        Api.GetUserCleanGift(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonUserClen jsonUserClen = JSON.parseObject(response.body(), JsonUserClen.class);
                    if(jsonUserClen.getCode() == 200){
                        mTvHappiness.setText(jsonUserClen.getResult().getHappinessIntegral());
                        mTvService.setText(jsonUserClen.getResult().getCouponPrice());
                        mTvConsume.setText(jsonUserClen.getResult().getIntegral());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_happiness_detail:
                // The type extra picks which history HappinessDetailActivity lists: 5 here, 3 for
                // the service entry and 4 for the consume entry. That screen closes itself when
                // the extra is missing or 0.
                Intent intent_happiness = new Intent(this, HappinessDetailActivity.class);
                intent_happiness.putExtra("type",5);
                startActivity(intent_happiness);
                break;
            case R.id.tv_happiness_to_service:
                // The three to-service targets open their screens directly, without extras.
                goActivity(ServiceStaffActivity.class);
                break;
            case R.id.tv_service_detail:
                Intent intent_service = new Intent(this, HappinessDetailActivity.class);
                intent_service.putExtra("type",3);
                startActivity(intent_service);
                break;
            case R.id.tv_service_to_service:
                goActivity(RecruitActivity.class);

                break;
            case R.id.tv_consume_detail:
                Intent intent_consume = new Intent(this, HappinessDetailActivity.class);
                intent_consume.putExtra("type",4);
                startActivity(intent_consume);
                break;
            case R.id.tv_consume_to_service:
                goActivity(MallActivity.class);

                break;
            default:
                break;
        }
    }
}
