/*
 * Hosts a three-page wallet screen: a ViewPager backed by three fragments built once in initView,
 * and a bottom bar of three tabs (ll_index, ll_sy, ll_team), each with an icon and a label.
 * Tapping a tab and landing on a page both end in the same highlighting pattern. initBottomView
 * first paints every tab in its unselected image and grey colour, then the chosen tab gets its
 * selected image and orange colour. The activity registers with the default EventBus in initView
 * and unregisters in onDestroy.
 */
package com.fennerix.cyxf.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.event.DblClickEvent;
import com.fennerix.cyxf.fragment.wallet.WalletIndexFragment;
import com.fennerix.cyxf.fragment.wallet.WalletServiceFragment;
import com.fennerix.cyxf.fragment.wallet.WalletSyFragment;
import com.fennerix.cyxf.http.glide.GlideTools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletActivity extends AppActivity {
    private final static String TAG = MyWalletActivity.class.getSimpleName();
    private ViewPager mVpContent;
    private ImageView mIvIndex;
    private ImageView mIvSy;
    private ImageView mIvTeam;
    private TextView mTvTeam;
    private TextView mTvIndex;
    private TextView mTvSy;
    /**
     * Built in initView and shared with MyAdapter. Its order fixes page indices 0, 1 and 2, which
     * onPageSelected and onClick map to the index, sy and team tabs.
     */
    List<Fragment> fragments;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent");
        // Replaces the stored intent so that later getIntent() calls see the newest one rather
        // than the one that first launched this activity.
        setIntent(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_wallet_activity;
    }


    @Override
    protected void initView() {
        //订阅
        EventBus.getDefault().register(this);
        fragments = new ArrayList<>();
        fragments.add(new WalletIndexFragment());
        fragments.add(new WalletSyFragment());
        fragments.add(new WalletServiceFragment());
        mIvIndex = findViewById(R.id.iv_index);
        mIvSy = findViewById(R.id.iv_sy);
        mIvTeam = findViewById(R.id.iv_team);
        mTvIndex = findViewById(R.id.tv_index);
        mTvSy = findViewById(R.id.tv_sy);
        mTvTeam = findViewById(R.id.tv_team);
        mVpContent = findViewById(R.id.vp_content);
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        mVpContent.setAdapter(adapter);
        mVpContent.setEnabled(false);
        // A limit of fragments.size() (3) keeps pages up to three positions away attached, so none
        // of the three pages is destroyed and rebuilt when the user switches tabs.
        mVpContent.setOffscreenPageLimit(fragments.size());
        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires when the page changes, whether by swipe or by setCurrentItem. Each case
                // resets all tabs before highlighting the one for that position; reversing that
                // order would overwrite the highlight.
                switch (position) {
                    case 0:
                        initBottomView();
                        GlideTools.loadImage(mIvIndex, "https://assets.example/jiazheng/image/my/waller_index_s.png");
                        mTvIndex.setTextColor(ContextCompat.getColor(MyWalletActivity.this, R.color.common_orange_text_color));
                        break;
                    case 1:
                        initBottomView();
                        GlideTools.loadImage(mIvSy, "https://assets.example/jiazheng/image/my/waller_my_s.png");
                        mTvSy.setTextColor(ContextCompat.getColor(MyWalletActivity.this, R.color.common_orange_text_color));
                        break;
                    case 2:
                        initBottomView();
                        GlideTools.loadImage(mIvTeam, "https://assets.example/jiazheng/image/tabbarIcon/service_s.png");
                        mTvTeam.setTextColor(ContextCompat.getColor(MyWalletActivity.this, R.color.common_orange_text_color));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        setOnClickListener(R.id.ll_index, R.id.ll_sy, R.id.ll_team);
    }


    @Override
    protected void initData() {
        // ViewPager shows page 0 at start without calling onPageSelected, so the first tab is
        // highlighted here by hand. It relies on the views looked up in initView.
        initBottomView();
        GlideTools.loadImage(mIvIndex, "https://assets.example/jiazheng/image/my/waller_index_s.png");
        mTvIndex.setTextColor(ContextCompat.getColor(this, R.color.common_orange_text_color));
    }

    /**
     * Returns all three tabs to their unselected image and the common_90 grey. Every highlight
     * path calls this first and then restyles one tab.
     */
    private void initBottomView() {
        GlideTools.loadImage(mIvSy, "https://assets.example/jiazheng/image/my/waller_my.png");
        GlideTools.loadImage(mIvTeam, "https://assets.example/jiazheng/image/tabbarIcon/service.png");
        GlideTools.loadImage(mIvIndex, "https://assets.example/jiazheng/image/my/waller_index.png");
        mTvTeam.setTextColor(ContextCompat.getColor(this, R.color.common_90_text_color));
        mTvIndex.setTextColor(ContextCompat.getColor(this, R.color.common_90_text_color));
        mTvSy.setTextColor(ContextCompat.getColor(this, R.color.common_90_text_color));
    }

    @Override
    public void onClick(@NonNull View view) {
        int id = view.getId();
        if (id == R.id.ll_index) {
            // setCurrentItem only triggers onPageSelected when the page actually changes, so the
            // explicit highlight below also covers tapping the tab already shown. On a real change
            // the same styling is applied twice, with the same result.
            mVpContent.setCurrentItem(0);
            initBottomView();
            GlideTools.loadImage(mIvIndex, "https://assets.example/jiazheng/image/my/waller_index_s.png");
            mTvIndex.setTextColor(ContextCompat.getColor(this, R.color.common_orange_text_color));

        } else if (id == R.id.ll_sy) {
            mVpContent.setCurrentItem(1);
            initBottomView();
            GlideTools.loadImage(mIvSy, "https://assets.example/jiazheng/image/my/waller_my_s.png");
            mTvSy.setTextColor(ContextCompat.getColor(this, R.color.common_orange_text_color));


        } else if (id == R.id.ll_team) {
            mVpContent.setCurrentItem(2);
            initBottomView();
            GlideTools.loadImage(mIvTeam, "https://assets.example/jiazheng/image/tabbarIcon/service_s.png");
            mTvTeam.setTextColor(ContextCompat.getColor(this, R.color.common_orange_text_color));

        }
    }

    /**
     * Serves the prebuilt fragment instances from the list rather than creating new ones, so
     * getItem(1) returns the same WalletSyFragment object each time. getCount follows the list
     * size.
     */
    class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return MyWalletActivity.this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DblClickEvent event) {

    }

    @Override
    protected void onDestroy() {
        // Balances the register call in initView so the bus stops holding this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
