/*
 * Gives a level badge TextView a background chosen by level band. The level string is parsed and
 * mapped in steps of ten onto one of ten drawables, with one set for audience badges and another
 * for anchor badges. Both methods use the same bands and can first write the level as the badge
 * text.
 */
package com.selvitec.livelibrary.util;

import android.widget.TextView;

import com.selvitec.livelibrary.R;

public class HnLiveLevelUtil {

    /**
     * 设置观众段位的背景色（包括同一些边框色）
     *
     * @param tvEtLevel
     * @param sLevel
     * @param isSetText
     */
    public static void setAudienceLevBg(TextView tvEtLevel, String sLevel, boolean isSetText) {
        // Text is set before any parsing, so a non-numeric level still shows as text even though
        // the parse below then throws NumberFormatException.
        if (isSetText) {
            tvEtLevel.setText(sLevel);
        }

        //为TextView的背景添加不同的drawable
        if (Integer.parseInt(sLevel) >= 0 && Integer.parseInt(sLevel) < 11) {
            tvEtLevel.setBackgroundResource(R.drawable.tv_level_shape_1);
        } else if (Integer.parseInt(sLevel) >= 11 && Integer.parseInt(sLevel) < 21) {
            tvEtLevel.setBackgroundResource(R.drawable.tv_level_shape_2);
        } else if (Integer.parseInt(sLevel) >= 21 && Integer.parseInt(sLevel) < 31) {
            tvEtLevel.setBackgroundResource(R.drawable.tv_level_shape_3);
        } else if (Integer.parseInt(sLevel) >= 31 && Integer.parseInt(sLevel) < 41) {
            tvEtLevel.setBackgroundResource(R.drawable.tv_level_shape_4);
        } else if (Integer.parseInt(sLevel) >= 41 && Integer.parseInt(sLevel) < 51) {
            tvEtLevel.setBackgroundResource(R.drawable.tv_level_shape_5);
        } else if (Integer.parseInt(sLevel) >= 51 && Integer.parseInt(sLevel) < 61) {
            tvEtLevel.setBackgroundResource(R.drawable.tv_level_shape_6);
        } else if (Integer.parseInt(sLevel) >= 61 && Integer.parseInt(sLevel) < 71) {
            tvEtLevel.setBackgroundResource(R.drawable.tv_level_shape_7);
        } else if (Integer.parseInt(sLevel) >= 71 && Integer.parseInt(sLevel) < 81) {
            tvEtLevel.setBackgroundResource(R.drawable.tv_level_shape_8);
        } else if (Integer.parseInt(sLevel) >= 81 && Integer.parseInt(sLevel) < 91) {
            tvEtLevel.setBackgroundResource(R.drawable.tv_level_shape_9);
        } else if (Integer.parseInt(sLevel) >= 91 && Integer.parseInt(sLevel) < 101) {
            tvEtLevel.setBackgroundResource(R.drawable.tv_level_shape_10);
        }
    }

    /**
     * 设置主播段位的背景色（包括同一些边框色）
     *
     * @param tvEtLevel
     * @param sLevel
     * @param isSetText
     */
    public static void setAnchorLevBg(TextView tvEtLevel, String sLevel, boolean isSetText) {
        // This keeps the same order as the audience method: the optional text comes first, then
        // the parse, which throws on a null or non-numeric string.
        if (isSetText) {
            tvEtLevel.setText(sLevel);
        }

        //为TextView的背景添加不同的drawable
        if (Integer.parseInt(sLevel) >= 0 && Integer.parseInt(sLevel) < 11) {
            tvEtLevel.setBackgroundResource(R.drawable.tv_level_shape_an_1);
        } else if (Integer.parseInt(sLevel) >= 11 && Integer.parseInt(sLevel) < 21) {
            tvEtLevel.setBackgroundResource(R.drawable.tv_level_shape_an_2);
        } else if (Integer.parseInt(sLevel) >= 21 && Integer.parseInt(sLevel) < 31) {
            tvEtLevel.setBackgroundResource(R.drawable.tv_level_shape_an_3);
        } else if (Integer.parseInt(sLevel) >= 31 && Integer.parseInt(sLevel) < 41) {
            tvEtLevel.setBackgroundResource(R.drawable.tv_level_shape_an_4);
        } else if (Integer.parseInt(sLevel) >= 41 && Integer.parseInt(sLevel) < 51) {
            tvEtLevel.setBackgroundResource(R.drawable.tv_level_shape_an_5);
        } else if (Integer.parseInt(sLevel) >= 51 && Integer.parseInt(sLevel) < 61) {
            tvEtLevel.setBackgroundResource(R.drawable.tv_level_shape_an_6);
        } else if (Integer.parseInt(sLevel) >= 61 && Integer.parseInt(sLevel) < 71) {
            tvEtLevel.setBackgroundResource(R.drawable.tv_level_shape_an_7);
        } else if (Integer.parseInt(sLevel) >= 71 && Integer.parseInt(sLevel) < 81) {
            tvEtLevel.setBackgroundResource(R.drawable.tv_level_shape_an_8);
        } else if (Integer.parseInt(sLevel) >= 81 && Integer.parseInt(sLevel) < 91) {
            tvEtLevel.setBackgroundResource(R.drawable.tv_level_shape_an_9);
        } else if (Integer.parseInt(sLevel) >= 91 && Integer.parseInt(sLevel) < 101) {
            tvEtLevel.setBackgroundResource(R.drawable.tv_level_shape_an_10);
        }
    }
}
