package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for Tencent's TUICore (com.tencent.qcloud.tuicore, the UI kit of an IM server not
 * served by any registry): an unread-count badge, white text on a red rounded background.
 */
public class UnreadCountTextView extends AppCompatTextView {

    public UnreadCountTextView(Context context) {
        this(context, null);
    }

    public UnreadCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(9 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(11);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (18 * density));
    }
}
