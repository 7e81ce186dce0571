/*
 * Builds a checklist dialog in the common confirm/cancel frame. setList fills the rows, each tap
 * toggles a row's check mark, and confirm hands the listener the checked rows as a map from
 * position to text. The checked set lives in mSelected, which the adapter consults on every bind
 * to draw the mark, so each change to it is followed by notifyItemChanged for the affected rows.
 * In single-select mode a new check replaces the old one instead of adding to it.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseDialog;
import com.fennerix.cyxf.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 描述:单选/多选对话框
 */
public final class SelectDialog {

    /**
     * Rows with check marks; several may be checked unless setSingleSelect is called. Confirm
     * hands the checked rows to the listener as position -> text.
     */
    public static final class Builder
            extends CommonDialog.Builder<Builder> {

        private final List<String> mData = new ArrayList<>();
        /**
         * Keys are row positions in mData, so they only mean something for the current list, which
         * is why setList clears them.
         */
        private final HashMap<Integer, String> mSelected = new HashMap<>();
        private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
        private boolean mSingleSelect;
        private OnListener<String> mListener;

        public Builder(Context context) {
            super(context);
            setCustomView(R.layout.dialog_select);
            setAnimStyle(BaseDialog.ANIM_SCALE);

            RecyclerView recyclerView = findViewById(R.id.rv_select_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {

                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_dialog_select, parent, false);
                    return new RecyclerView.ViewHolder(itemView) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    TextView textView = holder.itemView.findViewById(R.id.tv_select_text);
                    textView.setText(mData.get(position));
                    holder.itemView.findViewById(R.id.iv_select_check).setSelected(mSelected.containsKey(position));
                    holder.itemView.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
                }

                @Override
                public int getItemCount() {
                    return mData.size();
                }
            };
            recyclerView.setAdapter(mAdapter);
        }

        public Builder setList(String... data) {
            mData.clear();
            mData.addAll(Arrays.asList(data));
            mSelected.clear();
            // Redraws every row, so check marks left from the previous list disappear along with
            // it.
            mAdapter.notifyDataSetChanged();
            return this;
        }

        /**
         * Lets only one row be checked at a time.
         */
        public Builder setSingleSelect() {
            mSingleSelect = true;
            return this;
        }

        public Builder setListener(OnListener<String> listener) {
            mListener = listener;
            return this;
        }

        private void onItemClick(int position) {
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // A tap on a checked row unchecks it in both modes, so even with setSingleSelect the
            // confirmed map can be empty.
            if (mSelected.containsKey(position)) {
                mSelected.remove(position);
            } else {
                if (mSingleSelect) {
                    // Each previously checked row is redrawn before the set is cleared so that its
                    // mark goes away. With row 1 checked, tapping row 3 notifies row 1, clears the
                    // set, stores 3, then notifies row 3 below.
                    for (Integer checked : mSelected.keySet()) {
                        mAdapter.notifyItemChanged(checked);
                    }
                    mSelected.clear();
                }
                // The text is stored with the position, so confirm needs no lookup: checking rows
                // 0 and 2 of "A", "B", "C" gives {0="A", 2="C"}.
                mSelected.put(position, mData.get(position));
            }
            mAdapter.notifyItemChanged(position);
        }

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.tv_common_confirm) {
                autoDismiss();
                if (mListener != null) {
                    // A copy is passed, so the listener may keep or change the map without
                    // touching the dialog's own selection.
                    mListener.onSelected(getDialog(), new HashMap<>(mSelected));
                }
            } else if (viewId == R.id.tv_common_cancel) {
                autoDismiss();
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
            }
        }
    }

    public interface OnListener<T> {

        /**
         * 点击确定时回调
         *
         * @param data 选中的条目：位置 -> 数据
         */
        void onSelected(BaseDialog dialog, HashMap<Integer, T> data);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
