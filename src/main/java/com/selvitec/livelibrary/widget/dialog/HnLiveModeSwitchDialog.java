/*
 * Lets the user switch a live room between free, per-minute, ticket and VIP modes and sends the
 * choice to the server. The factory passes the current mode and a list of room user ids as
 * arguments. initView uses the mode to show one price panel and to preset mChooseType, icon taps
 * overwrite that value, and Confirm calls commitData. commitData checks the price for the two
 * coin-priced modes and posts live_type, live_price and room_uid to /live/changeLive. On a reply
 * code of 200 it broadcasts Change_Live with the submitted mode and closes. The dialog is a
 * full-width sheet at the bottom that closes on an outside touch.
 */
package com.selvitec.livelibrary.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.config.HnLiveConstants;
import com.selvitec.livelibrary.model.event.HnLiveEvent;
import com.selvitec.livelibrary.util.HnLiveUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HnLiveModeSwitchDialog extends DialogFragment implements View.OnClickListener {
    private String TAG = "HnLiveModeSwitchDialog";
    private BaseActivity mActivity;
    private ImageView ivJiShi, ivMenPiao, ivVip, ivFree;
    private TextView tvCoin1, tvCoin2;
    private TextView tvCurrentMode;
    private TextView tvSure;
    //入场票金额
    private EditText etMenPiao;

    //计时收费金额
    private EditText etJiShi;
    //计时收费布局
    private LinearLayout llMode1;
    //入场票收费布局
    private LinearLayout llMode2;

    /**
     * Read from the arguments and sent unchanged as room_uid. It stays null if no arguments were
     * set.
     */
    private ArrayList<String> mAllOnLineIdList;
    /**
     * 直播类型 1 计时收费直播 2 入场票收费直播 3 VIP直播 0 免费直播
     */
    private int mChooseType = 0;

    /**
     * type is the room's current mode, using the codes documented on mChooseType.
     */
    public static HnLiveModeSwitchDialog getInstance(int type, ArrayList<String> uidList) {
        HnLiveModeSwitchDialog fragmentDialog = new HnLiveModeSwitchDialog();
        Bundle b = new Bundle();
        b.putInt("liveType", type);
        b.putStringArrayList("uid", uidList);
        fragmentDialog.setArguments(b);
        return fragmentDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        mActivity = (BaseActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mChooseType = bundle.getInt("liveType");
            mAllOnLineIdList = bundle.getStringArrayList("uid");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = View.inflate(mActivity, R.layout.live_dialog_live_mode_switch_layout, null);
        Dialog dialog = new Dialog(mActivity, R.style.live_bottom_style);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // Width is set to the full display width so the sheet spans the screen.
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);
        initView(v);
        return dialog;
    }

    private void initView(View v) {
        tvCoin1 = ((TextView) v.findViewById(R.id.tv_coin1));
        // Both labels show the currency name from HnUtils.getCoin(); the second adds a per-minute
        // suffix for the timed mode.
        tvCoin1.setText(HnUtils.getCoin());
        tvCoin2 = ((TextView) v.findViewById(R.id.tv_coin2));
        tvCoin2.setText(HnUtils.getCoin() + "/分钟");
        ivJiShi = ((ImageView) v.findViewById(R.id.iv_pic1));
        ivJiShi.setOnClickListener(this);
        ivMenPiao = ((ImageView) v.findViewById(R.id.iv_pic2));
        ivMenPiao.setOnClickListener(this);
        ivVip = ((ImageView) v.findViewById(R.id.iv_pic3));
        ivVip.setOnClickListener(this);
        ivFree = ((ImageView) v.findViewById(R.id.iv_pic4));
        ivFree.setOnClickListener(this);
        tvCurrentMode = ((TextView) v.findViewById(R.id.tv_current_mode));
        tvSure = ((TextView) v.findViewById(R.id.tv_sure));
        tvSure.setOnClickListener(this);

        etJiShi = ((EditText) v.findViewById(R.id.et_moeny_1));
        etMenPiao = ((EditText) v.findViewById(R.id.et_moeny_2));

        llMode1 = ((LinearLayout) v.findViewById(R.id.ll_mode_1_bg));
        llMode2 = ((LinearLayout) v.findViewById(R.id.ll_mode_2_bg));

        // The incoming mode picks the visible panel and then presets the value Confirm submits if
        // no icon is tapped. From free (0) the preset is 1 (timed) and llMode1 is shown. From any paid
        // mode the preset is 0 and llMode2 is shown.
        if (mChooseType == 0) {
            tvCurrentMode.setText("请选择模式/当前模式为免费直播模式");
            llMode1.setVisibility(View.VISIBLE);
            llMode2.setVisibility(View.GONE);
            mChooseType = 1;
        } else {
            tvCurrentMode.setText("请选择模式/当前模式为付费直播模式");
            llMode1.setVisibility(View.GONE);
            llMode2.setVisibility(View.VISIBLE);
            mChooseType = 0;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each of the first three icons stores its mode and moves the selected ring onto itself,
        // giving the other two the normal ring. The free icon only sets mChooseType to 0 and
        // leaves the rings as they are.
        if (id == R.id.iv_pic1) {
            mChooseType = 1;
            ivJiShi.setBackgroundResource(R.mipmap.live_icon_authentication_circle_sel);
            ivMenPiao.setBackgroundResource(R.mipmap.live_icon_authentication_circle_nor);
            ivVip.setBackgroundResource(R.mipmap.live_icon_authentication_circle_nor);
        } else if (id == R.id.iv_pic2) {
            mChooseType = 2;
            ivJiShi.setBackgroundResource(R.mipmap.live_icon_authentication_circle_nor);
            ivMenPiao.setBackgroundResource(R.mipmap.live_icon_authentication_circle_sel);
            ivVip.setBackgroundResource(R.mipmap.live_icon_authentication_circle_nor);
        } else if (id == R.id.iv_pic3) {
            mChooseType = 3;
            ivJiShi.setBackgroundResource(R.mipmap.live_icon_authentication_circle_nor);
            ivMenPiao.setBackgroundResource(R.mipmap.live_icon_authentication_circle_nor);
            ivVip.setBackgroundResource(R.mipmap.live_icon_authentication_circle_sel);
        } else if (id == R.id.iv_pic4) {
            mChooseType = 0;
        } else if (id == R.id.tv_sure) {
            commitData();
        }
    }

    /**
     * 提交数据
     */
    private void commitData() {
        // Hides the keyboard for both fields before their text is read.
        HnLiveUtils.hideSoftKeyBoard(etJiShi, mActivity);
        HnLiveUtils.hideSoftKeyBoard(etMenPiao, mActivity);
        RequestParams requestParams = new RequestParams();
        String moeny1 = etJiShi.getText().toString();
        String moeny2 = etMenPiao.getText().toString();

        // Only modes 1 and 2 need a price, each from its own field. For example, "5" parses to 5,
        // which is below 10, so a toast is shown and nothing is sent. "10" passes and is sent as
        // the string itself.
        if (mChooseType == 1) {
            if (TextUtils.isEmpty(moeny1)) {
                HnToastUtils.showToastShort("请输入支付金额");
                return;
            }
            if (Long.valueOf(moeny1) < 10) {
                HnToastUtils.showToastShort("收费直播最低10红币");
                return;
            }
            requestParams.put("live_price", moeny1);
        } else if (mChooseType == 2) {
            if (TextUtils.isEmpty(moeny2)) {
                HnToastUtils.showToastShort("请输入支付金额");
                return;
            }
            if (Long.valueOf(moeny2) < 10) {
                HnToastUtils.showToastShort("收费直播最低10红币");
                return;
            }
            requestParams.put("live_price", moeny2);
        }
        //直播类型 1 计时收费直播 2 入场票收费直播 3 VIP直播 0 免费直播
        requestParams.put("live_type", mChooseType + "");
        requestParams.put("room_uid", mAllOnLineIdList);
        // Stays disabled until either callback runs, so repeated taps cannot send a second request
        // while one is pending.
        tvSure.setEnabled(false);
        // Icon taps can change mChooseType while the request is pending. This copy makes the
        // Change_Live event name the mode that was actually sent.
        final int submittedType = mChooseType;
        HnHttpUtils.postRequest("/live/changeLive", requestParams, TAG, new HnResponseHandler<BaseResponseModel>(mActivity, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                tvSure.setEnabled(true);
                // model is the reply parsed as BaseResponseModel. Code 200 means success; any
                // other code shows the server message and leaves the dialog open for another try.
                if (model.getC() == 200) {
                    HnToastUtils.showToastShort("直播模式切换成功");
                    EventBus.getDefault().post(new HnLiveEvent(submittedType, HnLiveConstants.EventBus.Change_Live, null));
                    HnLiveModeSwitchDialog.this.dismiss();
                } else {
                    HnToastUtils.showToastShort(model.getM());
                }
            }

            @Override
            public void hnErr(int ret, String errMsg) {
                // On a failed request, Confirm is enabled again and the error text is shown; the
                // dialog stays open.
                tvSure.setEnabled(true);
                HnToastUtils.showToastShort(errMsg);
            }
        });
    }
}
