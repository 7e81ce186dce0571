/*
 * Hosts a two-page screen holding a NumberIndexFragment and a NumberServiceFragment, switched by
 * two bottom tabs. initView builds the fragment list, sets the ViewPager's adapter and registers
 * the tab click targets; initData then sets the tab icons for page 0. Tab taps and page changes
 * restyle the tabs the same way: the chosen tab gets its selected icon variant and orange text,
 * and the other tab gets its plain icon and the common_90 text colour. The default EventBus
 * registration in initView is undone in onDestroy.
 */
package com.fennerix.cyxf.activity.tenement;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.event.DblClickEvent;
import com.fennerix.cyxf.fragment.number_tenement.NumberIndexFragment;
import com.fennerix.cyxf.fragment.number_tenement.NumberServiceFragment;
import com.fennerix.cyxf.http.glide.GlideTools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NumberTenementActivity extends AppActivity {
    private static final String TAG = NumberTenementActivity.class.getSimpleName();

    private TextView mTvService, mTvIndex;


    private ImageView mIvIndex, mIvService;
    private ViewPager mVpContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent");
        // Without setIntent, getIntent keeps returning the intent that first created the activity
        // when a new one is delivered to this existing instance.
        setIntent(intent);
    }

    /**
     * Filled in initView and read by MyAdapter, so it must be built before the adapter is set;
     * index 0 is the index page and index 1 the service page, matching the cases in onPageSelected
     * and onClick.
     */
    List<Fragment> fragments;

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        fragments = new ArrayList<>();
        fragments.add(new NumberIndexFragment());
        fragments.add(new NumberServiceFragment());

        mIvIndex = findViewById(R.id.iv_index);
        mIvService = findViewById(R.id.iv_service);
        mTvIndex = findViewById(R.id.tv_index);
        mTvService = findViewById(R.id.tv_service);
        mVpContent = findViewById(R.id.vp_content);
        mVpContent.setAdapter(new MyAdapter(getSupportFragmentManager()));
        mVpContent.setEnabled(false);
        // With two fragments the limit is 2, more than the one neighbour either page has, so
        // neither page is destroyed when the user switches tabs.
        mVpContent.setOffscreenPageLimit(fragments.size());
        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Fires for swipes and for setCurrentItem alike, so the tab styling follows the page
            // however the page changed.
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        GlideTools.loadImage(mIvIndex, "https://assets.example/jiazheng/image/cy/index_s.png");
                        GlideTools.loadImage(mIvService, "https://assets.example/jiazheng/image/cy/service.png");
                        mTvIndex.setTextColor(ContextCompat.getColor(NumberTenementActivity.this, R.color.common_orange_text_color));
                        mTvService.setTextColor(ContextCompat.getColor(NumberTenementActivity.this, R.color.common_90_text_color));
                        break;
                    case 1:
                        GlideTools.loadImage(mIvIndex, "https://assets.example/jiazheng/image/cy/index.png");
                        GlideTools.loadImage(mIvService, "https://assets.example/jiazheng/image/cy/service_s.png");
                        mTvService.setTextColor(ContextCompat.getColor(NumberTenementActivity.this, R.color.common_orange_text_color));
                        mTvIndex.setTextColor(ContextCompat.getColor(NumberTenementActivity.this, R.color.common_90_text_color));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setOnClickListener(R.id.ll_index, R.id.ll_service);
    }

    @Override
    protected void initData() {
        // Only the icons are set here; the text colours are left unchanged until the first tab tap
        // or page change.
        GlideTools.loadImage(mIvIndex, "https://assets.example/jiazheng/image/cy/index_s.png");
        GlideTools.loadImage(mIvService, "https://assets.example/jiazheng/image/cy/service.png");
    }

    @Override
    public void onClick(View view) {
        // Each branch switches the page and restyles the tabs directly, so a tap on the tab
        // already shown still refreshes its styling even though onPageSelected does not fire for
        // an unchanged page.
        switch (view.getId()) {
            case R.id.ll_index:
                mVpContent.setCurrentItem(0);
                GlideTools.loadImage(mIvIndex, "https://assets.example/jiazheng/image/cy/index_s.png");
                GlideTools.loadImage(mIvService, "https://assets.example/jiazheng/image/cy/service.png");
                mTvIndex.setTextColor(ContextCompat.getColor(NumberTenementActivity.this, R.color.common_orange_text_color));
                mTvService.setTextColor(ContextCompat.getColor(NumberTenementActivity.this, R.color.common_90_text_color));
                break;
            case R.id.ll_service:
                mVpContent.setCurrentItem(1);
                GlideTools.loadImage(mIvIndex, "https://assets.example/jiazheng/image/cy/index.png");
                GlideTools.loadImage(mIvService, "https://assets.example/jiazheng/image/cy/service_s.png");
                mTvService.setTextColor(ContextCompat.getColor(NumberTenementActivity.this, R.color.common_orange_text_color));
                mTvIndex.setTextColor(ContextCompat.getColor(NumberTenementActivity.this, R.color.common_90_text_color));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DblClickEvent event) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.number_tenement_activity;
    }

    /**
     * Returns the instances already held in fragments instead of creating them per position, so
     * getItem(0) and getItem(1) always return the same two objects.
     */
    class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
