/*
 * Runs the first registration step. The user enters a phone number, a verification code and a
 * password, which are sent through HnRegisterBiz. On success it opens HnRegisterSecondStepActivity
 * with the returned bean and the submitted phone. An HnButtonTextWatcher is given the submit
 * button and all three fields. The biz reports back through requesting, requestSuccess and
 * requestFail, which drive the progress dialog and the button's enabled state. onClick handles
 * submit, password visibility, back, and opening the registration agreement page.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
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
import com.selvitec.xyhlive.biz.register.HnRegisterBiz;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnRegisterFirstStepModel;
import com.selvitec.xyhlive.model.bean.HnRegisterFirstStepBean;
import com.selvitec.xyhlive.utils.HnUiUtils;
import com.selvitec.xyhlive.utils.HnUserUtil;
import com.selvitec.xyhlive.widget.HnButtonTextWatcher;

/**
 * 注册第一步      输入手机号码  验证码   密码
 */
public class HnRegisterActivity extends BaseActivity implements BaseRequestStateListener {
    @BindView(R.id.reg_phone_et)
    HnEditText mRegPhoneEt;
    @BindView(R.id.reg_code_et)
    HnEditText mRegCodeEt;
    @BindView(R.id.reg_pwd_et)
    HnEditText mRegPasswordEt;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    @BindView(R.id.reg_longin_btn)
    TextView mRegLonginBtn;
    /**
     * This flag is passed to switchPwdisVis and then flipped on every tap of iv_check, starting
     * from false (the password starts hidden).
     */
    private boolean isVisiable = false;
    private HnButtonTextWatcher mWatcher;
    private EditText[] mEts;
    private HnRegisterBiz mHnRegisterBiz;
    private static final String TAG = "HnRegisterActivity";
    /**
     * Holds the number captured at submit time, so the success handler forwards the phone that was
     * actually sent even if the field is edited meanwhile.
     */
    private String phone;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        initData();
        setListener();
    }

    private void initData() {
        // Full screen with the title bar hidden; the layout provides its own back button, iv_back.
        HnUiUtils.setFullScreen(this);
        setShowTitleBar(false);
        mHnRegisterBiz = new HnRegisterBiz(this);
        // The listener is set before any request can start, so all three callbacks reach this
        // activity.
        mHnRegisterBiz.setRegisterListener(this);
    }

    @Override
    public void getInitData() {

    }

    private void setListener() {
        // One watcher instance watches all three fields and holds the same array, so it sees each
        // of them when any one changes.
        mEts = new EditText[]{mRegPhoneEt, mRegCodeEt, mRegPasswordEt};
        mWatcher = new HnButtonTextWatcher(mRegLonginBtn, mEts);
        mRegPhoneEt.addTextChangedListener(mWatcher);
        mRegCodeEt.addTextChangedListener(mWatcher);
        mRegPasswordEt.addTextChangedListener(mWatcher);
    }

    @OnClick({R.id.reg_longin_btn, R.id.iv_check, R.id.iv_back, R.id.tv_register_agreement})
    public void onClick(View view) {
        // The keyboard is dismissed for every handled click, before the switch picks the action.
        HnUtils.hideSoftInputFrom(mRegPhoneEt, this);
        HnUtils.hideSoftInputFrom(mRegCodeEt, this);
        HnUtils.hideSoftInputFrom(mRegPasswordEt, this);
        switch (view.getId()) {
            case R.id.reg_longin_btn:
                phone = mRegPhoneEt.getText().toString();
                String code = mRegCodeEt.getText().toString();
                String pwd = mRegPasswordEt.getText().toString();
                // No local checks are made here; the raw strings go to the biz, and any failure
                // comes back through requestFail.
                mHnRegisterBiz.requestToRegisterFirstStep(phone, code, pwd);
                break;
            case R.id.iv_check:
                HnUserUtil.switchPwdisVis(mRegPasswordEt, mIvCheck, isVisiable);
                isVisiable = !isVisiable;
                break;
            case R.id.iv_back:
                HnAppManager.getInstance().finishActivity();
                break;
            case R.id.tv_register_agreement:
                // Opens the agreement in HnWebPageActivity with a title, the page address and the
                // register protocol type.
                Bundle bundle = new Bundle();
                bundle.putString(HnConstants.Intent.Title, getResources().getString(R.string.youbo_pro_title));
                bundle.putString(HnConstants.Intent.Url, "http://www.livestream.example/app/h5/index/page/register");
                bundle.putString(HnConstants.Intent.Type, HnConstants.Protocol.REGISTER_PROTOCOL_TYPE);
                openActivity(HnWebPageActivity.class, bundle);
                break;
        }
    }

    @Override
    public void requesting() {
        // The button stays disabled while the request is in flight, which blocks duplicate
        // submissions. Both requestSuccess and requestFail enable it again.
        mRegLonginBtn.setEnabled(false);
        showDoing(getResources().getString(R.string.loading), null);
    }

    @Override
    public void requestSuccess(String requestType, String msg, Object t) {
        done();
        mRegLonginBtn.setEnabled(true);
        HnRegisterFirstStepModel model = (HnRegisterFirstStepModel) t;
        // A null model still closes the dialog and enables the button, but no second step is
        // opened.
        if (model != null) {
            HnRegisterFirstStepBean data = model.getD();
            Bundle bundle = new Bundle();
            bundle.putParcelable(HnConstants.Intent.DATA, data);
            bundle.putString(HnConstants.Intent.Phone, phone);
            openActivity(HnRegisterSecondStepActivity.class, bundle);
        }
    }

    @Override
    public void requestFail(String requestType, int errorNum, String errorMsg) {
        done();
        HnToastUtils.showToastShort(errorMsg);
        mRegLonginBtn.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The biz exists only if initData ran, hence the null check before closeObservable.
        if (mHnRegisterBiz != null)
            mHnRegisterBiz.closeObservable();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }
}
