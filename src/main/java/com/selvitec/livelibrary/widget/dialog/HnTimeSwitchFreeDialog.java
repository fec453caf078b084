/*
 * Shows a simple centred notice that the live room has become free, with one button that closes
 * it. The arguments bundle is empty, and tapping outside the notice also dismisses it.
 */
package com.selvitec.livelibrary.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.library.utils.HnBaseDrawableSelectorUtil;
import com.selvitec.livelibrary.R;

/**
 * 切换为免费直播
 */

public class HnTimeSwitchFreeDialog extends DialogFragment {
    private Activity mActivity;

    public static HnTimeSwitchFreeDialog newInstance() {
        HnTimeSwitchFreeDialog pay = new HnTimeSwitchFreeDialog();
        // Nothing is stored; the empty bundle only gives the fragment an arguments object.
        Bundle bundle = new Bundle();
        pay.setArguments(bundle);
        return pay;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View layoutView = View.inflate(mActivity, R.layout.live_dialog_time_switch_free_layout, null);
        Dialog dialog = new Dialog(mActivity, R.style.live_PayTip);
        dialog.setContentView(layoutView);
        // Unlike the payment prompt, this notice can be closed by tapping outside it.
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        if (win != null) {
            win.setGravity(Gravity.CENTER);
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        LinearLayout rlBg = (LinearLayout) layoutView.findViewById(R.id.rl_dialog_bg);
        // The root is looked up as a LinearLayout, so the layout's rl_dialog_bg must be that type
        // or the cast fails.
        HnBaseDrawableSelectorUtil.setDialogBg(rlBg);

        TextView tvOk = (TextView) layoutView.findViewById(R.id.px_dialog_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing the fragment closes the notice without posting any event.
                dismiss();
            }
        });

        return dialog;
    }


}
