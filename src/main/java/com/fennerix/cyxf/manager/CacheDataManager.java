/*
 * Measures and empties the app's internal and external cache folders. getTotalCacheSize sums the
 * sizes of all files under both folders with a recursive walk and turns the byte count into a
 * short text. clearAllCache deletes everything below both folders but keeps the folders
 * themselves. Either folder may be null or missing, and then it counts as empty.
 */
package com.fennerix.cyxf.manager;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 应用缓存管理: the app's cache folders (internal and external).
 */
public final class CacheDataManager {

    private CacheDataManager() {
    }

    /**
     * 缓存大小, e.g. "0K", "12.50KB", "3.27MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * 清除缓存. Deletes files, so call it off the UI thread.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Size in bytes: a plain file gives its length, a directory the sum of its children, and null,
     * a missing path or a directory that cannot be listed gives 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Empties a folder and keeps the folder itself.
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            // Children are emptied before being deleted, because File.delete() fails on a
            // directory that still has entries.
            child.delete();
        }
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Anything under 1024 bytes shows as "0K". Example: 3,428,000 bytes is 3347.66 KB, then
        // 3.27 MB, so the text is "3.27MB".
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return scale(gigaByte) + "GB";
        }
        return scale(teraBytes) + "TB";
    }

    private static String scale(double value) {
        // Double.toString gives BigDecimal the shortest decimal form of the double, HALF_UP rounds
        // to two places (3.2692 becomes 3.27), and toPlainString avoids exponent notation.
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
