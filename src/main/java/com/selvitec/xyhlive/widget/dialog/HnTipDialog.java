/*
 * Base for message dialogs. Subclasses override the text hooks and onOk or onCancelled, and
 * onCreateDialog assembles an AlertDialog from them. Results go out as EventBus events through
 * post.
 */
package com.selvitec.xyhlive.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.hn.library.base.EventBusBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 提示/确认类对话框的公共部分：标题、内容、确定/取消按钮；确定后一般通过 EventBus 通知界面
 */
public abstract class HnTipDialog extends DialogFragment {

    /** 标题，null 表示没有标题 */
    protected String title() {
        return null;
    }

    /**
     * Subclasses that replace onCreateDialog may return null here, since it is then never read.
     */
    protected abstract String message();

    protected String okText() {
        return "确定";
    }

    /** 取消按钮文字，null 表示只有一个按钮 */
    protected String cancelText() {
        return "取消";
    }

    protected void onOk() {
    }

    /** 点取消、返回键或点外部关闭时调用 */
    protected void onCancelled() {
    }

    /**
     * Posts to the default EventBus, with pos, type and obj passed along unchanged.
     */
    protected static void post(int pos, String type, Object obj) {
        EventBus.getDefault().post(new EventBusBean(pos, type, obj));
    }

    /**
     * Null when there are no arguments or the key is missing.
     */
    protected String arg(String key) {
        return getArguments() == null ? null : getArguments().getString(key);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setMessage(message())
                .setPositiveButton(okText(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onOk();
                    }
                });
        // title() and cancelText() are each called twice, so overrides must return the same value
        // every time.
        if (title() != null) builder.setTitle(title());
        // A null cancelText leaves only the OK button.
        if (cancelText() != null) builder.setNegativeButton(cancelText(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onCancelled();
            }
        });
        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Dialog buttons dismiss rather than cancel, so onCancelled runs once whether the user
        // taps cancel or backs out.
        super.onCancel(dialog);
        onCancelled();
    }
}
