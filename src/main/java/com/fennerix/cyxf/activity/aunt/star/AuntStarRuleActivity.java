/*
 * Shows two fixed rule texts, one on what each star level earns or costs and one on how stars are
 * gained and lost. initView finds the two TextViews and initData fills them, so it depends on
 * initView having run first.
 */
package com.fennerix.cyxf.activity.aunt.star;

import android.widget.TextView;

import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;

public class AuntStarRuleActivity extends AppActivity {
    private TextView mTvAuntStar;
    private TextView mTvStarFlow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aunt_star_rule;
    }

    @Override
    protected void initView() {

        mTvAuntStar = (TextView) findViewById(R.id.tv_aunt_star);
        mTvStarFlow = (TextView) findViewById(R.id.tv_star_flow);


    }

    @Override
    protected void initData() {

        // Levels run from 5 down to 0, in the same order as the six entries on the rating page.
        mTvAuntStar.setText("1. 当星级为5星时可享受月薪10000元，绑定用户商店消费提成得10%；\n"
                + "2. 当星级为4星时可享受月薪8000元，绑定用户商店消费提成得8%；\n"
                + "3. 当星级为3星时可享受月薪6000元，绑定用户商店消费提成得5%；\n"
                + "4. 当星级为2星时则限制上岗，需要进入商学院学习和复训；\n"
                + "5. 当星级为1星时则需要重新定义服务人员得服务项目与重新培训；\n"
                + "6. 当星级为0星时则会被加入黑名单永不录用，禁止合作平台上得家政联赢公司。");
        // Lists how the level changes, starting every user at 3 stars.
        mTvStarFlow.setText("1. 所有用户进来都是3星；\n"
                + "2. 充值100元加1星；\n"
                + "3. 上传证书加1星；\n"
                + "4. 5星好评加1星；\n"
                + "5. 4星评价加半颗星；\n"
                + "6. 3星以下减1星；\n"
                + "7. 1星或者极差服务，星级直接清零。");
    }
}
