/*
 * Shows an image loaded from a URL with optional text, and a close icon that dismisses.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.http.glide.GlideTools;

public final class QrCodeDialog {
    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final ImageView mIvImg;
        private final TextView mTvContent;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_qr_code);
            setAnimStyle(android.R.style.Animation_Toast);
            mIvImg = findViewById(R.id.iv_img);
            mTvContent = findViewById(R.id.tv_content);

            setOnClickListener(R.id.iv_close);
        }

        public Builder setImg(String imgUrl) {
            GlideTools.loadImage(mIvImg, imgUrl);
            return this;
        }

        public Builder setContent(String content) {
            // Makes the text view visible each time text is set; without a call its visibility
            // stays as the layout defines it.
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(content);
            return this;
        }

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            // Only iv_close is registered for clicks here.
            if (viewId == R.id.iv_close) {
                dismiss();
            }
        }
    }
}
