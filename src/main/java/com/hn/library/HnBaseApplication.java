/*
 * Keeps a process-wide Context and reports each Activity's creation and destruction to
 * HnAppManager. getContext is what other code, such as HnHttpUtils, falls back on when it has no
 * Context of its own. It can answer even before onCreate has run, as long as the framework reports
 * a current Application.
 */
package com.hn.library;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.hn.library.manager.HnAppManager;

/**
 * 基础 Application：保存全局 Context，并把每个 Activity 登记到 HnAppManager。
 */
public class HnBaseApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        // These callbacks fire for every Activity in the process, including ones that do not
        // extend BaseActivity.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                HnAppManager.getInstance().addActivity(activity);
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
                HnAppManager.getInstance().removeActivity(activity);
            }
        });
    }

    /**
     * 全局 Context：优先取当前进程的 Application（测试里每次都会换新的），取不到时用 onCreate 保存的。
     */
    public static Context getContext() {
        try {
            // ActivityThread.currentApplication is reached by reflection; a missing class or
            // method, or any other exception, falls through to the saved value.
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Context) {
                return (Context) app;
            }
        } catch (Exception ignored) {
        }
        // This is null if onCreate has not run yet and the reflective lookup also failed.
        return sContext;
    }
}
