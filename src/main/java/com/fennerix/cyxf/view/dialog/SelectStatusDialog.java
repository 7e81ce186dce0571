/*
 * Shows a bottom sheet grid of statuses where one can be chosen, and returns its id and title
 * through OnListener. setList loads the items with all flags cleared and setSel then marks the
 * preselected id, so the two must be called in that order. Taps keep at most one item selected;
 * confirm reports it before closing, while cancel just closes. After its first layout the grid is
 * capped at three quarters of the screen height.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.json.JsonAuntStatus;

import java.util.ArrayList;
import java.util.List;

public final class SelectStatusDialog {

    public interface OnListener {

        void onConfirm(int id,String name);

    }

    public static final class Builder extends BaseDialog.Builder<Builder>
            implements View.OnLayoutChangeListener, Runnable {

        private final RecyclerView mRvLabel;
        private final StoreLabelAdapter mAdapter;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_select_status);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);

            mRvLabel = findViewById(R.id.rv_label);
            StoreLabelAdapter adapter = new StoreLabelAdapter(new ArrayList<>());
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Clears all flags and then toggles the tapped item, which therefore always
                    // ends selected; a second tap does not deselect it.
                    for (JsonAuntStatus.DataDTO item : mAdapter.getData()) {
                        item.setSelected(false);
                    }
                    mAdapter.getItem(position).setSelected(!mAdapter.getItem(position).getSelected());
                    mAdapter.notifyDataSetChanged();
                }
            });
            mRvLabel.setLayoutManager(new GridLayoutManager(context,3));
            mRvLabel.setAdapter(mAdapter = adapter);

            setOnClickListener(R.id.tv_cancel,R.id.tv_confirm);

        }

        /**
         * Clears every selected flag first so a reused list carries no earlier choice, then arms a
         * one-shot height check.
         */
        public Builder setList(List<JsonAuntStatus.DataDTO> list) {
            for (JsonAuntStatus.DataDTO item : list) {
                item.setSelected(false);
            }
            mAdapter.setList(list);
            mRvLabel.addOnLayoutChangeListener(this);
            return this;
        }

        /**
         * Marks every item with the given id without clearing the others, relying on setList
         * having cleared them; nothing is marked if no id matches.
         */
        public Builder setSel(int id) {
            for (JsonAuntStatus.DataDTO item : mAdapter.getData()) {
                if(item.getId()==id){
                    item.setSelected(true);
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
            int viewId = view.getId();
            if (viewId == R.id.tv_cancel) {
                dismiss();
            } else if (viewId == R.id.tv_confirm) {
                // Keeps the last selected item found; with none selected no callback is made, but
                // the dialog still closes.
                JsonAuntStatus.DataDTO temp = null;
                for (JsonAuntStatus.DataDTO item : mAdapter.getData()) {
                    if(item.getSelected()){
                        temp = item;
                    }
                }
                if(temp!=null){
                    if(mListener!=null) {
                        mListener.onConfirm(temp.getId(),temp.getTitle());
                    }
                }
                dismiss();
            }
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // One-shot: the listener removes itself and posts the resize, so it runs after the
            // current layout pass.
            mRvLabel.removeOnLayoutChangeListener(this);
            post(this);
        }

        @Override
        public void run() {
            ViewGroup.LayoutParams layoutParams = mRvLabel.getLayoutParams();
            // Integer math gives the cap, for example 2400 / 4 * 3 = 1800 px; shorter grids return
            // to WRAP_CONTENT.
            int maxHeight = (getScreenHeight() / 4 * 3);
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

    static class StoreLabelAdapter extends BaseQuickAdapter<JsonAuntStatus.DataDTO, BaseViewHolder> {

        /**
         * The list argument is ignored; data arrives through setList.
         */
        public StoreLabelAdapter(List<JsonAuntStatus.DataDTO> data) {
            super(R.layout.item_store_label);
        }

        @Override
        protected void convert(BaseViewHolder holder, JsonAuntStatus.DataDTO item) {
            holder.setText(R.id.tv_name,item.getTitle());
            holder.getView(R.id.tv_name).setSelected(item.getSelected());
        }
    }

}
