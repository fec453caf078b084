/*
 * Non-cancelable single-button notice that the account was signed in on another device.
 */
package com.selvitec.xyhlive.widget.dialog;

/**
 * 账号在其他设备登录（被顶号）的提示，显示在登录页上
 */
public class HnMultiLoginDialog extends HnTipDialog {
    public static HnMultiLoginDialog newInstance() {
        HnMultiLoginDialog dialog = new HnMultiLoginDialog();
        // Back and outside taps are ignored, so only the button closes the dialog; onOk is not
        // overridden, so closing posts nothing.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    protected String title() {
        return "下线通知";
    }

    @Override
    protected String message() {
        return "您的账号已在其他设备登录，如非本人操作，请尽快修改密码";
    }

    @Override
    protected String okText() {
        return "重新登录";
    }

    @Override
    protected String cancelText() {
        return null;
    }
}
