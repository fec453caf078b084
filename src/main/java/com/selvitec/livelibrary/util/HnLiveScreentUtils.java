/*
 * Converts dp to pixels and measures the usable content height of an activity window.
 */
package com.selvitec.livelibrary.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

/**
 * 屏幕相关
 */
public class HnLiveScreentUtils {
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 plus 0.5, which is 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 应用内容区高度（不含状态栏与标题栏；软键盘弹出时为剩余可见高度） */
    public static int getAppContentHeight(Activity activity) {
        View content = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
        // Before layout the content view has height 0, so the visible display frame is used
        // instead, and the full screen height is the last fallback.
        if (content != null && content.getHeight() > 0) return content.getHeight();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int h = rect.height();
        return h > 0 ? h : activity.getResources().getDisplayMetrics().heightPixels;
    }
}
