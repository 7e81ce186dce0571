package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * Stand-in for the Tencent place search service (com.tencent.lbssearch, a web service not served
 * by any registry): a reverse geocoding of a point.
 */
public class Geo2AddressParam {

    public final LatLng location;

    public Geo2AddressParam(LatLng location) {
        this.location = location;
    }
}
