/*
 * Builds a team summary screen. initView looks up the image and number views, and initData loads
 * the decorative images and then calls getTeam. getTeam requests the team figures and writes them
 * into four sections: area, aunt, employer and domestic. Each section row opens its own activity
 * from onClick. A result is applied only if the response reports success, and each section only if
 * its part of the data is present; absent parts keep whatever the layout shows.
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
import com.fennerix.cyxf.json.JsonGetTeam;

public class TeamActivity extends AppActivity {

    private TitleBar mCommonBar;
    private ImageView mIvBg;
    private ImageView mIvTop;
    private ImageView mIvArea;
    private ImageView mIvAunt;
    private ImageView mIvEmployer;
    private ImageView mIvDomestic;
    private ImageView mIvIcon1;
    private ImageView mIvIcon2;
    private ImageView mIvIcon3;
    private ImageView mIvIcon4;
    private TextView mTvAreaNum;
    private TextView mTvAuntNum;
    private TextView mTvPerformance;
    private TextView mTvEmployerNum;
    private TextView mTvConsumption;
    private TextView mTvDomesticNum;
    private TextView mTvDomesticPerformance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() pointing at the newest intent when this activity is reused.
        setIntent(intent);
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mIvBg = findViewById(R.id.iv_bg);
        mIvTop = findViewById(R.id.iv_top);
        mIvArea = findViewById(R.id.iv_area);
        mIvAunt = findViewById(R.id.iv_aunt);
        mIvEmployer = findViewById(R.id.iv_employer);
        mIvDomestic = findViewById(R.id.iv_domestic);
        mIvIcon1 = findViewById(R.id.iv_icon1);
        mIvIcon2 = findViewById(R.id.iv_icon2);
        mIvIcon3 = findViewById(R.id.iv_icon3);
        mIvIcon4 = findViewById(R.id.iv_icon4);
        mTvAreaNum = findViewById(R.id.tv_area_num);
        mTvAuntNum = findViewById(R.id.tv_aunt_num);
        mTvPerformance = findViewById(R.id.tv_performance);
        mTvEmployerNum = findViewById(R.id.tv_employer_num);
        mTvConsumption = findViewById(R.id.tv_consumption);
        mTvDomesticNum = findViewById(R.id.tv_domestic_num);
        mTvDomesticPerformance = findViewById(R.id.tv_domestic_performance);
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
        // The four rows map one-to-one to AreaActivity, AuntActivity, EmployerActivity and
        // DomesticActivity in onClick.
        setOnClickListener(R.id.ll_area, R.id.ll_aunt, R.id.ll_employer, R.id.ll_domestic);
    }

    @Override
    protected void initData() {
        GlideTools.loadImage(mIvBg, "https://assets.example/jiazheng/image/my/Slice19.png");
        // The header image and the four row images go through loadCircularImage with the same
        // argument 20, while the background uses plain loadImage.
        GlideTools.loadCircularImage(mIvTop, 20, "https://assets.example/jiazheng/image/my/Slice20_2x.png");
        GlideTools.loadCircularImage(mIvArea, 20, "https://assets.example/jiazheng/image/my/quyu.png");
        GlideTools.loadCircularImage(mIvAunt, 20, "https://assets.example/jiazheng/image/my/ayi.png");
        GlideTools.loadCircularImage(mIvEmployer, 20, "https://assets.example/jiazheng/image/my/guzhu.png");
        GlideTools.loadCircularImage(mIvDomestic, 20, "https://assets.example/jiazheng/image/my/jzgs.png");

        // All four icon views receive the same image.
        GlideTools.loadImage(mIvIcon1, "https://assets.example/jiazheng/image/my/Slice30.png");
        GlideTools.loadImage(mIvIcon2, "https://assets.example/jiazheng/image/my/Slice30.png");
        GlideTools.loadImage(mIvIcon3, "https://assets.example/jiazheng/image/my/Slice30.png");
        GlideTools.loadImage(mIvIcon4, "https://assets.example/jiazheng/image/my/Slice30.png");

        // Called last, after every view is bound, because the response handler writes straight
        // into the TextViews.
        getTeam();
    }


    @Override
    public void onClick(View v) {
        // Ids not listed fall through with no action.
        switch (v.getId()) {
            case R.id.ll_area:
                goActivity(AreaActivity.class);
                break;
            case R.id.ll_aunt:
                goActivity(AuntActivity.class);
                break;
            case R.id.ll_employer:
                goActivity(EmployerActivity.class);
                break;
            case R.id.ll_domestic:
                goActivity(DomesticActivity.class);
                break;
        }
    }


    private void getTeam() {
        Api.getTeam(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Parsing sits inside the try, so a malformed body or a null data object
                    // throws into the catch. The catch only prints the stack trace and leaves
                    // every view unchanged.
                    JsonGetTeam json = JsonGetTeam.getJsonObj(response.body(), JsonGetTeam.class);
                    if (json.isOk()) {
                        // Each part is checked separately, so one missing part skips only its own
                        // rows. For example, a house part with num 5 shows "5" followed by the
                        // fixed suffix in mTvAuntNum, and its salary after the fixed label in
                        // mTvPerformance.
                        if (json.getData().getQy() != null) {
                            mTvAreaNum.setText(json.getData().getQy().getNum() + "个");
                        }
                        if (json.getData().getHouse() != null) {
                            mTvAuntNum.setText(json.getData().getHouse().getNum() + "个");
                            mTvPerformance.setText("总业绩 " + json.getData().getHouse().getSalary());
                        }
                        // The user part fills its second line from getWork, while house and store
                        // use getSalary and getPrice.
                        if (json.getData().getUser() != null) {
                            mTvEmployerNum.setText(json.getData().getUser().getNum() + "个");
                            mTvConsumption.setText("总消费单 " + json.getData().getUser().getWork());
                        }
                        if (json.getData().getStore() != null) {
                            mTvDomesticNum.setText(json.getData().getStore().getNum() + "个");
                            mTvDomesticPerformance.setText("总业绩 " + json.getData().getStore().getPrice());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
