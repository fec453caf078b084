/*
 * Code entry field made of a row of boxes drawn over an invisible, number-only EditText that takes
 * the real input. Each text change redraws the boxes, then calls the listener: inputing with
 * partial text, or onFinish once the length reaches the box count. setViewLength rebuilds the
 * boxes and the length cap together. setTextSize and isShowText only change how refreshBoxes draws
 * the boxes.
 */
package com.selvitec.xyhlive.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 验证码输入框：N 个格子显示已输入的数字（或圆点），实际输入由一个透明的 EditText 接收
 */
public class InputView extends FrameLayout {
    public interface OnTextFinishListener {
        void inputing(String text);

        void onFinish(String text);
    }

    private final LinearLayout mBoxes;
    private final EditText mEdit;
    /**
     * Box count, default 4; it is also the LengthFilter cap, and setViewLength keeps it at least
     * 1.
     */
    private int mLength = 4;
    /**
     * In sp, and applied to every box on each refresh.
     */
    private float mTextSize = 18;
    private boolean mShowText = true;
    private OnTextFinishListener mListener;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBoxes = new LinearLayout(context);
        mBoxes.setOrientation(LinearLayout.HORIZONTAL);
        addView(mBoxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mEdit = new EditText(context);
        mEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEdit.setCursorVisible(false);
        mEdit.setBackground(null);
        // Transparent text, no cursor, no background and zero alpha keep the field invisible while
        // it still takes focus and keyboard input over the boxes.
        mEdit.setTextColor(Color.TRANSPARENT);
        mEdit.setAlpha(0f);
        addView(mEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Boxes are redrawn first, even when no listener is set.
                refreshBoxes();
                if (mListener == null) return;
                // The LengthFilter keeps the text at most mLength long. With 4 boxes, "123" calls
                // inputing and "1234" calls onFinish. setTextData and clearText also pass through
                // here, and clearText gives inputing("").
                if (text.length() >= mLength) mListener.onFinish(text);
                else mListener.inputing(text);
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus moves to the hidden field so the keyboard types into it; SHOW_IMPLICIT
                // asks the input method to show without forcing it.
                mEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.showSoftInput(mEdit, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        // Builds the first boxes, so the view works before any setter is called.
        setViewLength(mLength);
    }

    /** 格子数（验证码位数） */
    public void setViewLength(int length) {
        // Values below 1 become 1. The new filter does not cut text already in the field;
        // refreshBoxes shows only as many characters as there are boxes.
        mLength = Math.max(1, length);
        mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLength)});
        mBoxes.removeAllViews();
        float d = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mLength; i++) {
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke((int) d, 0xFFCCCCCC);
            bg.setCornerRadius(4 * d);
            box.setBackground(bg);
            // Zero width with weight 1 makes the boxes share the row equally, with 6dp margins on
            // both sides.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.leftMargin = lp.rightMargin = (int) (6 * d);
            mBoxes.addView(box, lp);
        }
        // Fills the new boxes from whatever text is already entered.
        refreshBoxes();
    }

    /** 格子里文字的大小（sp） */
    public void setTextSize(float sp) {
        mTextSize = sp;
        refreshBoxes();
    }

    /** true 显示数字，false 显示圆点 */
    public void isShowText(boolean show) {
        mShowText = show;
        refreshBoxes();
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        mListener = listener;
    }

    /** 直接填入验证码（如服务器返回的测试码） */
    public void setTextData(String text) {
        // Text longer than the box count is cut to fit; for example "123456" with 4 boxes becomes
        // "1234", and null becomes empty. This fires the text watcher, so the listener is called.
        mEdit.setText(text == null ? "" : (text.length() > mLength ? text.substring(0, mLength) : text));
        // Puts the caret at the end, so further typing appends.
        mEdit.setSelection(mEdit.getText().length());
    }

    public String getText() {
        return mEdit.getText().toString();
    }

    public void clearText() {
        mEdit.setText("");
    }

    /**
     * Box i shows character i of the text, either as itself or as a dot when mShowText is false;
     * boxes past the text length are blanked.
     */
    private void refreshBoxes() {
        String text = mEdit.getText().toString();
        for (int i = 0; i < mBoxes.getChildCount(); i++) {
            TextView box = (TextView) mBoxes.getChildAt(i);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            box.setText(i < text.length() ? (mShowText ? String.valueOf(text.charAt(i)) : "\u25CF") : "");
        }
    }
}
