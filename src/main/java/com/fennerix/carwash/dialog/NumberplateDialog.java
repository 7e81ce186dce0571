/*
 * Shows a bottom-sheet dialog for typing a licence plate with a custom on-screen keyboard from
 * CarKeyboardUtil in place of the system input method. Touching the field hides the system
 * keyboard and shows the custom one. A TextWatcher checks the first character on each edit,
 * colours the field by length and sets the maximum length to 7 or 8 depending on certain
 * characters in the text. Pressing sure validates again and passes the plate to the listener, and
 * both buttons then close the dialog.
 */
package com.fennerix.carwash.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.fennerix.cyxf.R;
import com.fennerix.cyxf.utils.CarKeyboardUtil;

public final class NumberplateDialog {

    @SuppressWarnings("unused")
    public interface OnListener<T> {

        void onSelected(BaseDialog dialog, String plateNumber);
    }

    public static final class Builder  extends BaseDialog.Builder<Builder>
            implements View.OnTouchListener {

        private OnListener mListener;


        private EditText etPlateNumber;

        private KeyboardView mKeyboardView;

        private CarKeyboardUtil keyboardUtil;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.dialog_numberplate);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);


            etPlateNumber = findViewById(R.id.etPlateNumber);
            mKeyboardView = findViewById(R.id.keyboard_view);

            setOnClickListener(R.id.cancle, R.id.sure);

            // Needs the field and keyboard view found above, so it must come after findViewById.
            keyboardUtil = new CarKeyboardUtil(getActivity(), etPlateNumber, mKeyboardView);
            etPlateNumber.setOnTouchListener(this);
            etPlateNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                // Runs on every edit and only checks the first character; the plate is reported
                // on confirm.
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    String text = charSequence.toString();
                    checkViewState(text, false);
                    // Exactly 8 characters turns the field green; any other length, including 7,
                    // leaves it blue.
                    if (charSequence.length() == 8){
                        etPlateNumber.setBackgroundResource(R.drawable.btn_round_green);
                    }else {
                        etPlateNumber.setBackgroundResource(R.drawable.btn_round_blue);
                    }

                    // Text containing any of these three characters caps input at 7 characters;
                    // all other text at 8.
                    if (text.contains("港")||text.contains("澳")||text.contains("学")){
                        etPlateNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});

                    }else {
                        etPlateNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    }


                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }



        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            // The listener runs before dismiss(), so it is called while the dialog is still
            // showing; cancel skips validation and only closes.
            if (v.getId() == R.id.sure) {
                checkViewState(etPlateNumber.getText().toString(), true);
            }
            dismiss();
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }


        /**
         * With report set, reports the plate when the first character is in the CJK range and the
         * length is at least 7. A wrong first character shows a toast and stops. Empty text skips
         * the first check but is too short to report.
         */
        private void checkViewState(String text, boolean report) {
            if ((text.length() >= 1)) {
                String con = text.substring(0, 1);
                if (!con.matches("[\\u4e00-\\u9fa5]")) {
                    ToastUtils.show("车牌异常，请重新输入！");
                    return;
                }
            }

            // Example: a 6-character plate with a valid first character gives no callback and no
            // toast, yet onClick still closes the dialog.
            if (report && text.length() >= 7) {
                if (mListener == null) {
                    return;
                }
                mListener.onSelected(getDialog(), etPlateNumber.getText().toString());
            }
        }


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false lets the EditText still handle the touch for focus and cursor
            // placement after the custom keyboard is shown.
            if (v.getId() == R.id.etPlateNumber) {
                keyboardUtil.hideSoftInputMethod();
                KeyboardUtils.hideSoftInput(getActivity());
                if (!keyboardUtil.isShow()) {
                    keyboardUtil.showKeyboard();
                }
            } else {
                if (keyboardUtil.isShow()) {
                    keyboardUtil.hideKeyboard();
                }
            }
            return false;
        }

    }


}
