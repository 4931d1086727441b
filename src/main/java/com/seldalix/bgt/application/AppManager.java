/*
 * Process-wide singleton that records live activities in a Stack so they can be counted or all
 * finished at once. Its only instance is created lazily by getInstance.
 */
package com.seldalix.bgt.application;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the app's live activities. MyApplication adds each activity when it is created and
 * removes it when it is destroyed.
 */
public class AppManager {

    private static volatile AppManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    /**
     * Double-checked locking: the volatile field makes other threads see a fully built instance,
     * and the lock lets only one thread create it.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        // Adding the same activity twice keeps a single entry.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 移除指定的Activity（不结束它）
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // A copy is walked because each finish can lead to removeActivity on the same stack.
        Activity[] activities = activityStack.toArray(new Activity[0]);
        // The stack is cleared before finishing, so removeActivity calls triggered later find
        // nothing left. Activities already finishing are not finished again.
        activityStack.clear();
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 当前堆栈中的Activity数量
     */
    public int getActivityCount() {
        return activityStack.size();
    }
}
