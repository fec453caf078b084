/*
 * Reads login state from stored preferences and offers small helpers for starting screens,
 * formatting timestamps and toggling password visibility. Login is judged by the stored token
 * alone, and uid and token both default to an empty string when absent.
 */
package com.selvitec.xyhlive.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hn.library.HnBaseApplication;
import com.hn.library.global.NetConstant;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 用户相关：登录状态、设备标识、时间显示、密码可见切换
 */
public class HnUserUtil {

    public static String getUid() {
        return HnPrefUtils.getString(NetConstant.User.UID, "");
    }

    public static String getToken() {
        return HnPrefUtils.getString(NetConstant.User.TOKEN, "");
    }

    /** 没有 token（未登录）时返回 true，由调用者打开登录页 */
    public static boolean ifNeedLogin() {
        return TextUtils.isEmpty(getToken());
    }

    /** 设备唯一标识（与长连接“被顶号”判断用的是同一个值，首次生成后保存在本地） */
    public static String getUniqueid() {
        return HnUtils.getUniqueid(HnBaseApplication.getContext());
    }

    public static void openActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Starting an Activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 毫秒时间戳字符串 → yyyy-MM-dd HH:mm */
    public static String stampToDate(String millis) {
        try {
            // A null, blank or non-numeric input is caught and returns an empty string instead of
            // throwing.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(millis.trim())));
        } catch (Exception e) {
            return "";
        }
    }

    /** 时间戳（秒或毫秒）→ 刚刚 / x分钟前 / x小时前 / 昨天 / x天前 / yyyy-MM-dd */
    public static String getShortTime(Long time) {
        if (time == null) return "";
        // Values below 100000000000 are taken as seconds and scaled to milliseconds, e.g.
        // 1600000000 becomes 1600000000000.
        long millis = time < 100000000000L ? time * 1000 : time;
        // diff is in seconds. A future timestamp gives a negative diff and shows 刚刚. For example,
        // 7200 gives 2小时前, 100000 gives 昨天, up to 29 days still counts in days, and 30 days or
        // more fall through to the date.
        long diff = (System.currentTimeMillis() - millis) / 1000;
        if (diff < 60) return "刚刚";
        if (diff < 3600) return diff / 60 + "分钟前";
        if (diff < 86400) return diff / 3600 + "小时前";
        if (diff < 2 * 86400) return "昨天";
        if (diff < 30 * 86400L) return diff / 86400 + "天前";
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 切换密码明文/密文
     *
     * @param isVisible 当前是否明文显示（切换后相反）
     */
    public static void switchPwdisVis(EditText editText, ImageView imageView, boolean isVisible) {
        editText.setTransformationMethod(isVisible ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        // Changing the transformation method moves the cursor, so it is put back at the end of the
        // text.
        editText.setSelection(editText.getText().length());
        // The icon's selected state follows the new mode: selected means plain text is shown.
        if (imageView != null) imageView.setSelected(!isVisible);
    }
}
