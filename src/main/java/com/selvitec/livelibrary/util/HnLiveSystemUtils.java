/*
 * Checks whether a package is installed and tracks soft-keyboard state by comparing the root view
 * height with the window's visible frame. The last keyboard height measured is kept in a static
 * field shared by all callers.
 */
package com.selvitec.livelibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

/**
 * 系统相关：应用是否安装、软键盘状态
 */
public class HnLiveSystemUtils {
    /**
     * Shared by every caller in the process; it stays 0 until isKeyBoardShow first detects a
     * keyboard.
     */
    private static int sKeyboardHeight;

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) return false;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that exception becomes false here.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 根视图底部被遮挡的高度（软键盘高度），未弹出时为 0 */
    private static int coveredHeight(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decor.getWindowVisibleDisplayFrame(rect);
        int screen = decor.getRootView().getHeight();
        if (screen <= 0) screen = activity.getResources().getDisplayMetrics().heightPixels;
        // With a root height of 2000 and a visible bottom of 1300, 700 pixels are covered; a
        // negative difference is clamped to 0.
        return Math.max(0, screen - rect.bottom);
    }

    /** 软键盘是否显示：底部被遮挡超过屏幕的 1/4 */
    public static boolean isKeyBoardShow(Activity activity) {
        int covered = coveredHeight(activity);
        // On a 2000-pixel screen the threshold is 500, so 700 covered counts as showing and is
        // stored as the keyboard height.
        boolean show = covered > activity.getResources().getDisplayMetrics().heightPixels / 4;
        if (show) sKeyboardHeight = covered;
        return show;
    }

    /** 软键盘高度；当前未弹出时返回上次测到的高度，从未测到时返回 250dp */
    public static int getKeyboardHeight(Activity activity) {
        if (isKeyBoardShow(activity)) return sKeyboardHeight;
        // Falls back to 250dp, converted with dip2px, until a real height has been measured.
        return sKeyboardHeight > 0 ? sKeyboardHeight : HnLiveUIUtils.dip2px(activity, 250);
    }
}
