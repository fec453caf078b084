/*
 * Process-wide list of live Activities in registration order, with the last registered one treated
 * as current. Adding, removing and reading are synchronized on the singleton. The finish loops
 * walk a snapshot copy because finishActivity removes entries while they iterate.
 */
package com.hn.library.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理。栈顶是最后登记的 Activity。
 */
public class HnAppManager {
    private static volatile HnAppManager sInstance;
    private final List<Activity> mActivities = new ArrayList<>();

    private HnAppManager() {
    }

    /**
     * Double-checked locking. The volatile field makes other threads see a fully constructed
     * instance.
     */
    public static HnAppManager getInstance() {
        if (sInstance == null) {
            synchronized (HnAppManager.class) {
                if (sInstance == null) {
                    sInstance = new HnAppManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized void addActivity(Activity activity) {
        // Null and duplicate registrations are ignored, so each Activity appears at most once.
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 当前（栈顶）Activity，没有时为 null。
     */
    public synchronized Activity currentActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /**
     * 结束栈顶 Activity。
     */
    public void finishActivity() {
        finishActivity(currentActivity());
    }

    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // The Activity is taken off the list before finish(), so it is unregistered even when it
        // is already finishing.
        removeActivity(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 结束所有该类的 Activity。
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : snapshot()) {
            // Uses an exact class match, so instances of subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束除该类以外的所有 Activity。
     */
    public void finishOthersActivity(Class<?> cls) {
        for (Activity activity : snapshot()) {
            if (!activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : snapshot()) {
            finishActivity(activity);
        }
    }

    private synchronized List<Activity> snapshot() {
        return new ArrayList<>(mActivities);
    }
}
