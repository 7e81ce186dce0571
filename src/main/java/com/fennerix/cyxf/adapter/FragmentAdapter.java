/*
 * Supplies ViewPager2 pages from a fragment list given through setFragmentList. The item count
 * follows that list and is 0 until it is set. createFragment returns the stored instance for a
 * position, or a blank Fragment when the position is beyond the list.
 */
package com.fennerix.cyxf.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.fennerix.cyxf.app.AppFragment;

import java.util.List;

public class FragmentAdapter extends FragmentStateAdapter {
    private final static String TAG = FragmentAdapter.class.getSimpleName();
    /**
     * Stays null until setFragmentList is called.
     */
    private List<AppFragment> fragmentList;

    public FragmentAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public FragmentAdapter(Fragment fragment) {
        super(fragment);
    }

    public FragmentAdapter(FragmentManager manager, Lifecycle lifecycle) {
        super(manager, lifecycle);
    }

    /**
     * Does not notify the adapter. It has to be called before the pager reads the count, or the
     * pages must be refreshed afterwards.
     */
    public void setFragmentList(List<AppFragment> fragmentList) {
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Guards against a missing list and against positions past its end. For example, position
        // 3 with a list of size 3 gets a new blank Fragment.
        if (fragmentList != null && fragmentList.size() > position) {
            return fragmentList.get(position);
        }
        return new Fragment();
    }

    @Override
    public int getItemCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
