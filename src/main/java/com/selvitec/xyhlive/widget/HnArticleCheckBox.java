/*
 * An AppCompatCheckBox with only the two standard constructors, so it inflates from XML and
 * behaves exactly like its base class.
 */
package com.selvitec.xyhlive.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * 文章编辑器里的样式开关（加粗/斜体/下划线）
 */
public class HnArticleCheckBox extends AppCompatCheckBox {
    public HnArticleCheckBox(Context context) {
        super(context);
    }

    public HnArticleCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
