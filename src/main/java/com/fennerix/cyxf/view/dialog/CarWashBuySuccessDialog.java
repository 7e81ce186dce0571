/*
 * Shows a car-wash order result with a scale animation. setRand fills the service-code line, and
 * showConfirm swaps the two default buttons for one. onClick maps the tapped id to one of three
 * listener callbacks. Callers chain these setters on the builder before showing the dialog.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.fennerix.cyxf.R;

/**
 * 洗车下单成功: shows the order's service code ("rand") with 返回 and 查看订单, or with a single 确定
 * after showConfirm(). Each button closes the dialog and then tells the listener.
 */
public final class CarWashBuySuccessDialog {

    /**
     * Every callback has an empty default, so a listener overrides only the buttons it actually
     * shows.
     */
    public interface OnListener {

        default void onConfirm(BaseDialog dialog) {
        }

        default void onBack(BaseDialog dialog) {
        }

        default void onOrder(BaseDialog dialog) {
        }
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        /**
         * The only view changed after construction; without setRand it keeps the layout's own
         * text.
         */
        private final TextView mTvRand;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_car_wash_buy_success);
            setAnimStyle(BaseDialog.ANIM_SCALE);
            mTvRand = findViewById(R.id.tv_rand);
            setOnClickListener(R.id.tv_back, R.id.tv_order, R.id.tv_confirm);
        }

        public Builder setRand(String rand) {
            // Prefixes the code, so for example rand "8342" shows as "服务码：8342".
            mTvRand.setText("服务码：" + rand);
            return this;
        }

        /**
         * One 确定 button in place of 返回 and 查看订单.
         */
        public Builder showConfirm() {
            // Nothing here shows the two buttons again, so the swap is one-way for this builder.
            findViewById(R.id.tv_back).setVisibility(View.GONE);
            findViewById(R.id.tv_order).setVisibility(View.GONE);
            findViewById(R.id.tv_confirm).setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // Closes first for every registered button, so the dialog goes away even with no
            // listener set.
            dismiss();
            if (mListener == null) {
                return;
            }
            // An id matching none of the three reaches no callback.
            if (view.getId() == R.id.tv_back) {
                mListener.onBack(getDialog());
            } else if (view.getId() == R.id.tv_order) {
                mListener.onOrder(getDialog());
            } else if (view.getId() == R.id.tv_confirm) {
                mListener.onConfirm(getDialog());
            }
        }
    }
}
