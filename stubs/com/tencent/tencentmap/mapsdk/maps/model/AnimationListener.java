package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk, a renderer not served by any
 * registry): told when a marker animation starts and ends.
 */
public interface AnimationListener {

    void onAnimationStart();

    void onAnimationEnd();
}
