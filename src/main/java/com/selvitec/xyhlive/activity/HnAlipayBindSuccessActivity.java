/*
 * Shows the bound Alipay account passed in the launching intent. On commit it opens
 * HnAlipayUnbindAccountActivity with the same account and name. getInitData reads both values from
 * the extras, and onClick forwards them only when both are present.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.config.HnConstants;

public class HnAlipayBindSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.activity_hn_alipay_bind_success)
    LinearLayout activityHnAlipayBindSuccess;
    private String account;
    private String name;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.bind_alipay);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_hn_alipay_bind_success;
    }

    @Override
    public void getInitData() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            account = bundle.getString(HnConstants.Intent.DATA);
            name = bundle.getString(HnConstants.Intent.USER_NAME);
            // Without an account the label keeps its layout text. With one, the alipay_account
            // string is joined directly to the account.
            if(!TextUtils.isEmpty(account)){
                tvAccount.setText(getResources().getString(R.string.alipay_account) + account);
            }
        }
    }

    @OnClick(R.id.tv_commit)
    public void onClick() {
        // If the extras were missing or either value was empty, the tap does nothing, so the
        // unbind screen never opens without both keys.
        if(!TextUtils.isEmpty(account) && !TextUtils.isEmpty(name)){
            Bundle bundle = new Bundle();
            bundle.putString(HnConstants.Intent.DATA, account);
            bundle.putString(HnConstants.Intent.USER_NAME, name);
            openActivity(HnAlipayUnbindAccountActivity.class, bundle);
        }
    }
}
