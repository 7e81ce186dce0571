package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.fennerix.cyxf.R;

/**
 * 描述:项目通用对话框的基类（标题、确定、取消）
 */
public final class CommonDialog {

    /**
     * Base of the dialogs with a title and confirm/cancel buttons. A subclass either puts its
     * content into the common frame with setCustomView, whose buttons then reach onClick, or sets
     * a layout of its own with setContentView (AssignAuntsDialog).
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> extends BaseDialog.Builder<B> {

        /**
         * Whether confirm and cancel close the dialog by themselves.
         */
        private boolean mAutoDismiss = true;

        public Builder(Context context) {
            super(context);
        }

        /**
         * Shows the common frame (dialog_common) with the given layout as its content.
         */
        public B setCustomView(@LayoutRes int id) {
            setContentView(R.layout.dialog_common);
            ViewGroup container = findViewById(R.id.fl_common_container);
            LayoutInflater.from(getContext()).inflate(id, container, true);
            setOnClickListener(R.id.tv_common_confirm, R.id.tv_common_cancel);
            return (B) this;
        }

        public B setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        public B setTitle(CharSequence text) {
            TextView titleView = findViewById(R.id.tv_common_title);
            titleView.setText(text);
            titleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return (B) this;
        }

        public B setConfirm(@StringRes int id) {
            return setConfirm(getString(id));
        }

        public B setConfirm(CharSequence text) {
            TextView confirmView = findViewById(R.id.tv_common_confirm);
            confirmView.setText(text);
            return (B) this;
        }

        public B setCancel(@StringRes int id) {
            return setCancel(getString(id));
        }

        /**
         * A null or empty text hides the cancel button.
         */
        public B setCancel(CharSequence text) {
            TextView cancelView = findViewById(R.id.tv_common_cancel);
            View lineView = findViewById(R.id.v_common_line);
            cancelView.setText(text);
            int visibility = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
            cancelView.setVisibility(visibility);
            lineView.setVisibility(visibility);
            return (B) this;
        }

        public B setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return (B) this;
        }

        /**
         * Closes the dialog when auto-dismiss is on (the default).
         */
        public void autoDismiss() {
            if (mAutoDismiss) {
                dismiss();
            }
        }
    }
}
