/*
 * Keeps an enclosing NestedScrollView from taking over drags inside this container, such as map
 * panning. While a gesture is down or moving it asks the scroll view not to intercept, and lifts
 * that request on finger up. setScrollView must be called before touches arrive, as the
 * interception hook uses the field unchecked.
 */
package com.fennerix.cyxf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

public class MapContainer extends RelativeLayout {
    private NestedScrollView mScrollView;

    public MapContainer(Context context) {
        super(context);
    }

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(NestedScrollView scrollView) {
        this.mScrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                //当手指松开时，让父控件重新获取onTouch权限
                mScrollView.requestDisallowInterceptTouchEvent(false);
                break;
            default:
                //通知父控件，不要干扰
                mScrollView.requestDisallowInterceptTouchEvent(true);
                break;
        }
        // Never intercepts, so children still get every event.
        return false;
    }

    /**
     * Events no child handled end here instead of bubbling to parents.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //消耗触摸事件,防止传到地图
        return true;
    }
}
