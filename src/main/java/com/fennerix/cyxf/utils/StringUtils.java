package com.fennerix.cyxf.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串工具
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * 字符串转 double: 0 when the text is not a number (e.g. an empty or missing coordinate).
     */
    public static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * 字符串转 int: the fallback when the text is null or not a number.
     */
    public static int toIntOr(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * "HH:mm" 转 {hour, minute}: null when the text is empty or not such a time.
     */
    public static int[] parseTime(String time) {
        if (time == null || time.isEmpty()) {
            return null;
        }
        String[] parts = time.split(":");
        try {
            return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * 当前时间, in the given {@link SimpleDateFormat} pattern (e.g. "yyyy-MM-dd").
     */
    public static String getDataTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
