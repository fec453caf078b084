/*
 * Lets the user withdraw the dot balance to the bound Alipay account. On start it registers with
 * EventBus and loads the profile through HnMyProfileBiz. The reply fills dot, rate, money, account
 * and name, which the text watcher and the click handler depend on. Each edit of the amount field
 * recomputes the cash to be credited through getAmountToaccount, and commit is enabled only once
 * rate and account are known. Commit posts the amount to /account/withdraw and on success passes
 * the reply to HnAlipayWithdrawDetailActivity and finishes. Account changes made in the bind
 * screens come back as "Alipay_Account" events.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.HnEditText;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.biz.user.profile.HnMyProfileBiz;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnAlipayWithdrawModel;
import com.selvitec.xyhlive.model.MyProfitMode;
import com.selvitec.xyhlive.model.bean.HnBindOrUnbindAlipayBean;
import com.selvitec.xyhlive.model.bean.MyProfitBean;
import com.loopj.android.http.RequestParams;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HnAlipayWithdrawActivity extends BaseActivity implements TextWatcher, HnLoadingLayout.OnReloadListener, BaseRequestStateListener {

    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.et_data)
    HnEditText etData;
    @BindView(R.id.tv_dot)
    TextView tvDot;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.ll_balance_bg)
    LinearLayout llBalanceBg;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * dot is the withdrawable balance and rate the percentage applied to it, both strings from the
     * profile; money only gates the withdraw-all link.
     */
    private String dot;
    private String money;
    private String rate;

    private String account;
    private String name;
    private HnMyProfileBiz mHnMyProfileBiz;
    @BindView(R.id.activity_hn_alipay_withdraw)
    HnLoadingLayout mHnLoadingLayout;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.withdraw_deposit);
        setShowBack(true);
        // Registered here and unregistered in onDestroy, so account updates posted by the unbind
        // screen reach this instance for as long as it lives.
        EventBus.getDefault().register(this);
        etData.addTextChangedListener(this);
        // Commit stays disabled until afterTextChanged sees a non-empty amount with rate and
        // account loaded.
        tvCommit.setEnabled(false);
        mHnLoadingLayout.setStatus(4);
        mHnLoadingLayout.setOnReloadListener(this);
        mHnMyProfileBiz = new HnMyProfileBiz(this);
        mHnMyProfileBiz.setBaseRequestStateListener(this);
    }

    @Override
    public void getInitData() {
        mHnMyProfileBiz.requestToGetMyProfileInfo();
    }

    @OnClick({R.id.tv_all, R.id.tv_commit, R.id.tv_account})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all://全部提现
                // getAmountToaccount runs first with money. setText(dot) then fires
                // afterTextChanged, which recomputes with dot once rate is known.
                if (TextUtils.isEmpty(money) || "0".equals(money)) {
                    return;
                }
                getAmountToaccount(money);
                etData.setText(dot);
                etData.setSelection(dot.length());
            break;

            case R.id.tv_commit://提交提现申请
                allWithdraw();
            break;
            case R.id.tv_account://绑定支付宝

                // The displayed account text decides the route: empty opens the bind screen,
                // otherwise the current account and name go to the bind-success screen.
                account = tvAccount.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    openActivity(HnAlipayBindAccountActivity.class);//绑定 支付宝
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString(HnConstants.Intent.DATA, account);
                    bundle.putString(HnConstants.Intent.USER_NAME, name);
                    openActivity(HnAlipayBindSuccessActivity.class, bundle);//展示支付宝相关信息
                }

            break;
        }

    }


    /**
     * 提现
     */
    private void allWithdraw() {

        // account is set from the profile, the tv_account click or an EventBus update.
        if (TextUtils.isEmpty(account)) {
            HnToastUtils.showToastShort(R.string.please_input_account);
            return;
        }
        // The amount is sent as typed; the cap against dot is applied only by getAmountToaccount
        // while editing.
        String dotNum = etData.getText().toString();//提现多少钱
        if (TextUtils.isEmpty(dotNum)) {
            HnToastUtils.showToastShort(R.string.please_input_u_number);
            return;
        }

        requestToWithdraw(dotNum);


    }

    private void requestToWithdraw(String num) {
        showDoing(getResources().getString(R.string.loading), null);
        RequestParams params = new RequestParams();
        params.put("dot", num + "");//U票
        HnHttpUtils.postRequest("/account/withdraw", params, TAG, new HnResponseHandler<HnAlipayWithdrawModel>(this, HnAlipayWithdrawModel.class) {
            @Override
            public void hnSuccess(String responses) {
                done();
                // On 200, every detail of the new withdrawal is passed on as strings together with
                // the local account and name. This screen then closes, so pressing back does not
                // return to the old form.
                if (model.getC() == 200) {
                    Bundle bundle = new Bundle();
                    bundle.putString(HnConstants.Intent.DATA, model.getD().getId());//提现ID
                    bundle.putString(HnConstants.Intent.State, model.getD().getStatus());//状态
                    bundle.putString(HnConstants.Intent.USER_NAME, account);//账号
                    bundle.putString(HnConstants.Intent.Dot, model.getD().getDot());//提现U票
                    bundle.putString(HnConstants.Intent.Money, model.getD().getMoney());//实际到账金额
                    bundle.putString(HnConstants.Intent.Reason, model.getD().getHandle_msg());//提示语
                    bundle.putString(HnConstants.Intent.Type, model.getD().getAccount_type());//账号类型
                    bundle.putString(HnConstants.Intent.Name, name);//姓名
                    openActivity(HnAlipayWithdrawDetailActivity.class, bundle);
                    finish();
                } else {
                    HnToastUtils.showToastShort(model.getM());
                }
            }

            @Override
            public void hnErr(int errorCode, String msg) {
                done();
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    @Subscribe
    public void onEventBusCallBack(EventBusBean eb) {
        // Only "Alipay_Account" events are handled, and the cast expects the
        // HnBindOrUnbindAlipayBean payload that the unbind screen posts.
        if (eb == null || !"Alipay_Account".equals(eb.getType())) {
            return;
        }
        HnBindOrUnbindAlipayBean bean = (HnBindOrUnbindAlipayBean) eb.getObj();
        if (bean != null) {
            account = bean.getAccount();
            name = bean.getAccount_info();
            tvAccount.setText(account);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An empty field restores the balance line, shows withdraw-all and disables commit. A
        // non-empty amount is priced only after rate has loaded, and commit is enabled only when
        // an account is also set.
        String num = editable.toString();
        if (TextUtils.isEmpty(num)) {
            tvDot.setText(getString(R.string.u_piao_account) + " " + dot);
            tvAll.setVisibility(View.VISIBLE);
            llBalanceBg.setVisibility(View.VISIBLE);
            tvCommit.setEnabled(false);

        }else if(!TextUtils.isEmpty(rate)){
            getAmountToaccount(num);

            if(!TextUtils.isEmpty(account)) {
                tvCommit.setEnabled(true);
            }
        }
    }


    /**
     * Converts a dot amount into cash as amount * rate / 100 with two decimals, capped at the
     * balance. Example: with dot "500" and rate "10", typing 120 shows 12.00. Typing 800 exceeds
     * 500, so it shows a toast, prices 500 as 50.00 and rewrites the field to "500". Both num and
     * dot must parse as numbers, because Double.valueOf throws otherwise.
     */
    public void getAmountToaccount(String num) {
        Double numD = Double.valueOf(num);

        Double dotD = Double.valueOf(dot);

        DecimalFormat df = new DecimalFormat("0.00");

        if (numD > dotD) {
            HnToastUtils.showToastShort("\u5df2\u8d85\u8fc7\u6700\u5927\u63d0\u73b0\u91d1\u989d");


            numD = Double.valueOf(dot);

            Double rate_ = Double.valueOf(rate);

            Double amount = numD * rate_ / 100;

            String fil_amount = df.format(amount);//返回的是String类型

            tvDot.setText(getString(R.string.u_piao_account) + " " + dot);
            tvDot.setText("\u5230\u5e10\u91d1\u989d " + fil_amount + getResources().getString(R.string.yuan));
            tvAll.setVisibility(View.INVISIBLE);
            // Rewriting the field re-enters afterTextChanged with the balance itself, which lands
            // in the equal case below, so the cap does not repeat.
            etData.setText(dot);
            etData.setSelection(dot.length());
        } else {
            Double rate_ = Double.valueOf(rate);

            Double amount = numD * rate_ / 100;

            String fil_amount = df.format(amount);//返回的是String类型

            tvDot.setText("\u5230\u5e10\u91d1\u989d " + fil_amount + getResources().getString(R.string.yuan));
            // Withdraw-all is hidden when the amount already equals the whole balance, since
            // tapping it would change nothing.
            if (numD.doubleValue() == dotD.doubleValue()) {
                tvAll.setVisibility(View.INVISIBLE);
            } else {
                tvAll.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String type, String url, Object obj) {
        // The layout field is null after the views are unbound, so a reply that arrives after that
        // is ignored.
        if (mHnLoadingLayout == null) {
            return;
        }

        setLoadViewState(0, mHnLoadingLayout);
        // "my_profile" is the type of the request made in getInitData; other request types are not
        // handled here.
        if ("my_profile".equals(type)) {
            MyProfitMode model = (MyProfitMode) obj;
            if (null != model && model.getD() != null) {
                updateUi(model.getD());
            }
        }
    }

    @Override
    public void requestFail(String type, int errorType, String error) {
        if (mHnLoadingLayout == null) {
            return;
        }
        if ("my_profile".equals(type)) {
            if (2 == errorType) {
                setLoadViewState(3, mHnLoadingLayout);
            } else {
                setLoadViewState(0, mHnLoadingLayout);
            }
        }
    }

    private void updateUi(MyProfitBean data) {
        // Until this runs, dot and rate are null, which is why an amount typed before the profile
        // loads is not priced.
        dot = data.getDot();
        tvDot.setText(getString(R.string.u_piao_account) + " " + dot);
        account = data.getAli_account();
        if (!TextUtils.isEmpty(account)) {
            tvAccount.setText(account);
        }
        name = data.getAli_real_name();
        rate = data.getWithdraw_rate();
        money = data.getMoney();
    }

    @Override
    public void onReload(View v) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_hn_alipay_withdraw;
    }
}
