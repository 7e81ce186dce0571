package com.fennerix.cyxf.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.RegexUtils;

import java.util.Locale;

public class Utils {

    /**
     * dp转px
     */
    public static int dip2px(float dp) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 10dp at density 2.75 gives 28px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Maps the withdraw state to a label. 1 and 4 give 缓存中 and 3 gives 已退款. 2 and any other value
     * give an empty string, and the caller then hides the label.
     */
    public static String getWithdrawText(int isWithdraw) {
        String text = "";
        switch (isWithdraw) {
            case 1:
            case 4:
                text = "缓存中";
                break;
            case 2:
                break;
            case 3:
                text = "已退款";
                break;
        }
        return text;
    }

    /**
     * 手机号格式: an 11-digit mainland mobile number.
     */
    public static boolean isPhoneMatch(String phone) {
        return RegexUtils.isMobileExact(phone);
    }

    /**
     * 邮箱格式
     */
    public static boolean isEmailMatch(String email) {
        return RegexUtils.isEmail(email);
    }

    /**
     * 身份证号格式: 18 characters, the last a digit or X.
     */
    public static boolean isIdCardMatch(String idCard) {
        return RegexUtils.isIDCard18(idCard);
    }

    /**
     * 图片转 base64: the file's bytes, base64 on one line.
     */
    public static String imageToBase64(String path) {
        return EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(path));
    }

    /**
     * 金额文字转数字: 0 when the text is not a number.
     */
    public static double formatStringToDouble(String money) {
        return StringUtils.toDouble(money);
    }

    /**
     * 金额转文字, with two decimals: 12.5 gives "12.50".
     */
    public static String formatDoubleToString(double money) {
        return String.format(Locale.US, "%.2f", money);
    }

    /**
     * 应用渠道: the manifest's UMENG_CHANNEL meta-data, "" when there is none.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("UMENG_CHANNEL") != null) {
                return info.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
