/*
 * Stand-in for the BannerViewPager library (not served by any registry): a swipeable banner of
 * pages (a ViewPager2 inside), filled by its BaseBannerAdapter; a tap on a page goes to the page
 * click listener.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 *    desc   : 轮播控件
 */
public class BannerViewPager<T> extends FrameLayout {

    private final ViewPager2 mViewPager;
    private BaseBannerAdapter<T> mAdapter;
    private OnPageClickListener mPageClickListener;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 页面样式：本替身只有一屏一页的样式，参数不起作用
     */
    public BannerViewPager<T> setPageStyle(int pageStyle) {
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mAdapter = adapter;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        mPageClickListener = listener;
        if (mAdapter != null) {
            mAdapter.setOnPageClickListener(listener);
        }
        return this;
    }

    /**
     * 创建：把适配器装到 ViewPager2 上
     */
    public void create() {
        mAdapter.setOnPageClickListener(mPageClickListener);
        mViewPager.setAdapter(mAdapter);
    }

    /**
     * 刷新数据并回到第一页
     */
    public void refreshData(List<? extends T> data) {
        mAdapter.setData(data);
        mViewPager.setCurrentItem(0, false);
    }

    /**
     * 页面点击监听
     */
    public interface OnPageClickListener {

        void onPageClick(View clickedView, int position);
    }
}
