package com.tencent.tencentmap.mapsdk.maps;

/**
 * Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk, a renderer not served by any
 * registry): which controls the map would show; the stand-in map shows none of them.
 */
public final class UiSettings {

    private boolean zoomControlsEnabled;
    private boolean myLocationButtonEnabled;
    private int logoPosition;
    private boolean compassEnabled;
    private boolean scaleViewEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setLogoPosition(int position) {
        logoPosition = position;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setScaleViewEnabled(boolean enabled) {
        scaleViewEnabled = enabled;
    }
}
