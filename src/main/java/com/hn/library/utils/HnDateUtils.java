package com.hn.library.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化。服务端时间是秒级时间戳字符串（也兼容毫秒）。
 */
public class HnDateUtils {

    /**
     * 时间戳字符串按 pattern 格式化，例如 dateFormat("1500000000", "yyyy-MM-dd")；无法解析时返回空串。
     */
    public static String dateFormat(String timestamp, String pattern) {
        long millis = toMillis(timestamp);
        return millis < 0 ? "" : format(millis, pattern);
    }

    /**
     * 同 dateFormat，参数顺序相反。
     */
    public static String getTime(String pattern, String timestamp) {
        return dateFormat(timestamp, pattern);
    }

    public static String getFormatCurrentTime(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    public static String getFormatDate(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 秒或毫秒时间戳转毫秒，无法解析返回 -1。
     */
    public static long toMillis(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return -1;
        }
        try {
            long v = Long.parseLong(timestamp.trim());
            return v > 100000000000L ? v : v * 1000;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
