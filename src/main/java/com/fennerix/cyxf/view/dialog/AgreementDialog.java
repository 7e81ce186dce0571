/*
 * Builds a bottom-anchored agreement dialog whose two link views each open a fixed agreement page
 * in BrowserActivity. The third registered view just closes it, and every click handled here
 * dismisses the dialog.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.hjq.base.BaseDialog;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.activity.BrowserActivity;

public final class AgreementDialog {

    public static final class Builder
            extends BaseDialog.Builder<AgreementDialog.Builder> {

        Context mContext;

        public Builder(@NonNull Context context) {
            super(context);

            mContext = context;
            setContentView(R.layout.dialog_agreement);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);

            // Only these three ids reach onClick; other views in the layout are not wired to it.
            setOnClickListener(R.id.tv_url_otzc, R.id.tv_url_gz, R.id.tv_call_cancel);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_url_otzc) {
                BrowserActivity.start(getContext(), "https://agreements.example/api/Pdf/index.html");
            } else if (view.getId() == R.id.tv_url_gz) {
                BrowserActivity.start(getContext(),"https://agreements.example/api/Pdf/index2.html");
            }
            // Also runs after a link opens, so whichever of the three views is tapped, the dialog
            // closes.
            dismiss();
        }

    }
}
