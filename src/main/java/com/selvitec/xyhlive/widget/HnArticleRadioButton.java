/*
 * An AppCompatRadioButton with only the two standard constructors, so it inflates from XML and
 * behaves exactly like its base class.
 */
package com.selvitec.xyhlive.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * 文章编辑器底栏的选项按钮（字号/样式/对齐/颜色）
 */
public class HnArticleRadioButton extends AppCompatRadioButton {
    public HnArticleRadioButton(Context context) {
        super(context);
    }

    public HnArticleRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
