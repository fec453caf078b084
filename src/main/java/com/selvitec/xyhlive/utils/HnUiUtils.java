/*
 * Small UI helpers that reach resources through the application context and let an Activity draw
 * under a transparent status bar.
 */
package com.selvitec.xyhlive.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hn.library.HnBaseApplication;

/**
 * UI 工具：全局 Context、字符串资源、全屏
 */
public class HnUiUtils {

    public static Context getContext() {
        return HnBaseApplication.getContext();
    }

    /**
     * Resolves through the application context, so it works without an Activity at hand.
     */
    public static String getString(int resId) {
        return getContext().getResources().getString(resId);
    }

    /** 内容延伸到状态栏下面，状态栏透明 */
    public static void setFullScreen(Activity activity) {
        Window window = activity.getWindow();
        // From API 21 the status bar color can be set directly: the translucent flag is cleared,
        // the window draws the bar background, and the layout flags put content beneath the bar.
        // Older versions only get the translucent status flag.
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
