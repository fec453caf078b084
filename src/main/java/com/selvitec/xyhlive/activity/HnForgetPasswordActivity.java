/*
 * Resets a forgotten password from a phone number, an SMS code and a new password. Clicks go to
 * HnPhoneAndPwdBiz, which reports back through the BaseRequestStateListener callbacks, where the
 * type string tells whether the SMS send or the reset finished. A successful SMS send starts a
 * countdown that disables the code button until it runs out, and a successful reset closes the
 * screen. The timer is kept in a field so a resend can replace it and onDestroy can stop it.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.manager.HnAppManager;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.HnEditText;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.biz.user.userinfo.HnPhoneAndPwdBiz;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnRegisterCodeModel;
import com.selvitec.xyhlive.utils.HnUiUtils;
import com.selvitec.xyhlive.utils.HnUserUtil;
import com.selvitec.xyhlive.widget.HnButtonTextWatcher;

/**
 * 忘记密码：手机号 + 短信验证码 + 新密码，重置后回到登录页用新密码登录
 */
public class HnForgetPasswordActivity extends BaseActivity implements BaseRequestStateListener {
    @BindView(R.id.for_phone_et)
    HnEditText mForPhoneEt;
    @BindView(R.id.for_code_btn)
    TextView mForCodeBtn;
    @BindView(R.id.for_code_et)
    HnEditText mForCodeEt;
    @BindView(R.id.for_password_et)
    HnEditText mForPasswordEt;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    @BindView(R.id.for_longin_btn)
    TextView mForLonginBtn;

    /** 密码框初始为密文，点 iv_check 切换 */
    private boolean isVisiable = false;
    /**
     * Makes the network calls; onCreateNew registers this activity as its listener.
     */
    private HnPhoneAndPwdBiz mHnPhoneAndPwdBiz;
    /**
     * One watcher is shared by all three inputs and is given the submit button, so an edit in any
     * field reaches the same watcher.
     */
    private HnButtonTextWatcher mWatcher;
    /**
     * Only one countdown runs at a time: startCountDown cancels the previous one and onDestroy
     * cancels the current one.
     */
    private CountDownTimer mTimer;

    @Override
    public int getContentViewId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setFullScreen(this);
        setShowTitleBar(false);
        mHnPhoneAndPwdBiz = new HnPhoneAndPwdBiz(this);
        // Routes requesting, requestSuccess and requestFail back to this activity.
        mHnPhoneAndPwdBiz.setBaseRequestStateListener(this);
        mWatcher = new HnButtonTextWatcher(mForLonginBtn, new EditText[]{mForPhoneEt, mForCodeEt, mForPasswordEt});
        mForPhoneEt.addTextChangedListener(mWatcher);
        mForCodeEt.addTextChangedListener(mWatcher);
        mForPasswordEt.addTextChangedListener(mWatcher);
    }

    @Override
    public void getInitData() {
        // 登录页带过来的手机号
        String phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            mForPhoneEt.setText(phone);
            // Puts the cursor at the end of the prefilled number.
            mForPhoneEt.setSelection(phone.length());
        }
    }

    @OnClick({R.id.for_code_btn, R.id.iv_check, R.id.for_longin_btn, R.id.iv_back})
    public void onClick(View view) {
        // The keyboard is hidden on every click, back included, before dispatching on the view id.
        HnUtils.hideSoftInputFrom(this, mForPhoneEt, mForCodeEt, mForPasswordEt);
        // The trimmed phone is read once and used by both the SMS branch and the reset branch.
        String phone = mForPhoneEt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.for_code_btn:
                // The result comes back in requestSuccess with type forget_pwd_sms.
                mHnPhoneAndPwdBiz.requestToSendForgetSms(phone);
                break;
            case R.id.iv_check:
                // The helper gets the state from before the click, and the flag flips afterwards
                // so it follows the state the helper just set.
                HnUserUtil.switchPwdisVis(mForPasswordEt, mIvCheck, isVisiable);
                isVisiable = !isVisiable;
                break;
            case R.id.for_longin_btn:
                // The code is trimmed but the password is not, so spaces the user typed stay part
                // of the new password.
                mHnPhoneAndPwdBiz.requestToResetPwd(phone, mForCodeEt.getText().toString().trim(),
                        mForPasswordEt.getText().toString());
                break;
            case R.id.iv_back:
                HnAppManager.getInstance().finishActivity();
                break;
        }
    }

    @Override
    public void requesting() {
        // Shows a loading dialog for either request; done() in both result callbacks dismisses it.
        showDoing(getResources().getString(R.string.loading), null);
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        // The dialog is dismissed first, whichever request finished.
        done();
        if ("forget_pwd_sms".equals(type)) {
            HnToastUtils.showToastShort(getString(R.string.send_mess_suc));
            // The countdown starts only after the server accepted the send, so a failed send
            // leaves the button usable.
            startCountDown();
            // 测试环境下服务端回传验证码（test），直接填入
            HnRegisterCodeModel model = (HnRegisterCodeModel) obj;
            // Each level of the model is null-checked, so a response without the test code leaves
            // the field for the user to fill.
            if (model != null && model.getD() != null && !TextUtils.isEmpty(model.getD().getTest())) {
                mForCodeEt.setText(model.getD().getTest());
            }
        } else if ("forget_pwd".equals(type)) {
            HnToastUtils.showToastShort(getString(R.string.login_reset_success));
            // The screen closes only on a successful reset; a failure stays on the form with a
            // toast.
            finish();
        }
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        done();
        // The server message is shown as it is, for both send and reset failures.
        HnToastUtils.showToastShort(msg);
    }

    private void startCountDown() {
        if (mTimer != null) mTimer.cancel();
        // Ticks once per second over HnConstants.Time.COUNTDOWN milliseconds.
        mTimer = new CountDownTimer(HnConstants.Time.COUNTDOWN, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Skips the update if the bound view field has been cleared while the timer was
                // still running.
                if (mForCodeBtn == null) return;
                mForCodeBtn.setEnabled(false);
                // Integer division truncates, so with 59400 ms left the button shows 59.
                mForCodeBtn.setText(getString(R.string.login_resend_countdown, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                if (mForCodeBtn == null) return;
                mForCodeBtn.setEnabled(true);
                // Restores the label and lets the user ask for another code.
                mForCodeBtn.setText(R.string.rgst_retrieved_send);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so it does not keep ticking against a destroyed screen.
        if (mTimer != null) mTimer.cancel();
        super.onDestroy();
    }
}
