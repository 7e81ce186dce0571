/*
 * Extends NestedScrollView so that on every scroll change it checks whether the bottom of its
 * first child is in view and reports true or false to one registered listener. A counter goes up
 * at the bottom and is cleared after a true report or when above the bottom, so a set listener
 * hears true on each bottom change.
 */
package com.fennerix.cyxf.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class LoadMoreScrollView extends NestedScrollView{
    private OnScrollToBottomListener onScrollToBottom;
    private int count = 0;

    public LoadMoreScrollView(Context context) {
        super(context);
    }

    public LoadMoreScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Needs at least one child; at bottom when child height is at most scrollY plus view
        // height, e.g. 1500 <= 1000 + 500.
        if (getChildAt(0).getMeasuredHeight() <= getScrollY() + getHeight()){
            // 触底加载更多
            count = count +1;
            if (count == 1){
                if (onScrollToBottom != null){
                    onScrollToBottom.onScrollBottomListener(true);
                    count = 0;
                }
            }
        }else {
            count = 0;
            // 未触底执行方法
            if (onScrollToBottom != null){
                onScrollToBottom.onScrollBottomListener(false);
            }
        }
    }

    public interface OnScrollToBottomListener{
        void onScrollBottomListener(boolean isScrollBottom);
    }

    public void setOnScrollToBottomListener(OnScrollToBottomListener listener){
        onScrollToBottom = listener;
    }

}
