/*
 * Runs a two-step Alipay account change: the user first re-enters the currently bound account and
 * real name for verification, then enters a new account and name to bind. The first tap on the
 * commit button posts the old pair to /account/checkWithdrawAccount. A 200 reply with a non-empty
 * key sets isCheckAccountSusccess, clears both fields and relabels the screen for the new account.
 * The next tap posts the new pair plus that key to /account/bindThirdAccount. On success it
 * broadcasts the new account as an "Alipay_Account" EventBus event, finishes
 * HnAlipayBindSuccessActivity through the app manager, and then calls the manager's no-argument
 * finishActivity.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.EventBusBean;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.manager.HnAppManager;
import com.hn.library.utils.HnRegexUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.HnEditText;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnBindOrUnbindAlipayModel;
import com.selvitec.xyhlive.model.HnCheckWithdrawAccountModel;
import com.selvitec.xyhlive.widget.HnButtonTextWatcher;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;

public class HnAlipayUnbindAccountActivity extends BaseActivity {

    @BindView(R.id.activity_hn_alipay_withdraw)
    LinearLayout activityHnAlipayWithdraw;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_account)
    HnEditText etAccount;
    @BindView(R.id.tv_name)
    HnEditText etName;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * account and name are overwritten with the typed values on every valid tap, so each request
     * sends what is currently in the fields.
     */
    private String account;
    private String name;
    /**
     * Token from the verification reply; it is sent only with the bind request, and the bind is
     * skipped while it is empty.
     */
    private String key;
    /**
     * Selects which request a commit tap sends: false sends the verification, true the bind;
     * nothing in this class sets it back to false.
     */
    private boolean isCheckAccountSusccess = false;
    private HnButtonTextWatcher mWatcher;
    private EditText[] mEts;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {

        setShowBack(true);
        setTitle(R.string.validation_alipay);
        setListener();
    }

    @Override
    public void getInitData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            account = bundle.getString(HnConstants.Intent.DATA);
            name = bundle.getString(HnConstants.Intent.USER_NAME);
            // The incoming values appear only as hint prefixes and the fields stay empty, so the
            // user must type the account and name in full to pass verification.
            if (!TextUtils.isEmpty(account)) {
                etAccount.setHint(account + getString(R.string.input_complete_account));
            }
            if (!TextUtils.isEmpty(name)) {
                etName.setHint(name+getString(R.string.input_complite_name));
            }
        }
        tvCommit.setText(getString(R.string.next_step));

    }

    private void setListener() {
        // The watcher gets the commit button and both fields, and both fields register it so it
        // sees every edit.
        mEts = new EditText[]{etName, etAccount};
        mWatcher = new HnButtonTextWatcher(tvCommit, mEts);
        etAccount.addTextChangedListener(mWatcher);
        etName.addTextChangedListener(mWatcher);
    }


    /**
     * An account that is neither an email nor an exact mobile number gets the same toast as an
     * empty one; the name only has to be non-empty. The same checks apply in both steps.
     */
    @OnClick(R.id.tv_commit)
    public void onClick() {
        account = etAccount.getText().toString();
        if (TextUtils.isEmpty(account)) {
            HnToastUtils.showToastShort(R.string.input_ali_account);
            return;
        } else if (!HnRegexUtils.isEmail(account) && !HnRegexUtils.isMobileExact(account)) {
            HnToastUtils.showToastShort(R.string.input_ali_account);
            return;
        }

        name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            HnToastUtils.showToastShort(R.string.please_input_realname);
            return;
        }

        // The flag, not the button text, decides the step; in step two an empty key makes the tap
        // do nothing.
        if (!isCheckAccountSusccess) {
            unBindAccountFirstStep();
        } else {
            if (!TextUtils.isEmpty(key)) {
                unBindAccountSecondStep();
            }
        }

    }

    //解除支付宝绑定 第一步 请求验证
    public void unBindAccountFirstStep() {
        // The loading indicator opened here is closed by done() at the start of both callbacks,
        // before any other handling.
        showDoing(getResources().getString(R.string.loading), null);
        RequestParams params = new RequestParams();
        params.put("account", account);//支付宝账号
        params.put("account_info", name);//支付宝真实姓名
        HnHttpUtils.postRequest("/account/checkWithdrawAccount", params, TAG, new HnResponseHandler<HnCheckWithdrawAccountModel>(this, HnCheckWithdrawAccountModel.class) {
            @Override
            public void hnSuccess(String responses) {
                done();
                // c is the server status code; only 200 counts as success, and any other reply
                // shows its message m.
                if (model.getC() == 200) {
                    // A 200 reply without a key leaves the screen in step one with no message, so
                    // the next tap verifies again.
                    if (!TextUtils.isEmpty(model.getD().getKey())) {
                        key = model.getD().getKey();
                        isCheckAccountSusccess = true;
                        tvHint.setText(getString(R.string.incorr_alipay_new));
                        // Clearing the fields means the old account is not resent as the new one;
                        // each setText("") also triggers the shared text watcher.
                        etName.setText("");
                        etName.setHint(getString(R.string.input_real_name));
                        etAccount.setText("");
                        etAccount.setHint(getString(R.string.input_ali_account));
                        tvCommit.setText(getString(R.string.bind_imm));
                        setTitle(getString(R.string.bind_alipay));
                    }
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

    private void unBindAccountSecondStep() {

        showDoing(getResources().getString(R.string.loading), null);
        RequestParams params = new RequestParams();
        params.put("account", account);
        params.put("account_info", name);
        params.put("key", key);
        HnHttpUtils.postRequest("/account/bindThirdAccount", params, TAG, new HnResponseHandler<HnBindOrUnbindAlipayModel>(HnBindOrUnbindAlipayModel.class) {
            @Override
            public void hnSuccess(String responses) {
                done();
                if (model.getC() == 200) {
                    // The type string must match the filter in
                    // HnAlipayWithdrawActivity.onEventBusCallBack, which casts this getD() payload
                    // to HnBindOrUnbindAlipayBean.
                    EventBus.getDefault().post(new EventBusBean(0, "Alipay_Account", model.getD()));//通知提现界面更新数据
                    HnToastUtils.showToastShort(getString(R.string.change_alipay_account_success));
                    HnAppManager.getInstance().finishActivity(HnAlipayBindSuccessActivity.class);
                    HnAppManager.getInstance().finishActivity();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @BindView fields are set only after super.onCreate returns and ButterKnife.bind
        // runs.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_hn_alipay_unbind_account;
    }
}
