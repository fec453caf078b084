/*
 * Sets day or night backgrounds on views. Each setter picks one of two drawables from the mode
 * reported by a lazily created DayNightHelper, and callers share one instance reached through
 * getInstance.
 */
package com.selvitec.livelibrary.util;

import android.view.View;

import com.hn.library.daynight.DayNightHelper;
import com.selvitec.livelibrary.R;

/**
 * 描述：Drawable资源选择类 昼与夜
 *
 */


public class HnLiveDrawableSelectorUtil {

    private DayNightHelper mDayNightHelper;

    /**
     * The holder's static field is built only when getInstance first touches this nested class, so
     * the single instance is created lazily and once by the class loader.
     */
    private static class HnLiveDrawableSelectorHolder {
        private static HnLiveDrawableSelectorUtil instance = new HnLiveDrawableSelectorUtil();
    }

    public static HnLiveDrawableSelectorUtil getInstance() {
        return HnLiveDrawableSelectorUtil.HnLiveDrawableSelectorHolder.instance;
    }

    /**
     * 设置灰色圆角6背景
     *
     * @param view
     */
    public void setGray6RediuBg(View view) {
        if (isDay()) {
            view.setBackgroundResource(R.drawable.live_shape_gray_bg_6_rediu_recentage_day);
        } else {//夜间模式
            view.setBackgroundResource(R.drawable.live_shape_gray_bg_6_rediu_recentage_night);
        }
    }


    /**
     * 用于设置输入框背景（包含输入框背景的所有view）
     *
     * @param view
     */
    public void setInputViewBg(View view) {
        if (isDay()) {//日间模式
            view.setBackgroundResource(R.drawable.live_shape_input_day);
        } else {//夜间模式
            view.setBackgroundResource(R.drawable.live_shape_input_night);
        }
    }

    public void setPrivateChatMsgViewBg(View view) {
        if (isDay()) {//日间模式
            view.setBackgroundResource(R.drawable.live_shape_privatechat_other_day);
        } else {//夜间模式
            view.setBackgroundResource(R.drawable.live_shape_privatechat_other_night);
        }
    }

    /**
     * Each call asks the helper again, so a background matches the mode only at the moment a
     * setter runs; views already set are not changed by a later switch.
     */
    public boolean isDay() {
        if (mDayNightHelper == null) {
            mDayNightHelper = new DayNightHelper();
        }
        return mDayNightHelper.isDay();
    }
}
