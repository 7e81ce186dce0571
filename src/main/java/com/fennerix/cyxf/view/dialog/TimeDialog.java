/*
 * Builds a time picker that slides up from the bottom, inside the common confirm/cancel frame,
 * using three NumberPickers for hour, minute and second. The constructor fixes their ranges and
 * two-digit labels and starts them at the current time. setTime2 and setIgnoreSecond may then
 * change what is shown. Confirm reads the pickers' values at that moment and hands them to the
 * listener.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.NumberPicker;

import com.hjq.base.BaseDialog;
import com.fennerix.cyxf.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 描述:时间选择对话框
 */
public final class TimeDialog {

    /**
     * Hour, minute and second pickers. It opens on the current time unless setTime2 names another.
     */
    public static final class Builder
            extends CommonDialog.Builder<Builder> {

        private final NumberPicker mHourView;
        private final NumberPicker mMinuteView;
        private final NumberPicker mSecondView;
        /**
         * Read at confirm time, so it applies whether setIgnoreSecond is called before or after
         * setTime2.
         */
        private boolean mIgnoreSecond;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setCustomView(R.layout.dialog_time);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);

            mHourView = findViewById(R.id.np_time_hour);
            mMinuteView = findViewById(R.id.np_time_minute);
            mSecondView = findViewById(R.id.np_time_second);

            // Pads each label to two digits in the default locale, so 7 is shown as "07"; the
            // picker values themselves stay plain ints.
            NumberPicker.Formatter twoDigits = value -> String.format(Locale.getDefault(), "%02d", value);
            mHourView.setMinValue(0);
            mHourView.setMaxValue(23);
            mHourView.setFormatter(twoDigits);
            mMinuteView.setMinValue(0);
            mMinuteView.setMaxValue(59);
            mMinuteView.setFormatter(twoDigits);
            mSecondView.setMinValue(0);
            mSecondView.setMaxValue(59);
            mSecondView.setFormatter(twoDigits);

            // Seeds all three pickers from the device clock; at 14:05:09 they start at 14, 5 and
            // 9.
            Calendar now = Calendar.getInstance();
            mHourView.setValue(now.get(Calendar.HOUR_OF_DAY));
            mMinuteView.setValue(now.get(Calendar.MINUTE));
            mSecondView.setValue(now.get(Calendar.SECOND));
        }

        /**
         * Hides the second picker; the listener then gets second 0.
         */
        public Builder setIgnoreSecond() {
            mIgnoreSecond = true;
            mSecondView.setVisibility(View.GONE);
            findViewById(R.id.tv_time_second_unit).setVisibility(View.GONE);
            return this;
        }

        /**
         * Opens on the given time, "HH:mm" or "HH:mm:ss".
         */
        public Builder setTime2(String time) {
            // Missing parts keep their previous values: "08:30" sets hour 8 and minute 30 and
            // leaves the second at its clock value. Parts after the third are ignored, and a part
            // that is not a number throws NumberFormatException.
            String[] parts = time.split(":");
            mHourView.setValue(Integer.parseInt(parts[0].trim()));
            if (parts.length > 1) {
                mMinuteView.setValue(Integer.parseInt(parts[1].trim()));
            }
            if (parts.length > 2) {
                mSecondView.setValue(Integer.parseInt(parts[2].trim()));
            }
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.tv_common_confirm) {
                autoDismiss();
                if (mListener != null) {
                    // With seconds ignored, the hidden picker still holds a value, but 0 is sent
                    // in its place.
                    mListener.onSelected(getDialog(), mHourView.getValue(), mMinuteView.getValue(),
                            mIgnoreSecond ? 0 : mSecondView.getValue());
                }
            } else if (viewId == R.id.tv_common_cancel) {
                autoDismiss();
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
            }
        }
    }

    public interface OnListener {

        /**
         * 选择完时间后回调
         */
        void onSelected(BaseDialog dialog, int hour, int minute, int second);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
