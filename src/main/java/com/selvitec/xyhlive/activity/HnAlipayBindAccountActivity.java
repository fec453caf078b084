/*
 * Lets the user enter an Alipay account and a real name, checks them, and posts them to the server
 * to bind the account. setListener attaches one shared HnButtonTextWatcher to both fields and
 * gives it the commit button. A tap on commit runs commitData, which stops with a toast at the
 * first failed check. Otherwise it shows a loading state and sends the request, and on a 200
 * result it broadcasts the returned data on EventBus and finishes the screen through HnAppManager.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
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
import com.selvitec.xyhlive.model.HnBindOrUnbindAlipayModel;
import com.selvitec.xyhlive.widget.HnButtonTextWatcher;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;

public class HnAlipayBindAccountActivity extends BaseActivity {

    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.et_account)
    HnEditText etAccount;
    @BindView(R.id.et_name)
    HnEditText etName;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.activity_hn_alipay_withdraw)
    LinearLayout activityHnAlipayWithdraw;
    private EditText[] mEts;
    private HnButtonTextWatcher mWatcher;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.bind_alipay);
        setListener();
    }

    private void setListener() {
        mEts = new EditText[]{etAccount, etName};
        mWatcher = new HnButtonTextWatcher(tvCommit, mEts);

        etAccount.addTextChangedListener(mWatcher);
        etName.addTextChangedListener(mWatcher);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_hn_bind_alipay_account;
    }

    @Override
    public void getInitData() {
    }

    @OnClick(R.id.tv_commit)
    public void onClick() {
        commitData();
    }

    private void commitData() {
        String account = etAccount.getText().toString();
        if (TextUtils.isEmpty(account)) {
            HnToastUtils.showToastShort(R.string.input_ali_account);
            return;
        }
        // The account must be an email or an exact mobile number. Anything else, such as "abc",
        // gets the same toast as an empty field.
        if(!HnRegexUtils.isEmail(account) && !HnRegexUtils.isMobileExact(account)){
            HnToastUtils.showToastShort(R.string.input_ali_account);
            return;
        }
        String name = etName.getText().toString();
        // isEmpty does not trim, so a name made only of spaces passes this check and is sent.
        if (TextUtils.isEmpty(name)) {
            HnToastUtils.showToastShort(R.string.please_input_realname);
            return;
        }
        // Both callbacks below call done(), which pairs it with this showDoing whether the request
        // succeeds or fails.
        showDoing(getResources().getString(R.string.loading), null);

        RequestParams params = new RequestParams();
        params.put("account", account);
        params.put("account_info", name);

        HnHttpUtils.postRequest("/account/bindThirdAccount", params, TAG, new HnResponseHandler<HnBindOrUnbindAlipayModel>(this, HnBindOrUnbindAlipayModel.class) {
            @Override
            public void hnSuccess(String responseInfo) {
                HnAlipayBindAccountActivity.this.done();
                // A response can reach hnSuccess and still carry a code other than 200. In that
                // case the server's message from getM is shown and the screen stays open.
                if (model.getC() == 200) {
                    HnToastUtils.showToastShort(R.string.bind_success);
                    // The event carries code 0, the tag "Alipay_Account" and model.getD() as its
                    // payload. Any subscriber that tells events apart by these values depends on
                    // them staying the same.
                    EventBus.getDefault().post(new EventBusBean(0, "Alipay_Account", model.getD()));
                    HnAppManager.getInstance().finishActivity();
                } else {
                    HnToastUtils.showToastShort(model.getM());
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                HnAlipayBindAccountActivity.this.done();
                HnToastUtils.showToastShort(strMsg);
            }
        });
    }
}
