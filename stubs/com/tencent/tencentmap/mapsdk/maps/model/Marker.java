package com.tencent.tencentmap.mapsdk.maps.model;

import android.os.Handler;
import android.os.Looper;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

/**
 * Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk, a renderer not served by any
 * registry): a marker kept by its TencentMap, with its position, alpha and animation; nothing
 * draws it.
 */
public final class Marker {

    private final TencentMap map;
    private final MarkerOptions options;
    private Animation animation;

    /** Made by TencentMap.addMarker. */
    public Marker(TencentMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public void setPosition(LatLng position) {
        options.position = position;
    }

    public void setAlpha(float alpha) {
        options.alpha = alpha;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * Tells the animation's listener that it started, then, on the main thread after the
     * animation's duration, puts the marker in the animation's end state and tells the listener
     * that it ended.
     */
    public void startAnimation() {
        final Animation started = animation;
        if (started == null) {
            return;
        }
        started.start(this);
        if (started.listener != null) {
            started.listener.onAnimationStart();
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            started.end(this);
            if (started.listener != null) {
                started.listener.onAnimationEnd();
            }
        }, started.duration);
    }

    /** Takes the marker off its map. */
    public void remove() {
        map.removeMarker(this);
    }
}
