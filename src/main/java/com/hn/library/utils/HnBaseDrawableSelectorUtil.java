package com.hn.library.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.hn.library.daynight.DayNightHelper;

/**
 * 按日夜间模式设置背景。
 */
public class HnBaseDrawableSelectorUtil {

    /**
     * 对话框背景：圆角 8dp，日间白色，夜间深灰。
     */
    public static void setDialogBg(View view) {
        if (view == null) {
            return;
        }
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setCornerRadius(8 * view.getResources().getDisplayMetrics().density);
        bg.setColor(new DayNightHelper().isDay() ? Color.WHITE : Color.parseColor("#2B2B33"));
        view.setBackground(bg);
    }
}
