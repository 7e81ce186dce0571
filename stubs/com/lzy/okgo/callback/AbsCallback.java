package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Stand-in for OkGo's callback base (com.lzy.okgo, not served by any registry). onStart runs
 * when the request is executed; then, on the main thread, onSuccess for a 2xx answer or onError
 * for any other answer or a failure, and onFinish last.
 */
public abstract class AbsCallback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        Log.w("OkGo", "onError: " + response);
    }

    public void onFinish() {
    }

    /**
     * Turns OkHttp's answer into the body handed to onSuccess. Runs on OkHttp's thread.
     */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
