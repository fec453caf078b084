/*
 * Unfollow confirmation that keeps the user id and list position as arguments and posts both with
 * "Cancle_Follow" on OK.
 */
package com.selvitec.xyhlive.widget.dialog;

import android.os.Bundle;

/**
 * 确认取消关注：确定后通知界面 "Cancle_Follow"（pos 为列表位置，obj 为用户 id）
 */
public class HnCancleFollowDialog extends HnTipDialog {
    public static HnCancleFollowDialog newInstance(String uid, int position) {
        HnCancleFollowDialog dialog = new HnCancleFollowDialog();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putInt("pos", position);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected String message() {
        return "确定不再关注TA吗？";
    }

    @Override
    protected void onOk() {
        // Position falls back to 0 when there are no arguments or no "pos" key.
        post(getArguments() == null ? 0 : getArguments().getInt("pos"), "Cancle_Follow", arg("uid"));
    }
}
