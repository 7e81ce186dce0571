/*
 * Stand-in for the com.hjq.base library (not served by any registry): a RecyclerView adapter base
 * whose inner ViewHolder binds itself through onBindView(int), with an item click listener.
 */
package com.hjq.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 *    desc   : RecyclerView 适配器技术基类
 */
public abstract class BaseAdapter<VH extends BaseAdapter<?>.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Context mContext;

    /**
     * The RecyclerView this adapter is attached to, null while detached.
     */
    private RecyclerView mRecyclerView;

    private OnItemClickListener mItemClickListener;

    public BaseAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        ((BaseAdapter<?>.ViewHolder) holder).mPosition = position;
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v ->
                    mItemClickListener.onItemClick(mRecyclerView, holder.itemView, holder.getViewHolderPosition()));
        }
        holder.onBindView(position);
    }

    /**
     * A list its caller built without a layout manager (AddressDialog2's pages) gets a vertical
     * one, so that its rows show.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    public Context getContext() {
        return mContext;
    }

    public Resources getResources() {
        return mContext.getResources();
    }

    /**
     * Set before the rows are bound; rows bound later report their clicks to listener.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * 条目 ViewHolder，由 onBindView(int) 绑定数据
     */
    public abstract class ViewHolder extends ViewHolderBase {

        /**
         * The adapter position of the last bind.
         */
        private int mPosition;

        /**
         * Inflates layoutId into the attached RecyclerView's parameters.
         */
        public ViewHolder(@LayoutRes int layoutId) {
            this(LayoutInflater.from(getContext()).inflate(layoutId, mRecyclerView, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onBindView(int position);

        /**
         * The position this holder was last bound at.
         */
        public int getViewHolderPosition() {
            return mPosition;
        }
    }

    /**
     * The view lookups of ViewHolder. Kept outside the generic adapter so that they keep their
     * generic form where a subclass names the holder raw, as BaseAdapter.ViewHolder.
     */
    public abstract static class ViewHolderBase extends RecyclerView.ViewHolder {

        ViewHolderBase(View itemView) {
            super(itemView);
        }

        public View getItemView() {
            return itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V findViewById(@IdRes int id) {
            return (V) itemView.findViewById(id);
        }
    }

    /**
     * RecyclerView 条目点击监听类
     */
    public interface OnItemClickListener {

        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }
}
