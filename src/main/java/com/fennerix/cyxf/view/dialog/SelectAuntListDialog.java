/*
 * Shows a list of people to pick from that slides up from the bottom, with one text row per entry
 * of the list passed to the constructor and a cancel button. The adapter reads that same list
 * object directly, so the rows and the reported entry come from whatever it holds when a row is
 * bound or tapped. A tap on a row closes the dialog and then passes the listener the row's
 * position and its entry. Cancel only closes the dialog.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseDialog;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.json.JsonAuntSelectList;

import java.util.List;

/**
 * 描述:选择服务人员
 */
public final class SelectAuntListDialog {

    /**
     * Lists the people a policy can be bought for (the business side names them by auntName, the
     * user side by userNickname); tapping one closes the dialog and reports its position and entry.
     */
    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        /**
         * This is the caller's list itself, not a copy, and this builder never notifies the
         * adapter of changes to it.
         */
        private final List<JsonAuntSelectList.DataDTO> mData;
        private OnListener mListener;

        public Builder(Context context, List<JsonAuntSelectList.DataDTO> data) {
            super(context);
            setContentView(R.layout.dialog_select_aunt_list);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            mData = data;

            RecyclerView recyclerView = findViewById(R.id.rv_select_aunt_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {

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
                    JsonAuntSelectList.DataDTO item = mData.get(position);
                    TextView textView = (TextView) holder.itemView;
                    // Falls back to userNickname when auntName is null or empty: an entry with
                    // auntName "" and userNickname "abc" shows "abc".
                    textView.setText(TextUtils.isEmpty(item.getAuntName()) ? item.getUserNickname() : item.getAuntName());
                    // The position is read at tap time rather than captured from this bind call,
                    // so a recycled or moved holder still reports its current row.
                    textView.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
                }

                @Override
                public int getItemCount() {
                    return mData.size();
                }
            });

            setOnClickListener(R.id.tv_select_aunt_cancel);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        private void onItemClick(int position) {
            // getAdapterPosition gives NO_POSITION while a row is being removed or is not yet laid
            // out. Such taps are dropped rather than indexing the list with -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The entry is read from mData after dismissing, and the listener receives it typed as
            // Object.
            dismiss();
            if (mListener != null) {
                mListener.onSelected(getDialog(), position, mData.get(position));
            }
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_select_aunt_cancel) {
                dismiss();
            }
        }
    }

    public interface OnListener {

        /**
         * 选择条目时回调
         */
        void onSelected(BaseDialog dialog, int position, Object item);
    }
}
