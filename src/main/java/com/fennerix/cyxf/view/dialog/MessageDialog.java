/*
 * Builds a confirm/cancel dialog whose body is a single message text inside the CommonDialog
 * frame. The caller sets the message and a listener. A tap on confirm or cancel calls autoDismiss
 * and then reports which button was pressed. Only onConfirm must be implemented, since onCancel
 * defaults to doing nothing.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.fennerix.cyxf.R;

/**
 * 描述:消息对话框（标题、内容、确定、取消）
 */
public final class MessageDialog {

    public static final class Builder
            extends CommonDialog.Builder<Builder> {

        private final TextView mMessageView;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setCustomView(R.layout.dialog_message);
            setAnimStyle(BaseDialog.ANIM_SCALE);
            // The message view lives in dialog_message, so it can only be looked up after
            // setCustomView has placed that layout.
            mMessageView = findViewById(R.id.tv_message_message);
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // Both buttons call autoDismiss before the listener. With no listener set, a tap does
            // nothing more, and clicks on any other view are ignored.
            int viewId = view.getId();
            if (viewId == R.id.tv_common_confirm) {
                autoDismiss();
                if (mListener != null) {
                    mListener.onConfirm(getDialog());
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
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
