package com.tencent.lbssearch.httpresponse;

/**
 * Stand-in for the Tencent place search service (com.tencent.lbssearch, a web service not served
 * by any registry): told of the answer (status 0) or of the failure of a search.
 */
public interface HttpResponseListener<T> {

    void onSuccess(int status, T object);

    void onFailure(int status, String message, Throwable throwable);
}
