/*
 * Single-button notice showing a ban reason passed in as an argument. A fixed fallback text is
 * used when the reason is null or empty. Pressing the button only closes the dialog.
 */
package com.selvitec.xyhlive.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * 被禁播提示，显示服务器给出的原因
 */
public class HnBanDialog extends HnTipDialog {
    public static HnBanDialog getInstance(String reason) {
        HnBanDialog dialog = new HnBanDialog();
        Bundle args = new Bundle();
        args.putString("reason", reason);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected String title() {
        return "禁播通知";
    }

    @Override
    protected String message() {
        String reason = arg("reason");
        return TextUtils.isEmpty(reason) ? "您已被禁止直播" : reason;
    }

    @Override
    protected String okText() {
        return "知道了";
    }

    @Override
    protected String cancelText() {
        // null removes the cancel button in HnTipDialog.
        return null;
    }
}
