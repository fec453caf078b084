/*
 * Collects unrelated system helpers: the daily login-check alarm, rounding to two decimals, a
 * package-installed check, file copying, choosing a video folder and opening notification
 * settings. The alarm's broadcast is picked up by HnLoginCheckReceiver, which matches it by
 * ACTION_CHECK_LOGIN.
 */
package com.selvitec.xyhlive.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.hn.library.HnBaseApplication;
import com.hn.library.utils.HnPrefUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;

/**
 * 系统相关工具
 */
public class SystemUtils {
    /** 登录有效性检测的闹钟广播 */
    public static final String ACTION_CHECK_LOGIN = "com.selvitec.xyhlive.action.CHECK_LOGIN";
    /**
     * Repeat interval of the login check, one day in milliseconds.
     */
    public static final long CHECK_INTERVAL = AlarmManager.INTERVAL_DAY;

    /** 登录后设置登录有效性检测闹钟：每天发一次 ACTION_CHECK_LOGIN 广播（只发给本应用），重复调用会替换旧闹钟 */
    public static void setAlarmTime(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) return;
        // setPackage limits delivery to this app's own receivers.
        Intent intent = new Intent(ACTION_CHECK_LOGIN).setPackage(context.getPackageName());
        // Request code 0 with an equal Intent yields the same PendingIntent, which is why a new
        // alarm replaces the old one. FLAG_IMMUTABLE stops other holders from altering the Intent.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        long now = System.currentTimeMillis();
        // RTC alarms do not wake the device. The first run is one interval after now, and inexact
        // repeating lets the system shift it to batch with other alarms.
        am.setInexactRepeating(AlarmManager.RTC, now + CHECK_INTERVAL, CHECK_INTERVAL, pi);
        // Records when the alarm was last set, under the Login_Check_Time key.
        HnPrefUtils.setLong("Login_Check_Time", now);
    }

    /** 四舍五入保留两位小数 */
    public static String getRoundOffValueGetDecimalTypeForDouble(double value) {
        // valueOf uses the double's shortest decimal text, so 2.675 rounds to 2.68, whereas new
        // BigDecimal(2.675) would give 2.67. toPlainString avoids exponent notation, and 1 becomes
        // "1.00".
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) return false;
        try {
            // NameNotFoundException is the only sign that the package is missing; flag 0 asks for
            // no extra info.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 文件复制，目标目录不存在时创建 */
    public static void copyFile(String srcPath, String dstPath) {
        File dst = new File(dstPath);
        // Creates missing parent folders; a bare file name has no parent and is used as is.
        if (dst.getParentFile() != null) dst.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        } catch (IOException e) {
            e.printStackTrace();
            // Removes a partly written destination after an error; the method returns normally
            // either way.
            dst.delete();
        }
    }

    /** 视频存放目录：外部存储 XYHVideo，不可写时用应用私有目录 */
    public static String getXYHVideoDirPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "XYHVideo");
        // Falls back to the app's private files folder only when the external folder is missing
        // and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            dir = new File(HnBaseApplication.getContext().getFilesDir(), "XYHVideo");
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** 打开本应用的通知设置页 */
    public static void openNotice(Activity activity) {
        Intent intent;
        // API 26 and up has a dedicated notification settings screen keyed by package name; older
        // versions open the general app details page instead.
        if (Build.VERSION.SDK_INT >= 26) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
