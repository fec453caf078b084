/*
 * Formats times for display: a second count as HH:mm:ss, and a date string as a short label
 * relative to today, parsed against a fixed list of patterns.
 */
package com.selvitec.livelibrary.util;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示
 */
public class HnLiveDateUtils {
    /**
     * Patterns are tried in order and the first that parses wins. Longer forms come first because
     * parse also accepts a matching prefix, so "yyyy-MM-dd" would quietly drop the time.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy-MM-dd"};

    /** 直播时长（秒）→ HH:mm:ss */
    public static String getLiveTime(Long seconds) {
        // A null or negative value becomes 0, and hours do not wrap: 3725 gives 01:02:05 and 90000
        // gives 25:00:00.
        long s = seconds == null || seconds < 0 ? 0 : seconds;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    /**
     * 日期字符串 → 列表显示：今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "MM-dd"，更早 "yyyy-MM-dd"；
     * 无法解析时原样返回
     */
    public static String setTimeShow(String dateStr, Context context) {
        if (TextUtils.isEmpty(dateStr)) return "";
        Date date = null;
        for (String p : PATTERNS) {
            try {
                // Parsing uses the device default time zone. When no pattern fits, date stays null
                // and the input string is returned as is.
                date = new SimpleDateFormat(p, Locale.US).parse(dateStr.trim());
                break;
            } catch (ParseException ignored) {
            }
        }
        if (date == null) return dateStr;
        Calendar now = Calendar.getInstance(), c = Calendar.getInstance();
        c.setTime(date);
        // The clone leaves now untouched. Calendar.add also crosses year boundaries, so on 1
        // January "yesterday" is 31 December of the year before.
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // The checks run in this order (today, yesterday, same year), so a time from yesterday
        // never shows as plain MM-dd.
        if (sameDay(c, now)) return new SimpleDateFormat("HH:mm", Locale.US).format(date);
        if (sameDay(c, yesterday)) return "昨天 " + new SimpleDateFormat("HH:mm", Locale.US).format(date);
        if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR)) return new SimpleDateFormat("MM-dd", Locale.US).format(date);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
