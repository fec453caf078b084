/*
 * Confirmation to withdraw a cash-out request. OK posts "Withdrawal_Again" with the record id from
 * the arguments, which is null if none was given.
 */
package com.selvitec.xyhlive.widget.dialog;

import android.os.Bundle;

/**
 * 确认撤回提现申请：确定后通知界面 "Withdrawal_Again"（obj 为提现记录 id）
 */
public class HnCancelWithdrawalSureDialog extends HnTipDialog {
    public static HnCancelWithdrawalSureDialog getInstance(String id) {
        HnCancelWithdrawalSureDialog dialog = new HnCancelWithdrawalSureDialog();
        Bundle args = new Bundle();
        args.putString("id", id);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected String message() {
        return "确定撤回本次提现申请吗？";
    }

    @Override
    protected void onOk() {
        post(0, "Withdrawal_Again", arg("id"));
    }
}
