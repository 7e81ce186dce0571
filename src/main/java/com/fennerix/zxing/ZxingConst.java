/*
 * Gives ten distinct integer codes to scan events: auto focus, decode and encode results, product
 * query, preview restart, returning a scan result, and quit.
 */
package com.fennerix.zxing;

public class ZxingConst {
    public static final int QUIT = 99999;
    public static final int AUTO_FOCUS = 10001;
    public static final int DECODE = 10002;
    public static final int DECODE_FAILED = 10003;
    public static final int DECODE_SUCCEEDED = 10004;
    public static final int ENCODE_FAILED = 10005;
    public static final int ENCODE_SUCCEEDED = 10006;
    public static final int LAUNCH_PRODUCT_QUERY = 10007;
    public static final int RESTART_PREVIEW = 10008;
    public static final int RETURN_SCAN_RESULT = 10009;
}
