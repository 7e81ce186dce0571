/*
 * Application-wide activity lifecycle observer that counts started activities to tell when the
 * whole app moves between foreground and background. On the first start it reports online state 1
 * through Api and tells the Tencent IM offline push manager the app is in front; on the last stop
 * it reports 0, reads the total unread count and passes it to doBackground.
 * isChangingConfiguration carries from onActivityStopped to the next onActivityStarted so that a
 * rotation does not count as leaving the app. It also sends an activity recreated from saved state
 * to SplashActivity.
 */
package com.fennerix.cyxf.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.fennerix.cyxf.Api;
import com.fennerix.cyxf.MyApplication;
import com.fennerix.cyxf.SplashActivity;

public class StatisticActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "StatisticActivityLifecy";

    /**
     * Count of activities started and not yet stopped; 0 means no activity is visible.
     */
    private int foregroundActivities = 0;
    /**
     * Copied from the stopping activity's isChangingConfigurations(); skips both the background
     * and foreground work across one recreation and is cleared on the next start.
     */
    private boolean isChangingConfiguration;
    MyApplication mMyApplication;
    public StatisticActivityLifecycleCallback(MyApplication myApplication){
        this.mMyApplication=myApplication;
    }

    /**
     * Listener with an empty body, registered while the app is in background and removed when it
     * returns to the foreground.
     */
    private final V2TIMConversationListener unreadListener = new V2TIMConversationListener() {
        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {

        }


    };


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Log.i(TAG, "onActivityCreated bundle: " + bundle);
        // A non-null bundle means the activity is restored from saved state; outside a
        // configuration change the code treats this as a revival from background and reinitialises
        // through SplashActivity.
        if (bundle != null && !isChangingConfiguration) {
            //APP 从后台唤醒，会通过 SplashActivity 重新初始化
            Intent intent = new Intent(activity, SplashActivity.class);
            // NEW_TASK lets the start work from any activity context; the restored activity itself
            // is not finished here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }


    }

    @Override
    public void onActivityStarted(Activity activity) {
        foregroundActivities++;
        // Example: A starts (0 to 1, foreground work runs), then B starts (1 to 2) and A stops (2
        // to 1); neither of the last two steps triggers anything.
        if (foregroundActivities == 1 && !isChangingConfiguration) {
            Api.updateOnLine(1, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                }
            });
            Log.i(TAG, "application enter foreground");
            V2TIMManager.getOfflinePushManager().doForeground(new V2TIMCallback() {
                @Override
                public void onError(int code, String desc) {
                    Log.e(TAG, "doForeground err = " + code + ", desc = " + desc);
                }

                @Override
                public void onSuccess() {
                    Log.i(TAG, "doForeground success");
                }
            });
            V2TIMManager.getConversationManager().removeConversationListener(unreadListener);
        }
        // Reset after every start so that the flag only covers one stop/start pair.
        isChangingConfiguration = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        foregroundActivities--;
        // Read before the zero check: during rotation the count briefly hits 0, and this flag
        // keeps the app from reporting offline.
        isChangingConfiguration = activity.isChangingConfigurations();
        if (foregroundActivities == 0 && !isChangingConfiguration) {
            Api.updateOnLine(0, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                }
            });
            Log.i(TAG, "application enter background");
            V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
                @Override
                public void onSuccess(Long totalUnreadCount) {
                    // Narrowed from long to int because doBackground takes an int count.
                    int unreadCount = totalUnreadCount.intValue();
                    V2TIMManager.getOfflinePushManager().doBackground(unreadCount, new V2TIMCallback() {
                        @Override
                        public void onError(int code, String desc) {
                            Log.e(TAG, "doBackground err = " + code + ", desc = " + desc);
                        }

                        @Override
                        public void onSuccess() {
                            Log.i(TAG, "doBackground success");
                        }
                    });
                }

                // A failure to read the unread count is ignored, so doBackground is not called for
                // that transition.
                @Override
                public void onError(int code, String desc) {

                }
            });
            V2TIMManager.getConversationManager().addConversationListener(unreadListener);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
