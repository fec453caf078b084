/*
 * Shows the anchor's own earnings and routes the user to withdrawal, exchange or withdrawal
 * instructions. onCreateNew sets up the loading layout and the profile biz object. getInitData and
 * every onResume then request the profile, whose "my_profile" reply fills the amount views through
 * updateUi; updateUi also stores the bean and the frozen flag. The exchange button first asks for
 * the withdraw status, and that reply either opens the withdraw screen using the stored bean or
 * opens the detail of an existing withdrawal. requestSuccess and requestFail tell replies apart by
 * the string key they receive.
 */
package com.selvitec.xyhlive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.biz.user.profile.HnMyProfileBiz;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnCheckWithdrawStatusModel;
import com.selvitec.xyhlive.model.MyProfitMode;
import com.selvitec.xyhlive.model.bean.MyProfitBean;

/**
 * 类描述：自己作为主播收益界面
 */

public class HnMyProfitActivity extends BaseActivity implements BaseRequestStateListener, HnLoadingLayout.OnReloadListener {

    @BindView(R.id.income_vdot_tv)
    TextView incomeVdotTv;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.incom_money_tv)
    TextView incomMoneyTv;
    @BindView(R.id.myprofit_lr)
    LinearLayout myprofitLr;
    @BindView(R.id.exchange)
    TextView exchange;
    @BindView(R.id.reflect_money_tv)
    TextView reflectMoneyTv;
    @BindView(R.id.loading)
    HnLoadingLayout mloading;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cash_withdrawal_instructions)
    TextView tvCashWithdrawalInstructions;
    private HnMyProfileBiz mHnMyProfileBiz;
    /**
     * Holds the last profile bean passed to updateUi. The withdraw-status reply reads its amounts
     * from here, and until a profile has loaded it stays null, so that reply does nothing.
     */
    private MyProfitBean result;
    /**
     * Copied from the profile's is_dot_frozen value, and only "1" blocks the exchange screen. It
     * starts as "0", so a click before any profile loads opens the exchange screen.
     */
    private String isDotFrozen = "0";

    @Override
    public int getContentViewId() {
        return R.layout.activity_myprofit;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        mloading.setStatus(4);
        mloading.setOnReloadListener(this);
        setTitle(R.string.profit_title);
        setShowBack(true);
        mHnMyProfileBiz = new HnMyProfileBiz(this);
        // The biz reports each request's outcome back to this activity's requestSuccess and
        // requestFail.
        mHnMyProfileBiz.setBaseRequestStateListener(this);
        tvTitle.setText(HnUtils.getDot());
        reflectMoneyTv.setText(getString(R.string.withdraw) + HnUtils.getCoin());
    }

    @Override
    public void getInitData() {
        mHnMyProfileBiz.requestToGetMyProfileInfo();
    }

    @OnClick({R.id.exchange, R.id.reflect_money_tv, R.id.tv_cash_withdrawal_instructions})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exchange:
                //申请兑换
                exchange.setEnabled(false);
                mHnMyProfileBiz.requestToCheckWithdrawStatus();
                break;

            case R.id.reflect_money_tv:
                //去兑换
                if (!"1".equals(isDotFrozen)) {
                    openActivity(HnExchangeActivity.class);
                }else {
                    mHnMyProfileBiz.showNotExchargeUbiDialog(this);

                }
                break;

            case R.id.tv_cash_withdrawal_instructions:
                Bundle bundle = new Bundle();
                bundle.putString(HnConstants.Intent.Title, getResources().getString(R.string.cash_withdrawal_instructions));
                bundle.putString(HnConstants.Intent.Url, "http://www.live.example/app/h5/index/page/withdraw");
                bundle.putString(HnConstants.Intent.Type, HnConstants.Protocol.WITHDRAW_PROTOCOL_TYPE);
                openActivity(HnWebPageActivity.class, bundle);

                break;

        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String what, String message, Object data) {

        // Returns early once the view bindings are cleared, since unbind sets mloading and the
        // other view fields to null.
        if (mloading == null) {
            return;
        }
        setLoadViewState(0, mloading);
        if ("my_profile".equals(what)) {
            // This local shadows the result field; the field itself is only set inside updateUi.
            MyProfitMode result = (MyProfitMode) data;
            if (result != null && result.getD() != null) {
                updateUi(result.getD());
            }
        }else if ("check_withdraw_status".equals(what)){
            exchange.setEnabled(true);
            HnCheckWithdrawStatusModel model = (HnCheckWithdrawStatusModel) data;
            if (model == null || model.getD() == null) return;
            // A can_withdraw of "1" starts a new withdrawal. Any other value opens the detail of
            // the existing withdrawal described by withdraw_info.
            if ("1".equals(model.getD().getCan_withdraw())) {
                //去提现
                if (result == null)return;
                if (Double.valueOf(result.getMoney())>0) {
                    Intent intent = new Intent(this, HnPromoterWithdrawActivity.class);
                    // Both extras are strings of doubles: with dot "100" and money "10",
                    // withdrawRate is "10.0" and canWithdrawMoney is "10.0".
                    intent.putExtra("withdrawRate",""+Double.valueOf(result.getDot())/Double.valueOf(result.getMoney()));
                    intent.putExtra("canWithdrawMoney",""+Double.valueOf(result.getMoney()));
                    startActivity(intent);
                }else {
                    HnToastUtils.showCenterToast("对不起，您的提现金额不足");
                }
            }else {
                //查看提现详情
                Bundle bundle = new Bundle();
                bundle.putString(HnConstants.Intent.DATA, model.getD().getWithdraw_info().getId());
                bundle.putString(HnConstants.Intent.State, model.getD().getWithdraw_info().getStatus());
                bundle.putString(HnConstants.Intent.USER_NAME,"账号");
                bundle.putString(HnConstants.Intent.Dot, model.getD().getWithdraw_info().getDot());
                bundle.putString(HnConstants.Intent.Money, model.getD().getWithdraw_info().getMoney());
                bundle.putString(HnConstants.Intent.Reason, model.getD().getWithdraw_info().getHandle_msg());
                bundle.putString(HnConstants.Intent.Type, model.getD().getWithdraw_info().getAccount_type());
                bundle.putString(HnConstants.Intent.Name,"名字");
                bundle.putString(HnConstants.Intent.Source, "ProfitWithdraw");
                openActivity(HnAlipayWithdrawDetailActivity.class, bundle);
            }
        }
    }

    @Override
    public void requestFail(String what, int state, String error) {

        if (mloading == null) {
            return;
        }

        if ("my_profile".equals(what)) {
            // A profile failure with state 2 puts the loading layout in state 3. Any other state
            // uses state 0, the same state a success sets.
            if (2 == state) {
                setLoadViewState(3, mloading);
            } else {
                setLoadViewState(0, mloading);
            }
        }else if ("check_withdraw_status".equals(what)) {
            exchange.setEnabled(true);
            // State 201 shows the biz's not-withdraw dialog instead of the server's error text.
            if (state == 201) {
                mHnMyProfileBiz.showNotWithdrawDialog(this);
            }else {
                HnToastUtils.showToastShort(error);
            }
        }
    }

    @Override
    public void onReload(View v) {
        // Reloading simply repeats the initial profile request.
        getInitData();
    }

    // 填充ui
    private void updateUi(MyProfitBean d) {
        result = d;
        String income_vdot = d.getDot();
        incomeVdotTv.setText(income_vdot);
        String income_money = d.getMoney();
        incomMoneyTv.setText(income_money);
        // The exchange button is enabled only for a positive money string: "12.5" enables it,
        // while "0" or an empty string disables it.
        if (TextUtils.isEmpty(income_money)) {
            exchange.setEnabled(false);
        }else {
            if (Double.valueOf(income_money)>0) {
                exchange.setEnabled(true);
            }else {
                exchange.setEnabled(false);
            }
        }
        isDotFrozen = d.getIs_dot_frozen();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the profile again each time the screen resumes, so the amounts are refreshed
        // after returning from another screen. The null check skips this if onCreateNew has not
        // yet created the biz.
        if (mHnMyProfileBiz != null) {
            mHnMyProfileBiz.requestToGetMyProfileInfo();
        }
    }
}
