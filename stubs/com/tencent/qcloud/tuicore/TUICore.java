package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Tencent's TUICore (com.tencent.qcloud.tuicore, the UI kit of an IM server not
 * served by any registry): starts a screen by its simple class name among the activities that the
 * app declares. The kit's own screens (the chat screens) are not in this build, so for them it
 * starts nothing and says so in the log.
 */
public final class TUICore {

    private static final String TAG = "TUICore";

    private TUICore() {
    }

    public static void startActivity(String activityName, Bundle param) {
        Context context = TUILogin.getAppContext();
        String className = null;
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    if (activity.name.endsWith("." + activityName)) {
                        className = activity.name;
                        break;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "startActivity: cannot read the app's activities", e);
        }
        if (className == null) {
            Log.i(TAG, "startActivity: no screen named " + activityName + " in this build; nothing started (" + param + ")");
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, className);
        if (param != null) {
            intent.putExtras(param);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
