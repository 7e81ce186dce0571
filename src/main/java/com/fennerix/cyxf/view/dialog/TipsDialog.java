/*
 * Builds a dialog with an icon and a message that hides itself after a fixed delay. The builder
 * listens for its own show event and then posts itself as a Runnable to run DURATION milliseconds
 * later. At that point it dismisses the dialog if it is still up.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.hjq.base.BaseDialog;
import com.fennerix.cyxf.R;

/**
 * 描述:提示对话框（图标 + 文字，显示后自动关闭）
 */
public final class TipsDialog {

    /**
     * An icon and a short message that close by themselves two seconds after showing.
     */
    public static final class Builder
            extends BaseDialog.Builder<Builder> implements BaseDialog.OnShowListener, Runnable {

        /**
         * Delay in milliseconds from showing to dismissing.
         */
        private static final int DURATION = 2000;

        private final ImageView mIconView;
        private final TextView mMessageView;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_tips);
            setAnimStyle(BaseDialog.ANIM_SCALE);
            mIconView = findViewById(R.id.iv_tips_icon);
            mMessageView = findViewById(R.id.tv_tips_message);
            addOnShowListener(this);
        }

        public Builder setIcon(@DrawableRes int id) {
            mIconView.setImageResource(id);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }

        @Override
        public void onShow(BaseDialog dialog) {
            postDelayed(this, DURATION);
        }

        @Override
        public void run() {
            // The user or the caller may already have closed the dialog within the delay, in which
            // case the late run does nothing.
            if (isShowing()) {
                dismiss();
            }
        }
    }
}
