/*
 * Builds a horizontal title bar in code: a left group with a back label, a title whose weight of 1
 * takes the spare width, and an empty right group for callers to fill, each group padded 12 dp.
 */
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;

/**
 * Stand-in for Tencent's TUICore (com.tencent.qcloud.tuicore, the UI kit of an IM server not
 * served by any registry): a plain title bar: a left group holding a "返回" label, the title in the
 * middle and an empty right group.
 */
public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {

    private final LinearLayout leftGroup;
    private final TextView middleTitle;
    private final LinearLayout rightGroup;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);

        leftGroup = new LinearLayout(context);
        leftGroup.setGravity(Gravity.CENTER_VERTICAL);
        leftGroup.setPadding(padding, padding, padding, padding);
        TextView back = new TextView(context);
        back.setText("返回");
        leftGroup.addView(back);
        addView(leftGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        middleTitle = new TextView(context);
        middleTitle.setGravity(Gravity.CENTER);
        middleTitle.setTextSize(17);
        addView(middleTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightGroup = new LinearLayout(context);
        rightGroup.setGravity(Gravity.CENTER_VERTICAL);
        rightGroup.setPadding(padding, padding, padding, padding);
        addView(rightGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public LinearLayout getLeftGroup() {
        return leftGroup;
    }

    public LinearLayout getRightGroup() {
        return rightGroup;
    }

    @Override
    public void setTitle(String title, Position position) {
        middleTitle.setText(title);
    }
}
