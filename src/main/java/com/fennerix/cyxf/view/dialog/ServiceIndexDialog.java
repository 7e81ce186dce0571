/*
 * Shows a non-cancelable message dialog whose text is set by setIntegral and which closes through
 * its confirm button, telling the listener first.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.fennerix.cyxf.R;

public final class ServiceIndexDialog {

    public interface OnListener {

        default void onConfirm(BaseDialog dialog){

        }

    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private TextView mTvContent;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_service_index);
            setAnimStyle(android.R.style.Animation_Toast);
            // Made non-cancelable, leaving tv_confirm as the close path in this builder.
            setCancelable(false);
            mTvContent = findViewById(R.id.tv_content);

            setOnClickListener(R.id.tv_confirm);
        }

        public Builder setIntegral(String integral){
            mTvContent.setText(integral);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.tv_confirm) {
                // The listener sees the still-open dialog before dismiss; onConfirm does nothing
                // unless it is overridden.
                if(mListener!=null) {
                    mListener.onConfirm(getDialog());
                }
                dismiss();
            }
        }
    }
}
