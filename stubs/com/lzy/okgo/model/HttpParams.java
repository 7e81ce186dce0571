package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for OkGo's request parameters (com.lzy.okgo, not served by any registry): named text
 * values and named files, in the order they were put. A value put again under the same name
 * replaces the old one.
 */
public class HttpParams {

    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    /**
     * A null value is not sent (a form field can't carry it).
     */
    public void put(String key, String value, boolean... isReplace) {
        if (value != null) {
            urlParamsMap.put(key, value);
        }
    }

    public void put(String key, int value, boolean... isReplace) {
        urlParamsMap.put(key, String.valueOf(value));
    }

    public void putFileParams(String key, List<File> files) {
        fileParamsMap.put(key, files);
    }

    public void put(HttpParams params) {
        if (params != null) {
            urlParamsMap.putAll(params.urlParamsMap);
            fileParamsMap.putAll(params.fileParamsMap);
        }
    }

    public void remove(String key) {
        urlParamsMap.remove(key);
        fileParamsMap.remove(key);
    }

    public void clear() {
        urlParamsMap.clear();
        fileParamsMap.clear();
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> entry : urlParamsMap.entrySet()) {
            if (result.length() > 0) result.append("&");
            result.append(entry.getKey()).append("=").append(entry.getValue());
        }
        for (Map.Entry<String, List<File>> entry : fileParamsMap.entrySet()) {
            if (result.length() > 0) result.append("&");
            result.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return result.toString();
    }
}
