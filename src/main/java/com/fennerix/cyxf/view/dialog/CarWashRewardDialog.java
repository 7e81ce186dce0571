/*
 * Shows an amount field with a scale animation. Close dismisses the dialog. The reward tap checks
 * only that the trimmed text is not empty and passes it on as a string, with no parsing or range
 * check.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.fennerix.cyxf.R;

/**
 * 打赏洗车师傅: the customer types an amount and confirms. The dialog stays open while the reward is
 * paid; the caller dismisses it once the payment succeeds.
 */
public final class CarWashRewardDialog {

    public interface OnRewardListener {

        /**
         * The amount as typed, in yuan.
         */
        void onReward(String amount);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        /**
         * Read only when reward is tapped.
         */
        private final EditText mEtAmount;
        private OnRewardListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_car_wash_reward);
            setAnimStyle(BaseDialog.ANIM_SCALE);
            mEtAmount = findViewById(R.id.et_amount);
            setOnClickListener(R.id.tv_reward, R.id.iv_close);
        }

        public Builder setListener(OnRewardListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.iv_close) {
                dismiss();
            } else if (view.getId() == R.id.tv_reward) {
                // Trimming first makes blank input count as empty, and "5 " reaches the listener
                // as "5".
                String amount = mEtAmount.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.show("请输入打赏金额");
                    return;
                }
                // The dialog stays open on this path; with no listener set, a valid tap does
                // nothing visible.
                if (mListener != null) {
                    mListener.onReward(amount);
                }
            }
        }
    }
}
