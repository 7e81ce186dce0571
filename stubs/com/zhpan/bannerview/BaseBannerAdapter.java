/*
 * Stand-in for the BannerViewPager library (not served by any registry): the pages of a
 * BannerViewPager; the subclass names the page layout and binds each page's data.
 */
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 轮播图适配器
 */
public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    private final List<T> mData = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private BannerViewPager.OnPageClickListener mPageClickListener;

    /**
     * 绑定一页的数据
     *
     * @param pageSize 总页数
     */
    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    /**
     * 页面的布局 id
     */
    public abstract int getLayoutId(int viewType);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    void setOnPageClickListener(BannerViewPager.OnPageClickListener listener) {
        mPageClickListener = listener;
    }

    void setData(List<? extends T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // ViewPager2 pages must fill the pager
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, position);
            }
            if (mPageClickListener != null) {
                mPageClickListener.onPageClick(v, position);
            }
        });
        bindData(holder, mData.get(position), position, mData.size());
    }

    @Override
    public int getItemCount() {
        // The count is only the data size, so this banner stops at its last page and never loops
        // back to the first, unlike the library's adapter, which can report a much larger count so
        // that paging wraps around.
        return mData.size();
    }

    /**
     * 页面点击监听
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }
}
