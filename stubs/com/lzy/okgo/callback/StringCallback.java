package com.lzy.okgo.callback;

/**
 * Stand-in for OkGo's StringCallback (com.lzy.okgo, not served by any registry): hands the answer's
 * body to onSuccess as text.
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
