/*
 * Shows a phone number in a bottom dialog. Either registered tap closes the dialog, and the call
 * tap first hands the number to the system dialer as a tel: URI.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.fennerix.cyxf.R;

/**
 * 描述:拨打电话对话框
 */
public final class CallPhoneDialog {

    /**
     * Shows the number; "呼叫" opens the dialer with it (ACTION_DIAL, so nothing is called without
     * the user).
     */
    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        /**
         * Used exactly as given to build the tel: URI, with no formatting or checks.
         */
        private final String mPhone;

        public Builder(Context context, String phone) {
            super(context);
            setContentView(R.layout.dialog_call_phone);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            mPhone = phone;

            TextView numberView = findViewById(R.id.tv_call_phone_number);
            numberView.setText(phone);
            setOnClickListener(R.id.tv_call_phone_call, R.id.tv_call_phone_cancel);
        }

        @Override
        public void onClick(View view) {
            // Only the call button starts the dialer; both buttons then fall through to dismiss.
            if (view.getId() == R.id.tv_call_phone_call) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhone));
                startActivity(intent);
            }
            dismiss();
        }
    }
}
