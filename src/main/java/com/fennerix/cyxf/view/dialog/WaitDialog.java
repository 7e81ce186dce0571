/*
 * Builds a non-cancelable loading dialog that shows a message. setMessage can be called again to
 * change the text while the dialog is showing.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.fennerix.cyxf.R;

/**
 * 描述:等待加载对话框
 */
public final class WaitDialog {

    /**
     * A spinner with a message; it stays up until the caller dismisses it.
     */
    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private final TextView mMessageView;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_wait);
            setAnimStyle(BaseDialog.ANIM_SCALE);
            // Turned off so the user cannot end the wait; the code that started the work must
            // close the dialog.
            setCancelable(false);
            mMessageView = findViewById(R.id.tv_wait_message);
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }
    }
}
