/*
 * Shows the promoter's total, withdrawable and already-withdrawn earnings, and starts withdrawals.
 * Two request helpers report to the same requestSuccess and requestFail callbacks, which tell them
 * apart by interface name. The profit request runs on every resume, pull-to-refresh and reload.
 * The withdrawal-status check runs when the button is tapped. The profit response stores the
 * withdrawable amount and the fee rate in fields, and the status check reads them later. A
 * withdrawal page therefore opens only after a profit response that gave a positive amount.
 */
package com.selvitec.xyhlive.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.activity.HnAlipayWithdrawDetailActivity;
import com.selvitec.xyhlive.activity.HnPromoterWithdrawActivity;
import com.selvitec.xyhlive.biz.user.profile.HnMyProfileBiz;
import com.selvitec.xyhlive.biz.user.promotion.HnMyPromotionBiz;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnCheckWithdrawStatusModel;
import com.selvitec.xyhlive.model.HnMyPromotionProfitModel;
import com.selvitec.xyhlive.model.bean.HnMyPromotionInfoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class HnMyPromotionProfitFragment extends BaseFragment implements BaseRequestStateListener, HnLoadingLayout.OnReloadListener {

    @BindView(R.id.tvTotalProfit)
    TextView tvTotalProfit;
    @BindView(R.id.btnWithdraw)
    Button btnWithdraw;

    @BindView(R.id.tvAvailableMoney)
    TextView tvAvailableMoney;
    @BindView(R.id.tvWithdrawedMoney)
    TextView tvWithdrawedMoney;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    HnLoadingLayout mLoading;

    //提现
    private HnMyPromotionBiz hnMyPromotionBiz;
    private HnMyProfileBiz mHnMyProfileBiz;

    private HnMyPromotionInfoBean hnMyPromotionInfoBean;

    //可提现金额
    private double canWithdrawMoney;
    //手续费
    private double withdrawRate;
    /**
     * Set in initView and cast to AppCompatActivity when the status check fails with code 201.
     */
    private Context context;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载中状态
        mLoading.setStatus(4);
        // Registering here means a tap on the error view sends the profit request again through
        // onReload.
        mLoading.setOnReloadListener(this);
        context = getActivity();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mypromotion_profit;
    }

    /**
     * Both helpers are built from the host activity, so the host must be a BaseActivity for the
     * casts to succeed. This fragment listens on both, so every response reaches requestSuccess or
     * requestFail.
     */
    @Override
    protected void initData() {
        //提现验证
        mHnMyProfileBiz = new HnMyProfileBiz((BaseActivity) getActivity());
        mHnMyProfileBiz.setBaseRequestStateListener(this);



        hnMyPromotionBiz = new HnMyPromotionBiz((BaseActivity) getActivity());
        hnMyPromotionBiz.setRegisterListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh animation is ended by finishRefresh when this request succeeds or
                // fails.
                hnMyPromotionBiz.requestMyPromotionProfit();
            }
        });

        //提现申请页
        btnWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否审核中，失败
                btnWithdraw.setEnabled(false);
                mHnMyProfileBiz.requestToCheckWithdrawStatus();

            }
        });


    }


    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String interfaceName, String desc, Object obj) {
        Log.i("TAG", "---------" + desc);

        // Unbinding sets mLoading to null, so a response that arrives after the views are gone is
        // dropped here.
        if (mLoading == null) return;
        refreshLayout.setVisibility(View.VISIBLE);
        if (interfaceName.equals("my_promotion_profit")) {

            refreshLayout.finishRefresh();
            HnMyPromotionProfitModel hnMyPromotionProfitModel = (HnMyPromotionProfitModel) obj;
            // Only code 200 updates the figures and the stored amount. Any other code leaves them
            // as they were, although the refresh has already been finished above.
            if (hnMyPromotionProfitModel.getC() == 200) {
                mActivity.setLoadViewState(0, mLoading);
                if (hnMyPromotionProfitModel != null && hnMyPromotionProfitModel.getD() != null) {//获取收益信息成功

                    // An empty amcash becomes 0, which later makes the withdraw check show the
                    // insufficient-amount toast. For example, "12.50" is stored as 12.5.
                    canWithdrawMoney = TextUtils.isEmpty(hnMyPromotionProfitModel.getD().getAmcash())
                            ? 0 : Double.valueOf(hnMyPromotionProfitModel.getD().getAmcash());
                    // The fee rate is not shown here. It is only passed on to the withdraw page.
                    withdrawRate = Double.valueOf(hnMyPromotionProfitModel.getD().getCustage());

                    //总收益
                    if (!TextUtils.isEmpty(hnMyPromotionProfitModel.getD().getTotalPro())) {
                        // Each of the three figures is shown as the raw server string, or as "0"
                        // when that string is null or empty.
                        tvTotalProfit.setText("" + hnMyPromotionProfitModel.getD().getTotalPro());
                    } else {
                        tvTotalProfit.setText("0");
                    }

                    //可提现金额
                    if (!TextUtils.isEmpty(hnMyPromotionProfitModel.getD().getAmcash())) {
                        tvAvailableMoney.setText("" + hnMyPromotionProfitModel.getD().getAmcash());
                    } else {
                        tvAvailableMoney.setText("0");
                    }

                    //已提现金额
                    if (!TextUtils.isEmpty(hnMyPromotionProfitModel.getD().getAlcash())) {
                        tvWithdrawedMoney.setText("" + hnMyPromotionProfitModel.getD().getAlcash());
                    } else {
                        tvWithdrawedMoney.setText("0");
                    }
                }
            }
        } else if ("check_withdraw_status".equals(interfaceName)) {
            //提现检测
            btnWithdraw.setEnabled(true);
            HnCheckWithdrawStatusModel hnCheckWithdrawStatusModel = (HnCheckWithdrawStatusModel) obj;
            if (hnCheckWithdrawStatusModel != null && hnCheckWithdrawStatusModel.getD() != null) {
                // Only a can_withdraw value of exactly "1" allows a new request. Any other value,
                // including null, opens the details of the existing withdrawal instead.
                if ("1".equals(hnCheckWithdrawStatusModel.getD().getCan_withdraw())) {//可以提现,跳转申请页
                    // Before any profit response has arrived this is still 0, so the toast shows
                    // even when the server would allow a withdrawal.
                    if (canWithdrawMoney > 0) {
                        Intent intent = new Intent(getActivity(), HnPromoterWithdrawActivity.class);
                        // Both doubles are sent as strings, so 12.5 arrives as "12.5" and the
                        // receiving page must parse it back.
                        intent.putExtra("canWithdrawMoney", "" + canWithdrawMoney);
                        intent.putExtra("withdrawRate", "" + withdrawRate);
                        startActivity(intent);
                    } else {
                        HnToastUtils.showCenterToast("对不起，您的提现金额不足");
                    }
                } else {//不能提现，跳转详情页
                    Bundle bundle = new Bundle();
                    // The details page gets the existing withdrawal's id, status, dot, money,
                    // reason and account type from withdraw_info. It also gets two fixed label
                    // strings and the source tag "PromoterWithdraw".
                    bundle.putString(HnConstants.Intent.DATA, hnCheckWithdrawStatusModel.getD().getWithdraw_info().getId());
                    bundle.putString(HnConstants.Intent.State, hnCheckWithdrawStatusModel.getD().getWithdraw_info().getStatus());
                    bundle.putString(HnConstants.Intent.USER_NAME, "账号");
                    bundle.putString(HnConstants.Intent.Dot, hnCheckWithdrawStatusModel.getD().getWithdraw_info().getDot());
                    bundle.putString(HnConstants.Intent.Money, hnCheckWithdrawStatusModel.getD().getWithdraw_info().getMoney());
                    bundle.putString(HnConstants.Intent.Reason, hnCheckWithdrawStatusModel.getD().getWithdraw_info().getHandle_msg());
                    bundle.putString(HnConstants.Intent.Type, hnCheckWithdrawStatusModel.getD().getWithdraw_info().getAccount_type());
                    bundle.putString(HnConstants.Intent.Name, "名字");
                    bundle.putString(HnConstants.Intent.Source, "PromoterWithdraw");
                    Intent intent = new Intent(getActivity(), HnAlipayWithdrawDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void requestFail(String interfaceName, int code, String desc) {
        if (mLoading == null) return;
        // A failed profit request sets this load state. Any failed request ends a pending
        // refresh.
        if (!"check_withdraw_status".equals(interfaceName)) {
            mActivity.setLoadViewState(3, mLoading);
        }
        // A failed withdrawal-status check also ends any refresh that is pending.
        refreshLayout.finishRefresh();

        //提现检测
        if ("check_withdraw_status".equals(interfaceName)) {
            btnWithdraw.setEnabled(true);
            // Code 201 opens the not-allowed dialog on the host activity. Any other failure code
            // shows the server's message as a toast.
            if (code == 201) {
                mHnMyProfileBiz.showNotWithdrawDialog( (AppCompatActivity)context);
            } else {
                HnToastUtils.showToastShort(desc);
            }
        }
    }

    @Override
    public void onReload(View v) {
        // A reload from the error view repeats the same request as pull-to-refresh.
        hnMyPromotionBiz.requestMyPromotionProfit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume updates the figures after returning from the withdraw or
        // detail page. It needs hnMyPromotionBiz to have been created in initData already.
        hnMyPromotionBiz.requestMyPromotionProfit();
    }
}
