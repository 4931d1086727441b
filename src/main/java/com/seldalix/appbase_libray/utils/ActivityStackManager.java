/*
 * Records activities through Application lifecycle callbacks once init has been called. Each
 * created activity is appended and each destroyed one removed, so the list mirrors the live
 * activities in creation order. finishAllActivities walks a snapshot of that list, finishing and
 * dropping every activity whose exact class is not in the keep list.
 */
package com.seldalix.appbase_libray.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the list of live activities (registered on the Application by init) so that all of them,
 * or all but some classes, can be finished at once.
 */
public final class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ActivityStackManager sInstance;

    /** Live activities, oldest first */
    private final List<Activity> mActivities = new ArrayList<>();

    private Application mApplication;

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivityStackManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityStackManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Starts tracking the activities of the application. Calling it again has no further effect.
     */
    public void init(Application application) {
        // Only the first Application is registered; later calls, even with another Application,
        // are ignored.
        if (mApplication != null) {
            return;
        }
        mApplication = application;
        // Activities created before this registration are never added.
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Finishes every live activity except those of the given classes (no argument: all of them).
     */
    public void finishAllActivities(Class<? extends Activity>... classArray) {
        // Matching uses exact classes, so keeping BaseActivity does not keep its subclasses; a
        // call with no arguments finishes everything.
        List<Class<? extends Activity>> keep = Arrays.asList(classArray);
        // Copy first: finishing removes entries through onActivityDestroyed.
        List<Activity> activities = new ArrayList<>(mActivities);
        for (Activity activity : activities) {
            if (keep.contains(activity.getClass())) {
                continue;
            }
            // Activities already finishing are not finished again, but they still leave the list.
            if (!activity.isFinishing()) {
                activity.finish();
            }
            // Removed at once so the list is accurate before the onActivityDestroyed callbacks
            // arrive.
            mActivities.remove(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Keeps the same instance from being added twice.
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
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
        mActivities.remove(activity);
    }
}
