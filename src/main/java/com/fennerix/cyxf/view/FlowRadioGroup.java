package com.fennerix.cyxf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.fennerix.cyxf.widget.FlexBoxLayout;

/**
 * 流式单选组: a RadioGroup whose RadioButtons (direct children) are placed left to right and wrap
 * to a new row when the width runs out.
 */
public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = FlexBoxLayout.measureRows(this, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        FlexBoxLayout.layoutRows(this, r - l);
    }
}
