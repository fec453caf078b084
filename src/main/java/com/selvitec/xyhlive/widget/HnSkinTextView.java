/*
 * TextView whose start-side compound icon can be swapped by resource id, while the top, end and
 * bottom icons stay in place.
 */
package com.selvitec.xyhlive.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 可换肤的文字：日/夜间切换时替换左侧图标
 */
public class HnSkinTextView extends AppCompatTextView {
    public HnSkinTextView(Context context) {
        super(context);
    }

    public HnSkinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 替换左侧图标，保留其它方向的图标 */
    public void setLeftDrawable(int resId) {
        // Relative order is start, top, end, bottom, so index 0 is replaced and 1 to 3 are kept;
        // in right-to-left layouts the start side is the right.
        Drawable[] ds = getCompoundDrawablesRelative();
        Drawable left = resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
        // setCompoundDrawablesRelative draws with the drawable's own bounds, so they are set to
        // its intrinsic size; resId 0 clears the icon.
        if (left != null) left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
        setCompoundDrawablesRelative(left, ds[1], ds[2], ds[3]);
    }
}
