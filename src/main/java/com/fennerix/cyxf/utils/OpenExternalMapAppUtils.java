package com.fennerix.cyxf.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 打开外部地图 App: shows a place, or the route to it, in the first map app installed of 高德,
 * 腾讯 and 百度 (falling back to any app that opens geo: links).
 *
 * Coordinates are GCJ-02 strings as the server sends them; appName tells the map app who asked.
 */
public final class OpenExternalMapAppUtils {

    private OpenExternalMapAppUtils() {
    }

    /**
     * 导航到目的地 (driving route from the current position)
     */
    public static void openMapNavi(Activity activity, String lng, String lat, String title, String address, String appName) {
        String name = Uri.encode(title);
        String src = Uri.encode(appName);
        open(activity,
                "amapuri://route/plan/?sourceApplication=" + src + "&dlat=" + lat + "&dlon=" + lng + "&dname=" + name + "&dev=0&t=0",
                "qqmap://map/routeplan?type=drive&to=" + name + "&tocoord=" + lat + "," + lng + "&referer=" + src,
                "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + name
                        + "&coord_type=gcj02&mode=driving&src=" + src,
                geo(lng, lat, title));
    }

    /**
     * 在地图上标出地点
     */
    public static void openMapMarker(Activity activity, String lng, String lat, String title, String address, String appName) {
        String name = Uri.encode(title);
        String addr = Uri.encode(address);
        String src = Uri.encode(appName);
        open(activity,
                "androidamap://viewMap?sourceApplication=" + src + "&poiname=" + name + "&lat=" + lat + "&lon=" + lng + "&dev=0",
                "qqmap://map/marker?marker=coord:" + lat + "," + lng + ";title:" + name + ";addr:" + addr + "&referer=" + src,
                "baidumap://map/marker?location=" + lat + "," + lng + "&title=" + name + "&content=" + addr
                        + "&coord_type=gcj02&src=" + src,
                geo(lng, lat, title));
    }

    private static String geo(String lng, String lat, String title) {
        return "geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + Uri.encode(title) + ")";
    }

    /**
     * Opens the first of the links some installed app takes.
     */
    private static void open(Activity activity, String... uris) {
        for (String uri : uris) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                return;
            } catch (ActivityNotFoundException e) {
                // Not installed: try the next map app.
            }
        }
        Toast.makeText(activity, "未安装地图应用", Toast.LENGTH_SHORT).show();
    }
}
