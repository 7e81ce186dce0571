package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Stand-in for OkGo's POST request (com.lzy.okgo, not served by any registry): the params are
 * sent as a form, or as a multipart form when files are among them.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    /**
     * In this stub every file part is sent as application/octet-stream, whereas OkGo guesses each
     * file's type from its name.
     */
    private static final MediaType FILE_TYPE = MediaType.get("application/octet-stream");

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        RequestBody body;
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, List<File>> entry : params.fileParamsMap.entrySet()) {
                for (File file : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(file, FILE_TYPE));
                }
            }
            body = multipart.build();
        }
        return new okhttp3.Request.Builder().url(url).tag(tag).post(body).build();
    }
}
