/*
 * Single-line nickname edit dialog. It prefills from the "text" argument, caps input at MAX_LENGTH
 * characters, and posts "Sava_Nick" with the trimmed text on OK.
 */
package com.selvitec.xyhlive.widget.dialog;

import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;

/**
 * 修改昵称：确定后通知界面 "Sava_Nick"（obj 为新昵称）
 */
public class EditNickDialog extends HnEditTextDialog {
    public static final int MAX_LENGTH = 12;

    public static EditNickDialog getInstance(String nick) {
        EditNickDialog dialog = new EditNickDialog();
        Bundle args = new Bundle();
        // Stored under "text", the key HnEditTextDialog reads back to prefill the field; fragment
        // arguments survive recreation.
        args.putString("text", nick);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected String title() {
        return "修改昵称";
    }

    @Override
    protected void setupEditText(EditText editText) {
        editText.setSingleLine(true);
        editText.setHint("请输入昵称");
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
    }

    @Override
    protected void onText(String text) {
        // Posted with position 0, even when the trimmed text is empty.
        post(0, "Sava_Nick", text);
    }
}
