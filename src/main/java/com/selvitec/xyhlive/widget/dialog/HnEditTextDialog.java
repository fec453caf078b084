/*
 * Base for single-field edit dialogs. It builds an AlertDialog around one EditText, lets the
 * subclass style it, prefills it from the "text" argument and passes the trimmed text to onText on
 * OK.
 */
package com.selvitec.xyhlive.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.selvitec.xyhlive.R;

/**
 * 单个输入框的编辑对话框，参数 "text" 为初始内容
 */
public abstract class HnEditTextDialog extends HnTipDialog {
    /**
     * Created anew in each onCreateDialog and read by the OK listener.
     */
    private EditText mEditText;

    protected abstract void setupEditText(EditText editText);

    /** 确定时回调去掉首尾空格的内容 */
    protected abstract void onText(String text);

    @Override
    protected String message() {
        return null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mEditText = new EditText(getActivity());
        // A fixed id lets the framework save and restore the typed text with the view hierarchy.
        mEditText.setId(R.id.et_dialog_text);
        // Subclass setup runs before the prefill, so a LengthFilter set there also cuts an
        // over-long initial text.
        setupEditText(mEditText);
        String text = arg("text");
        if (text != null) {
            mEditText.setText(text);
            mEditText.setSelection(mEditText.getText().length());
        }
        FrameLayout box = new FrameLayout(getActivity());
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        // 20dp padding on the sides, half that on top and none below.
        box.setPadding(pad, pad / 2, pad, 0);
        box.addView(mEditText);
        // The cancel button has no listener, so onCancelled runs only for back or an outside tap,
        // through onCancel.
        return new AlertDialog.Builder(getActivity()).setTitle(title()).setView(box)
                .setPositiveButton(okText(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onText(mEditText.getText().toString().trim());
                    }
                })
                .setNegativeButton(cancelText(), null)
                .create();
    }
}
