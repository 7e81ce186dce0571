/*
 * Shows a title bar and three tappable images, each loaded from a remote address in initData.
 * Tapping any of the images shows the same toast and opens nothing else, and the title bar's left
 * button closes the screen.
 */
package com.fennerix.cyxf.activity.tenement;

import android.view.View;
import android.widget.ImageView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.http.glide.GlideTools;

public class PaytheFeesActivity extends AppActivity {

    private ImageView mIvOne,mIvTwo,mIvThree;
    private TitleBar mCommonBar;


    @Override
    protected void initView() {
        mIvOne = findViewById(R.id.iv_one);
        mIvTwo = findViewById(R.id.iv_two);
        mIvThree = findViewById(R.id.iv_three);
        mCommonBar = findViewById(R.id.common_bar);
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
        // Only these three images are registered as click targets, and onClick handles exactly
        // these three ids.
        setOnClickListener(R.id.iv_one,R.id.iv_two,R.id.iv_three);
    }

    @Override
    protected void initData() {
        GlideTools.loadImage(mIvOne,"https://assets.example/jiazheng/image/cy/_df.png");
        GlideTools.loadImage(mIvTwo,"https://assets.example/jiazheng/image/cy/_sf.png");
        GlideTools.loadImage(mIvThree,"https://assets.example/jiazheng/image/cy/_wyf.png");
    }

    @Override
    public void onClick(View v) {
        // Every branch shows the same "not open yet" message, so none of the images leads to
        // another screen.
        switch (v.getId()){
            case R.id.iv_one:
                toast("功能暂未开放!");
                break;
            case R.id.iv_two:
                toast("功能暂未开放!");
                break;
            case R.id.iv_three:
                toast("功能暂未开放!");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_the_fees;
    }
}
