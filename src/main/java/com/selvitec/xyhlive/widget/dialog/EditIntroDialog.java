/*
 * Edit dialog for the profile signature. It prefills from the "text" argument, allows 2 to 4 lines
 * and up to MAX_LENGTH characters, and posts "Sava_Intro" with the trimmed text on OK.
 */
package com.selvitec.xyhlive.widget.dialog;

import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;

/**
 * 修改个性签名：确定后通知界面 "Sava_Intro"（obj 为新签名）
 */
public class EditIntroDialog extends HnEditTextDialog {
    /**
     * Character cap applied through a LengthFilter, which replaces any filters already on the
     * field.
     */
    public static final int MAX_LENGTH = 30;

    public static EditIntroDialog getInstance(String intro) {
        EditIntroDialog dialog = new EditIntroDialog();
        Bundle args = new Bundle();
        args.putString("text", intro);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected String title() {
        return "修改签名";
    }

    @Override
    protected void setupEditText(EditText editText) {
        editText.setMinLines(2);
        editText.setMaxLines(4);
        editText.setHint("介绍一下自己吧");
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
    }

    @Override
    protected void onText(String text) {
        // Posted even when the trimmed text is empty.
        post(0, "Sava_Intro", text);
    }
}
