/*
 * Stand-in for the com.hjq.widget library (not served by any registry): the input field of the
 * forms; the code only uses what EditText gives, so it is a plain AppCompatEditText.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 *    desc   : 正则输入框
 */
public class RegexEditText extends AppCompatEditText {

    public RegexEditText(Context context) {
        super(context);
    }

    public RegexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
