/*
 * Shows a top-anchored dialog that lists labels in a three-column grid where each tap toggles a
 * label. The selected flag lives on the DataDTO objects themselves, so toggling changes the
 * objects the caller passed in. setList clears every flag and loads the list. setSelList then
 * marks the items whose titles match. The clear button unselects everything. Confirm hands the
 * selected items, in list order, to the listener and closes the dialog. After each setList, a
 * one-shot layout listener caps the grid's height at three quarters of the screen height.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.json.JsonStoreLabel;

import java.util.ArrayList;
import java.util.List;

public final class StoreLabelDialog {

    public interface OnListener {
        void onConfirm(List<JsonStoreLabel.DataDTO> data);
    }

    static class StoreLabelAdapter extends BaseQuickAdapter<JsonStoreLabel.DataDTO, BaseViewHolder> {
        public StoreLabelAdapter(List<JsonStoreLabel.DataDTO> datas) {
            super(R.layout.item_store_label);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, JsonStoreLabel.DataDTO dataDTO) {
            baseViewHolder.setText(R.id.tv_name,dataDTO.getTitle());
            // Mirrors the item's flag onto the view's selected state, which is how a selected
            // label is drawn differently.
            baseViewHolder.getView(R.id.tv_name).setSelected(dataDTO.getSelected());
        }
    }

    public static final class Builder extends BaseDialog.Builder<Builder> implements View.OnLayoutChangeListener, Runnable {

        private final RecyclerView mRvLabel;
        private final StoreLabelAdapter mAdapter;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.dialog_store_label);
            setAnimStyle(BaseDialog.ANIM_TOP);
            setGravity(Gravity.TOP);

            mRvLabel = findViewById(R.id.rv_label);
            mAdapter = new StoreLabelAdapter(new ArrayList<>());
            // Toggles the tapped item's flag in place, then rebinds every row so the change shows.
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                mAdapter.getItem(position).setSelected(!mAdapter.getItem(position).getSelected());
                mAdapter.notifyDataSetChanged();
            });


            mRvLabel.setLayoutManager(new GridLayoutManager(context, 3));
            mRvLabel.setAdapter(mAdapter);

            setOnClickListener(R.id.tv_empty, R.id.tv_confirm);

        }


        /**
         * Clears every flag on the caller's objects before loading them. setSelList must come
         * after this call, because it matches against the loaded data. The layout listener makes
         * the height cap run once the grid has laid out the new rows.
         */
        public Builder setList(List<JsonStoreLabel.DataDTO> list) {
            for (JsonStoreLabel.DataDTO dto : list) {
                dto.setSelected(false);
            }
            mAdapter.setList(list);
            mRvLabel.addOnLayoutChangeListener(this);

            return this;
        }
        /**
         * Compares every chosen title with every loaded item and only ever sets flags to true.
         * Previous selections are not cleared here, and duplicate titles in the loaded list are
         * all marked.
         */
        public Builder setSelList(List<JsonStoreLabel.DataDTO> selList) {
            for (JsonStoreLabel.DataDTO sel : selList) {
                for (JsonStoreLabel.DataDTO dto : mAdapter.getData()) {
                    if (sel.getTitle().equals(dto.getTitle())) {
                        dto.setSelected(true);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_empty) {
                for (JsonStoreLabel.DataDTO dto : mAdapter.getData()) {
                    dto.setSelected(false);
                }
                mAdapter.notifyDataSetChanged();
            } else if (view.getId() == R.id.tv_confirm) {
                // Collects the selected items in adapter order; the list is empty when nothing is
                // selected.
                List<JsonStoreLabel.DataDTO> selList = new ArrayList<>();
                for (JsonStoreLabel.DataDTO dto : mAdapter.getData()) {
                    if(dto.getSelected()){
                        selList.add(dto);
                    }
                }
                if (mListener != null) {
                    mListener.onConfirm(selList);
                }
                // Dismisses even when no listener is set.
                dismiss();
            }
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Removes itself so the cap runs only once per setList. Posting defers run() until the
            // current layout pass is finished, so the measured height is final.
            mRvLabel.removeOnLayoutChangeListener(this);
            post(this);
        }

        @Override
        public void run() {
            ViewGroup.LayoutParams layoutParams = mRvLabel.getLayoutParams();
            // Integer division comes first: a 1920 px screen gives 1920 / 4 * 3 = 1440, and a 1000
            // px screen gives 250 * 3 = 750.
            int maxHeight = (getScreenHeight() / 4 * 3);
            // If the grid is taller than the cap, its height is fixed at the cap so it scrolls.
            // Otherwise it goes back to wrap content. New layout params are set only when the
            // value actually changes, which avoids an extra layout pass.
            if (mRvLabel.getHeight() > maxHeight) {
                if (layoutParams.height != maxHeight) {
                    layoutParams.height = maxHeight;
                    mRvLabel.setLayoutParams(layoutParams);
                }
            } else {
                if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mRvLabel.setLayoutParams(layoutParams);
                }
            }
        }

        private int getScreenHeight() {
            return getResources().getDisplayMetrics().heightPixels;
        }
    }
}
