/*
 * Builds a date chooser on CommonDialog's frame from three NumberPickers. The constructor sets
 * their ranges and then opens on today. Changes to year or month call onValueChange, which calls
 * refreshDays so the day maximum follows the month. setDate(String) takes the date from the start
 * of the text and feeds the private setDate. That method widens the year range if needed, sets
 * year and month, recomputes the days and only then sets the day. Confirm and cancel both go
 * through autoDismiss before the listener is called.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述:日期选择对话框
 */
public final class DateDialog {

    /**
     * Year, month and day pickers; the month handed to the listener is 1-based. It opens on today
     * unless setDate names another day.
     */
    public static final class Builder
            extends CommonDialog.Builder<Builder> implements NumberPicker.OnValueChangeListener {

        /**
         * Years offered before and after the current one.
         */
        private static final int YEARS_BEFORE = 100, YEARS_AFTER = 10;

        /**
         * "yyyy-MM-dd", also at the start of "yyyy-MM-dd HH:mm:ss"; the day may be missing.
         */
        private static final Pattern DATE = Pattern.compile("^(\\d{4})-(\\d{1,2})(?:-(\\d{1,2}))?");

        private final NumberPicker mYearView;
        private final NumberPicker mMonthView;
        private final NumberPicker mDayView;
        /**
         * Set only by setIgnoreDay; once true it stays true for this builder.
         */
        private boolean mIgnoreDay;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            // Has to run before the picker lookups below, because it inflates dialog_date into the
            // frame and registers the confirm and cancel ids.
            setCustomView(R.layout.dialog_date);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);

            mYearView = findViewById(R.id.np_date_year);
            mMonthView = findViewById(R.id.np_date_month);
            mDayView = findViewById(R.id.np_date_day);

            // Pads single digits to two, so month 3 shows as "03".
            NumberPicker.Formatter twoDigits = value -> String.format(Locale.getDefault(), "%02d", value);
            Calendar today = Calendar.getInstance();
            int year = today.get(Calendar.YEAR);
            // For a current year of 2024, this offers 1924 to 2034.
            mYearView.setMinValue(year - YEARS_BEFORE);
            mYearView.setMaxValue(year + YEARS_AFTER);
            mMonthView.setMinValue(1);
            mMonthView.setMaxValue(12);
            mMonthView.setFormatter(twoDigits);
            mDayView.setMinValue(1);
            mDayView.setFormatter(twoDigits);

            // Only year and month can change the number of days; the day picker needs no listener.
            mYearView.setOnValueChangedListener(this);
            mMonthView.setOnValueChangedListener(this);

            // Calendar.MONTH counts from 0, so adding 1 gives the 1-to-12 month the picker uses.
            setDate(year, today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        }

        /**
         * Hides the day picker; the listener then gets day 1.
         */
        public Builder setIgnoreDay() {
            mIgnoreDay = true;
            mDayView.setVisibility(View.GONE);
            findViewById(R.id.tv_date_day_unit).setVisibility(View.GONE);
            return this;
        }

        /**
         * Opens on the given day, "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss"; any other text keeps today.
         */
        public Builder setDate(String date) {
            // Null becomes "", which fails to match, so the dialog keeps the date it already has.
            Matcher matcher = DATE.matcher(date == null ? "" : date.trim());
            if (matcher.find()) {
                // A missing day falls back to 1, so "2023-07" opens on 1 July 2023.
                int day = matcher.group(3) != null ? Integer.parseInt(matcher.group(3)) : 1;
                setDate(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)), day);
            }
            return this;
        }

        private void setDate(int year, int month, int day) {
            // Widens the range so that a year outside it, for example 1900 when the minimum is
            // 1924, can still be selected.
            if (year < mYearView.getMinValue()) {
                mYearView.setMinValue(year);
            } else if (year > mYearView.getMaxValue()) {
                mYearView.setMaxValue(year);
            }
            mYearView.setValue(year);
            mMonthView.setValue(month);
            // Days are refreshed after year and month and before the day is set, so day 31 is set
            // under the new month's maximum, not the previous month's.
            refreshDays();
            mDayView.setValue(day);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Keeps the day picker to the days of the chosen month.
         */
        private void refreshDays() {
            Calendar calendar = Calendar.getInstance();
            // clear drops the current time fields, so only the year, the month (0-based, hence the
            // -1) and day 1 count.
            calendar.clear();
            calendar.set(mYearView.getValue(), mMonthView.getValue() - 1, 1);
            // For example, February gives 29 in 2024 and 28 in 2023.
            mDayView.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            refreshDays();
        }

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.tv_common_confirm) {
                // Closes only when auto-dismiss is on; the listener is called either way.
                autoDismiss();
                if (mListener != null) {
                    // The pickers are read at tap time; with setIgnoreDay, day 1 is reported
                    // whatever the hidden picker holds.
                    mListener.onSelected(getDialog(), mYearView.getValue(), mMonthView.getValue(),
                            mIgnoreDay ? 1 : mDayView.getValue());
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
         * 选择完日期后回调
         *
         * @param year  年
         * @param month 月（1 到 12）
         * @param day   日
         */
        void onSelected(BaseDialog dialog, int year, int month, int day);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
