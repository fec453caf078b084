/*
 * Static helpers used across the app: display names read from preferences with fixed fallbacks,
 * number and timestamp formatting, random strings, hiding the soft keyboard, screen metrics,
 * version info, and a device id that falls back to a generated UUID kept in preferences. It also
 * starts the long-connection service by class name and builds a two-button confirm dialog whose
 * positive handler is wired up when it is shown. Several Context-taking helpers fall back to the
 * application context when passed null; dip2px and hideSoftInputFrom do not.
 */
package com.hn.library.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.google.gson.Gson;
import com.hn.library.HnBaseApplication;
import com.hn.library.global.NetConstant;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 通用工具。
 */
public class HnUtils {
    /**
     * One Gson instance shared by callers across the app.
     */
    public static Gson gson = new Gson();
    /**
     * 长连接服务（在 livelibrary 中），按类名启动。
     */
    public static final String WEB_SOCKET_SERVICE = "com.selvitec.livelibrary.service.HnWebSocketService1";
    /**
     * Preference key for the generated fallback device id, so every later getUniqueid call returns
     * the same value.
     */
    private static final String KEY_UNIQUE_ID = "HN_UNIQUE_ID";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 金币名称（/index/checkVersion 下发后存到偏好里）。
     */
    public static String getCoin() {
        return nonEmpty(HnPrefUtils.getString(NetConstant.GlobalConfig.Coin, ""), "金币");
    }

    /**
     * 收益（U票）名称。
     */
    public static String getDot() {
        return nonEmpty(HnPrefUtils.getString(NetConstant.GlobalConfig.Dot, ""), "U票");
    }

    /**
     * 账号名称（如“ID”）。
     */
    public static String getAccountName() {
        return nonEmpty(HnPrefUtils.getString(NetConstant.GlobalConfig.Account_Name, ""), "ID");
    }

    /**
     * Null and "" both count as missing, so a stored empty string still yields the default name.
     */
    private static String nonEmpty(String value, String def) {
        return TextUtils.isEmpty(value) ? def : value;
    }

