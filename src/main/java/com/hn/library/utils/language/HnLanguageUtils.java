/*
 * Chooses the app's display language between English and Chinese and applies it to a Context's
 * Resources configuration. getCurrentLocale makes the choice: a code stored through HnPrefUtils
 * under "Language" wins, otherwise the system locale is kept when it is English or Chinese, and
 * any other language falls back to simplified Chinese. A switch takes two steps. First,
 * joinToLanguageSwitchActivity sets the "SWITCH_LANGUAGE" flag and starts an activity in a cleared
 * task. Then switchLanguage sees the flag, flips between "en" and "zh", stores the new code,
 * clears the flag and updates the configuration, while changeAppLanguage reapplies the chosen
 * language without flipping it.
 */
package com.hn.library.utils.language;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;

import java.util.Locale;

/**
 * <pre>
 *     desc   : 多语言
 * </pre>
 */

public class HnLanguageUtils {
    /**
     * Created lazily by getInstance under the class lock; the class keeps no other state, so every
     * method works from the Context it is given and the stored preferences.
     */
    private static HnLanguageUtils instance;
    private static final String TAG = "HnLanguageUtils";

    private HnLanguageUtils() {

    }

    public static HnLanguageUtils getInstance() {
        if (instance == null) {
            synchronized (HnLanguageUtils.class) {
                if (instance == null) {
                    instance = new HnLanguageUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 获取当前系统的语言环境
     */
    public Locale getCurrentLocale(Context context) {
        // An empty string means no language has been stored yet, which selects the system-locale
        // branch below.
        String savedLanguage = HnPrefUtils.getString("Language", "");
        //当前系统语言
        Locale curLocale;
        // From API 24 the configuration holds a locale list and its first entry is the primary
        // one; older versions expose the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            curLocale = context.getResources().getConfiguration().getLocales().get(0);
        } else curLocale = context.getResources().getConfiguration().locale;
        Locale myLocale;
        //第一次进入根据系统语言环境来选择语言，之后进入根据本地缓存选择语言
        if (TextUtils.isEmpty(savedLanguage)) {
            HnLogUtils.i(TAG, "第一次进入，从系统获取语言环境");
            if (Locale.ENGLISH.getLanguage().equals(curLocale.getLanguage())) {
                myLocale = curLocale;
                HnLogUtils.i(TAG, "当前系统语言环境为：英文");
            } else if (Locale.SIMPLIFIED_CHINESE.getLanguage().equals(curLocale.getLanguage())) {
                // Matching compares language codes only, so a system locale of zh_TW lands here
                // and is returned with its country kept, logged as "zh-TW".
                myLocale = curLocale;
                HnLogUtils.i(TAG, "当前系统语言环境为：中文");
            } else {
                //其他语言，默认使用中文
                myLocale = Locale.SIMPLIFIED_CHINESE;
                HnLogUtils.i(TAG, "当前系统语言环境为：其他语言");
            }
        } else {
            HnLogUtils.i(TAG, "从缓存中获取语言环境");
            // A stored "zh" yields Locale.CHINESE, which has no country, so the log shows "zh-";
            // an unrecognised stored code falls to simplified Chinese.
            if (Locale.ENGLISH.getLanguage().equals(savedLanguage)) {
                myLocale = Locale.ENGLISH;
                HnLogUtils.i(TAG, "当前系统语言环境为：英文");
            } else if (Locale.SIMPLIFIED_CHINESE.getLanguage().equals(savedLanguage)) {
                myLocale = Locale.CHINESE;
                HnLogUtils.i(TAG, "当前系统语言环境为：中文");
            } else {
                //其他语言，默认使用中文
                myLocale = Locale.SIMPLIFIED_CHINESE;
                HnLogUtils.i(TAG, "当前系统语言环境为：其他语言");
            }
        }
        String systemLanguage = myLocale.getLanguage() + "-" + myLocale.getCountry();
        HnLogUtils.i(TAG, "当前系统语言:" + systemLanguage);
        return myLocale;
    }

    /**
     * <p>
     * 切换语言，点击某个按钮，在跳去新的页面的时候刷新
     * </p>
     */
    public boolean switchLanguage(Context context) {
        // The flag is set by joinToLanguageSwitchActivity; when it is false nothing changes and
        // false is returned, so the caller can tell whether a switch happened.
        boolean switchLanguage = HnPrefUtils.getBoolean("SWITCH_LANGUAGE", false);
        if (switchLanguage) {
            Locale curLocale = getCurrentLocale(context);
            String language;
            // The new code is the opposite of the current choice; for example, a stored "en" gives
            // Locale.ENGLISH here, so "zh" is chosen.
            if (Locale.ENGLISH.getLanguage().equals(curLocale.getLanguage())) {
                language = "zh";
                HnLogUtils.i(TAG, "从英文版本切换到中文版本");
            } else if (Locale.SIMPLIFIED_CHINESE.getLanguage().equals(curLocale.getLanguage())) {
                language = "en";
                HnLogUtils.i(TAG, "从中文版本切换到英文版本");
            } else {
                //切换到默认版本
                language = "zh";
                HnLogUtils.i(TAG, "从其他版本切换到中文版本");
            }
            // Storing the code first means later getCurrentLocale calls read it back, and clearing
            // the flag stops the next call from flipping the language again.
            HnPrefUtils.setString("Language", language);
            HnPrefUtils.setBoolean("SWITCH_LANGUAGE", false);
            Locale myLocale = new Locale(language);
            Resources res = context.getResources();
            Configuration conf = res.getConfiguration();
            // Writes the locale field on the configuration obtained from these resources, then
            // pushes it with the display metrics so lookups through this Resources use the new
            // language.
            conf.locale = myLocale;
            context.getResources().updateConfiguration(conf, res.getDisplayMetrics());
        }
        return switchLanguage;
    }

    /**
     * Reduces the chosen locale to a bare language locale, "en" or "zh", dropping any country; for
     * example, a system zh_TW becomes plain zh.
     */
    public Locale getLocale(Context context) {
        String language = "zh";
        Locale curLocale = getCurrentLocale(context);
        if (Locale.ENGLISH.getLanguage().equals(curLocale.getLanguage())) {
            language = "en";
        } else if (Locale.SIMPLIFIED_CHINESE.getLanguage().equals(curLocale.getLanguage())) {
            language = "zh";
        }
        return new Locale(language);
    }

    public void joinToLanguageSwitchActivity(Context context, Class<?> cls) {
        // switchLanguage reads this flag later; NEW_TASK with CLEAR_TASK finishes the task's
        // existing activities and starts cls as its root.
        HnPrefUtils.setBoolean("SWITCH_LANGUAGE", true);
        Intent intent = new Intent(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 改变语言环境配置
     *
     * @param isSwitch 是否切换语言
     */
    public void changeAppLanguage(Context context, boolean isSwitch) {
        //读取当前的语言设置
        Locale sysLocale = getLocale(context);
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        // Configuration.setLocale exists only from API 17, so older versions assign the field
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(sysLocale);
        } else {
            conf.locale = sysLocale;
        }
        resources.updateConfiguration(conf, dm);
        //是否应用内切换语言
        if (isSwitch) {
            // Only an in-app switch stores the applied language and clears the pending flag;
            // otherwise the stored preference is left unchanged.
            HnPrefUtils.setString("Language", sysLocale.getLanguage());
            HnPrefUtils.setBoolean("SWITCH_LANGUAGE", false);
        }
    }

    /**
     * Makes the same decision as getCurrentLocale but returns only the language code, "en" or
     * "zh".
     */
    public String getCurrentLanaguage(Context context) {
        String savedLanguage = HnPrefUtils.getString("Language", "");
        //当前系统语言
        Locale curLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            curLocale = context.getResources().getConfiguration().getLocales().get(0);
        } else curLocale = context.getResources().getConfiguration().locale;
        Locale myLocale;
        //第一次进入根据系统语言环境来选择语言，之后进入根据本地缓存选择语言
        if (TextUtils.isEmpty(savedLanguage)) {
            HnLogUtils.i(TAG, "第一次进入，从系统获取语言环境");
            if (Locale.ENGLISH.getLanguage().equals(curLocale.getLanguage())) {
                myLocale = curLocale;
                HnLogUtils.i(TAG, "当前系统语言环境为：英文");
            } else if (Locale.SIMPLIFIED_CHINESE.getLanguage().equals(curLocale.getLanguage())) {
                myLocale = curLocale;
                HnLogUtils.i(TAG, "当前系统语言环境为：中文");
            } else {
                //其他语言，默认使用中文
                myLocale = Locale.SIMPLIFIED_CHINESE;
                HnLogUtils.i(TAG, "当前系统语言环境为：其他语言");
            }
        } else {
            HnLogUtils.i(TAG, "从缓存中获取语言环境");
            if (Locale.ENGLISH.getLanguage().equals(savedLanguage)) {
                myLocale = Locale.ENGLISH;
                HnLogUtils.i(TAG, "当前系统语言环境为：英文");
            } else if (Locale.SIMPLIFIED_CHINESE.getLanguage().equals(savedLanguage)) {
                myLocale = Locale.CHINESE;
                HnLogUtils.i(TAG, "当前系统语言环境为：中文");
            } else {
                //其他语言，默认使用中文
                myLocale = Locale.SIMPLIFIED_CHINESE;
                HnLogUtils.i(TAG, "当前系统语言环境为：其他语言");
            }
        }
        String systemLanguage = myLocale.getLanguage() + "-" + myLocale.getCountry();
        HnLogUtils.i(TAG, "当前系统语言:" + systemLanguage);
        return myLocale.getLanguage();
    }
}
