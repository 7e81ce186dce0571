/*
 * Builds a bottom dialog that lists contacts in a RecyclerView driven by an inline adapter over
 * mData. setList replaces mData and tells the adapter to redraw. Tapping a row looks up that row's
 * current position, closes the dialog and opens the dialer with that contact's phone. The cancel
 * view only closes. mData is the state shared by the adapter and the click path, so any change to
 * it must be followed by a notify call.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.fennerix.cyxf.json.JsonCustomerService;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:联系客服对话框
 */
public final class CustomerServiceDialog {

    /**
     * Lists the customer service contacts; tapping one opens the dialer with its number.
     */
    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        /**
         * Owned list; setList copies the caller's entries into it, so later changes to the
         * caller's list do not show here.
         */
        private final List<JsonCustomerService.DataDTO> mData = new ArrayList<>();
        private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_customer_service);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);

            RecyclerView recyclerView = findViewById(R.id.rv_customer_service_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Reads mData directly, so every change to mData must be followed by a notify call or
            // the rows fall out of step.
            mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {

                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_dialog_customer_service, parent, false);
                    // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                    return new RecyclerView.ViewHolder(itemView) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    JsonCustomerService.DataDTO item = mData.get(position);
                    TextView nameView = holder.itemView.findViewById(R.id.tv_customer_service_name);
                    TextView phoneView = holder.itemView.findViewById(R.id.tv_customer_service_phone);
                    nameView.setText(item.getName());
                    phoneView.setText(item.getPhone());
                    // The position is read when the row is tapped, not captured at bind time, so a
                    // rebound holder still maps to its current row.
                    holder.itemView.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
                }

                @Override
                public int getItemCount() {
                    return mData.size();
                }
            };
            recyclerView.setAdapter(mAdapter);

            setOnClickListener(R.id.tv_customer_service_cancel);
        }

        public Builder setList(List<JsonCustomerService.DataDTO> data) {
            // Replaces rather than appends; an empty list shows no rows, and a null list throws
            // from addAll.
            mData.clear();
            mData.addAll(data);
            mAdapter.notifyDataSetChanged();
            return this;
        }

        private void onItemClick(int position) {
            // getAdapterPosition can return NO_POSITION (-1), for example after the data changed
            // but before layout; skipping it avoids mData.get(-1).
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The sheet closes before the dialer opens.
            dismiss();
            // ACTION_DIAL only fills in the dialer; the user still places the call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mData.get(position).getPhone())));
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_customer_service_cancel) {
                dismiss();
            }
        }
    }
}
