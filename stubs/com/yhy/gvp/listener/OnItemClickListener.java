/*
 * Stand-in for the GridViewPager library (not served by any registry): the click listener of a
 * grid cell.
 */
package com.yhy.gvp.listener;

import android.view.View;

/**
 *    desc   : 网格条目点击监听
 */
public interface OnItemClickListener<T> {

    /**
     * @param position 条目在全部数据里的位置
     */
    void onItemClick(View view, int position, T item);
}
