/*
 * Hosts three tabbed fragments, JobSearchAyiFragment, JobSearchJobFragment and
 * JobSearchMsgFragment, in a ViewPager driven by a SmartTabLayout, titled from a fixed list built
 * in initView. A remote-image button opens a bottom dialog with two entries, both leading to
 * AddAyiActivity with REQUEST_ID "0" and REQUEST_PARAM "1" or "2". The second entry first asks the
 * server through Api.isHouse and opens only when that reply is ok.
 */
package com.fennerix.cyxf.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.fragment.JobSearchAyiFragment;
import com.fennerix.cyxf.fragment.JobSearchJobFragment;
import com.fennerix.cyxf.fragment.JobSearchMsgFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.BaseJsonCode1;

import java.util.ArrayList;
import java.util.List;

public class JobSearchActivity extends AppActivity {

    private TitleBar mCommonBar;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;
    private ImageView mIvBtn;
    FragmentPagerItemAdapter FragmentmAdapter;
    private List<String> titles;
    FragmentPagerItems fragmentPagerItems;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mCommonBar.setTitle(R.string.tv_xf_job);
        mCommonTab = findViewById(R.id.common_tab);
        mCommonVp = findViewById(R.id.common_vp);
        mIvBtn = findViewById(R.id.iv_btn);
        // A limit of 3 with three pages keeps both hidden pages alive, so switching tabs does not
        // recreate their fragments.
        mCommonVp.setOffscreenPageLimit(3);
        // Tabs share the strip width equally instead of sizing to their titles.
        mCommonTab.setDistributeEvenly(true);
        ImmersionBar.setTitleBar(this, mCommonBar);

        // Only the left button acts, closing the screen; title and right clicks are ignored.
        mCommonBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });
        // The order of these titles decides which fragment each tab gets, since setFragment maps
        // by index.
        titles = new ArrayList<>();
        titles.add("我要用人");
        titles.add("人才精英");
        titles.add("沟通中");
        setFragment(titles);

        setOnClickListener(R.id.iv_btn);
    }


    private void showBottomDialog() {
        // Inflates dialog_active_add_job, wires its two images, then shows it aligned to the
        // bottom over a translucent black mask.
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_active_add_job) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                ImageView mIvOne = (ImageView) v.findViewById(R.id.iv_one);
                ImageView mIvTwo = (ImageView) v.findViewById(R.id.iv_two);
                GlideTools.loadImage(mIvOne, "https://img.example/jiazheng/image/lhyg/get_pre.png");
                GlideTools.loadImage(mIvTwo, "https://img.example/jiazheng/image/lhyg/job.png");
                mIvOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // First entry opens the form right away with REQUEST_PARAM "1".
                        Intent intent = new Intent(JobSearchActivity.this, AddAyiActivity.class);
                        intent.putExtra("REQUEST_ID", "0");
                        intent.putExtra("REQUEST_PARAM", "1");
                        JobSearchActivity.this.startActivity(intent);
                        dialog.dismiss();
                    }
                });
                mIvTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Second entry asks the server first; the reply's msg is toasted either
                        // way, and the form opens with REQUEST_PARAM "2" only when isOk() is true.
                        Api.isHouse(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    BaseJsonCode1 code = JSON.parseObject(response.body(), BaseJsonCode1.class);
                                    toast(code.getMsg());
                                    if (code.isOk()) {
                                        Intent intent = new Intent(JobSearchActivity.this, AddAyiActivity.class);
                                        intent.putExtra("REQUEST_ID", "0");
                                        intent.putExtra("REQUEST_PARAM", "2");
                                        JobSearchActivity.this.startActivity(intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // Dismissed at once, before the isHouse reply arrives, so the callback
                        // runs after the dialog is already gone.
                        dialog.dismiss();
                    }
                });
            }
        }).setAlign(CustomDialog.ALIGN.BOTTOM).setMaskColor(ContextCompat.getColor(this, R.color.black30));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_btn) {
            showBottomDialog();
        }
    }

    @Override
    protected void initData() {
        // The add button's image is loaded remotely, so the button shows no picture until the load
        // completes.
        GlideTools.loadImage(mIvBtn, "https://img.example/jiazheng/image/cy/add.png");
    }

    /**
     * Maps list index 0, 1 and 2 to the three fragment classes with the entry as tab title;
     * entries past index 2 match no case and get no page, so a fourth title would be dropped.
     */
    private void setFragment(List<String> list) {

        fragmentPagerItems = new FragmentPagerItems(getContext());
        for (int i = 0; i < list.size(); i++) {
            switch (i) {
                case 0:
                    fragmentPagerItems.add(FragmentPagerItem.of(list.get(i), JobSearchAyiFragment.class));
                    break;
                case 1:
                    fragmentPagerItems.add(FragmentPagerItem.of(list.get(i), JobSearchJobFragment.class));
                    break;
                case 2:
                    fragmentPagerItems.add(FragmentPagerItem.of(list.get(i), JobSearchMsgFragment.class));
                    break;
            }
        }
        // Forces left-to-right tab order even under right-to-left locales; View.setLayoutDirection
        // exists from API 17, and older devices go through ViewCompat.
        if (Build.VERSION.SDK_INT >= 17) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        // The pager gets its adapter before setViewPager because the tab strip builds its tabs
        // from the pager's adapter.
        FragmentmAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
        mCommonVp.setAdapter(FragmentmAdapter);
        mCommonTab.setViewPager(mCommonVp);

    }


}
