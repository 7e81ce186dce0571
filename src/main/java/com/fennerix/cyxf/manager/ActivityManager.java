/*
 * Keeps a process-wide list of activities that have been created and not yet destroyed. It does
 * this by registering itself for the application's activity lifecycle callbacks, and only
 * onActivityCreated and onActivityDestroyed change that list. finishAllActivities walks the list
 * to close screens, so the list stays empty until init has been given the application. The single
 * instance is built when the class loads.
 */
package com.fennerix.cyxf.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *    desc   : Activity 管理类：记录存活的 Activity
 */
public final class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityManager INSTANCE = new ActivityManager();

    /**
     * Created and not yet destroyed activities, oldest first.
     */
    private final List<Activity> mActivitySet = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts tracking the application's activities; called once by the application.
     */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Finishes every live activity except those of the classes in keep.
     */
    @SafeVarargs
    public final void finishAllActivities(Class<? extends Activity>... keep) {
        List<Class<? extends Activity>> kept = Arrays.asList(keep);
        // Iterates over a copy, so removals that onActivityDestroyed makes to mActivitySet cannot
        // disturb this loop or throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(mActivitySet)) {
            // The match is on the exact class, so a subclass of a kept class is still finished;
            // activities already finishing are skipped.
            if (!kept.contains(activity.getClass()) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivitySet.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivitySet.remove(activity);
    }
}
