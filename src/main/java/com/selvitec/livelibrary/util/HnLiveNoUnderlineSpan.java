/*
 * Underline span whose drawing turns underlining off, so spanned text shows without an underline.
 */
package com.selvitec.livelibrary.util;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * 描述：下划线过滤
 */


public class HnLiveNoUnderlineSpan extends UnderlineSpan {
    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setUnderlineText(false);
    }
}