    /**
     * 以“万”为单位显示，保留两位小数（截断、去掉末尾的 0）：12345 → "1.23"，20000 → "2"。
     */
    public static String setDataDigit(long num) {
        // Divides by 10000 to two places, rounding toward zero, then strips trailing zeros. For
        // example, 12345 → 1.2345 → 1.23. 100000 → 10.00 → 1E+1 after stripping, and toPlainString
        // turns that back into "10" instead of scientific notation. Negative input truncates
        // toward zero the same way: -12345 → "-1.23".
        return new BigDecimal(num).divide(new BigDecimal(10000), 2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }

    /**
     * 秒级时间戳 → "yyyy-MM-dd HH:mm:ss"。
     */
    public static String getDateToString_4(long seconds) {
        // Values above 100000000000 are taken as already in milliseconds; smaller ones are seconds
        // and are scaled by 1000. For example, 1500000000 becomes 1500000000000 ms.
        long millis = seconds > 100000000000L ? seconds : seconds * 1000;
        // A new formatter is built per call because SimpleDateFormat keeps mutable parse state. It
        // uses the device's default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 随机串：numberFlag 为 true 时只含数字，否则数字加字母。
     */
    public static String createRandom(boolean numberFlag, int length) {
        // The pool is 10 digits or 62 alphanumerics, and each character is drawn independently
        // from SecureRandom. A length of 0 or below returns "".
        String chars = numberFlag ? "0123456789" : "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * 手机号去掉空格、横线等非数字字符。
     */
    public static String addLineForPhone(String phone) {
        // Null gives "". Every non-digit is removed, a leading "+" included, so "+86 138-0013"
        // becomes "860013" and "138 0013 8000" becomes "13800138000".
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    public static void hideSoftInputFrom(Context context, View... views) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // With no views passed, only an Activity context can be handled: the keyboard is hidden
        // for its currently focused view. Any other context, or no focus, does nothing.
        if (views == null || views.length == 0) {
            if (context instanceof Activity && ((Activity) context).getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
            }
            return;
        }
        // Each non-null view's window token is used; null entries are skipped.
        for (View v : views) {
            if (v != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    /**
     * Same as the varargs form with the arguments swapped.
     */
    public static void hideSoftInputFrom(View view, Context context) {
        hideSoftInputFrom(context, view);
    }

    public static boolean checkConnectionOk(Context context) {
        return HnNetworkUtils.isConnected(context);
    }

    /**
     * 屏幕宽度（像素）。
     */
    public static float getWidthInPx(Context context) {
        // A null context falls back to the application context. The pixel count is returned as a
        // float.
        Context c = context != null ? context : HnBaseApplication.getContext();
        return c.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getHeightInPx(Context context) {
        Context c = context != null ? context : HnBaseApplication.getContext();
        return c.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adds 0.5 before truncating, to round to the nearest pixel. For example, 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5.0, so 5. The context must be non-null here.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Any exception from the lookup yields null, which getVersionCode turns into 0 and
     * getVersionName into "".
     */
    private static PackageInfo packageInfo(Context context) {
        Context c = context != null ? context : HnBaseApplication.getContext();
        if (c == null) {
            return null;
        }
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 设备唯一标识：ANDROID_ID，取不到时生成一个 UUID 并保存在偏好里。
     */
    public static String getUniqueid(Context context) {
        Context c = context != null ? context : HnBaseApplication.getContext();
        String id = null;
        try {
            id = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        // An empty ANDROID_ID, a failed read (id stays null), or a match with the one rejected
        // constant all fall back to the stored id. If nothing is stored yet, a UUID with its
        // dashes removed (32 hex chars) is generated and saved, so later calls get the same value.
        if (TextUtils.isEmpty(id) || "9774d56d682e549c".equals(id)) {
            id = HnPrefUtils.getString(KEY_UNIQUE_ID, "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                HnPrefUtils.setString(KEY_UNIQUE_ID, id);
            }
        }
        return id;
    }

    /**
     * 启动长连接服务；已登录时把保存的长连接地址（Webscket_Url）带给服务。
     */
    public static void startWebSoccketService() {
        Context context = HnBaseApplication.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        // The service is addressed only by its class-name string, so this module needs no
        // compile-time reference to the class.
        intent.setClassName(context, WEB_SOCKET_SERVICE);
        // The "websocket_url" extra is added only when a saved address exists; otherwise the
        // service is started without it.
        String url = HnPrefUtils.getString(NetConstant.User.Webscket_Url, "");
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("websocket_url", url);
        }
        try {
            // A RuntimeException from startService is logged and swallowed, so callers never see
            // the failure.
            context.startService(intent);
        } catch (RuntimeException e) {
            HnLogUtils.e("HnUtils", "start websocket service failed:" + e.getMessage());
        }
    }

    /**
     * 两个按钮的提示框：取消只关闭；确定关闭后回调 listener。颜色参数是颜色资源 id（0 表示默认）。
     */
    public static Dialog dialog(Activity activity, String okText, String cancelText, final int okColor, final int cancelColor,
                                String title, String msg, final View.OnClickListener listener) {
        // Both buttons are created with null listeners. The default click behaviour of the
        // positive button is replaced in onShow below.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(okText, null)
                .setNegativeButton(cancelText, null)
                .create();
        // Colors and the positive handler are applied in onShow, once the dialog's button views
        // exist and getButton can return them.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                final Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                if (ok != null) {
                    if (okColor != 0) {
                        ok.setTextColor(ok.getResources().getColor(okColor));
                    }
                    // The replacement handler dismisses first, then calls listener with the
                    // clicked button as its view. The negative button keeps the plain dismiss
                    // behaviour.
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (listener != null) {
                                listener.onClick(v);
                            }
                        }
                    });
                }
                if (cancel != null && cancelColor != 0) {
                    cancel.setTextColor(cancel.getResources().getColor(cancelColor));
                }
            }
        });
        // Returned without being shown. The caller must call show(), and only then are the colors
        // and the positive handler applied.
        return dialog;
    }
}
