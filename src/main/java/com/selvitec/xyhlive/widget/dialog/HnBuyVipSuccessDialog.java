/*
 * Single-button success notice that shows the expiry date string exactly as passed, after a fixed
 * label; nothing is posted when it closes.
 */
package com.selvitec.xyhlive.widget.dialog;

import android.os.Bundle;

/**
 * 开通 VIP 成功，显示新的到期日期
 */
public class HnBuyVipSuccessDialog extends HnTipDialog {
    public static HnBuyVipSuccessDialog getInstance(String expireDate) {
        HnBuyVipSuccessDialog dialog = new HnBuyVipSuccessDialog();
        Bundle args = new Bundle();
        args.putString("expire", expireDate);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected String title() {
        return "开通成功";
    }

    @Override
    protected String message() {
        return "VIP有效期至：" + arg("expire");
    }

    @Override
    protected String cancelText() {
        return null;
    }
}
