/*
 * Shows the details of one Alipay withdrawal request and turns the single exchange button into an
 * action that depends on the request's state code. getInitData copies the values from the intent
 * extras into fields and fills the account, amount and status views, styling them for state "0",
 * "1" or "2". onClick branches on the same state code. onEventBusCallBack reacts to a
 * "Withdrawal_Again" event by posting the cancellation request and to a "Resset" event by opening
 * HnAlipayWithdrawActivity. The subscription is opened in onCreateNew and closed in onDestroy.
 */
package com.selvitec.xyhlive.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.EventBusBean;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.manager.HnAppManager;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.widget.dialog.HnCancelWithdrawalSureDialog;
import com.selvitec.xyhlive.widget.dialog.HnWithdrawAgainDialog;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * function: 支付宝提现详情页面
 */

public class HnAlipayWithdrawDetailActivity extends BaseActivity {
    @BindView(R.id.activity_hn_alipay_withdraw_detail)
    HnLoadingLayout activityHnAlipayWithdrawDetail;
    @BindView(R.id.exchange)
    TextView exchange;
    @BindView(R.id.tv_u_piao)
    TextView tvUPiao;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_state_intro)
    TextView tvStateIntro;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    /**
     * Sent as log_id when cancelling; in state "0", onClick does nothing while this is empty.
     */
    private String id;//订单的id
    private String account;
    /**
     * Compared with "ProfitWithdraw" after a successful cancellation to decide whether to open
     * HnMyProfitActivity and ask the withdrawal list to refresh.
     */
    private String source; //来源
    private String dot;
    private String money;
    /**
     * Only "0", "1" and "2" are handled; any other value leaves the status views and the button as
     * the layout defines them, and clicks do nothing.
     */
    private String state;
    private String reason;
    private String type;
    private String name;

    @Override
    public int getContentViewId() {
        return R.layout.activity_hn_alipay_withdraw_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and routes clicks on the exchange view to onClick.
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.withdraw_deposit);
        // Paired with the unregister in onDestroy; onEventBusCallBack receives events only while
        // this registration lasts.
        EventBus.getDefault().register(this);
    }

    @Override
    public void getInitData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras every field stays null, the views keep their layout text, and onClick
        // matches no state.
        if (bundle != null) {
            id = bundle.getString(HnConstants.Intent.DATA);
            account = bundle.getString(HnConstants.Intent.USER_NAME);
            dot = bundle.getString(HnConstants.Intent.Dot);
            money = bundle.getString(HnConstants.Intent.Money);
            state = bundle.getString(HnConstants.Intent.State);
            reason = bundle.getString(HnConstants.Intent.Reason);
            type = bundle.getString(HnConstants.Intent.Type);
            name = bundle.getString(HnConstants.Intent.Name);
            source = bundle.getString(HnConstants.Intent.Source);

            if (!TextUtils.isEmpty(account)) {
                // When the account is empty, the account view keeps its layout text.
                tvAccount.setText(getString(R.string.alipay) + "(" + account + ")");
            }
            // The amounts are joined to their unit strings exactly as they were passed, with no
            // parsing or formatting.
            tvUPiao.setText(dot + getString(R.string.u_piao));
            tvMoney.setText(money + getString(R.string.yuan));


            // In state "0" the button offers to revoke the application; onClick maps this state to
            // the cancellation dialog.
            if ("0".equals(state)) {
                tvState.setText(R.string.exch_apply_suc);
                tvState.setTextColor(getResources().getColor(R.color.color_fb8b00));
                tvStateIntro.setText(getString(R.string.exch_apply_suc_intro));
                exchange.setText(getString(R.string.erevoke_apply));
                exchange.setTextColor(getResources().getColor(R.color.white));
                exchange.setBackgroundResource(R.drawable.shape_violet_bg_45_radius_recentage);
            } else if ("1".equals(state)) {
                tvState.setText(getString(R.string.examine_suc));
                tvState.setTextColor(getResources().getColor(R.color.black_tran));
                Drawable drawable = getResources().getDrawable(R.drawable.withdrawalsuccessful);
                // setCompoundDrawables draws nothing for a drawable with empty bounds, so the
                // bounds are set to the icon's own minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvState.setCompoundDrawables(drawable, null, null, null);
                tvStateIntro.setText(getString(R.string.focus_alipay));

                exchange.setText(getString(R.string.back_to_profit));
                exchange.setTextColor(getResources().getColor(R.color.white));
                exchange.setBackgroundResource(R.drawable.shape_violet_bg_45_radius_recentage);
                tvStateIntro.setGravity(Gravity.CENTER);
            } else if ("2".equals(state)) {
                tvState.setText(R.string.examine_fai);
                tvState.setTextColor(getResources().getColor(R.color.color_ff3817));
                // The failure reason from the extras is appended directly after the reason label.
                tvStateIntro.setText(getString(R.string.examine_fai_reason) + reason);
                exchange.setText(getString(R.string.reapply));
                exchange.setTextColor(getResources().getColor(R.color.white));
                exchange.setBackgroundResource(R.drawable.shape_violet_bg_45_radius_recentage);
                // If the combined text is shorter than 30 characters it is centred; otherwise it
                // is left-aligned.
                if (tvStateIntro.getText().toString().length() < 30) {
                    tvStateIntro.setGravity(Gravity.CENTER);
                } else {
                    tvStateIntro.setGravity(Gravity.LEFT);
                }
            }
        }
    }


    @OnClick(R.id.exchange)
    public void onClick() {
        // Uses the same state codes as getInitData, so the action always matches the label set
        // there.
        if ("0".equals(state)) {  //撤回申请
            if (TextUtils.isEmpty(id)) {
                return;
            }
            // The dialog receives the order id; the cancellation request itself is sent from
            // onEventBusCallBack when a "Withdrawal_Again" event arrives.
            HnCancelWithdrawalSureDialog.getInstance(id).show(getSupportFragmentManager(), "HnWithdrawalAgainSureDialog");
        } else if ("1".equals(state)) { //返回我的收益
            openActivity(HnMyProfitActivity.class);
            HnAppManager.getInstance().finishActivity();
        } else if ("2".equals(state)) { //重新再申请
            HnWithdrawAgainDialog.newInstance().show(getSupportFragmentManager(), "HnWithdrawAgainDialog");
        }
    }

    @Subscribe
    public void onEventBusCallBack(EventBusBean bean) {
        if (bean != null) {
            if ("Withdrawal_Again".equals(bean.getType())) {
                cancleWithdrawalAgain();
            } else if ("Resset".equals(bean.getType())) {
                openActivity(HnAlipayWithdrawActivity.class);
                HnAppManager.getInstance().finishActivity();
            }
        }
    }

    /**
     * 撤回提现
     */
    private void cancleWithdrawalAgain() {
        // Shows a progress indicator; both callbacks call done() to close it whatever the outcome.
        showDoing(getResources().getString(R.string.loading), null);
        RequestParams params = new RequestParams();
        params.put("log_id", id);
        HnHttpUtils.postRequest("/account/cancelWithdraw", params, TAG, new HnResponseHandler<BaseResponseModel>(HnAlipayWithdrawDetailActivity.this, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                done();
                // A code of 200 counts as success; any other code shows the server's message from
                // getM.
                if (model.getC() == 200) {
                    HnToastUtils.showToastShort(getString(R.string.cancle_withdraw_success));
                    if ("ProfitWithdraw".equals(source)) {
                        openActivity(HnMyProfitActivity.class);
                        // Tells other subscribers to reload their withdrawal lists, now that this
                        // entry is cancelled.
                        EventBus.getDefault().post(new EventBusBean(0, "Update_Withdraw_List", 0));
                    } else if ("PromoterWithdraw".equals(source)) {
                    }
                    // After a successful cancellation this screen is finished regardless of the
                    // source value.
                    HnAppManager.getInstance().finishActivity();
                } else {
                    HnToastUtils.showToastShort(model.getM());
                }
            }

            @Override
            public void hnErr(int code, String msg) {
                done();
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bus from delivering events to this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
