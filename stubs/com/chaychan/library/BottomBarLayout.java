/*
 * Stand-in for the BottomBarLayout library (not served by any registry): a row of tabs tied to a
 * ViewPager; a tapped tab shows its page, the current page's tab is selected. Without tab
 * children in the layout it makes one per page, labelled with the adapter's page title.
 */
package com.chaychan.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 *    desc   : 底部导航栏
 */
public class BottomBarLayout extends LinearLayout {

    private ViewPager mViewPager;

    public BottomBarLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        // Making text tabs from page titles is this stub's own; the library expects BottomBarItem
        // children declared in the layout, one per page.
        if (getChildCount() == 0 && adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                addView(newTab(title != null ? title : String.valueOf(i + 1)),
                        new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(v -> mViewPager.setCurrentItem(position, false));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private TextView newTab(CharSequence title) {
        TextView tab = new TextView(getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        tab.setPadding(0, padding, 0, padding);
        tab.setGravity(Gravity.CENTER);
        tab.setText(title);
        // Fixed colours; the library reads each tab's colours and icons from BottomBarItem
        // attributes.
        tab.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.parseColor("#FF8A00"), Color.parseColor("#666666")}));
        return tab;
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == position);
        }
    }
}
