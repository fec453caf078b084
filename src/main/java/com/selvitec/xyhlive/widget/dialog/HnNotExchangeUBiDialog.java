/*
 * Single-button notice that earnings are frozen and cannot be exchanged; closing it posts nothing.
 */
package com.selvitec.xyhlive.widget.dialog;

/**
 * 收益被冻结，不能兑换
 */
public class HnNotExchangeUBiDialog extends HnTipDialog {
    public static HnNotExchangeUBiDialog newInstance() {
        return new HnNotExchangeUBiDialog();
    }

    @Override
    protected String message() {
        return "您的收益已被冻结，暂时无法兑换，如有疑问请联系客服";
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
