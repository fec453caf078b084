/*
 * Shows the app version on an About screen and turns taps on four text rows into launches of
 * HnWebPageActivity. initView, run from onCreateNew, sets the back button, the title and the
 * version text, and ButterKnife fills the annotated fields through the matching _ViewBinding
 * class. For each tap, onClick builds a Bundle holding a title, a web address and a type constant,
 * then passes it to openActivity. The target page learns what to show from those three keys alone.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.config.HnConstants;

/**
 * 功能：关于
 */

public class HnAboutActivity extends BaseActivity {


    @BindView(R.id.iv_icon)
    FrescoImageView ivIcon;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_privacy_agreement)
    TextView tvPrivacyAgreement;
    @BindView(R.id.tv_civilization_convention)
    TextView tvCivilizationConvention;
    @BindView(R.id.tv_conntact_us)
    TextView tvConntactUs;
    @BindView(R.id.mHnLoadingLayout)
    HnLoadingLayout mHnLoadingLayout;
    /**
     * Holds the Bundle for the latest tap only. Each case in onClick replaces it with a new one,
     * so keys from an earlier tap never carry over.
     */
    private Bundle bundle;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        initView();



    }

    private void initView() {
        setShowBack(true);
        setTitle(R.string.str_about);
        String versionName = HnUtils.getVersionName(this);
        // The label shows whatever HnUtils.getVersionName returns for this context, as is and with
        // no prefix.
        tvVersion.setText(versionName);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    public void getInitData() {
    }

    /**
     * The four ids listed here must match the cases below. An id listed here but missing from the
     * switch would still reach onClick and do nothing.
     */
    @OnClick({R.id.tv_about, R.id.tv_privacy_agreement, R.id.tv_civilization_convention, R.id.tv_conntact_us})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_about:
                bundle = new Bundle();
                bundle.putString(HnConstants.Intent.Title,getResources().getString(R.string.str_about));
                bundle.putString(HnConstants.Intent.Url,"http://www.app-host.example/app/h5/index/page/about");
                bundle.putString(HnConstants.Intent.Type,HnConstants.Protocol.ABOUT_XYH);
                openActivity(HnWebPageActivity.class, bundle);
                break;
            case R.id.tv_privacy_agreement:
                bundle = new Bundle();
                bundle.putString(HnConstants.Intent.Title, getResources().getString(R.string.privacy_agreement));
                bundle.putString(HnConstants.Intent.Url, "http://www.app-host.example/app/h5/index/page/login");
                bundle.putString(HnConstants.Intent.Type, HnConstants.Protocol.LOGIN_PROTOCOL_TYPE);
                openActivity(HnWebPageActivity.class, bundle);
                break;
            case R.id.tv_civilization_convention:
                bundle = new Bundle();
                bundle.putString(HnConstants.Intent.Title,getResources().getString(R.string.civilization_convention));
                bundle.putString(HnConstants.Intent.Url,"http://www.app-host.example/app/h5/index/page/civilization");
                bundle.putString(HnConstants.Intent.Type,HnConstants.Protocol.CIVILIZATION_TYPE);
                openActivity(HnWebPageActivity.class,bundle);
                break;
            // Uses getString directly, which gives the same text as the getResources().getString
            // calls in the other cases.
            case R.id.tv_conntact_us:
                bundle = new Bundle();
                bundle.putString(HnConstants.Intent.Title, getString(R.string.conntact_us));
                bundle.putString(HnConstants.Intent.Url, "http://www.app-host.example/app/h5/index/page/contact_us");
                bundle.putString(HnConstants.Intent.Type, HnConstants.Protocol.CONTACT_US_PROTOCOL_TYPE);
                openActivity(HnWebPageActivity.class, bundle);
                break;
        }
    }
}
