package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

/**
 * Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk, a renderer not served by any
 * registry): a move of the camera, made by CameraUpdateFactory and applied by
 * TencentMap.moveCamera.
 */
public final class CameraUpdate {

    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
