package com.fennerix.cyxf.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入限制: keeps the text of an amount field a money amount as it is typed, with at most two
 * decimals, one point, and no leading zero ("." becomes "0.", "05" becomes "5").
 */
public class MoneyTextWatcher implements TextWatcher {

    /** 小数位数 */
    private static final int DECIMAL_DIGITS = 2;

    private final EditText mEditText;

    public MoneyTextWatcher(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String money = text;
        if (money.startsWith(".")) {
            money = "0" + money;
        }
        int point = money.indexOf('.');
        if (point >= 0) {
            String decimals = money.substring(point + 1).replace(".", "");
            if (decimals.length() > DECIMAL_DIGITS) {
                decimals = decimals.substring(0, DECIMAL_DIGITS);
            }
            money = money.substring(0, point + 1) + decimals;
        }
        if (money.length() > 1 && money.charAt(0) == '0' && money.charAt(1) != '.') {
            money = money.substring(1);
        }
        if (!money.equals(text)) {
            // Changing the text calls this watcher again, which then finds nothing to change.
            s.replace(0, s.length(), money);
            mEditText.setSelection(mEditText.getText().length());
        }
    }
}
