/*
 * Shows a centered prompt that asks the viewer to pay to keep watching a live stream, and reports
 * the choice over the default EventBus. The factory stores a coin amount and a type code as
 * fragment arguments. onCreate reads them back and registers the fragment on the bus, and
 * onDestroy unregisters it. The type code picks the hint text and the button label: "1" is a
 * per-minute charge, "2" a one-off payment and "3" VIP only. Clicks post HnLiveEvent objects, and
 * a Close_Dialog event from elsewhere dismisses the dialog.
 */
package com.selvitec.livelibrary.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.library.utils.HnBaseDrawableSelectorUtil;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.config.HnLiveConstants;
import com.selvitec.livelibrary.model.event.HnLiveEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HnBuyHintDialog extends DialogFragment implements View.OnClickListener {
    private Activity mActivity;
    private Button btnOk;
    private Button btnCancle;
    private TextView tvHint;

    /**
     * Both values go into the arguments Bundle rather than fields, so they come back under the
     * same keys if the system recreates the fragment.
     */
    public static HnBuyHintDialog newInstance(String data,String live_Type) {
        HnBuyHintDialog dialog = new HnBuyHintDialog();
        Bundle bundle = new Bundle();
        bundle.putString("data",data);
        bundle.putString("live_Type",live_Type);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // Registered before the view exists and kept until onDestroy, so a Close_Dialog event is
        // handled for the whole fragment lifetime.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments, both fields stay null, intView matches no type, and the layout's
            // own texts stay in place.
            mCoin = bundle.getString("data");
            live_Type = bundle.getString("live_Type");
        }
    }

    private String mCoin;
    private String live_Type;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.live_dialog_time_pay_look_finish_layout, null);
        Dialog dialog = new Dialog(mActivity, R.style.live_PayTip);
        dialog.setContentView(view);
        // Outside touches are ignored and the key listener below consumes BACK by returning true.
        // Within this class, the dialog therefore closes only through bt_set or a Close_Dialog
        // event.
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // A colour value of 0 is fully transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        intView(view);

        return dialog;
    }

    private void intView(View view) {
        //设置Dialog背景图
        HnBaseDrawableSelectorUtil.setDialogBg((RelativeLayout) view.findViewById(R.id.rl_dialog_bg));

        btnOk = (Button) view.findViewById(R.id.bt_set);
        btnOk.setOnClickListener(this);

        // btnOk ends up holding bt_ok, so the labels set below go on that button and bt_set keeps
        // its layout text.
        btnOk = (Button) view.findViewById(R.id.bt_ok);
        btnOk.setOnClickListener(this);

        tvHint = (TextView) view.findViewById(R.id.px_dialog_description);
        // For example, live_Type "2" with mCoin "30" puts 30 into the one-off payment hint. Any
        // other type leaves the hint and label unchanged.
        if ("1".equals(live_Type)) {
            tvHint.setText("继续观看将每分钟扣取"+mCoin+"红币,是否继"+"\n"+"续？");
            btnOk.setText(mActivity.getResources().getString(R.string.live_countiune_look));
        } else if ("2".equals(live_Type)) {
            tvHint.setText("继续观看需要支付"+mCoin+"红币");
            btnOk.setText(mActivity.getResources().getString(R.string.live_pay));
        }else if ("3".equals(live_Type)){
            tvHint.setText("只有VIP用户才可观看该直播");
            btnOk.setText(mActivity.getResources().getString(R.string.live_pay_vip));
        }

    }

 @Override
    public void onClick(View v) {
     int id = v.getId();
     if (id == R.id.bt_ok) {
         // Posts Countiune_Look but does not dismiss, so the dialog stays up until a Close_Dialog
         // event arrives.
         EventBus.getDefault().post(new HnLiveEvent(1,HnLiveConstants.EventBus.Countiune_Look,Integer.valueOf(0)));
     } else if (id == R.id.bt_set) {
         // Posts Show_Buy and then dismisses this dialog.
         EventBus.getDefault().post(new HnLiveEvent(0,HnLiveConstants.EventBus.Show_Buy,Integer.valueOf(0)));
         dismiss();
     }
    }

    @Subscribe
    public void onEventBusCallBack(HnLiveEvent msg) {
        if (msg != null) {
            if (HnLiveConstants.EventBus.Close_Dialog.equals(msg.getType())) {
                dismiss();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }


}
