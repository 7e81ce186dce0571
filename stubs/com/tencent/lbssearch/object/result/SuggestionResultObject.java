package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent place search service (com.tencent.lbssearch, a web service not served
 * by any registry): the places that a suggestion search found.
 */
public class SuggestionResultObject extends BaseObject {

    /** One place found. */
    public static class SuggestionData {
        public String title;
        public String address;
        public String city;
        public LatLng latLng;
    }

    public List<SuggestionData> data = new ArrayList<>();
}
