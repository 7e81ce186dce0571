/*
 * Records finger strokes as Paths and repaints them. onTouchEvent starts a Path on down, bends it
 * with quadratic curves on move and finishes it on up. Each stroke enters mStrokes as soon as it
 * begins, so it is drawn while being made. undo and redo move whole Paths between mStrokes and
 * mUndone, and a new stroke clears mUndone. drawStrokes serves both onDraw and getBitmap, so the
 * exported image matches the screen.
 */
package com.fennerix.cyxf.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手写签名板: draws the strokes the finger makes. Strokes can be undone and redone.
 */
public class HandwritingBoardView extends View {

    /** 已画的笔画 */
    private final List<Path> mStrokes = new ArrayList<>();
    /** 撤销的笔画, for redo */
    private final List<Path> mUndone = new ArrayList<>();
    /**
     * One paint for every stroke: black, round ends and joins, 4 dp wide.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 正在画的笔画 */
    private Path mCurrent;
    /**
     * Previous touch point; each move curves through toward it and ends halfway to the new point.
     */
    private float mLastX;
    private float mLastY;

    public HandwritingBoardView(Context context) {
        this(context, null);
    }

    public HandwritingBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // Width scales with density, e.g. 4 × 3.0 = 12 px on a screen of density 3.
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStrokes(canvas);
    }

    private void drawStrokes(Canvas canvas) {
        for (Path stroke : mStrokes) {
            canvas.drawPath(stroke, mPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCurrent = new Path();
                mCurrent.moveTo(x, y);
                // A dot for a tap without a move.
                mCurrent.lineTo(x + 0.1f, y);
                mStrokes.add(mCurrent);
                // A new stroke ends what redo could bring back.
                mUndone.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrent != null) {
                    // The last point is the control and the midpoint the end, which smooths the
                    // line: from (10,10) to (20,30) the curve ends at (15,20).
                    mCurrent.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mCurrent != null) {
                    // Draws the final stretch to the lift point, which the midpoint curves stop
                    // short of.
                    mCurrent.lineTo(x, y);
                    mCurrent = null;
                }
                break;
            default:
                // Other actions, such as cancel, are not consumed and neither move the last point
                // nor redraw.
                return false;
        }
        // Saved only for handled actions, for the next move's curve.
        mLastX = x;
        mLastY = y;
        invalidate();
        return true;
    }

    /**
     * 撤销上一笔
     */
    public void undo() {
        if (mStrokes.isEmpty()) {
            return;
        }
        mUndone.add(mStrokes.remove(mStrokes.size() - 1));
        // With mCurrent cleared, moves of a touch still in progress do nothing until the next
        // down.
        mCurrent = null;
        invalidate();
    }

    /**
     * 恢复撤销的一笔
     */
    public void redo() {
        if (mUndone.isEmpty()) {
            return;
        }
        // Brings back the most recently undone stroke first, last in, first out.
        mStrokes.add(mUndone.remove(mUndone.size() - 1));
        invalidate();
    }

    /**
     * 签名图片: the strokes in black on white, the size of this view; null when nothing is drawn.
     */
    public Bitmap getBitmap() {
        // Also null before layout, while the view has no size.
        if (mStrokes.isEmpty() || getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        drawStrokes(canvas);
        return bitmap;
    }
}
