package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the Tencent place search service (com.tencent.lbssearch, a web service not served
 * by any registry): answers from the places listed in stubs/data/lbs/pois.json (read from the
 * working directory, the project root), each with title, address, province, city, district,
 * street, lat and lng. A suggestion search finds the places whose title or address holds the
 * keyword, within the region when the request is fixed to it; a reverse geocoding answers with
 * the address parts of the place nearest to the point. Answers come on the main thread.
 */
public class TencentSearch {

    private static final String DATA_FILE = "stubs/data/lbs/pois.json";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The context is not used: the places come from the data file. */
    public TencentSearch(Context context) {
    }

    public void suggestion(SuggestionParam param, HttpResponseListener<BaseObject> listener) {
        mainHandler.post(() -> {
            JSONArray places;
            try {
                places = readPlaces();
            } catch (Exception e) {
                listener.onFailure(-1, "cannot read " + DATA_FILE + ": " + e.getMessage(), e);
                return;
            }
            String keyword = param.keyword == null ? "" : param.keyword.trim();
            String region = param.region == null ? "" : param.region.trim();
            SuggestionResultObject result = new SuggestionResultObject();
            for (int i = 0; i < places.length() && result.data.size() < param.pageSize; i++) {
                JSONObject place = places.optJSONObject(i);
                String title = place.optString("title");
                String address = place.optString("address");
                String city = place.optString("city");
                if (!title.contains(keyword) && !address.contains(keyword)) {
                    continue;
                }
                if (param.regionFix && !city.contains(region) && !region.contains(city)) {
                    continue;
                }
                SuggestionResultObject.SuggestionData data = new SuggestionResultObject.SuggestionData();
                data.title = title;
                data.address = address;
                data.city = city;
                data.latLng = new LatLng(place.optDouble("lat"), place.optDouble("lng"));
                result.data.add(data);
            }
            listener.onSuccess(0, result);
        });
    }

    public void geo2address(Geo2AddressParam param, HttpResponseListener<BaseObject> listener) {
        mainHandler.post(() -> {
            JSONArray places;
            try {
                places = readPlaces();
            } catch (Exception e) {
                listener.onFailure(-1, "cannot read " + DATA_FILE + ": " + e.getMessage(), e);
                return;
            }
            JSONObject nearest = null;
            double nearestDistance = Double.MAX_VALUE;
            for (int i = 0; i < places.length(); i++) {
                JSONObject place = places.optJSONObject(i);
                double distance = distance(param.location,
                        new LatLng(place.optDouble("lat"), place.optDouble("lng")));
                if (distance < nearestDistance) {
                    nearest = place;
                    nearestDistance = distance;
                }
            }
            if (nearest == null) {
                listener.onFailure(-1, "no places in " + DATA_FILE, null);
                return;
            }
            Geo2AddressResultObject result = new Geo2AddressResultObject();
            result.result.address_component.province = nearest.optString("province");
            result.result.address_component.city = nearest.optString("city");
            result.result.address_component.district = nearest.optString("district");
            result.result.address_component.street = nearest.optString("street");
            listener.onSuccess(0, result);
        });
    }

    private static JSONArray readPlaces() throws Exception {
        return new JSONArray(new String(Files.readAllBytes(new File(DATA_FILE).toPath()), StandardCharsets.UTF_8));
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
