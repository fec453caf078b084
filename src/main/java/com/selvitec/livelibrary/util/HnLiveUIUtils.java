/*
 * Converts dp to pixels by multiplying by the display density and adding 0.5 before truncating,
 * which rounds positive values to the nearest pixel.
 */
package com.selvitec.livelibrary.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class HnLiveUIUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
