/*
 * Both methods format in the device's default time zone. The chat variant picks a shorter or
 * longer pattern by comparing the timestamp's calendar day and year with now.
 */
package com.selvitec.livelibrary.chat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化（毫秒时间戳）。
 */
public class TimeUtil {

    /** 按 pattern（如 "yyyy/MM/dd"）格式化 */
    public static String getDateTimeString(long milliseconds, String pattern) {
        // A new formatter per call keeps callers on different threads from sharing formatter
        // state.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(milliseconds));
    }

    /**
     * 聊天里显示的时间：今天只显示时分，昨天为“昨天 时分”，今年为“月-日 时分”，更早带年份。
     */
    public static String getChatTimeString(long milliseconds) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(milliseconds);
        if (sameDay(now, then)) return getDateTimeString(milliseconds, "HH:mm");
        // Stepping back one day crosses month and year edges: on Jan 1 it lands on Dec 31 of last
        // year. The following add restores today, so the year test compares against the current
        // year.
        now.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(now, then)) return "昨天 " + getDateTimeString(milliseconds, "HH:mm");
        now.add(Calendar.DAY_OF_YEAR, 1);
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) return getDateTimeString(milliseconds, "MM-dd HH:mm");
        return getDateTimeString(milliseconds, "yyyy-MM-dd HH:mm");
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
