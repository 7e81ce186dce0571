/*
 * Stand-in for the GridViewPager library (not served by any registry): the data, item layout and
 * binding of a GridViewPager; a tap on a cell goes to the item click listener.
 */
package com.yhy.gvp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yhy.gvp.listener.OnItemClickListener;

import java.util.List;

/**
 *    desc   : 网格分页适配器
 */
public abstract class GVPAdapter<T> {

    private final int mLayoutId;
    private final List<T> mData;
    private OnItemClickListener<T> mListener;

    public GVPAdapter(int layoutId, List<T> data) {
        mLayoutId = layoutId;
        mData = data;
    }

    /**
     * 绑定条目视图
     *
     * @param position 条目在全部数据里的位置
     */
    public abstract void bind(View itemView, int position, T item);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mListener = listener;
    }

    public int getCount() {
        return mData.size();
    }

    /**
     * 创建并绑定第 position 个条目
     */
    public View createView(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        T item = mData.get(position);
        bind(view, position, item);
        view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, position, item);
            }
        });
        return view;
    }
}
