/*
 * Stand-in for the PdfViewPager library (not served by any registry): downloads a file with
 * OkHttp on a background thread and reports progress, success and failure on the main thread.
 */
package es.voghdev.pdfviewpager.library.remote;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 *    desc   : 文件下载
 */
public final class DownloadFile {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Listener mListener;

    public DownloadFile(Listener listener) {
        mListener = listener;
    }

    /**
     * Unlike the library, where DownloadFile is an interface with a separate implementation built
     * on HttpURLConnection, here it is a final class that does the download itself with OkHttp.
     */
    public void download(String url, String destinationPath) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(() -> mListener.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    int total = (int) body.contentLength();
                    byte[] buffer = new byte[8192];
                    int done = 0;
                    try (InputStream in = body.byteStream();
                         OutputStream out = new FileOutputStream(new File(destinationPath))) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            final int progress = done;
                            mHandler.post(() -> mListener.onProgressUpdate(progress, total));
                        }
                    }
                    mHandler.post(() -> mListener.onSuccess(url, destinationPath));
                } catch (IOException e) {
                    mHandler.post(() -> mListener.onFailure(e));
                }
            }
        });
    }

    /**
     * 下载监听
     */
    public interface Listener {

        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
