/*
 * Draws an image view's content clipped to a rounded rectangle, with a shared or per-corner radius
 * and an optional translucent mask over it. Attributes are read once in the constructor and the
 * corner radii are computed from them there. The rectangles are rebuilt on every size change.
 * onDraw renders the image into an offscreen layer, erases everything outside the rounded path
 * using a blend mode chosen by API level, and optionally fills the path with the mask color. The
 * layer is then composited onto the canvas. The border width either shrinks the image inward or
 * insets the clip rectangle, depending on isCoverSrc.
 */
package com.fennerix.cyxf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.fennerix.cyxf.R;

public class CustomRounderImageView extends AppCompatImageView {
    private int borderWidth;
    private int borderColor = Color.WHITE;
    private int cornerRadius;
    private int cornerBottomLeftRadius;
    private int cornerBottomRightRadius;
    private int cornerTopLeftRadius;
    private int cornerTopRightRadius;
    /**
     * Eight values, an x and y radius per corner, in the top-left, top-right, bottom-right,
     * bottom-left order that Path.addRoundRect expects.
     */
    private float[] borderRadii;
    private float[] srcRadii;
    /**
     * When true, the image keeps its full size and is clipped to the border rectangle. When false,
     * the image is scaled down so a band of borderWidth stays around it.
     */
    private boolean isCoverSrc;
    /**
     * Zero means no mask is drawn.
     */
    private int maskColor;
    private int width;
    private int height;
    private Context context;
    private RectF borderRectF;
    private RectF srcRectF;
    private Paint paint;
    private Xfermode xfermode;
    private Path path;
    private Path srcPath;

    public CustomRounderImageView(Context context) {
        this(context, null);
    }

