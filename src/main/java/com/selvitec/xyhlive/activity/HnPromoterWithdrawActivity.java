/*
 * Lets a promoter withdraw part of a balance. The available amount and a conversion rate are read
 * from the launching Intent as strings. The typed amount must pass checkInputMoney before
 * requestToWithdraw posts it to "/account/withdraw". The rate decides whether the amount is sent
 * unchanged or converted into a whole-number dot value. A 200 reply opens the withdraw detail
 * screen with the returned record and closes this one; any other reply shows a toast. The
 * loading-layout reload hook leads to getInitData, which does nothing here.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.HnEditText;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnAlipayWithdrawModel;
import com.selvitec.xyhlive.utils.SystemUtils;
import com.loopj.android.http.RequestParams;

public class HnPromoterWithdrawActivity extends BaseActivity implements BaseRequestStateListener, HnLoadingLayout.OnReloadListener {
    @BindView(R.id.tvCanWithdrawMoney)
    TextView tvCanWithdrawMoney;
    @BindView(R.id.et_data)
    HnEditText et_data;
    @BindView(R.id.btnWithdraw)
    Button btnWithdraw;
    @BindView(R.id.activity_hn_alipay_withdraw)
    HnLoadingLayout mHnLoadingLayout;
    private double canWithdrawMoney;
    private double withdrawRate;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // Double.valueOf throws NullPointerException if the extra is absent and
        // NumberFormatException if it is not numeric, so the caller must put both extras as
        // numeric strings.
        canWithdrawMoney = Double.valueOf(getIntent().getStringExtra("canWithdrawMoney"));
        withdrawRate = Double.valueOf(getIntent().getStringExtra("withdrawRate"));

        mHnLoadingLayout.setOnReloadListener(this);
        setTitle("提现");
        setShowBack(true);

        // The double is appended as Java prints it, so a balance of 100 shows as "100.0".
        tvCanWithdrawMoney.setText("可提现金额(元):" + canWithdrawMoney);
        btnWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only input that passes every check is sent, and it is passed on as the raw typed
                // text.
                if (checkInputMoney()) {
                    requestToWithdraw(et_data.getText().toString());
                }
            }
        });

    }

    /**
     * Returns true only for text that parses to an amount above zero and no larger than
     * canWithdrawMoney; each failure shows its own toast. With a balance of 50: "50" passes,
     * "50.01" fails as too large, "0" fails as not positive, "abc" fails to parse.
     */
    private boolean checkInputMoney() {
        if (TextUtils.isEmpty(et_data.getText().toString())) {
            HnToastUtils.showCenterToast("请输入提现金额");
            return false;
        }
        double money;
        try {
            money = Double.valueOf(et_data.getText().toString());
        } catch (NumberFormatException e) {
            HnToastUtils.showCenterToast("请输入正确的提现金额");
            return false;
        }
        if (money <= 0) {
            HnToastUtils.showCenterToast("请输入正确的提现金额");
            return false;
        } else if (money > canWithdrawMoney) {
            HnToastUtils.showCenterToast("对不起，提现金额不足");
            return false;
        }
        return true;
    }

    /**
     * dot is the typed amount string exactly as checkInputMoney accepted it.
     */
    private void requestToWithdraw(String dot) {
        showDoing(getResources().getString(R.string.loading), null);
        RequestParams params = new RequestParams();
        // With a positive rate the amount is multiplied by the rate, passed through the
        // SystemUtils helper, and cast to int, which drops any fraction the helper leaves. For
        // example, a helper result of 15.75 is sent as "15". The log line repeats the same
        // computation for display only.
        if (withdrawRate > 0) {
            params.put("dot", (int) Double.valueOf(SystemUtils.getRoundOffValueGetDecimalTypeForDouble(Double.valueOf(dot) * withdrawRate)).doubleValue() + "");
            Log.i("TAG", "---------比例:" + withdrawRate + ",兑换后提交的dot值:" + SystemUtils.getRoundOffValueGetDecimalTypeForDouble(Double.valueOf(dot) * withdrawRate));

        } else {
            // A zero or negative rate sends the typed text unchanged.
            params.put("dot", dot);
        }
        HnHttpUtils.postRequest("/account/withdraw", params, TAG,
                new HnResponseHandler<HnAlipayWithdrawModel>(this, HnAlipayWithdrawModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        // Pairs with showDoing above. Both callbacks call it, so the loading
                        // dialog closes whether the request succeeds or fails.
                        done();
                        // Only code 200 counts as success; any other code shows the server message
                        // from getM.
                        if (model.getC() == 200) {

                            Bundle bundle = new Bundle();
                            bundle.putString(HnConstants.Intent.DATA, model.getD().getId());
                            bundle.putString(HnConstants.Intent.State, model.getD().getStatus());
                            // USER_NAME and Name get fixed literal strings rather than values from
                            // the response.
                            bundle.putString(HnConstants.Intent.USER_NAME, "账号");
                            bundle.putString(HnConstants.Intent.Dot, model.getD().getDot());
                            bundle.putString(HnConstants.Intent.Money, model.getD().getMoney());
                            bundle.putString(HnConstants.Intent.Reason, model.getD().getHandle_msg());
                            bundle.putString(HnConstants.Intent.Type, model.getD().getAccount_type());
                            bundle.putString(HnConstants.Intent.Name, "名字");
                            // Source marks this screen as the origin for the detail activity.
                            bundle.putString(HnConstants.Intent.Source, "PromoterWithdraw");
                            openActivity(HnAlipayWithdrawDetailActivity.class, bundle);
                            // Finishing here means going back from the detail screen does not
                            // return to this form.
                            finish();

                        } else {
                            HnToastUtils.showToastShort(model.getM());

                        }
                    }

                    @Override
                    public void hnErr(int erroCode, String erromsg) {
                        done();
                        HnToastUtils.showToastShort(erromsg);
                    }
                });

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_promoter_withdraw;
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The null checks here and in requestFail return early once mHnLoadingLayout has been cleared.
     * Otherwise the load state becomes 0 on success and 3 on failure.
     */
    @Override
    public void requestSuccess(String requestType, String msg, Object t) {
        if (mHnLoadingLayout == null) {
            return;
        }
        setLoadViewState(0, mHnLoadingLayout);
    }

    @Override
    public void requestFail(String requestType, int errorNum, String errorMsg) {
        if (mHnLoadingLayout == null) {
            return;
        }
        setLoadViewState(3, mHnLoadingLayout);
    }

    @Override
    public void requesting() {

    }

    /**
     * Reload only calls getInitData, which is empty in this class, so tapping reload has no
     * effect.
     */
    @Override
    public void onReload(View v) {
        getInitData();

    }
}
