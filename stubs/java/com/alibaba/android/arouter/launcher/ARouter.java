// Stand-in for ARouter (com.alibaba:arouter-api): its route table needs a Gradle plugin or a dex scan; only the members this app calls.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.HnBaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 路由：第一次跳转时读取清单里声明的 Activity 上的 {@link Route}，建立 path→类 表，按 path 启动
 */
public final class ARouter {
    private static final String TAG = "ARouter";
    private static final ARouter INSTANCE = new ARouter();
    private static Context sContext;
    private static Map<String, Class<?>> sRoutes;

    private ARouter() {
    }

    public static void init(Application application) {
        sContext = application;
    }

    /**
     * Always returns the instance. ARouter itself throws from getInstance until init has run.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return build(path, groupOf(path));
    }

    public Postcard build(String path, String group) {
        if (path == null || path.length() == 0) {
            // ARouter itself rejects an empty path with its own HandlerException, not an
            // IllegalArgumentException.
            throw new IllegalArgumentException("ARouter: path is empty");
        }
        return new Postcard(path, group);
    }

    private static String groupOf(String path) {
        int end = path == null ? -1 : path.indexOf('/', 1);
        return path != null && path.startsWith("/") && end > 0 ? path.substring(1, end) : "";
    }

    /** 按 path 查找 Activity 类，找不到返回 null */
    public static synchronized Class<?> findRoute(Context context, String path) {
        if (sRoutes == null && context != null) {
            sRoutes = loadRoutes(context);
        }
        return sRoutes == null ? null : sRoutes.get(path);
    }

    /**
     * Routes come from scanning the Activities declared in the manifest for Route, where ARouter
     * uses a table generated at build time. So only Activity targets are found here, never
     * fragments or providers.
     */
    private static Map<String, Class<?>> loadRoutes(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            Map<String, Class<?>> routes = new HashMap<>();
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    try {
                        Class<?> cls = load(activity.name, context);
                        Route route = cls.getAnnotation(Route.class);
                        if (route != null) {
                            routes.put(route.path(), cls);
                        }
                    } catch (Throwable e) {
                        Log.w(TAG, "skip " + activity.name + ": " + e);
                    }
                }
            }
            return routes;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "no package info: " + e.getMessage());
            return null;
        }
    }

    /** 先用本类的类加载器（与 Route 注解同源），再用 context 的 */
    private static Class<?> load(String name, Context context) throws ClassNotFoundException {
        try {
            return Class.forName(name, false, ARouter.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return Class.forName(name, false, context.getClassLoader());
        }
    }

    /** 由 {@link Postcard#navigation(Context)} 调用 */
    public Object navigation(Context context, final Postcard postcard) {
        Context ctx = context != null ? context : sContext != null ? sContext : HnBaseApplication.getContext();
        if (ctx == null) {
            Log.w(TAG, "no context, ARouter.init() was not called");
            return null;
        }
        Class<?> target = findRoute(ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx, postcard.getPath());
        if (target == null) {
            Log.w(TAG, "There's no route matched! path = [" + postcard.getPath() + "], group = [" + postcard.getGroup() + "]");
            return null;
        }
        final Intent intent = new Intent(ctx, target);
        intent.putExtras(postcard.getExtras());
        if (postcard.getFlags() != 0) {
            intent.setFlags(postcard.getFlags());
        }
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Runnable start = new Runnable() {
            @Override
            public void run() {
                ctx.startActivity(intent);
                if (ctx instanceof Activity && postcard.getEnterAnim() != -1 && postcard.getExitAnim() != -1) {
                    ((Activity) ctx).overridePendingTransition(postcard.getEnterAnim(), postcard.getExitAnim());
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            new Handler(Looper.getMainLooper()).post(start);
        }
        return null;
    }
}