    public CustomRounderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRounderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRounderImageView, 0, 0);

        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.CustomRounderImageView_is_cover_src) {
                isCoverSrc = typedArray.getBoolean(attr, isCoverSrc);
            }
            if (attr == R.styleable.CustomRounderImageView_border_width) {
                borderWidth = typedArray.getDimensionPixelSize(attr, borderWidth);
            } else if (attr == R.styleable.CustomRounderImageView_border_color) {
                borderColor = typedArray.getColor(attr, borderColor);
            } else if (attr == R.styleable.CustomRounderImageView_corner_radius) {
                cornerRadius = typedArray.getDimensionPixelSize(attr, cornerRadius);
            } else if (attr == R.styleable.CustomRounderImageView_corner_top_left_radius) {
                cornerTopLeftRadius = typedArray.getDimensionPixelSize(attr, cornerTopLeftRadius);
            } else if (attr == R.styleable.CustomRounderImageView_corner_top_right_radius) {
                cornerTopRightRadius = typedArray.getDimensionPixelSize(attr, cornerTopRightRadius);
            } else if (attr == R.styleable.CustomRounderImageView_corner_bottom_left_radius) {
                cornerBottomLeftRadius = typedArray.getDimensionPixelSize(attr, cornerBottomLeftRadius);
            } else if (attr == R.styleable.CustomRounderImageView_corner_bottom_right_radius) {
                cornerBottomRightRadius = typedArray.getDimensionPixelSize(attr, cornerBottomRightRadius);
            } else if (attr == R.styleable.CustomRounderImageView_mask_color) {
                maskColor = typedArray.getColor(attr, maskColor);
            }
        }
        typedArray.recycle();

        borderRadii = new float[8];
        srcRadii = new float[8];
        borderRectF = new RectF();
        srcRectF = new RectF();
        paint = new Paint();
        path = new Path();
        // The blend mode is paired with the matching branch in onDraw: up to API 27, DST_IN keeps
        // what lies under the rounded path; above 27, DST_OUT erases what lies outside it.
        if (Build.VERSION.SDK_INT <= 27) {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        } else {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        }
        // The radii depend only on the attributes read above, so they are computed once here.
        calculateRadii();

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // The border rectangle is built first, because in cover mode srcRectF becomes that same
        // object.
        initBorderRectF();
        initSrcRectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 保存图层到canvas（不必新建bitmap），
        // 通过xfermode的DstIn/DstOut模式，只保留圆角区域内的src图像，
        // 擦除圆角区域以外的部分后绘制在canvas上；
        srcPath = new Path();
        // Drawing into a layer bounded by srcRectF means the blend mode erases only the image's
        // own pixels, not what lies beneath the view.
        canvas.saveLayer(srcRectF, null, Canvas.ALL_SAVE_FLAG);
        if (!isCoverSrc) {
            // With a width of 100 and a border of 4, the scale is 92 / 100 = 0.92 about the
            // centre, which leaves 4 px on each side.
            canvas.scale((width - 2 * borderWidth) * 1.0f / width, (height - 2 * borderWidth) * 1.0f / height, width / 2f, height / 2f);
        }

        super.onDraw(canvas);
        paint.reset();
        path.reset();
        path.addRoundRect(srcRectF, srcRadii, Path.Direction.CCW);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);

        if (Build.VERSION.SDK_INT <= 27) {
            canvas.drawPath(path, paint);
        } else {
            // Builds the full rectangle minus the rounded path, which is the corner area that
            // DST_OUT erases.
            srcPath.addRect(srcRectF, Path.Direction.CCW);
            srcPath.op(path, Path.Op.DIFFERENCE);
            canvas.drawPath(srcPath, paint);
        }
        // The blend mode is cleared so the mask below composites normally over the image.
        paint.setXfermode(null);

        // The mask fills only the rounded path, so the erased corners stay transparent.
        if (maskColor != 0) {
            paint.setColor(maskColor);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    /**
     * 矩形边界向内缩进borderWidth的一半
     */
    private void initBorderRectF() {
        // Half the border width is used because a stroke is centred on its outline; a 4 px border
        // insets this rectangle by 2 px.
        borderRectF.set(borderWidth / 2.0f, borderWidth / 2.0f, width - borderWidth / 2.0f, height - borderWidth / 2.0f);
    }

    /**
     * 图片绘制区域，覆盖模式下使用border矩形
     */
    private void initSrcRectF() {
        if (isCoverSrc) {
            srcRectF = borderRectF;
        } else {
            srcRectF.set(0, 0, width, height);
        }
    }

    /**
     * 计算radius
     */
    private void calculateRadii() {
        // Example: a radius of 20 with a border of 4 gives image radii of 20 - 2 = 18.
        if (cornerRadius > 0) {//如果统一设置了圆角弧度，则忽略单独的四个角的弧度
            for (int i = 0; i < borderRadii.length; i++) {
                borderRadii[i] = cornerRadius;
                srcRadii[i] = cornerRadius - borderWidth / 2.0f;//给图片的Radii考虑上border的宽度
            }
        } else {
            // Each corner fills its x and y slots. A corner with no attribute keeps radius 0 and
            // stays square.
            borderRadii[0] = borderRadii[1] = cornerTopLeftRadius;
            borderRadii[2] = borderRadii[3] = cornerTopRightRadius;
            borderRadii[4] = borderRadii[5] = cornerBottomRightRadius;
            borderRadii[6] = borderRadii[7] = cornerBottomLeftRadius;

            srcRadii[0] = srcRadii[1] = cornerTopLeftRadius - borderWidth / 2.0f;
            srcRadii[2] = srcRadii[3] = cornerTopRightRadius - borderWidth / 2.0f;
            srcRadii[4] = srcRadii[5] = cornerBottomRightRadius - borderWidth / 2.0f;
            srcRadii[6] = srcRadii[7] = cornerBottomLeftRadius - borderWidth / 2.0f;
        }
    }

    /**
     * 设置蒙层颜色
     */
    public void setMaskColor(int color) {
        maskColor = color;
        // Redraws with the new color; passing 0 removes the mask.
        invalidate();
    }
}
