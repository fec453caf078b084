package com.hn.library.utils;

import android.util.Log;

/**
 * 日志，LOG_DEBUG 为 false 时不输出。
 */
public class HnLogUtils {
    public static boolean LOG_DEBUG = true;
    private static final String DEFAULT_TAG = "HnLog";

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    /**
     * 多个值：第一个是字符串且后面还有值时当作 tag，其余用空格连接。
     */
    public static void i(Object[] msgs) {
        if (msgs == null || msgs.length == 0) {
            return;
        }
        int start = 0;
        String tag = DEFAULT_TAG;
        if (msgs.length > 1 && msgs[0] instanceof String) {
            tag = (String) msgs[0];
            start = 1;
        }
        StringBuilder sb = new StringBuilder();
        for (int k = start; k < msgs.length; k++) {
            if (k > start) {
                sb.append(' ');
            }
            sb.append(msgs[k]);
        }
        i(tag, sb.toString());
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (LOG_DEBUG) {
            Log.i(tag(tag), String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (LOG_DEBUG) {
            Log.d(tag(tag), String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (LOG_DEBUG) {
            Log.w(tag(tag), String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (LOG_DEBUG) {
            Log.e(tag(tag), String.valueOf(msg));
        }
    }

    private static String tag(String tag) {
        return tag == null ? DEFAULT_TAG : tag;
    }
}
