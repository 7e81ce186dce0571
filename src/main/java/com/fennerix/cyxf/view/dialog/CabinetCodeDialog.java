/*
 * Shows a service station's cabinet card. A fixed header image loads on construction, setData
 * fills in the cabinet image, name, device text and a QR image, and a close icon dismisses the
 * dialog.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.http.glide.GlideTools;
import com.fennerix.cyxf.json.JsonServiceStationDetail;

public final class CabinetCodeDialog {
    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final ImageView mIvImg;
        private final ImageView mIvCabinetImg;
        private final TextView mTvCabinetName;
        private final TextView mTvCabinetDevice;
        private final ImageView mIvQrCode;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_cabinet_code);
            // Uses the platform toast animation for showing and hiding.
            setAnimStyle(android.R.style.Animation_Toast);
            mIvImg = findViewById(R.id.iv_img);

            mIvCabinetImg = findViewById(R.id.iv_cabinet_img);
            mTvCabinetName = findViewById(R.id.tv_cabinet_name);
            mTvCabinetDevice = findViewById(R.id.tv_cabinet_device);
            mIvQrCode = findViewById(R.id.iv_qr_code);

            GlideTools.loadImage(mIvImg, "https://static.example/image/service_in/code_img.png");

            setOnClickListener(R.id.iv_close);
        }

        /**
         * data must not be null. getLaundryDeviceCode goes to the image loader, so it is used as
         * the image source for the QR view.
         */
        public Builder setData(JsonServiceStationDetail.DataDTO data) {

            GlideTools.loadImage(mIvCabinetImg, data.getImg());
            GlideTools.loadImage(mIvQrCode, data.getLaundryDeviceCode());
            mTvCabinetName.setText(data.getCabinetName());
            mTvCabinetDevice.setText(data.getLaundryDevice());

            return this;
        }

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            // Only iv_close is registered for clicks, so any other id falls through.
            if (viewId == R.id.iv_close) {
                dismiss();
            }
        }
    }
}
