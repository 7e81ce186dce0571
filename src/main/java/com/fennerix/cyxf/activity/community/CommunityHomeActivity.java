/*
 * Hosts two tabs, a community home fragment and a community "me" fragment, in a ViewPager switched
 * by a bottom bar. initView looks up both widgets. initData then creates the fragments once, fills
 * the list that the pager adapter reads, and links the bar to the pager.
 */
package com.fennerix.cyxf.activity.community;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chaychan.library.BottomBarLayout;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.fragment.community.CommunityHomeFragment;
import com.fennerix.cyxf.fragment.community.CommunityMeFragment;

import java.util.ArrayList;
import java.util.List;

public class CommunityHomeActivity extends AppActivity {

    private BottomBarLayout mBbl;
    private ViewPager mVpContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    @Override
    protected void initView() {
        mBbl = findViewById(R.id.bbl);
        mVpContent = findViewById(R.id.vp_content);
    }

    /**
     * Filled once in initData before the adapter is set; MyAdapter serves these same instances.
     */
    List<Fragment> fragments;

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        CommunityHomeFragment fragmentHome = new CommunityHomeFragment();
        CommunityMeFragment fragmentMe = new CommunityMeFragment();

        fragments.add(fragmentHome);
        fragments.add(fragmentMe);

        mVpContent.setAdapter(new MyAdapter(getSupportFragmentManager()));
        mBbl.setViewPager(mVpContent);
        mVpContent.setEnabled(false);
        // The offscreen limit equals the fragment count, 2, so both tabs stay created while
        // switching.
        mVpContent.setOffscreenPageLimit(fragments.size());
    }

    /**
     * getItem returns the prebuilt fragment at the position, so position 0 is home and position 1
     * is me.
     */
    class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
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
