/*
 * Shows a modal payment prompt when a free preview ends, or when the host switches the room to a
 * paid mode. The wording and the main button label depend on live_Type and the isSwitch flag: "1"
 * is per-minute billing, "2" is a ticket and "3" is VIP. Neither button changes state itself; both
 * post HnLiveEvents on EventBus for the live screen to handle. The fragment registers with
 * EventBus in onCreate and unregisters in onDestroy, and in between it closes itself when a
 * Close_Dialog event arrives.
 */
package com.selvitec.livelibrary.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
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

/**
 * 试看结束或直播模式切换后的付费提示
 */
public class HnTimePayLookFinishDialog extends DialogFragment implements View.OnClickListener {
    private Activity mActivity;
    private String mCoin;
    private Button btnOk;
    private Button btnCancle;
    private String live_Type;
    /**
     * When true, the text says the host changed the mode; when false, it says the free preview has
     * ended.
     */
    private boolean isSwitchMode;
    private TextView tvHint;

    public static HnTimePayLookFinishDialog newInstance(String coin,String type,boolean isSwitchBuy) {
        HnTimePayLookFinishDialog pay = new HnTimePayLookFinishDialog();
        Bundle bundle = new Bundle();
        bundle.putString("data", coin);
        bundle.putString("live_Type", type);
        bundle.putBoolean("isSwitch", isSwitchBuy);
        pay.setArguments(bundle);
        return pay;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // Registering here pairs with the unregister in onDestroy, so Close_Dialog events reach
        // this fragment for its whole life.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCoin = bundle.getString("data");
            live_Type = bundle.getString("live_Type");
            isSwitchMode = bundle.getBoolean("isSwitch");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View layoutView = View.inflate(mActivity, R.layout.live_dialog_time_pay_look_finish_layout, null);
        Dialog dialog = new Dialog(mActivity, R.style.live_PayTip);
        dialog.setContentView(layoutView);
        // Together with the back-key listener below, the user cannot close the prompt except
        // through its buttons.
        dialog.setCanceledOnTouchOutside(false);
        Window win = dialog.getWindow();
        if (win != null) {
            win.setGravity(Gravity.CENTER);
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // 屏蔽返回键
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes the back key so it does not cancel the dialog; every
                    // other key falls through.
                    return true;
                }
                return false;
            }
        });

        intView(layoutView);
        return dialog;
    }


    private void intView(View layoutView) {
        RelativeLayout rlBg = (RelativeLayout) layoutView.findViewById(R.id.rl_dialog_bg);
        HnBaseDrawableSelectorUtil.setDialogBg(rlBg);

        btnOk = (Button) layoutView.findViewById(R.id.bt_set);
        btnOk.setOnClickListener(this);
        // btnOk ends up pointing at bt_ok, so the setText calls below label that button, and
        // bt_set keeps the text from the layout.
        btnOk = (Button) layoutView.findViewById(R.id.bt_ok);
        btnOk.setOnClickListener(this);
        tvHint = (TextView) layoutView.findViewById(R.id.px_dialog_description);
        // For any live_Type other than "1", "2" or "3", neither the hint nor the button text is
        // changed. For example, coin "10" with type "2" and no switch reads "免费试看结束,继续观看需要支付10红币".
        if (isSwitchMode){
            if ("1".equals(live_Type)) {
                tvHint.setText("主播已将直播模式切换为计时收费模式,继续观看将每分钟\n 扣取"+mCoin + "红币,是否继续？");
                btnOk.setText(mActivity.getResources().getString(R.string.live_countiune_look));
            } else if ("2".equals(live_Type)) {
                tvHint.setText("主播已将直播模式切换为门票收费模式,继续观看需要支付"+mCoin +"红币" );
                btnOk.setText(mActivity.getResources().getString(R.string.live_pay));
            } else if ("3".equals(live_Type)) {
                tvHint.setText("主播已将直播模式切换为VIP模式,继续观看需要购买VIP会员");
                btnOk.setText(mActivity.getResources().getString(R.string.live_pay_vip));
            }
        }else {
            if ("1".equals(live_Type)) {
                tvHint.setText("免费试看结束,继续观看将每分钟\n 扣取"+mCoin + "红币,是否继续？");
                btnOk.setText(mActivity.getResources().getString(R.string.live_countiune_look));
            } else if ("2".equals(live_Type)) {
                tvHint.setText("免费试看结束,继续观看需要支付"+mCoin +"红币" );
                btnOk.setText(mActivity.getResources().getString(R.string.live_pay));
            } else if ("3".equals(live_Type)) {
                tvHint.setText("免费试看结束,继续观看需要购买VIP会员");
                btnOk.setText(mActivity.getResources().getString(R.string.live_pay_vip));
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_ok) {//继续观看
            // Asks the live screen to continue watching. The dialog is not dismissed here; it
            // stays until a Close_Dialog event or a dismiss from the host.
            EventBus.getDefault().post(new HnLiveEvent(1, HnLiveConstants.EventBus.Countiune_Look, 0));
        } else if (id == R.id.bt_set) {
            // Posts Show_Buy and closes the prompt straight away.
            EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Show_Buy, 0));
            dismiss();
        }
    }

    @Subscribe
    public void onEventBusCallBack(HnLiveEvent event) {
        if (event != null) {
            // Any other HnLiveEvent type is ignored.
            if (HnLiveConstants.EventBus.Close_Dialog.equals(event.getType())) {
                dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
