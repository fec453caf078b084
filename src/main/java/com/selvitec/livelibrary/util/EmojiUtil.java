/*
 * Two static helpers for chat input: one turns emoji codes in a message into image spans, and the
 * other closes the emoji panel and returns to keyboard typing by restoring the content weight,
 * resize mode, focus and keyboard.
 */
package com.selvitec.livelibrary.util;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.selvitec.livelibrary.widget.emoji.MoonUtil;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

/**
 * 聊天文本里的表情处理
 */
public class EmojiUtil {

    /** text 中的表情码显示为 emoji；nick 为 text 开头的昵称部分，调用方会另外给它着色 */
    public static SpannableStringBuilder handlerEmojiText(String nick, String text, Context context) {
        // Delegates to MoonUtil.identifyFaceExpression with bottom-aligned image spans and wraps
        // the result in a new builder, which the caller can add further spans to.
        return new SpannableStringBuilder(MoonUtil.identifyFaceExpression(context, null, text, ImageSpan.ALIGN_BOTTOM, null, false));
    }

    /**
     * 收起表情面板，切回软键盘输入
     *
     * @param keyboardShowing 软键盘当前是否已显示
     * @param container       面板上方的内容容器，解锁其高度
     * @param panel           表情所在的面板
     * @param emojiMenu       表情区域
     */
    public static void hideEmotionView(Activity activity, boolean keyboardShowing, LinearLayout container,
                                       KPSwitchPanelLinearLayout panel, View emojiMenu, EditText editText) {
        // activity must be non-null; every view argument may be null and is then skipped.
        if (emojiMenu != null) emojiMenu.setVisibility(View.GONE);
        if (container != null && container.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
            // A weight of 1 lets the content container fill the remaining height again.
            lp.weight = 1.0f;
            container.setLayoutParams(lp);
        }
        // Resize mode makes the window shrink for the keyboard that is about to show.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (editText != null) {
            editText.requestFocus();
            // The keyboard is requested only when it is not already up.
            if (!keyboardShowing) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        // The panel is hidden here only when keyboardShowing is true; otherwise this method leaves
        // it visible.
        if (panel != null && keyboardShowing) panel.setVisibility(View.GONE);
    }
}
