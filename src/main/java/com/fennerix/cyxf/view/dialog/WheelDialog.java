/*
 * Shows a generic bottom wheel picker. It displays one list of strings and returns the item at the
 * chosen position from a second, parallel list of objects. Callers must pass setShowData and
 * setOriginData in the same order and length. Cancel calls onCancel and then dismisses. Confirm
 * calls onSelect with the position and its item, then dismisses.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.hjq.base.BaseDialog;
import com.fennerix.cyxf.R;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public final class WheelDialog {

    /**
     * onCancel has an empty default, so onSelect is the only abstract method and the listener can
     * be written as a lambda.
     */
    public interface OnSelectedListener<T> {
        void onSelect(int pos, T item);

        default void onCancel() {
        }
    }

    public static final class Builder<T> extends BaseDialog.Builder<Builder<T>> {

        private final WheelView<String> mWvDevice;
        private List<T> mList = new ArrayList<>();
        private int mSelPos = 0;
        private OnSelectedListener<T> mListener;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.dialog_wheel);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);

            mWvDevice = findViewById(R.id.wv_device);

            setOnClickListener(R.id.tv_cancel, R.id.tv_confirm);

            mWvDevice.setOnItemSelectedListener((view, data, position) -> mSelPos = position);
        }

        public Builder<T> setOriginData(List<T> list) {
            this.mList = list;
            return this;
        }

        public Builder<T> setShowData(List<String> list) {
            this.mWvDevice.setData(list);
            return this;
        }

        /**
         * Sets the field as well as the wheel, so confirming without scrolling still returns this
         * index.
         */
        public Builder<T> setIndex(int index) {
            this.mSelPos = index;
            this.mWvDevice.setSelectedItemPosition(index);
            return this;
        }

        public Builder<T> setOnSelectedListener(OnSelectedListener<T> listener) {
            this.mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_cancel) {
                if (mListener != null) {
                    mListener.onCancel();
                }
                dismiss();
            } else if (view.getId() == R.id.tv_confirm) {
                if (mListener != null) {
                    // Reads the origin list at the wheel position, so that list must have an entry
                    // there.
                    mListener.onSelect(mSelPos, mList.get(mSelPos));
                }
                dismiss();
            }
        }
    }
}
