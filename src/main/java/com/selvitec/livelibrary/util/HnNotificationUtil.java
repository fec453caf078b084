/*
 * Shows status-bar notifications for app messages through one lazily created instance. setContext
 * must be called first: until then manager() returns null, and notify and clearNotifications do
 * nothing. notify creates the channel once on API 26+, builds a big-text notification with sound,
 * and attaches a PendingIntent that opens the app's launch activity with type and tag as extras.
 * The type is used as the notification tag, and a hash of type plus tag is used as the id, so a
 * repeat of the same pair replaces the earlier notification.
 */
package com.selvitec.livelibrary.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.selvitec.livelibrary.R;

/**
 * 全局消息的通知栏提示（系统消息、开播提醒、禁播）。
 * 同一 type + tag 的通知会被新的一条替换；点击打开应用。
 */
public class HnNotificationUtil {
    public static final String CHANNEL_ID = "hn_live_msg";
    public static final String EXTRA_TYPE = "notify_type";
    public static final String EXTRA_TAG = "notify_tag";

    /**
     * volatile is needed so the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile HnNotificationUtil sInstance;
    private Context mContext;

    private HnNotificationUtil() {
    }

    public static HnNotificationUtil getInstance() {
        if (sInstance == null) {
            synchronized (HnNotificationUtil.class) {
                if (sInstance == null) {
                    sInstance = new HnNotificationUtil();
                }
            }
        }
        return sInstance;
    }

    public HnNotificationUtil setContext(Context context) {
        // Keeps the application context when there is one, so the long-lived instance holds no
        // Activity. It falls back to the given context only if getApplicationContext returns null.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return this;
    }

    /**
     * @param title   标题
     * @param content 内容
     * @param type    消息类型（system_msg / live_notify …）
     * @param tag     区分同类通知，比如开播主播的 uid
     */
    public void notify(String title, String content, String type, String tag) {
        NotificationManager manager = manager();
        if (manager == null) return;
        // The channel is created only when missing. Its name comes from the current resources at
        // first creation and is not updated later.
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    mContext.getString(R.string.msg_notify_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.mipmap.icon)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setDefaults(NotificationCompat.DEFAULT_SOUND);
        Intent launch = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        if (launch != null) {
            launch.putExtra(EXTRA_TYPE, type);
            launch.putExtra(EXTRA_TAG, tag);
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with the same
            // request code. Recent Android versions require a mutability flag, and FLAG_IMMUTABLE
            // exists only from API 23.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
            // The request code is the same id as the notification, so each type/tag pair gets its
            // own PendingIntent and one pair cannot overwrite another pair's extras.
            builder.setContentIntent(PendingIntent.getActivity(mContext, notifyId(type, tag), launch, flags));
        }
        // The tag+id pair identifies the notification, so repeating notify("live_notify", ...,
        // "live_notify", "42") replaces the previous entry instead of stacking a new one.
        manager.notify(type, notifyId(type, tag), builder.build());
    }

    /**
     * 清除本应用发出的全部通知（退出登录时）
     */
    public void clearNotifications() {
        NotificationManager manager = manager();
        if (manager != null) {
            // cancelAll removes every notification this app posted, not only those created by
            // notify.
            manager.cancelAll();
        }
    }

    private static int notifyId(String type, String tag) {
        // A null or empty tag both become "", so ("system_msg", null) and ("system_msg", "") share
        // one id. The mask clears the sign bit so the id is never negative, and a null type hashes
        // as the text "null".
        return (type + "|" + (TextUtils.isEmpty(tag) ? "" : tag)).hashCode() & 0x7fffffff;
    }

    private NotificationManager manager() {
        if (mContext == null) return null;
        return (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
