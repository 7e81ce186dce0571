/*
 * Shows the earnings page: a background image, a title bar and four tabs over a ViewPager. Each
 * tab hosts a WalletSyItemFragment that learns its position through the "category" argument.
 * initView finds and configures the tab strip and the pager. initData then loads the background
 * and calls setFragment, which builds the pages, attaches the adapter and only then binds the tab
 * strip to the pager.
 */
package com.fennerix.cyxf.fragment.wallet;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppFragment;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包 - 收益
 */
public class WalletSyFragment extends AppFragment<MainActivity> {

    private ImageView mIvBg;
    private ViewPager mCommonVp;
    private SmartTabLayout mCommonTab;
    FragmentPagerItems mFragmentPagerItems;
    FragmentPagerItemAdapter mFragmentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_wallet_sy;

    }

    private TitleBar mCommonBar;

    @Override
    protected void initView() {
        mCommonBar = findViewById(R.id.common_bar);
        mIvBg = findViewById(R.id.iv_bg);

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
        mCommonTab = findViewById(R.id.common_tab);
        mCommonVp = findViewById(R.id.common_vp);

        // With four pages, a limit of 3 keeps every page alive whichever one is shown, so
        // switching tabs never recreates a page.
        mCommonVp.setOffscreenPageLimit(3);
        // Lets ImmersionBar adjust the title bar for the status bar.
        ImmersionBar.setTitleBar(this, mCommonBar);
        // Tabs share the strip's width equally instead of sizing to their text.
        mCommonTab.setDistributeEvenly(true);

    }

    private void setFragment() {
        mFragmentPagerItems = new FragmentPagerItems(getContext());
        List<String> mTitle = new ArrayList<>();
        mTitle.add("数字钱包");
        mTitle.add("服务指数");
        mTitle.add("消费指数");
        mTitle.add("幸福指数");

        // The tab order fixes the category value: the first title gets 0 and the fourth gets 3,
        // which each page reads from its bundle.
        for (int i = 0; i < mTitle.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("category", i);
            mFragmentPagerItems.add(FragmentPagerItem.of(mTitle.get(i), WalletSyItemFragment.class, bundle));
        }

        // View.setLayoutDirection exists from API 17, so older devices go through ViewCompat; both
        // paths force left-to-right tab order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        // Uses the child fragment manager because the pages are nested inside this fragment.
        mFragmentAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), mFragmentPagerItems);
        mCommonVp.setAdapter(mFragmentAdapter);
        // Must follow setAdapter, since the tab strip builds its tabs from the pager's adapter.
        mCommonTab.setViewPager(mCommonVp);
    }

    @Override
    protected void initData() {
        GlideTools.loadImage(mIvBg, "https://assets.example/jiazheng/image/my/Slice99.png");
        setFragment();
    }

    /**
     * No ids are registered here, so the empty switch ignores any click.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }


}
