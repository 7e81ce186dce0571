package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation, a device service not served
 * by any registry): reports the location that the system properties set, in place of a
 * positioning device:
 * <ul>
 *   <li>{@code cyxf.location.lat}, {@code cyxf.location.lng}: latitude and longitude in degrees;</li>
 *   <li>{@code cyxf.location.province}, {@code cyxf.location.city}, {@code cyxf.location.address}:
 *       the names reported with it (empty when unset).</li>
 * </ul>
 * Without a latitude and longitude the listener gets an error and a fix at 0, 0.
 */
public final class TencentLocationManager {

    public static final int COORDINATE_TYPE_GCJ02 = 1;

    /** The error a listener gets when no location is set. */
    private static final int ERROR_NO_LOCATION = 404;

    private static TencentLocationManager sInstance;

    private int coordinateType = COORDINATE_TYPE_GCJ02;

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TencentLocationManager();
        }
        return sInstance;
    }

    /** The properties give the location in the map's own coordinates, whatever the type. */
    public void setCoordinateType(int coordinateType) {
        this.coordinateType = coordinateType;
    }

    /**
     * Reports one fix to the listener on the looper given (the main looper when null). The
     * request may be null.
     */
    public void requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        String lat = System.getProperty("cyxf.location.lat");
        String lng = System.getProperty("cyxf.location.lng");
        String province = System.getProperty("cyxf.location.province", "");
        String city = System.getProperty("cyxf.location.city", "");
        String address = System.getProperty("cyxf.location.address", "");
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        if (lat == null || lng == null) {
            handler.post(() -> listener.onLocationChanged(new TencentLocation(0, 0, "", "", ""),
                    ERROR_NO_LOCATION, "no location: cyxf.location.lat and cyxf.location.lng are not set"));
            return;
        }
        TencentLocation location = new TencentLocation(Double.parseDouble(lat), Double.parseDouble(lng),
                province, city, address);
        handler.post(() -> listener.onLocationChanged(location, 0, "OK"));
    }
}
