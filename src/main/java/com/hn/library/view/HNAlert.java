/*
 * Shows a one-button alert dialog whose layout is supplied by the caller and whose button click is
 * forwarded to a caller-supplied listener. Calls chain through builder, setView, setMsg and
 * addOnclickListener. setView must come first, because it binds the message view and button, and a
 * setMsg call made before it does nothing.
 */
package com.hn.library.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.library.R;
import com.hn.library.utils.HnBaseDrawableSelectorUtil;

public class HNAlert extends Dialog implements View.OnClickListener {

    private Button ok;
    private TextView msgTv;
    private View.OnClickListener listener;

    public static HNAlert builder(Context context, int themeResId) {
        return new HNAlert(context, themeResId);
    }

    public HNAlert(Context context) {
        super(context);
    }

    public HNAlert(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected HNAlert(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void setContentView(int layoutResId) {
        // A zero id is ignored, which leaves msgTv and ok unbound.
        if (layoutResId == 0) {
            return;
        }
        super.setContentView(layoutResId);
        // The layout needs a RelativeLayout rl_dialog_bg, a TextView px_alert_msg and a Button
        // px_alert_ok, since the button is used right away without a null check.
        HnBaseDrawableSelectorUtil.setDialogBg((RelativeLayout) findViewById(R.id.rl_dialog_bg));
        msgTv = (TextView) findViewById(R.id.px_alert_msg);
        ok = (Button) findViewById(R.id.px_alert_ok);
        ok.setOnClickListener(this);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }

    public HNAlert setView(int layoutResId) {
        this.setContentView(layoutResId);
        return this;
    }

    public HNAlert isCanceledOnTouchOutside(boolean cancel) {
        this.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public HNAlert setMsg(String msg) {
        if (msgTv != null) {
            msgTv.setText(msg);
        }
        return this;
    }

    public HNAlert addOnclickListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Each click dismisses the dialog first; when a listener is set, cancelling on outside
        // touch is turned off before the clicked view is passed on.
        this.dismiss();
        if (listener != null) {
            setCanceledOnTouchOutside(false);
            listener.onClick(v);
        }
    }
}
