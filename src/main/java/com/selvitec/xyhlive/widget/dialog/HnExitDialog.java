/*
 * Logout confirmation whose OK button posts "Logout" with no payload; cancel only closes it.
 */
package com.selvitec.xyhlive.widget.dialog;

/**
 * 确认退出登录：确定后通知界面 "Logout"
 */
public class HnExitDialog extends HnTipDialog {
    public static HnExitDialog newInstance() {
        return new HnExitDialog();
    }

    @Override
    protected String message() {
        return "确定退出当前账号吗？";
    }

    @Override
    protected String okText() {
        return "退出";
    }

    @Override
    protected void onOk() {
        post(0, "Logout", null);
    }
}
