package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.fennerix.cyxf.R;

/**
 * Tells the user on the car-wash screen that a wash coupon from a vehicle code is waiting to be
 * used (getEconomy's vehicleQrcode 2). Built on QrCodeDialog's layout; only the close button is
 * handled.
 */
public final class CarWashVehicleDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mTvContent;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_qr_code);
            setAnimStyle(BaseDialog.ANIM_SCALE);
            mTvContent = findViewById(R.id.tv_content);
            setOnClickListener(R.id.iv_close);
        }

        /**
         * vehicle is getEconomy's vehicleQrcode; 2 means a coupon is waiting.
         */
        public Builder setVehicle(int vehicle) {
            if (vehicle == 2) {
                mTvContent.setVisibility(View.VISIBLE);
                mTvContent.setText("您有一张洗车优惠券待使用，下单时可抵扣");
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.iv_close) {
                dismiss();
            }
        }
    }
}
