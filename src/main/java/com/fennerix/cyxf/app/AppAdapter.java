package com.fennerix.cyxf.app;

import android.content.Context;

import com.hjq.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : RecyclerView 适配器业务基类，持有一个数据列表
 */
public abstract class AppAdapter<T> extends BaseAdapter<BaseAdapter<?>.ViewHolder> {

    /**
     * The list given to setData, kept as the same object, so later additions to it show on the
     * next refresh.
     */
    private List<T> mDataSet;

    /**
     * 当前列表是否为最后一页
     */
    private boolean mLastPage;

    public AppAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    /**
     * 获取数据总数
     */
    public int getCount() {
        if (mDataSet == null) {
            return 0;
        }
        return mDataSet.size();
    }

    /**
     * 设置新的数据
     */
    public void setData(List<T> data) {
        mDataSet = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mDataSet;
    }

    /**
     * 清空当前数据
     */
    public void clearData() {
        if (mDataSet == null || mDataSet.isEmpty()) {
            return;
        }
        mDataSet.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mDataSet.get(position);
    }

    /**
     * 添加单条数据到末尾
     */
    public void addItem(T item) {
        if (mDataSet == null) {
            mDataSet = new ArrayList<>();
        }
        mDataSet.add(item);
        notifyItemInserted(mDataSet.size() - 1);
    }

    /**
     * 删除某个位置上的数据; the rows after it are bound again so they know their new positions.
     */
    public void removeItem(int position) {
        mDataSet.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mDataSet.size() - position);
    }

    public boolean isLastPage() {
        return mLastPage;
    }

    public void setLastPage(boolean lastPage) {
        mLastPage = lastPage;
    }
}
