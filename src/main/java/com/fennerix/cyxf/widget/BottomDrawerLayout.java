/*
 * Turns the last child of a FrameLayout into a bottom drawer moved by a ViewDragHelper. Touches go
 * to the helper, which captures only that child and clamps its top between the opened and closed
 * positions. On release the helper settles it to one of them, driven frame by frame through
 * computeScroll. Drag-state changes update mStatus and the listener, and onLayout uses mStatus to
 * put the drawer back after each layout pass.
 */
package com.fennerix.cyxf.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * 底部抽屉布局: its last child is a drawer at the bottom. Closed, only its top strip shows; it is
 * dragged up to open and down to close, and settles at the nearer end when let go.
 */
public class BottomDrawerLayout extends FrameLayout {

    public static final int STATUS_CLOSED = 0;
    public static final int STATUS_OPENED = 1;
    public static final int STATUS_DRAGGING = 2;

    /** 关闭时露出的高度 (dp) */
    private static final int PEEK_HEIGHT_DP = 48;

    private final ViewDragHelper mDragHelper;
    private final int mPeekHeight;
    private int mStatus = STATUS_CLOSED;
    private OnDrawerStatusChanged mListener;

    public BottomDrawerLayout(Context context) {
        this(context, null);
    }

    public BottomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts the dp peek height to pixels, truncating: at density 2.75, 48 dp becomes 132
        // px.
        mPeekHeight = (int) (PEEK_HEIGHT_DP * getResources().getDisplayMetrics().density);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    /** 抽屉: the last child */
    private View getDrawer() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int openedTop(View drawer) {
        return Math.max(0, getHeight() - drawer.getHeight());
    }

    private int closedTop(View drawer) {
        // Leaves mPeekHeight showing, but never goes above the opened top. For a layout 1000 px
        // high, a 600 px drawer and a 96 px peek, opened is 400 and closed is 904. A drawer
        // shorter than the peek gets a closed top equal to its opened top and cannot move.
        return Math.max(openedTop(drawer), getHeight() - mPeekHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View drawer = getDrawer();
        // FrameLayout places the drawer by its own gravity, so it is moved back to its resting top
        // here. This is skipped while dragging so that a layout pass does not snap the drawer away
        // from the finger.
        if (drawer == null || mStatus == STATUS_DRAGGING) {
            return;
        }
        drawer.offsetTopAndBottom((mStatus == STATUS_OPENED ? openedTop(drawer) : closedTop(drawer)) - drawer.getTop());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        // Returns true so the helper keeps receiving the rest of the gesture even when no child
        // consumed the down event.
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void setStatus(int status) {
        if (mStatus == status) {
            return;
        }
        // Repeated statuses are dropped, so the listener hears each change once, with the new
        // status first.
        int old = mStatus;
        mStatus = status;
        if (mListener != null) {
            mListener.onChanged(status, old);
        }
    }

    /**
     * 设置抽屉状态监听
     */
    public void setOnDrawerStatusChanged(OnDrawerStatusChanged listener) {
        mListener = listener;
    }

    /**
     * 抽屉状态监听: statuses are {@link #STATUS_CLOSED}, {@link #STATUS_OPENED} and
     * {@link #STATUS_DRAGGING}.
     */
    public interface OnDrawerStatusChanged {
        void onChanged(int newStatus, int oldStatus);
    }

    private final class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == getDrawer();
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return Math.max(openedTop(child), Math.min(top, closedTop(child)));
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return child.getLeft();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // Must be above 0 for the helper to start a vertical drag over clickable children; in
            // the 1000/600/96 example it is 504.
            return closedTop(child) - openedTop(child);
        }

        @Override
        public void onViewReleased(@NonNull View child, float xvel, float yvel) {
            int opened = openedTop(child);
            int closed = closedTop(child);
            // Any upward fling opens and any downward fling closes. With no velocity the drawer
            // goes to the nearer end: a top of 600 opens because it is above the midpoint 652.
            boolean open = yvel < 0 || (yvel == 0 && child.getTop() < (opened + closed) / 2);
            mDragHelper.settleCapturedViewAt(child.getLeft(), open ? opened : closed);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            View drawer = getDrawer();
            if (state == ViewDragHelper.STATE_DRAGGING) {
                // STATE_SETTLING is not handled, so the status stays DRAGGING until the settle
                // ends and STATE_IDLE decides from the final top.
                setStatus(STATUS_DRAGGING);
            } else if (state == ViewDragHelper.STATE_IDLE && drawer != null) {
                setStatus(drawer.getTop() <= openedTop(drawer) ? STATUS_OPENED : STATUS_CLOSED);
            }
        }
    }
}
