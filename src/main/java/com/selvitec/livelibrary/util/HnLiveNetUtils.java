/*
 * Opens the system wireless settings screen, falling back to the main settings screen when nothing
 * handles that action.
 */
package com.selvitec.livelibrary.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

/**
 * 网络相关
 */
public class HnLiveNetUtils {
    /** 打开系统无线/网络设置 */
    public static void openWirelessSettings(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
