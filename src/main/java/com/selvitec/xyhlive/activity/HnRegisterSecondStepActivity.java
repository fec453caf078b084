/*
 * Drives the second registration step: the user types a four-cell verification code, and the
 * activity sends it to HnRegisterBiz together with the key from the first step's bean. The biz
 * answers through the BaseRequestStateListener callbacks, which branch on the request type string.
 * For "sms", the code returned in the response's test field is written into the input. For
 * "register_second_step", success opens the main screen and closes the login and register screens.
 * The register button is disabled while a request runs and enabled again on every result.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.manager.HnAppManager;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.selvitec.xyhlive.HnMainActivity;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.biz.register.HnRegisterBiz;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnLoginModel;
import com.selvitec.xyhlive.model.HnRegisterCodeModel;
import com.selvitec.xyhlive.model.bean.HnRegisterFirstStepBean;
import com.selvitec.xyhlive.utils.HnUiUtils;
import com.selvitec.xyhlive.widget.InputView;

/**
 * 描    述：注册第二步输入验证码的页面
 */

public class HnRegisterSecondStepActivity extends BaseActivity implements BaseRequestStateListener, InputView.OnTextFinishListener {

    @BindView(R.id.input)
    InputView mInputView;

    @BindView(R.id.reg_register_btn)
    TextView regRegisterBtn;
    @BindView(R.id.tv_send_code_again)
    TextView tvSendCodeAgain;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * code holds the latest text from the InputView and is replaced on every keystroke and on
     * finish. It stays null until the user types.
     */
    private String code, phone;
    private HnRegisterFirstStepBean bean;
    private HnRegisterBiz mHnRegisterBiz;

    @Override
    public int getContentViewId() {
        return R.layout.activity_hn_register_second_step;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setFullScreen(this);
        setShowTitleBar(false);

        // Four cells, matching the length of the code that is entered or filled in from the SMS
        // response.
        mInputView.setViewLength(4);
        mInputView.setTextSize(12f);
        mInputView.isShowText(true);

        mInputView.setOnTextFinishListener(this);

        mHnRegisterBiz = new HnRegisterBiz(this);
        mHnRegisterBiz.setRegisterListener(this);
        mHnRegisterBiz.sendSmstimerTask();

    }

    @Override
    public void getInitData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // bean can stay null if no parcelable was passed; both click handlers then send a null
            // key.
            bean = bundle.getParcelable(HnConstants.Intent.DATA);
            phone = bundle.getString(HnConstants.Intent.Phone);
            String str = HnUtils.addLineForPhone(phone);
            // Splits the formatted number into 3-4-4 groups, so an 11-character string 13812345678
            // becomes 138-1234-5678. The string must have at least 11 characters, or substring
            // throws.
            str = str.substring(0, 3) + "-" + str.substring(3, 7) + "-" + str.substring(7, 11);
            tvPhone.setText("验证码已发送至手机: +86 " + str);

        }

    }

    @OnClick({R.id.reg_register_btn, R.id.tv_send_code_again, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reg_register_btn:
                // Sends whatever code is held at this moment, including a partial one, because
                // inputing enables the button after any keystroke.
                mHnRegisterBiz.requestToRegisterSecondStep(code, bean == null ? null : bean.getKey());
                break;
            case R.id.tv_send_code_again:
                mHnRegisterBiz.requestToSendSms(phone, bean == null ? null : bean.getKey());
                break;
            case R.id.iv_back:
                HnAppManager.getInstance().finishActivity();
                break;
        }
    }

    @Override
    public void inputing(String text) {
        // Every change overwrites code, so the click handler always sends the current text rather
        // than only a completed one.
        this.code = text;
        regRegisterBtn.setEnabled(true);
    }

    @Override
    public void onFinish(String text) {
        this.code = text;

        regRegisterBtn.setEnabled(true);
    }

    @Override
    public void requesting() {
        // Disabled until requestSuccess or requestFail runs; done() in both callbacks closes the
        // dialog that showDoing opens here.
        regRegisterBtn.setEnabled(false);
        showDoing(getResources().getString(R.string.loading), null);
    }

    @Override
    public void requestSuccess(String requestType, String key, Object data) {
        done();
        regRegisterBtn.setEnabled(true);
        if ("sms".equals(requestType)) {
            HnRegisterCodeModel response = (HnRegisterCodeModel) data;
            if (response != null) {
                HnToastUtils.showToastShort(response.getM());
                // Puts the code returned in the response straight into the input, so the user can
                // submit without typing it.
                String codeStr = response.getD().getTest();
                HnLogUtils.i(TAG, "返回的测试验证码:" + codeStr);
                mInputView.setTextData(codeStr);
            }
        } else if ("register_second_step".equals(requestType)) {//注册第二部
            HnLoginModel response = (HnLoginModel) data;
            if (response != null) {
                HnToastUtils.showToastShort(getString(R.string.register_success));

                //记录不需要提示更新的信息
                HnPrefUtils.setBoolean("Show_Update_Dialog", false);
                //开启webSocketService
                HnUtils.startWebSoccketService();

                // Opens the main screen before closing this one and the earlier login and register
                // screens, so going back from the main screen does not land in the sign-up flow.
                openActivity(HnMainActivity.class);
                finish();
                HnAppManager.getInstance().finishActivity(HnLoginActivity.class);
                HnAppManager.getInstance().finishActivity(HnRegisterActivity.class);
            }
        }
    }

    @Override
    public void requestFail(String requestType, int errorCode, String errorMsg) {
        done();
        HnToastUtils.showToastShort(errorMsg);
        regRegisterBtn.setEnabled(true);
        // A 400 error on the register call sends the user back to login and closes the register
        // screens. Every other failure, including an SMS failure, only clears the typed code so it
        // can be entered again.
        if ("register_second_step".equals(requestType) && errorCode == 400) {
            //返回登陆页面
            openActivity(HnLoginActivity.class);
            HnAppManager.getInstance().finishActivity(HnRegisterActivity.class);
            HnAppManager.getInstance().finishActivity();
        } else {
            mInputView.clearText();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mHnRegisterBiz is null only if onCreateNew never ran; otherwise the biz is closed once
        // the activity is gone.
        if (mHnRegisterBiz != null)
            mHnRegisterBiz.closeObservable();
    }
}
