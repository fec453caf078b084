/*
 * Shows a centered dialog offering either to open wireless settings or to leave the live room.
 * Confirming opens the stop-live page through ARouter, posts a Leave_Live_Room event and dismisses
 * the dialog; the settings button leaves the dialog open.
 */
package com.selvitec.livelibrary.widget.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hn.library.base.BaseActivity;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.config.HnLiveConstants;
import com.selvitec.livelibrary.model.event.HnLiveEvent;
import com.selvitec.livelibrary.util.HnLiveNetUtils;

import org.greenrobot.eventbus.EventBus;

public class HnNetNotAvaiDialog extends DialogFragment implements View.OnClickListener {

    private BaseActivity mActivity;
    private Button btnCancle;
    private Button btnOk;

    public static HnNetNotAvaiDialog newInstance( ) {
       
        Bundle args = new Bundle();

        HnNetNotAvaiDialog fragment = new HnNetNotAvaiDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException when the host is not a BaseActivity.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = View.inflate(mActivity, R.layout.live_dialog_aud_net_not_avi, null);
        Dialog dialog = new Dialog(mActivity, R.style.live_PayTip);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // A ColorDrawable of 0 is fully transparent, so only the layout's own background
            // shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        intView(view);

        return dialog;
    }

    private void intView(View view) {
        // Despite its name, this field holds the settings button.
        btnCancle = (Button) view.findViewById(R.id.bt_set);
        btnCancle.setOnClickListener(this);
        btnOk = (Button) view.findViewById(R.id.bt_ok);
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_ok) {
            ARouter
                    .getInstance().
                    build("/app/HnAnchorStopLiveActivity")
                    .navigation();
            // Tells listeners to leave the live room, with 0 as the payload.
            EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Leave_Live_Room, 0));
            dismiss();
        } else if (id == R.id.bt_set) {

            // The dialog stays up, so the user can come back and confirm.
            HnLiveNetUtils.openWirelessSettings(mActivity);
        }
    }

}
