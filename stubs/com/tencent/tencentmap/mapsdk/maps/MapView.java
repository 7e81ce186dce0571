package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk, a renderer not served by any
 * registry): a plain view with a light green background in place of the map, holding the
 * TencentMap that keeps what the code adds. The lifecycle calls have nothing to start or stop.
 */
public class MapView extends FrameLayout {

    private TencentMap map;

    public MapView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
    }

    public TencentMap getMap() {
        if (map == null) {
            map = new TencentMap();
        }
        return map;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
