/*
 * Shows a bottom dialog listing car brands as an image plus name in a RecyclerView. Tapping a row
 * optionally closes the dialog and then reports the row position and its brand item to the
 * listener. setList replaces the rows and arms a one-shot layout listener; after the next layout
 * the list height is capped at three quarters of the screen or set back to wrap content. Setter
 * methods return the builder so calls can be chained.
 */
package com.fennerix.carwash.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.fennerix.carwash.json.CarBrandList;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.animator.CustomAnimation3;
import com.fennerix.cyxf.http.glide.GlideTools;

import java.util.List;

public final class SelectBrandDialog {


    @SuppressWarnings("unused")
    public interface OnListener<T> {

        void onSelected(BaseDialog dialog, int position, T t);

        default void onCancel(BaseDialog dialog) {
        }
    }

    /**
     * Acts as its own layout listener and Runnable so the height check can be posted after layout
     * without extra objects.
     */
    public static final class Builder extends BaseDialog.Builder<Builder>
            implements View.OnLayoutChangeListener, Runnable {

        private OnListener mListener;

        /**
         * 列表控件
         */
        private final RecyclerView mRecyclerView;
        /**
         * 适配器
         */
        private final AuntAdapter mAdapter;

        /**
         * 选中后是否自动关闭对话框
         */
        private boolean mAutoDismiss = true;

        /**
         * 标题
         */
        private TextView mTitle;


        public Builder(Context context, List<CarBrandList.DataDTO> data) {
            super(context);

            setContentView(R.layout.select_brand_dialog);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);

            mTitle=findViewById(com.hjq.base.R.id.title);
            mTitle.setText("汽车品牌");
            mRecyclerView = findViewById(R.id.rv_menu_list);

            // 设置垂直布局
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mAdapter = new AuntAdapter(data);
            mAdapter.setAdapterAnimation(new CustomAnimation3());
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Dismissal happens before the callback, so with auto-dismiss on the listener
                    // receives a dialog that is already closing.
                    if (mAutoDismiss) {
                        dismiss();
                    }
                    if (mListener == null) {
                        return;
                    }
                    // The item comes from the adapter's current list, so it reflects any data set
                    // through setList.
                    mListener.onSelected(getDialog(), position, mAdapter.getItem(position));
                }
            });
        }

        @Override
        public Builder setGravity(int gravity) {
            // 根据重力方向设置动画效果
            if (gravity == Gravity.CENTER) {
                // CENTER and CENTER_VERTICAL switch to a scale animation; any other gravity keeps
                // the bottom animation set in the constructor.
                setAnimStyle(BaseDialog.ANIM_SCALE);
            } else if (gravity == Gravity.CENTER_VERTICAL) {
                setAnimStyle(BaseDialog.ANIM_SCALE);
            }
            return super.setGravity(gravity);
        }

        /**
         * 设置数据
         */
        public Builder setList(List<CarBrandList.DataDTO> data) {
            mAdapter.setList(data);
            // 重新布局内容
            mRecyclerView.addOnLayoutChangeListener(this);
            return this;
        }

        /**
         * 设置选中后是否自动关闭对话框
         */
        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            // Clicks reaching here close the dialog only when auto-dismiss is on; nothing is
            // reported to the listener.
            if (mAutoDismiss) {
                dismiss();
            }
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Removing first makes the check run once per registration; posting defers it until
            // the layout pass has finished, so getHeight returns the measured size.
            mRecyclerView.removeOnLayoutChangeListener(this);
            post(this);
        }

        @Override
        public void run() {
            ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
            // Division happens before multiplication: a 2400 px screen gives 600 * 3 = 1800, and
            // 2403 px also gives 1800.
            int maxHeight = (getScreenHeight() / 4 * 3);
            // A list exactly at the cap falls to the else branch and goes back to wrap content;
            // the params are only set when the height actually changes.
            if (mRecyclerView.getHeight() > maxHeight) {
                if (layoutParams.height != maxHeight) {
                    layoutParams.height = maxHeight;
                    mRecyclerView.setLayoutParams(layoutParams);
                }
            } else {
                if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mRecyclerView.setLayoutParams(layoutParams);
                }
            }
        }

        private int getScreenHeight() {
            return getResources().getDisplayMetrics().heightPixels;
        }
    }
    static class AuntAdapter extends BaseQuickAdapter<CarBrandList.DataDTO, BaseViewHolder> {

        public AuntAdapter(List<CarBrandList.DataDTO> data) {
            // Data goes straight to the base adapter, so rows show as soon as the dialog is built.
            super(R.layout.base_item_iv_tv, data);

        }

        @Override
        protected void convert(BaseViewHolder holder, CarBrandList.DataDTO item) {
            holder.setText(R.id.base_item_tv, item.getName());
            GlideTools.loadCircularImage((ImageView) holder.getView(R.id.base_item_iv),item.getImage());
        }

    }

}
