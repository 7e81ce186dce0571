/*
 * onStart runs at once on the calling thread, before the OkHttp request is built. A URL OkHttp
 * rejects or a network failure gives onError with code -1. A non-2xx answer gives onError with its
 * code and a null body, and convertResponse is not called. A throw from convertResponse gives
 * onError with the HTTP code. Each onError or onSuccess is followed by onFinish in the same posted
 * task.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * Stand-in for OkGo's request builder base (com.lzy.okgo, not served by any registry): collects
 * the URL, a tag and the params, then sends the request with an OkHttp asynchronous call and
 * delivers the callback's methods on the Android main thread.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    /**
     * 请求参数清除
     */
    public R removeAllParams() {
        params.clear();
        return (R) this;
    }

    /**
     * The OkHttp request for this URL, tag and params.
     */
    protected abstract okhttp3.Request generateRequest();

    public void execute(AbsCallback<T> callback) {
        Handler delivery = new Handler(Looper.getMainLooper());
        callback.onStart(this);
        Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
        } catch (IllegalArgumentException e) {
            // A URL OkHttp can't read: no request leaves.
            delivery.post(() -> {
                callback.onError(new Response<>(null, -1, e));
                callback.onFinish();
            });
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                delivery.post(() -> {
                    callback.onError(new Response<>(null, -1, e));
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                try (okhttp3.Response answer = response) {
                    if (!answer.isSuccessful()) {
                        delivery.post(() -> {
                            callback.onError(new Response<>(null, code, null));
                            callback.onFinish();
                        });
                        return;
                    }
                    T body = callback.convertResponse(answer);
                    delivery.post(() -> {
                        callback.onSuccess(new Response<>(body, code, null));
                        callback.onFinish();
                    });
                } catch (Throwable e) {
                    delivery.post(() -> {
                        callback.onError(new Response<>(null, code, e));
                        callback.onFinish();
                    });
                }
            }
        });
    }
}
