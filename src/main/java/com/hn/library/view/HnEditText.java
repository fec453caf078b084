/*
 * Subclasses AppCompatEditText without adding behaviour; each constructor passes its arguments
 * straight to the matching superclass constructor.
 */
package com.hn.library.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 输入框。
 */
public class HnEditText extends AppCompatEditText {

    public HnEditText(Context context) {
        super(context);
    }

    public HnEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
