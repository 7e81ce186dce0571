/*
 * Stand-in for the com.hjq.base library (not served by any registry): an androidx
 * FragmentPagerAdapter over a list of fragments added one by one.
 */
package com.hjq.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : FragmentPagerAdapter 封装
 */
public class FragmentPagerAdapter<F extends Fragment> extends androidx.fragment.app.FragmentPagerAdapter {

    private final List<F> mFragmentSet = new ArrayList<>();

    /**
     * Pages are child fragments of fragment; only the current page is resumed.
     */
    public FragmentPagerAdapter(Fragment fragment) {
        super(fragment.getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public F getItem(int position) {
        return mFragmentSet.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentSet.size();
    }

    public void addFragment(F fragment) {
        mFragmentSet.add(fragment);
        notifyDataSetChanged();
    }
}
