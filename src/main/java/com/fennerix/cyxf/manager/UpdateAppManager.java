/*
 * Queues an APK download through the system DownloadManager after deleting any file at the
 * configured path and normalizing the URL. If write-storage permission is missing, it requests
 * that permission with code 102 and queues nothing, so the caller must call downloadApk again once
 * permission is granted.
 */
package com.fennerix.cyxf.manager;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;

import com.hjq.permissions.XXPermissions;
import com.fennerix.cyxf.utils.Constants;

import java.io.File;

public class UpdateAppManager {
    private static final String TAG = "UpdateAppManager";

    public static void downloadApk(Activity activity, String downloadUrl, String description, String title) {
        if (!isDownloadManagerAvailable()) {
            return;
        }

        // The old file is deleted before the URL is checked, so it is removed even when the URL is
        // null or empty.
        File file = new File(Constants.APP_FILE_NAME);//保存目录
        if (file.exists()) {
            file.delete();//若文件存在先删除
        }
        if (downloadUrl == null || downloadUrl.isEmpty()) {
            return;
        }
        String url = downloadUrl.trim();
        String httpPrefix = "http";
        if (!url.startsWith(httpPrefix)) {
            url = httpPrefix + "://" + url;
        }

        DownloadManager.Request request;
        String extraPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        try {
            // If the request constructor rejects the URI, the exception is printed and nothing is
            // queued.
            request = new DownloadManager.Request(Uri.parse(url));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        request.setTitle(title);
        request.setDescription(description);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        if (XXPermissions.isGranted(activity, extraPermission)) {
            //设置保存位置
            request.setDestinationInExternalPublicDir(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Environment.DIRECTORY_DOWNLOADS : "/download", "downloadUpdate.apk");
            //加入下载队列
            DownloadManager manager = (DownloadManager) activity.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);
        } else {
            ActivityCompat.requestPermissions(
                    activity,
                    new String[]{extraPermission},
                    102
            );
        }

    }

    /**
     * API level 9 is the release that introduced DownloadManager.
     */
    private static boolean isDownloadManagerAvailable() {
        return Build.VERSION.SDK_INT >= 9;

    }
}
