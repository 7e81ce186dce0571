/*
 * Stand-in for the com.hjq.widget library (not served by any registry): a RecyclerView that
 * shows fixed header and footer views around its adapter's items (through ConcatAdapter).
 */
package com.hjq.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 支持添加头部和底部的 RecyclerView
 */
public class WrapRecyclerView extends RecyclerView {

    private final FixedViewAdapter mHeaderAdapter = new FixedViewAdapter();
    private final FixedViewAdapter mFooterAdapter = new FixedViewAdapter();

    public WrapRecyclerView(@NonNull Context context) {
        super(context);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter == null ? null : new ConcatAdapter(mHeaderAdapter, adapter, mFooterAdapter));
    }

    /**
     * 添加头部 View（布局 id），返回创建的 View
     */
    public View addHeaderView(int id) {
        View view = LayoutInflater.from(getContext()).inflate(id, this, false);
        mHeaderAdapter.add(view);
        return view;
    }

    /**
     * 添加底部 View（布局 id），返回创建的 View
     */
    public View addFooterView(int id) {
        View view = LayoutInflater.from(getContext()).inflate(id, this, false);
        mFooterAdapter.add(view);
        return view;
    }

    /**
     * 每个条目是一个固定 View 的适配器
     */
    private static final class FixedViewAdapter extends Adapter<ViewHolder> {

        private final List<View> mViews = new ArrayList<>();

        void add(View view) {
            mViews.add(view);
            notifyItemInserted(mViews.size() - 1);
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(mViews.get(viewType)) {};
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {}

        @Override
        public int getItemCount() {
            return mViews.size();
        }
    }
}
