/*
 * Single-button notice that withdrawal is currently unavailable; closing it posts nothing.
 */
package com.selvitec.xyhlive.widget.dialog;

/**
 * 当前不满足提现条件
 */
public class HnNotWithdrawDialog extends HnTipDialog {
    public static HnNotWithdrawDialog newInstance() {
        return new HnNotWithdrawDialog();
    }

    @Override
    protected String message() {
        return "当前暂时无法提现，如有疑问请联系客服";
    }

    @Override
    protected String okText() {
        return "知道了";
    }

    @Override
    protected String cancelText() {
        return null;
    }
}
