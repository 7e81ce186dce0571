package com.tencent.qcloud.tuicore.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Stand-in for Tencent's TUICore (com.tencent.qcloud.tuicore, the UI kit of an IM server not
 * served by any registry): date text to epoch milliseconds.
 */
public final class DateTimeUtil {

    private DateTimeUtil() {
    }

    /** The time that text gives in the pattern, in milliseconds; 0 when it doesn't parse. */
    public static long getStringToDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
