/*
 * Builds a bottom menu whose rows are strings held in mData and shown by an inline RecyclerView
 * adapter. setList replaces the rows and refreshes the adapter. A row tap closes the dialog and
 * reports the row's position and text. The cancel row closes the dialog and reports onCancel.
 * Because the adapter reads mData directly, every change to mData goes with a notify call.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.view.Gravity;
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
import java.util.List;

/**
 * 描述:菜单选择对话框
 */
public final class MenuDialog {

    /**
     * A list of choices with a cancel row; tapping a choice closes the dialog and reports its
     * position and text.
     */
    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        /**
         * Shared by the adapter and onItemClick; setList copies entries into it.
         */
        private final List<String> mData = new ArrayList<>();
        private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
        /**
         * Typed to String, so the data passed to onSelected is the row's own text.
         */
        private OnListener<String> mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_menu);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);

            RecyclerView recyclerView = findViewById(R.id.rv_menu_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {

                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_dialog_menu, parent, false);
                    return new RecyclerView.ViewHolder(itemView) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    // Casts the item's root view, so item_dialog_menu's root must be a TextView or
                    // binding throws ClassCastException.
                    TextView textView = (TextView) holder.itemView;
                    textView.setText(mData.get(position));
                    // The position is read when the row is tapped, so it matches the current row;
                    // NO_POSITION is filtered in onItemClick.
                    textView.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
                }

                @Override
                public int getItemCount() {
                    return mData.size();
                }
            };
            recyclerView.setAdapter(mAdapter);

            setOnClickListener(R.id.tv_menu_cancel);
        }

        public Builder setList(List<String> data) {
            // Replaces rather than appends, so calling setList twice shows only the second list.
            mData.clear();
            mData.addAll(data);
            mAdapter.notifyDataSetChanged();
            return this;
        }

        public Builder setList(String... data) {
            // Arrays.asList only wraps the array, but setList copies its elements, so later writes
            // to the array do not show.
            return setList(Arrays.asList(data));
        }

        public Builder setListener(OnListener<String> listener) {
            mListener = listener;
            return this;
        }

        private void onItemClick(int position) {
            // A row tapped while an update is still pending reports NO_POSITION (-1) and is
            // ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Closes before the callback, so the listener gets an already dismissed dialog.
            dismiss();
            if (mListener != null) {
                // The position is 0-based; with setList("拍照", "相册"), tapping 相册 reports 1 and
                // "相册".
                mListener.onSelected(getDialog(), position, mData.get(position));
            }
        }

        @Override
        public void onClick(View view) {
            // Only this view reports onCancel; a row tap never does.
            if (view.getId() == R.id.tv_menu_cancel) {
                dismiss();
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
            }
        }
    }

    public interface OnListener<T> {

        /**
         * 选择条目时回调
         */
        void onSelected(BaseDialog dialog, int position, T data);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
