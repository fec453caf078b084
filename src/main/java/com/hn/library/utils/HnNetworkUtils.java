package com.hn.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hn.library.HnBaseApplication;

public class HnNetworkUtils {
    /**
     * 是否有可用网络。无法判断（没有 Context / 服务）时按已连接处理。
     */
    public static boolean isConnected() {
        return isConnected(HnBaseApplication.getContext());
    }

    @SuppressWarnings("deprecation")
    public static boolean isConnected(Context context) {
        if (context == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return true;
        }
        try {
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            return true;
        }
    }
}
