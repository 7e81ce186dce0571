package com.scwang.smart.refresh.header.material;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for SmartRefreshLayout's material header CircleImageView. The served
 * refresh-header-material (2.x, the last release) still links against android.support and can't
 * load beside AndroidX, so this is a plain image view for the layout that names it.
 */
public class CircleImageView extends AppCompatImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
