package com.fennerix.cyxf.utils;

import android.os.Environment;

/**
 * 常量
 */
public final class Constants {

    private Constants() {
    }

    /**
     * 更新安装包的保存路径: where UpdateAppManager has DownloadManager put the APK
     * ("/download/downloadUpdate.apk" in the public external storage).
     */
    @SuppressWarnings("deprecation")
    public static final String APP_FILE_NAME = Environment.getExternalStorageDirectory().getPath()
            + "/download/downloadUpdate.apk";
}
