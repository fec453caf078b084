/*
 * Binds a new phone number to the account in two steps: request an SMS code for the typed number,
 * then submit the number with the code. Both go through HnPhoneAndPwdBiz, whose results return to
 * requestSuccess and requestFail keyed by request name. A successful code send starts a TimeCount
 * countdown that disables the code button and shows the seconds left; onDestroy cancels it. A
 * successful bind toasts and closes the screen.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.selvitec.xyhlive.widget.HnButtonTextWatcher;

public class HnBindPhoneActivity extends BaseActivity implements BaseRequestStateListener {
    @BindView(R.id.reg_phone_et)
    HnEditText mBindPhone;
    @BindView(R.id.reg_code)
    HnEditText mEtPwd;
    @BindView(R.id.for_code_btn)
    TextView mForCodeBtn;
    @BindView(R.id.bind_phone_container)
    LinearLayout bindPhoneContainer;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    private HnPhoneAndPwdBiz mHnPhoneAndPwdBiz;
    private String phomeStr;
    private String regCodeStr;
    private EditText[] mEts;
    private HnButtonTextWatcher mWatcher;
    private TimeCount mTimeCount;

    @Override
    public int getContentViewId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void getInitData() {

    }

    @OnClick({R.id.for_code_btn, R.id.tv_commit})
    public void onClick(View view) {
        //隐藏掉键盘
        HnUtils.hideSoftInputFrom(mBindPhone,this);
        HnUtils.hideSoftInputFrom(mEtPwd,this);
        switch (view.getId()) {
            case R.id.for_code_btn://获取验证码
                phomeStr = mBindPhone.getText().toString().trim();
                // The number is only trimmed before sending, and this screen does no checking of
                // its own.
                mHnPhoneAndPwdBiz.requestToSendSms(phomeStr);
                break;
            case R.id.tv_commit:
                phomeStr = mBindPhone.getText().toString().trim();
                regCodeStr = mEtPwd.getText().toString().trim();

                mHnPhoneAndPwdBiz.requestToBindNewPhone(phomeStr,regCodeStr);
                break;
        }
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.str_edit_phone_title);
        mHnPhoneAndPwdBiz = new HnPhoneAndPwdBiz(this);
        mHnPhoneAndPwdBiz.setBaseRequestStateListener(this);
        // The watcher gets both inputs and the commit button, and it is attached to each input so
        // an edit in either one reaches it.
        mEts = new EditText[]{mBindPhone,mEtPwd};
        mWatcher = new HnButtonTextWatcher(tvCommit, mEts);
        mBindPhone.addTextChangedListener(mWatcher);
        mEtPwd.addTextChangedListener(mWatcher);
    }

    @Override
    public void requesting() {
        showDoing(getResources().getString(R.string.loading), null);
    }

    @Override
    public void requestSuccess(String requestName, String tag, Object response) {
        done();
        if ("change_mobile_sms".equals(requestName)) {
            HnRegisterCodeModel model = (HnRegisterCodeModel) response;
            if (model != null) {
                HnToastUtils.showToastShort(HnUiUtils.getString(R.string.send_mess_suc));
                // Cancelling the old timer before creating a new one keeps a single countdown
                // driving the button when a code is sent again.
                if (mTimeCount != null) mTimeCount.cancel();
                // Counts down HnConstants.Time.COUNTDOWN milliseconds, ticking every 1000 ms.
                mTimeCount = new TimeCount(HnConstants.Time.COUNTDOWN, 1000);
                mTimeCount.start();
            }

        } else if ("bind_new_phone".equals(requestName)) {
            // Binding success shows a fixed toast and closes the top activity through
            // HnAppManager.
            HnToastUtils.showToastShort("绑定成功");
            HnAppManager.getInstance().finishActivity();
        }
    }

    @Override
    public void requestFail(String requestName, int status, String error) {
        // Both failure cases only dismiss the loading dialog and toast the server message.
        done();
        if ("change_mobile_sms".equals(requestName)) {
            HnToastUtils.showToastShort(error);
        } else if ("bind_new_phone".equals(requestName)) {
            HnToastUtils.showToastShort(error);
        }

    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy, so no tick touches the button after
        // teardown.
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
        super.onDestroy();
    }

    /**
     * 内部类  计时器
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                mForCodeBtn.setText(millisUntilFinished / 1000 + "s");
                mForCodeBtn.setEnabled(false);
                mForCodeBtn.setTextColor(getResources().getColor(R.color.ed_text));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            try {
                mForCodeBtn.setEnabled(true);
                mForCodeBtn.setText(HnUiUtils.getString(R.string.rgst_retrieved_send));
                mForCodeBtn.setTextColor(getResources().getColor(R.color.main_color));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }//内部类结束
}
