package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's response (com.lzy.okgo, not served by any registry): the converted body
 * (null on an error), the HTTP code (-1 when no answer came) and the error, if any.
 */
public final class Response<T> {

    private final T body;
    private final int code;
    private final Throwable exception;

    public Response(T body, int code, Throwable exception) {
        this.body = body;
        this.code = code;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", body=" + body
                + (exception != null ? ", exception=" + exception : "") + "}";
    }
}
