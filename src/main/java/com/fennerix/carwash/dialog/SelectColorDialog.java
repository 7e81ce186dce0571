/*
 * Shows a bottom dialog with a plain text list of colour names. Tapping a row optionally closes
 * the dialog and reports the position and string to the listener. The constructor arms a one-shot
 * layout listener that, after the first layout, caps the list at three quarters of the screen
 * height or sets it back to wrap content. There is no way to replace the list after construction.
 */
package com.fennerix.carwash.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.animator.CustomAnimation3;

import java.util.List;

public final class SelectColorDialog {
    @SuppressWarnings("unused")
    public interface OnListener<T> {

        void onSelected(BaseDialog dialog, int position, T t);

    }

    /**
     * Serves as its own layout listener and posted Runnable for the height check.
     */
    public static final class Builder extends BaseDialog.Builder<Builder> implements View.OnLayoutChangeListener, Runnable {

        private OnListener mListener;

        /**
         * 列表控件
         */
        private final RecyclerView mRecyclerView;
        /**
         * 适配器
         */
        private final SelectColorDialog.AuntAdapter mAdapter;

        /**
         * 选中后是否自动关闭对话框
         */
        private boolean mAutoDismiss = true;

        /**
         * 标题
         */
        private TextView mTitle;


        public Builder(Context context, List<String> data) {
            super(context);

            setContentView(R.layout.select_brand_dialog);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);

            mTitle = findViewById(com.hjq.base.R.id.title);
            mTitle.setText("选择颜色");
            mRecyclerView = findViewById(R.id.rv_menu_list);

            // 设置垂直布局
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mAdapter = new SelectColorDialog.AuntAdapter(data);
            mAdapter.setAdapterAnimation(new CustomAnimation3());
            mRecyclerView.setAdapter(mAdapter);
            // Registered once here, so the height cap is applied only after the first layout and
            // never again for this builder.
            mRecyclerView.addOnLayoutChangeListener(this);
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // With auto-dismiss on, the dialog starts closing before the listener is told
                    // of the choice.
                    if (mAutoDismiss) {
                        dismiss();
                    }
                    if (mListener == null) {
                        return;
                    }
                    // The item is the string at that position in the list given to the
                    // constructor.
                    mListener.onSelected(getDialog(), position, mAdapter.getItem(position));
                }
            });
        }

        @Override
        public Builder setGravity(int gravity) {
            // 根据重力方向设置动画效果
            if (gravity == Gravity.CENTER) {
                // Centered gravities get a scale animation; others keep the bottom animation from
                // the constructor.
                setAnimStyle(BaseDialog.ANIM_SCALE);
            } else if (gravity == Gravity.CENTER_VERTICAL) {
                setAnimStyle(BaseDialog.ANIM_SCALE);
            }
            return super.setGravity(gravity);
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
            // Clicks reaching here close the dialog only when auto-dismiss is on, without calling
            // the listener.
            if (mAutoDismiss) {
                dismiss();
            }
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Removing itself first keeps the check to a single run; post waits until layout is
            // done so the measured height is available.
            mRecyclerView.removeOnLayoutChangeListener(this);
            post(this);
        }

        @Override
        public void run() {
            ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
            // Integer division first: a 1920 px screen gives 480 * 3 = 1440 px as the cap.
            int maxHeight = (getScreenHeight() / 4 * 3);
            // Lists taller than the cap are fixed at it; shorter or equal ones go back to wrap
            // content, changing params only when needed.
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

    static class AuntAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public AuntAdapter(List<String> data) {
            // Rows come straight from the given list; the image view in this row layout is left
            // unbound.
            super(R.layout.base_item_iv_tv, data);

        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            holder.setText(R.id.base_item_tv, item);

        }

    }
}
