/*
 * Changes the password. A HnButtonTextWatcher on the three fields drives tvCommit. A click hides
 * the keyboard and passes the old, new and repeated passwords to
 * HnPhoneAndPwdBiz.requestToChangePwd. requesting disables the button and shows a progress dialog.
 * Success or failure closes the dialog and re-enables the button, and success also toasts and
 * finishes.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.HnEditText;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.biz.user.userinfo.HnPhoneAndPwdBiz;
import com.selvitec.xyhlive.widget.HnButtonTextWatcher;

/**
 * 修改密码：原密码 + 两次新密码
 */
public class HnChangePwdActivity extends BaseActivity implements BaseRequestStateListener {
    @BindView(R.id.et_old_pwd)
    HnEditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    HnEditText etNewPwd;
    @BindView(R.id.et_new_pwd_again)
    HnEditText etNewPwdAgain;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    private HnPhoneAndPwdBiz mHnPhoneAndPwdBiz;
    private HnButtonTextWatcher mWatcher;

    @Override
    public int getContentViewId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.login_change_pwd_title);
        mHnPhoneAndPwdBiz = new HnPhoneAndPwdBiz(this);
        mHnPhoneAndPwdBiz.setBaseRequestStateListener(this);
        // One watcher gets the button and all three fields, and the same instance is attached to
        // each field.
        mWatcher = new HnButtonTextWatcher(tvCommit, new EditText[]{etOldPwd, etNewPwd, etNewPwdAgain});
        etOldPwd.addTextChangedListener(mWatcher);
        etNewPwd.addTextChangedListener(mWatcher);
        etNewPwdAgain.addTextChangedListener(mWatcher);
    }

    @Override
    public void getInitData() {

    }

    @OnClick(R.id.tv_commit)
    public void onClick() {
        HnUtils.hideSoftInputFrom(this, etOldPwd, etNewPwd, etNewPwdAgain);
        // The texts are passed untrimmed, so leading or trailing spaces are part of the values
        // sent.
        mHnPhoneAndPwdBiz.requestToChangePwd(etOldPwd.getText().toString(), etNewPwd.getText().toString(),
                etNewPwdAgain.getText().toString());
    }

    @Override
    public void requesting() {
        tvCommit.setEnabled(false);
        showDoing(getResources().getString(R.string.loading), null);
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        done();
        // Re-enabled in both result callbacks, so the button never stays disabled after a request
        // ends.
        tvCommit.setEnabled(true);
        HnToastUtils.showToastShort(getString(R.string.login_change_pwd_success));
        finish();
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        done();
        tvCommit.setEnabled(true);
        HnToastUtils.showToastShort(msg);
    }
}
