/*
 * Drives a KeyboardView that types a plate number into one EditText in place of the system input
 * method. The constructor picks the starting keyboard from whether the field is empty and routes
 * every key to onKeyPressed. onKeyPressed edits the text at the cursor, then chooses the next
 * keyboard from where the cursor ended up. showKeyboard, hideKeyboard and isShow only toggle the
 * view's visibility, and hideSoftInputMethod keeps the system keyboard from opening over it.
 */
package com.fennerix.cyxf.utils;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.fennerix.cyxf.R;

/**
 * 车牌号键盘: types a plate number into an EditText on a KeyboardView. The first character comes
 * from the provinces keyboard, the rest from the letters and digits keyboard; each has a key to
 * switch to the other and a delete key.
 */
@SuppressWarnings("deprecation")
public class CarKeyboardUtil {

    /** 切换键盘的按键码 */
    private static final int KEYCODE_SWITCH = Keyboard.KEYCODE_MODE_CHANGE;

    /**
     * Held for the life of this helper; the activity is needed only to reach the input method
     * service.
     */
    private final Activity mActivity;
    private final EditText mEditText;
    private final KeyboardView mKeyboardView;
    /** 省份简称键盘 */
    private final Keyboard mProvinceKeyboard;
    /** 字母数字键盘 */
    private final Keyboard mLetterKeyboard;

    public CarKeyboardUtil(Activity activity, EditText editText, KeyboardView keyboardView) {
        mActivity = activity;
        mEditText = editText;
        mKeyboardView = keyboardView;
        mProvinceKeyboard = new Keyboard(activity, R.xml.keyboard_province);
        mLetterKeyboard = new Keyboard(activity, R.xml.keyboard_letter);
        // An empty field starts on provinces; a field that already holds text starts on letters
        // and digits.
        mKeyboardView.setKeyboard(mEditText.length() == 0 ? mProvinceKeyboard : mLetterKeyboard);
        mKeyboardView.setEnabled(true);
        // Key presses show no popup preview.
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                // Only onKey is used; the press, release, text and swipe callbacks are left empty.
                onKeyPressed(primaryCode);
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
    }

    private void onKeyPressed(int primaryCode) {
        Editable editable = mEditText.getText();
        // getSelectionStart is -1 when the field has no selection, so it is clamped to 0 and edits
        // then happen at the start of the text.
        int start = Math.max(mEditText.getSelectionStart(), 0);
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // At the start of the text there is nothing before the cursor to delete.
            if (start > 0) {
                editable.delete(start - 1, start);
            }
        } else if (primaryCode == KEYCODE_SWITCH) {
            mKeyboardView.setKeyboard(mKeyboardView.getKeyboard() == mProvinceKeyboard ? mLetterKeyboard : mProvinceKeyboard);
            // Returns early so the cursor-based keyboard choice below does not undo the switch the
            // user asked for.
            return;
        } else {
            // Every other key code is taken as the character itself, e.g. a key with code 65
            // inserts "A".
            editable.insert(start, String.valueOf((char) primaryCode));
        }
        // The first position takes a province; after it, letters and digits follow.
        mKeyboardView.setKeyboard(mEditText.getSelectionStart() <= 0 ? mProvinceKeyboard : mLetterKeyboard);
    }

    public boolean isShow() {
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }

    public void showKeyboard() {
        mKeyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        mKeyboardView.setVisibility(View.GONE);
    }

    /**
     * 禁止系统输入法: the field keeps its cursor but no longer opens the system keyboard.
     */
    public void hideSoftInputMethod() {
        // Stops focus from opening the system keyboard from now on; the call below closes one that
        // is already showing.
        mEditText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and then there is nothing to hide.
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }
}
