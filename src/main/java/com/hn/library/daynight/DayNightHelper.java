/*
 * Reads and writes the mode as a string under KEY_MODE through HnPrefUtils.
 */
package com.hn.library.daynight;

import com.hn.library.utils.HnPrefUtils;

/**
 * 日夜间模式保存在偏好设置里，默认日间。
 */
public class DayNightHelper {
    public static final String KEY_MODE = "DAY_NIGHT_MODE";

    public void setMode(DayNight mode) {
        // A null mode is stored as DAY.
        HnPrefUtils.setString(KEY_MODE, (mode == null ? DayNight.DAY : mode).getName());
    }

    public DayNight getMode() {
        // Any stored value other than "NIGHT", or no value, reads as DAY; every call reads
        // preferences again.
        return DayNight.NIGHT.getName().equals(HnPrefUtils.getString(KEY_MODE, DayNight.DAY.getName())) ? DayNight.NIGHT : DayNight.DAY;
    }

    public boolean isDay() {
        return getMode() == DayNight.DAY;
    }

    public boolean isNight() {
        return getMode() == DayNight.NIGHT;
    }
}
