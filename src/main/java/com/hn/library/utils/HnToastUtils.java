/*
 * Shows app-wide toasts from any thread. Each public method passes a duration and a centering flag
 * to show. show drops empty text and wraps the toast in a Runnable. That Runnable runs at once
 * when the caller is already on the main thread and is otherwise posted through the shared
 * main-looper Handler. The application context is read only when the Runnable runs, and a null
 * context shows nothing.
 */
package com.hn.library.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.hn.library.HnBaseApplication;

/**
 * 全局 Toast，任意线程可调用（切到主线程显示）。空文本不显示。
 */
public class HnToastUtils {
    /**
     * Bound to the main looper, so Runnables posted from worker threads build and show the toast
     * on the UI thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void showToastShort(String msg) {
        show(msg, Toast.LENGTH_SHORT, false);
    }

    /**
     * 资源 id 显示对应文字；不是有效的字符串资源时按数字显示。
     */
    public static void showToastShort(int resId) {
        show(resText(resId), Toast.LENGTH_SHORT, false);
    }

    public static void showToastLong(String msg) {
        show(msg, Toast.LENGTH_LONG, false);
    }

    public static void showCenterToast(String msg) {
        show(msg, Toast.LENGTH_SHORT, true);
    }

    /**
     * Looks the id up through the application context. A Resources.NotFoundException turns into
     * the id's decimal text, so an unknown id 12345 shows "12345" instead of throwing.
     */
    static String resText(int resId) {
        Context context = HnBaseApplication.getContext();
        try {
            return context.getString(resId);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(resId);
        }
    }

    private static void show(final String msg, final int duration, final boolean center) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // Read at run time, not when show was called, so a posted toast uses whatever
                // context exists when it actually runs.
                Context context = HnBaseApplication.getContext();
                if (context == null) {
                    return;
                }
                Toast toast = Toast.makeText(context, msg, duration);
                if (center) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
        };
        // Already on the main thread: run synchronously with no queue hop. Any other thread goes
        // through sHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            sHandler.post(r);
        }
    }
}
