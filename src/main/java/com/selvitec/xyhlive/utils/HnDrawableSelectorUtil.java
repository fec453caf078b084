/*
 * Builds GradientDrawable backgrounds whose colors depend on the day/night mode that
 * DayNightHelper reports when each setter runs. A background that is already set keeps its colors
 * until the setter is called again. One shared instance holds the helper, and dp sizes are
 * converted with the application's display density.
 */
package com.selvitec.xyhlive.utils;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import com.hn.library.HnBaseApplication;
import com.hn.library.daynight.DayNightHelper;

/**
 * 按日/夜间模式生成背景
 */
public class HnDrawableSelectorUtil {
    private static final HnDrawableSelectorUtil INSTANCE = new HnDrawableSelectorUtil();
    private final DayNightHelper mDayNightHelper = new DayNightHelper();

    public static HnDrawableSelectorUtil getIntance() {
        return INSTANCE;
    }

    public boolean isDay() {
        return mDayNightHelper.isDay();
    }

    /**
     * Converts dp to pixels with the application context's density, e.g. 15dp at density 3.0
     * becomes 45px.
     */
    private static float dp(float v) {
        return v * HnBaseApplication.getContext().getResources().getDisplayMetrics().density;
    }

    /** 页面底色、15dp 圆角（搜索框等） */
    public void setPageColcor15RadioBg(View view) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(isDay() ? 0xFFF5F5F5 : 0xFF2B2B2B);
        d.setCornerRadius(dp(15));
        view.setBackground(d);
    }

    /** 白底黑边矩形（夜间为深底浅边） */
    public void setWhiteBgBlackStrokeRecentage(View view) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(isDay() ? 0xFFFFFFFF : 0xFF1E1E1E);
        // Stroke width is at least one pixel, because casting 1dp at a density below 1.0 (e.g.
        // 0.75) would give 0.
        d.setStroke(Math.max(1, (int) dp(1)), isDay() ? 0xFF333333 : 0xFFCCCCCC);
        d.setCornerRadius(dp(3));
        view.setBackground(d);
    }

    /** 列表分割线颜色 */
    public void setItemDecorationBg(DividerItemDecoration decoration) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(isDay() ? 0xFFEEEEEE : 0xFF333333);
        // The 1x1 intrinsic size gives the divider its one-pixel thickness, since the decoration
        // sizes dividers from the drawable.
        d.setSize(1, 1);
        decoration.setDrawable(d);
    }
}
