/*
 * Shows a centered notice that cannot be dismissed by accident when a stream pull fails. The
 * dialog is 80% of the screen width, ignores outside touches and the back key, and closes only
 * when the OK button is tapped. onCreate must run before onCreateDialog, because the dialog is
 * built from the activity captured there.
 */
package com.selvitec.livelibrary.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnBaseDrawableSelectorUtil;
import com.selvitec.livelibrary.R;

/**
 * 描述：观众 拉流失败
 */
public class HnAudPullFailDialog extends AppCompatDialogFragment implements View.OnClickListener {
    private Button btOk;
    /**
     * Captured in onCreate. A host that is not a BaseActivity makes the cast throw
     * ClassCastException.
     */
    private BaseActivity mActivity;


    public static HnAudPullFailDialog newInstance() {
        HnAudPullFailDialog fragment = new HnAudPullFailDialog();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.live_dialog_aud_net_not_avi, null);
        Dialog dialog = new Dialog(mActivity, R.style.live_PayTip);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // A fully transparent window background removes the default dialog frame, so the
            // layout's own background is what shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // 屏蔽返回键
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key on both press and release, which keeps the
                // dialog open and leaves the OK button as the only way out.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        WindowManager.LayoutParams params = window.getAttributes();
        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        // For example, a display 1080 pixels wide gives a dialog 864 pixels wide.
        params.width = (int) (width * 0.8f);
        window.setAttributes(params);

        HnBaseDrawableSelectorUtil.setDialogBg( (RelativeLayout) view.findViewById(R.id.rl_dialog_bg));
        btOk = (Button) view.findViewById(R.id.bt_ok);
        btOk.setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_ok) {
            // Dismissing closes the fragment and sends nothing back to the host.
            dismiss();
        }
    }


}
