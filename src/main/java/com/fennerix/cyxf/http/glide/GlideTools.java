package com.fennerix.cyxf.http.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 图片加载工具
 *
 * The url may be an http address or a local file path. Loads go through the application context,
 * so a response that arrives after its screen has closed does not fail.
 */
public final class GlideTools {

    /**
     * Corner radius in px of {@link #loadCircularImage(ImageView, String)}, the one the screens
     * that call Glide themselves use.
     */
    private static final int DEFAULT_RADIUS = 10;

    private GlideTools() {
    }

    /**
     * 加载图片
     */
    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext().getApplicationContext())
                .load(url)
                .into(imageView);
    }

    /**
     * 加载圆角图片，默认圆角
     */
    public static void loadCircularImage(ImageView imageView, String url) {
        loadCircularImage(imageView, DEFAULT_RADIUS, url);
    }

    /**
     * 加载圆角图片: the picture is cropped to fill the view, then its corners are rounded by
     * radius px.
     */
    public static void loadCircularImage(ImageView imageView, int radius, String url) {
        Glide.with(imageView.getContext().getApplicationContext())
                .load(url)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }

    /**
     * 加载圆角图片: the whole picture is kept (scaled to fit, not cropped), then its corners are
     * rounded by radius px.
     */
    public static void loadCircularImageTwo(ImageView imageView, int radius, String url) {
        Glide.with(imageView.getContext().getApplicationContext())
                .load(url)
                .transform(new MultiTransformation<>(new FitCenter(), new RoundedCorners(radius)))
                .into(imageView);
    }
}
