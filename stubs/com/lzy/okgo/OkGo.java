package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the OkGo library (com.lzy.okgo, not served by any registry): the entry point of
 * the request builders. The requests are sent by OkHttp's asynchronous calls and the callbacks
 * run on the Android main thread.
 */
public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient mOkHttpClient = new OkHttpClient();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /**
     * Called once by the application class. The OkHttp client needs nothing from it.
     */
    public OkGo init(Application application) {
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * GET request, its params sent as the query.
     */
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    /**
     * POST request, its params sent as a form (multipart when a file is among them).
     */
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
