/*
 * Keeps a button enabled only while every watched field holds non-blank text. The constructor sets
 * the first state and afterTextChanged rechecks all fields after each edit. The constructor never
 * registers this watcher, so the caller adds it to each field.
 */
package com.selvitec.xyhlive.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 所有输入框都有内容时按钮才可点击
 */
public class HnButtonTextWatcher implements TextWatcher {
    private final TextView mButton;
    private final EditText[] mEditTexts;

    public HnButtonTextWatcher(TextView button, EditText... editTexts) {
        mButton = button;
        // A null array counts as no fields, which leaves the button enabled.
        mEditTexts = editTexts == null ? new EditText[0] : editTexts;
        update();
    }

    private void update() {
        boolean enable = true;
        for (EditText et : mEditTexts) {
            // A null field, or one holding only spaces, counts as empty; for example "  " trims to
            // "" and disables the button.
            if (et == null || TextUtils.isEmpty(et.getText().toString().trim())) {
                enable = false;
                break;
            }
        }
        if (mButton != null) mButton.setEnabled(enable);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        update();
    }
}
