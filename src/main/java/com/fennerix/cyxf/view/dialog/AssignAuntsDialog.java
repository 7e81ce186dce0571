/*
 * Builds a centered dialog showing a user's avatar, name and the order amount, plus price and two
 * renewal fields. The amount given to the constructor is displayed with a 元 suffix and kept to
 * check the entered price. On Submit the fields are validated and, if they pass, their raw strings
 * go to the OnListener and the dialog closes. setListener must be called before a valid Submit,
 * since onConfirm is called on the field directly.
 */
package com.fennerix.cyxf.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.view.RegexEditText;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.http.glide.GlideTools;

public final class AssignAuntsDialog {

    public static final class Builder
            extends CommonDialog.Builder<AssignAuntsDialog.Builder> implements BaseDialog.OnShowListener {

        private ImageView mAvatar;
        private TextView mUserName;

        private RegexEditText mPrice;
        private RegexEditText mRenewal;
        private RegexEditText mRenewalAunt;
        private TextView mMoney;

        private OnListener mListener;
        /**
         * Order amount as passed in; parsed with Integer.parseInt on each full Submit, so
         * non-integer text there throws NumberFormatException.
         */
        String Money;

        public Builder(@NonNull Context context, String money) {
            super(context);
            setContentView(R.layout.dialog_assign_aunts);
            addOnShowListener(this);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.CENTER);
            Money = money;

            // 设置点击监听
            setOnClickListener(R.id.Submit);

            // Looked up once right after setContentView, so the setters and onClick can use these
            // fields directly.
            mMoney = findViewById(R.id.money);
            mAvatar = findViewById(R.id.Avatar);
            mUserName = findViewById(R.id.userName);

            mPrice = findViewById(R.id.price);
            mRenewal = findViewById(R.id.renewal);
            mRenewalAunt = findViewById(R.id.renewal_aunt);

            mMoney.setText(money + "元");

        }

        public Builder setUserName(String s) {
            mUserName.setText(s);
            return this;
        }

        public Builder setAvatar(String s) {
            GlideTools.loadCircularImage(mAvatar, s);
            return this;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.Submit) {
                // Submit does nothing, with no toast, unless all three fields are non-empty.
                if (mPrice.getText().toString().length() > 0) {
                    if (mRenewal.getText().toString().length() > 0) {
                        if (mRenewalAunt.getText().toString().length() > 0) {
                            // Whole-number comparison: with order 100, price 120 shows the toast
                            // and clears the field, while 100 passes. Either text failing to parse
                            // as int throws.
                            if (Integer.parseInt(mPrice.getText().toString()) > Integer.parseInt(Money)) {
                                ToastUtils.show("价格不能超过订单价格");
                                mPrice.setText("");

                                // 让指定的控件获取焦点
                                mPrice.setFocusable(true);// 设置是否可以获取焦点
                                mPrice.setFocusableInTouchMode(true);// 设置是否可以通过触摸获取焦点
                                mPrice.requestFocus();
                                mPrice.requestFocusFromTouch();
                            } else {
                                // Only the price has been compared with the order amount; both
                                // renewal strings go through as typed.
                                mListener.onConfirm(getDialog(), mPrice.getText().toString(), mRenewal.getText().toString(), mRenewalAunt.getText().toString());
                                dismiss();
                            }
                        }
                    }
                }
            }
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onShow(BaseDialog dialog) {

        }
    }

    public interface OnListener {
        /**
         * 点击确定时触发
         */
        void onConfirm(BaseDialog dialog,
                       String price,
                       String renewal, String renewalAunt);

    }
}
