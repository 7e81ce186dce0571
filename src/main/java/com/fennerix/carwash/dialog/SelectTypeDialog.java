/*
 * Shows a vehicle-type picker dialog built from a supplied list, with one row per type showing its
 * name, and it slides in with the bottom animation. Tapping a row dismisses the dialog if
 * auto-dismiss is on, then passes the position and that row's item to the registered listener. The
 * list height is checked once after its first layout: the layout-change hook unregisters itself
 * and posts run(), which caps the RecyclerView at three quarters of the screen height or restores
 * wrap-content.
 */
package com.fennerix.carwash.dialog;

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
import com.fennerix.carwash.json.CardTypeList;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.animator.CustomAnimation3;

import java.util.List;

/**
 *    desc   : 车类型对话框
 */
public final class SelectTypeDialog {

    /**
     * Callback for a picked row; T is the row item type, and here the builder stores it as a raw
     * OnListener.
     */
    public interface OnListener<T> {

        /**
         * 选择条目时回调
         */
        void onSelected(BaseDialog dialog, int position, T data);
    }

    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements View.OnLayoutChangeListener,Runnable {

        private TextView mTitle;

        private final RecyclerView mRecyclerView;

        private final AuntAdapter mAdapter;

        /** 选择后自动消失 */
        private boolean mAutoDismiss = true;

        /** 事件监听 */
        private OnListener mListener;

        /**
         * The layout must contain the base library's title view and rv_menu_list; the given list
         * becomes the adapter's data.
         */
        public Builder(Context context , List<CardTypeList.DataDTO.TypeDTO> list) {
            super(context);

            setContentView(R.layout.select_brand_dialog);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);

            // The title id comes from the base library's resources rather than the app's R.
            mTitle = findViewById(com.hjq.base.R.id.title);
            mTitle.setText("选择车型");

            mRecyclerView = findViewById(R.id.rv_menu_list);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // This hook is what later triggers the height cap in run().
            mRecyclerView.addOnLayoutChangeListener(this);

            mAdapter = new AuntAdapter(list);
            mAdapter.setAdapterAnimation(new CustomAnimation3());
            mRecyclerView.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Dismissal comes before the callback, so with auto-dismiss on the listener
                    // receives a dialog that is already dismissed.
                    if (mAutoDismiss) {
                        dismiss();
                    }
                    if (mListener == null) {
                        return;
                    }
                    mListener.onSelected(getDialog(), position, mAdapter.getItem(position));
                }
            });
        }

        @Override
        public Builder setGravity(int gravity) {
            // Centered gravities switch to the scale animation; any other gravity keeps the bottom
            // animation set in the constructor.
            if (gravity == Gravity.CENTER || gravity == Gravity.CENTER_VERTICAL) {
                setAnimStyle(BaseDialog.ANIM_SCALE);
            }
            return super.setGravity(gravity);
        }

        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            if (mAutoDismiss) {
                dismiss();
            }
        }

        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Removing the listener makes the height check run only once; otherwise the
            // setLayoutParams calls in run() would trigger further layout passes and more checks.
            mRecyclerView.removeOnLayoutChangeListener(this);
            // 由于 RecyclerView 高度不能超过一个屏幕的高度，那么就需要知道屏幕的高度
            post(this);
        }

        @Override
        public void run() {
            ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
            // 最大只显示 3/4 的屏幕高度
            int maxHeight = getScreenHeight() / 4 * 3;
            if (mRecyclerView.getHeight() > maxHeight) {
                // Parameters are reassigned only when they change, which avoids a needless
                // relayout.
                if (layoutParams.height != maxHeight) {
                    layoutParams.height = maxHeight;
                    mRecyclerView.setLayoutParams(layoutParams);
                }
            } else {
                // A list shorter than the cap goes back to wrap-content.
                if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mRecyclerView.setLayoutParams(layoutParams);
                }
            }
        }

        /**
         * 获取屏幕高度
         */
        private int getScreenHeight() {
            return getResources().getDisplayMetrics().heightPixels;
        }
    }

    /**
     * Binds each type's name into the text view of the base_item_iv_tv row layout.
     */
    static class AuntAdapter extends BaseQuickAdapter<CardTypeList.DataDTO.TypeDTO, BaseViewHolder> {

        public AuntAdapter(List<CardTypeList.DataDTO.TypeDTO> list){
            super(R.layout.base_item_iv_tv, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, CardTypeList.DataDTO.TypeDTO item) {
            holder.setText(R.id.base_item_tv, item.getName());
        }
    }
}
