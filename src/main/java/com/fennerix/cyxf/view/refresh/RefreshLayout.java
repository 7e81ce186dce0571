package com.fennerix.cyxf.view.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 下拉刷新、上拉加载布局
 *
 * Pull down to refresh, pull up (or scroll to the end) to load more, with the kernel's classic
 * header and footer unless the layout gives its own.
 */
public class RefreshLayout extends SmartRefreshLayout {

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        // Done here, before the kernel's own setup, as the kernel does with its default creators.
        if (getRefreshHeader() == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        if (getRefreshFooter() == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
        super.onAttachedToWindow();
    }

    /**
     * true shows the refresh animation without calling the listener; false ends a refresh.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            autoRefreshAnimationOnly();
        } else {
            finishRefresh();
        }
    }

    /**
     * Whether pulling down refreshes.
     */
    public void setCanRefresh(boolean canRefresh) {
        setEnableRefresh(canRefresh);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(layout -> listener.onRefresh());
    }

    /**
     * Setting a listener turns loading more on.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        super.setOnLoadMoreListener(layout -> listener.onLoad());
    }

    /**
     * 下拉刷新监听
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * 上拉加载监听
     */
    public interface OnLoadMoreListener {
        void onLoad();
    }
}
