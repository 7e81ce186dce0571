/*
 * Builds a sheet that slides up from the bottom and lists withdrawal options, one text row per
 * entry given to setList, plus a cancel button. Picking a row closes the sheet and starts
 * WithdrawActivity. The activity gets the income text set earlier and the chosen option's type and
 * syd as intent extras, so setIncome must be called before the user taps a row. Cancel only closes
 * the sheet.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.content.Intent;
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
import com.fennerix.cyxf.activity.wallet.WithdrawActivity;
import com.fennerix.cyxf.json.JsonWithdrawDesc;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:提现方式选择对话框
 */
public final class WithdrawDialog {

    /**
     * Lists the withdrawal options from Api.getWithdrawDesc; tapping one closes the dialog and opens
     * WithdrawActivity with the income and the option's "type" and "syd".
     */
    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        /**
         * Owned by the builder: setList copies the entries into it, so the caller's list can
         * change afterwards without affecting the rows.
         */
        private final List<JsonWithdrawDesc.MsgDTO.SelectDTO> mData = new ArrayList<>();
        private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
        /**
         * Defaults to an empty string, so the "income" extra is "" rather than null when setIncome
         * is never called.
         */
        private String mIncome = "";

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_withdraw);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);

            RecyclerView recyclerView = findViewById(R.id.rv_withdraw_list);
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
                    // The root view of item_dialog_menu is used directly as the TextView that
                    // shows the option title.
                    TextView textView = (TextView) holder.itemView;
                    textView.setText(mData.get(position).getTitle());
                    textView.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
                }

                @Override
                public int getItemCount() {
                    return mData.size();
                }
            };
            recyclerView.setAdapter(mAdapter);

            setOnClickListener(R.id.tv_withdraw_cancel);
        }

        /**
         * The balance text handed on to WithdrawActivity as "income".
         */
        public Builder setIncome(String income) {
            mIncome = income;
            return this;
        }

        public Builder setList(List<JsonWithdrawDesc.MsgDTO.SelectDTO> data) {
            // Replaces rather than appends, so calling setList twice shows only the second list.
            mData.clear();
            mData.addAll(data);
            mAdapter.notifyDataSetChanged();
            return this;
        }

        private void onItemClick(int position) {
            // Taps on a row with no adapter position, such as one being removed, are ignored
            // instead of indexing the list with -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The entry is taken before dismissing, and the intent is started from the builder's
            // context after the sheet closes.
            JsonWithdrawDesc.MsgDTO.SelectDTO item = mData.get(position);
            dismiss();
            Intent intent = new Intent(getContext(), WithdrawActivity.class);
            intent.putExtra("income", mIncome);
            intent.putExtra("type", item.getType());
            intent.putExtra("syd", item.getSyd());
            startActivity(intent);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_withdraw_cancel) {
                dismiss();
            }
        }
    }
}
