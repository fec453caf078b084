/*
 * Two display modes; the name string is what DayNightHelper writes to preferences.
 */
package com.hn.library.daynight;

/**
 * 日间 / 夜间模式。
 */
public enum DayNight {
    DAY("DAY"), NIGHT("NIGHT");

    private final String name;

    DayNight(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
