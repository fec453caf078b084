// Stand-in for the Weibo SDK (com.sina.weibo.sdk): not served by a Maven registry in a fitting form; only the members this app calls.
package com.sina.weibo.sdk.utils;

import android.util.Log;

/** Logger that writes to android.util.Log. */
public class LogUtil {

    public static boolean sIsLogEnable = true;

    public static void enableLog() {
        sIsLogEnable = true;
    }

    public static void disableLog() {
        sIsLogEnable = false;
    }

    public static void d(String tag, String msg) {
        if (sIsLogEnable) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (sIsLogEnable) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
