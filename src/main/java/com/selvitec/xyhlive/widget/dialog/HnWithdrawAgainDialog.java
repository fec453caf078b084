/*
 * Asks whether to apply for a withdrawal again after one failed; confirming posts event code 0
 * with "Resset" and no data.
 */
package com.selvitec.xyhlive.widget.dialog;

/**
 * 提现失败后询问是否重新申请：确定后通知界面 "Resset"
 */
public class HnWithdrawAgainDialog extends HnTipDialog {
    public static HnWithdrawAgainDialog newInstance() {
        return new HnWithdrawAgainDialog();
    }

    @Override
    protected String message() {
        return "是否重新申请提现？";
    }

    @Override
    protected String okText() {
        return "重新申请";
    }

    @Override
    protected void onOk() {
        post(0, "Resset", null);
    }
}
