/*
 * Low-balance prompt whose recharge button posts "Recharge" with no payload; cancel only closes
 * the dialog.
 */
package com.selvitec.xyhlive.widget.dialog;

/**
 * 余额不足：去充值时通知界面 "Recharge"
 */
public class HnBalanceDeficiencyDialog extends HnTipDialog {
    public static HnBalanceDeficiencyDialog newInstance() {
        return new HnBalanceDeficiencyDialog();
    }

    @Override
    protected String message() {
        return "您的余额不足，是否去充值？";
    }

    @Override
    protected String okText() {
        return "去充值";
    }

    @Override
    protected void onOk() {
        post(0, "Recharge", null);
    }
}
