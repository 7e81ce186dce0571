package com.tencent.map.geolocation;

/**
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation, a device service not served
 * by any registry): the interval and detail level a caller asks for; a fix from the stand-in is
 * the same whatever they are.
 */
public final class TencentLocationRequest {

    private long interval;
    private int requestLevel;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }
}
