package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk, a renderer not served by any
 * registry): fades a marker from one alpha to another; it ends with the marker at the second.
 */
public class AlphaAnimation extends Animation {

    private final float fromAlpha;
    private final float toAlpha;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    @Override
    void start(Marker marker) {
        marker.setAlpha(fromAlpha);
    }

    @Override
    void end(Marker marker) {
        marker.setAlpha(toAlpha);
    }
}
