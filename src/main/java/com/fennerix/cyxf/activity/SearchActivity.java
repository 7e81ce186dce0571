/*
 * Search screen with two tabs in a ViewPager, "服务" (SearchStaffFragment) and "商家"
 * (SearchComFragment). It opens on the tab index passed to start. Every text change and every
 * submit in the search field is posted as a SearchEvent on the default EventBus. The activity
 * itself is registered on that bus from initView until onDestroy, and only logs the events it
 * receives.
 */
package com.fennerix.cyxf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.app.AppActivity;
import com.fennerix.cyxf.event.SearchEvent;
import com.fennerix.cyxf.fragment.SearchComFragment;
import com.fennerix.cyxf.fragment.SearchStaffFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends AppActivity {
    private TitleBar mCommonBar;
    private SearchView mSearch;
    private SmartTabLayout mCommonTab;
    private ViewPager mCommonVp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckLogin = true;
    }

    FragmentPagerItemAdapter FragmentmAdapter;
    FragmentPagerItems fragmentPagerItems;

    /**
     * item is the tab index to open first: 0 for services, 1 for merchants, following the order
     * setFragment adds them.
     */
    public static void start(Context context, int item) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(ARG_NUMBER, item);
        context.startActivity(intent);
    }

    private static final String ARG_NUMBER = "arg_current_item";

    @Override
    protected int getLayoutId() {
        return R.layout.search_activity;
    }

    @Override
    protected void initView() {
        mCommonBar = (TitleBar) findViewById(R.id.common_bar);
        mSearch = (SearchView) findViewById(R.id.search);
        mCommonTab = (SmartTabLayout) findViewById(R.id.search_tab);
        mCommonVp = (ViewPager) findViewById(R.id.search_vp);
        //设置状态栏
        ImmersionBar.setTitleBar(this, mCommonBar);
        // Tabs share the strip's width equally instead of sizing to their titles.
        mCommonTab.setDistributeEvenly(true);
        // Without the extra, the first tab (index 0) is shown.
        setFragment(getIntent().getIntExtra(ARG_NUMBER, 0));
        // Registration here is paired with the unregister in onDestroy; registering twice on the
        // same instance would make EventBus throw.
        EventBus.getDefault().register(this);
        // Expands the SearchView at once so the text field is visible without tapping the search
        // icon.
        mSearch.setIconified(false);
        mSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.d(TAG, "onQueryTextSubmit: " + query);
                // A non-empty submit takes focus from the field and keeps the query shown. An
                // empty submit leaves it focused, but the event is still posted in both cases.
                if (query.length() > 0) {
                    mSearch.clearFocus();
                }
                EventBus.getDefault().post(new SearchEvent(query));
                // Returning true marks the submit as handled, so SearchView skips its default
                // action of launching a search intent.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.d(TAG, "onQueryTextChange: " + newText);
                // Posted for every keystroke, including an empty string when the field is cleared,
                // so listeners see each intermediate query.
                EventBus.getDefault().post(new SearchEvent(newText));
                return false;
            }
        });
    }

    /**
     * Builds the two pages in a fixed order and then selects Cur. ViewPager clamps the index to
     * the available pages, so Cur = 5 lands on page 1.
     */
    private void setFragment(int Cur) {
        fragmentPagerItems = new FragmentPagerItems(getContext());
        fragmentPagerItems.add(FragmentPagerItem.of("服务", SearchStaffFragment.class));
        fragmentPagerItems.add(FragmentPagerItem.of("商家", SearchComFragment.class));
        // Forces left-to-right layout on the tab strip so tab order stays the same under RTL
        // locales; the View method needs API 17, and older versions go through ViewCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mCommonTab.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            ViewCompat.setLayoutDirection(mCommonTab, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        FragmentmAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
        mCommonVp.setAdapter(FragmentmAdapter);
        // Bound after the adapter is set, because the tab strip takes its titles and page count
        // from the pager's adapter.
        mCommonTab.setViewPager(mCommonVp);
        // Selected after binding, so the tab strip's indicator follows the initial page.
        mCommonVp.setCurrentItem(Cur);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so no SearchEvent is delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread; because this activity posts SearchEvent itself while
     * registered, it also receives its own queries here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchEvent event) {
        Log.i(TAG, "aCTIVITY Event的处理方法");
    }
}
