package android.support.v4.widget;

import android.content.Context;
import android.widget.OverScroller;

/**
 * Stand-in for the Android support library's ScrollerCompat (com.android.support:support-v4,
 * which Maven Central doesn't serve). The served hellocharts 1.5.8 links against it; this holds
 * only the members hellocharts calls, on Android's OverScroller.
 */
public final class ScrollerCompat {

    private final OverScroller mScroller;

    private ScrollerCompat(Context context) {
        mScroller = new OverScroller(context);
    }

    public static ScrollerCompat create(Context context) {
        return new ScrollerCompat(context);
    }

    public void fling(int startX, int startY, int velocityX, int velocityY,
                      int minX, int maxX, int minY, int maxY) {
        mScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    public boolean computeScrollOffset() {
        return mScroller.computeScrollOffset();
    }

    public void abortAnimation() {
        mScroller.abortAnimation();
    }

    public int getCurrX() {
        return mScroller.getCurrX();
    }

    public int getCurrY() {
        return mScroller.getCurrY();
    }
}
