// Stand-in for LQREmojiLibrary (com.github.GitLqr:LQREmojiLibrary, JitPack only): not served by a Maven registry in a fitting form; only the members this app calls.
package com.lqr.emoji;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Emoji keyboard: a grid of emoji characters and a delete key. A tap on an emoji inserts it at
 * the attached EditText's cursor; the delete key removes the character before the cursor. The
 * bottom bar's add and setting buttons can be hidden.
 */
public class EmotionLayout extends LinearLayout {

    /**
     * This stub offers a fixed set of twenty Unicode emoji entered as plain text, unlike the
     * library, which draws its emoji as images in paged tabs.
     */
    private static final String[] EMOJI = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE03", "\uD83D\uDE04", "\uD83D\uDE09", "\uD83D\uDE0A", "\uD83D\uDE0D",
            "\uD83D\uDE18", "\uD83D\uDE1C", "\uD83D\uDE0E", "\uD83D\uDE0F", "\uD83D\uDE12", "\uD83D\uDE14", "\uD83D\uDE22",
            "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDC4D", "\uD83D\uDC4F", "\u2764\uFE0F"};
    private static final int COLUMNS = 7;
    private static final String DELETE = "\u232B";

    private final TextView mAddButton;
    private final TextView mSettingButton;
    private EditText mEditText;

    public EmotionLayout(Context context) {
        this(context, null);
    }

    public EmotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xfff5f5f5);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);

        int count = EMOJI.length + 1;
        for (int row = 0; row * COLUMNS < count; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (int col = 0; col < COLUMNS; col++) {
                int index = row * COLUMNS + col;
                TextView key = new TextView(context);
                key.setGravity(Gravity.CENTER);
                key.setTextSize(22);
                key.setPadding(0, pad, 0, pad);
                if (index < EMOJI.length) {
                    final String emoji = EMOJI[index];
                    key.setText(emoji);
                    key.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            insert(emoji);
                        }
                    });
                } else if (index == EMOJI.length) {
                    key.setText(DELETE);
                    key.setContentDescription("delete");
                    key.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delete();
                        }
                    });
                }
                line.addView(key, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setBackgroundColor(0xffffffff);
        // The add and setting buttons get no click handler in this stub, so taps on them do
        // nothing; the library reports such taps to an extension click listener.
        mAddButton = barButton(context, "+", pad);
        mSettingButton = barButton(context, "\u2699", pad);
        bar.addView(mAddButton);
        View spacer = new View(context);
        bar.addView(spacer, new LayoutParams(0, 1, 1));
        bar.addView(mSettingButton);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static TextView barButton(Context context, String text, int pad) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(18);
        button.setPadding(pad * 2, pad, pad * 2, pad);
        return button;
    }

    public void attachEditText(EditText editText) {
        mEditText = editText;
    }

    public void setEmotionAddVisiable(boolean visible) {
        mAddButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEmotionSettingVisiable(boolean visible) {
        mSettingButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void insert(String emoji) {
        if (mEditText == null) {
            return;
        }
        Editable text = mEditText.getText();
        int[] range = selection(text);
        text.replace(range[0], range[1], emoji);
    }

    /** Deletes the selection, or the emoji or character before the cursor. */
    private void delete() {
        if (mEditText == null) {
            return;
        }
        Editable text = mEditText.getText();
        int[] range = selection(text);
        int start = range[0];
        int end = range[1];
        if (start == end) {
            if (end == 0) {
                return;
            }
            start = Character.offsetByCodePoints(text, end, -1);
            if (text.charAt(start) == '\uFE0F' && start > 0) {
                start = Character.offsetByCodePoints(text, start, -1);
            }
        }
        text.delete(start, end);
    }

    /** The selection, or the end of the text when there is no cursor. */
    private int[] selection(Editable text) {
        int a = mEditText.getSelectionStart();
        int b = mEditText.getSelectionEnd();
        if (a < 0 || b < 0) {
            return new int[]{text.length(), text.length()};
        }
        return new int[]{Math.min(a, b), Math.max(a, b)};
    }
}
