package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk, a renderer not served by any
 * registry): an animation of a marker. Nothing moves on screen: a started animation puts the
 * marker in its start state and tells its listener it started, and after its duration puts the
 * marker in its end state and tells the listener it ended (see Marker.startAnimation).
 */
public abstract class Animation {

    long duration;
    AnimationListener listener;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /** Puts the marker in the state the animation starts from. */
    abstract void start(Marker marker);

    /** Puts the marker in the state the animation ends in. */
    abstract void end(Marker marker);
}
