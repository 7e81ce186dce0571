/*
 * Stand-in for the GridViewPager library (not served by any registry): a ViewPager whose pages
 * are grids of the adapter's items (2 rows of 4).
 */
package com.yhy.gvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yhy.gvp.adapter.GVPAdapter;

/**
 *    desc   : 网格分页控件
 */
public class GridViewPager extends ViewPager {

    /**
     * Rows and columns are fixed at 2 by 4 here, and no XML attribute changes them, while the
     * library lets a layout set its own row and column counts.
     */
    private static final int ROW_COUNT = 2;
    private static final int COLUMN_COUNT = 4;
    private static final int PAGE_SIZE = ROW_COUNT * COLUMN_COUNT;

    public GridViewPager(@NonNull Context context) {
        super(context);
    }

    public GridViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGVPAdapter(GVPAdapter<?> adapter) {
        setAdapter(new GridPagerAdapter(adapter));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // ViewPager gives wrap_content no height: use the tallest page (the first pass
            // creates the pages)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static final class GridPagerAdapter extends PagerAdapter {

        private final GVPAdapter<?> mAdapter;

        GridPagerAdapter(GVPAdapter<?> adapter) {
            mAdapter = adapter;
        }

        @Override
        public int getCount() {
            return (mAdapter.getCount() + PAGE_SIZE - 1) / PAGE_SIZE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int page) {
            LinearLayout pageView = new LinearLayout(container.getContext());
            pageView.setOrientation(LinearLayout.VERTICAL);
            int start = page * PAGE_SIZE;
            int end = Math.min(start + PAGE_SIZE, mAdapter.getCount());
            LinearLayout row = null;
            for (int i = start; i < end; i++) {
                if ((i - start) % COLUMN_COUNT == 0) {
                    row = new LinearLayout(container.getContext());
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setWeightSum(COLUMN_COUNT);
                    pageView.addView(row, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                View item = mAdapter.createView(row, i);
                row.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            container.addView(pageView);
            return pageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
