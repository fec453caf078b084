/*
 * Logs a user in with either a phone number and password or WeChat authorization. On success it
 * moves the push alias to the new uid, starts the alarm and websocket service, and closes itself.
 * initData builds three biz helpers, and all of them report back through this activity's
 * BaseRequestStateListener methods, so requesting, requestSuccess and requestFail serve phone
 * login and WeChat auth login alike. WeChat user info arrives later as an EventBus event that
 * starts the auth login, and a multi-login event refills the form from saved preferences.
 * getInitData fetches version data and caches wallet names and other settings in preferences.
 */
package com.selvitec.xyhlive.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.global.NetConstant;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.manager.HnAppManager;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.hn.library.view.HnEditText;
import com.selvitec.livelibrary.util.HnLiveSystemUtils;
import com.selvitec.xyhlive.HnApplication;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.biz.login.HnLoginBiz;
import com.selvitec.xyhlive.biz.user.account.HnAuthLoginBiz;
import com.selvitec.xyhlive.biz.user.vote.HnGetVoteBiz;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnCheckVersionModel;
import com.selvitec.xyhlive.model.HnLoginModel;
import com.selvitec.xyhlive.model.bean.WXUserInfoBean;
import com.selvitec.xyhlive.model.eventbus.HnMultiEvent;
import com.selvitec.xyhlive.utils.HnUserUtil;
import com.selvitec.xyhlive.utils.SystemUtils;
import com.selvitec.xyhlive.widget.HnButtonTextWatcher;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.message.UTrack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登陆页面
 */
@Route(path = "/main/HnLoginActivity", group = "app")
public class HnLoginActivity extends BaseActivity implements BaseRequestStateListener {
    @BindView(R.id.iv_icon)
    FrescoImageView mIvIcon;
    @BindView(R.id.et_phone)
    HnEditText mEtPhone;
    @BindView(R.id.et_pwd)
    HnEditText mEtPwd;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_for_pwd)
    TextView tvForPwd;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.rl_forget_pwd)
    RelativeLayout rlForgetPwd;
    @BindView(R.id.tv_login_agreement)
    TextView tvLoginAgreement;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.view_line_2)
    View viewLine2;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgWxLogin)
    ImageView imgWxLogin;
    
    /**
     * Both values are read and trimmed at the start of every click, whichever view was clicked;
     * the forgot-password branch forwards the phone value.
     */
    private String mPhoneStr, mPasswordStr;
    private EditText[] mEts;
    /**
     * One watcher shared by both input fields and tied to mTvLogin, so the button is driven by
     * both fields together.
     */
    private HnButtonTextWatcher mWatcher;
    private HnLoginBiz mHnLoginBiz;
    private HnGetVoteBiz hnGetVoteBiz;
    /**
     * Device identifier from HnUserUtil.getUniqueid(), sent as the last argument of every phone
     * login.
     */
    private String mAndroidId;
    private HnAuthLoginBiz hnAuthLoginBiz;
    private IWXAPI api;

    /**
     * Read from the launching intent's extras; when true, initData calls executeExit and asks
     * HnAppManager to finish the other activities.
     */
    private boolean isMulLogin = false;//是否被顶掉
    /**
     * The state passed to switchPwdisVis; it is flipped after each iv_check click, so the next
     * click passes the opposite value.
     */
    private boolean isVisiable = false;
    /**
     * Reused for both the forgot-password and register intents.
     */
    private Intent inte;
    Intent intent;
    
    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        initData();
        setListener();
    }

    @Override
    public void getInitData() {
        if (!HnPrefUtils.getBoolean("Show_Update_Dialog", false)) {
            requestToCheckVersion();
        }
    }

    /**
     * The helpers register this activity as their listener here, before any click can start a
     * request.
     */
    private void initData() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        hnGetVoteBiz = new HnGetVoteBiz(this);
        hnGetVoteBiz.setRegisterListener(this);
        hnAuthLoginBiz = new HnAuthLoginBiz(this);
        hnAuthLoginBiz.setBaseRequestStateListener(this);
        setShowTitleBar(false);
        setShowBack(false);
        // Registered here and unregistered in onDestroy; this is needed to receive the WeChat auth
        // info and multi-login events.
        EventBus.getDefault().register(this);
        mAndroidId = HnUserUtil.getUniqueid();
        mHnLoginBiz = new HnLoginBiz(this);
        mHnLoginBiz.setLoginListener(this);
        tvLoginAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvLoginAgreement.getPaint().setAntiAlias(true);
        // Extras are null when the activity starts without any, and then isMulLogin keeps its
        // false default.
        if (this.getIntent().getExtras() != null) {
            isMulLogin = this.getIntent().getExtras().getBoolean("isMulLogin", false);
            if (isMulLogin) {
                mHnLoginBiz.executeExit();
                HnAppManager.getInstance().finishOthersActivity(HnLoginActivity.class);
            }
        }
        // Posts the stop_websocket_service event while the login screen is shown; requestSuccess
        // starts the service again through startWebSoccketService.
        EventBus.getDefault().post(new EventBusBean(0,"stop_websocket_service",0));
    }
    private void setListener() {
        mEts = new EditText[]{mEtPhone, mEtPwd};
        mWatcher = new HnButtonTextWatcher(mTvLogin, mEts);
        mEtPhone.addTextChangedListener(mWatcher);
        mEtPwd.addTextChangedListener(mWatcher);
    }


    @OnClick({R.id.tv_login, R.id.tv_for_pwd, R.id.tv_register, R.id.iv_back, R.id.iv_check, R.id.tv_login_agreement,R.id.imgBack,R.id.imgWxLogin})
    public void onClick(View v) {
        mPhoneStr = mEtPhone.getText().toString().trim();
        mPasswordStr = mEtPwd.getText().toString().trim();
        HnUtils.hideSoftInputFrom(this, mEtPhone, mEtPwd);
        switch (v.getId()) {
            case R.id.iv_back:
                HnAppManager.getInstance().finishActivity();
                break;
            case R.id.tv_login:
                // Passes null for the two middle arguments and the literal platform "phone", the
                // same value onMultiLogin looks for in saved preferences.
                mHnLoginBiz.executeLogin(mPhoneStr, mPasswordStr, null, null, "phone", mAndroidId);
                break;
            case R.id.tv_for_pwd:
                inte = new Intent(this, HnForgetPasswordActivity.class);
                inte.putExtra("phone", mPhoneStr);
                startActivity(inte);
                break;
            case R.id.tv_register:
                inte = new Intent(this, HnRegisterActivity.class);
                startActivity(inte);
                break;

            case R.id.iv_check:// 密码是否可见
                HnUserUtil.switchPwdisVis(mEtPwd, mIvCheck, isVisiable);
                isVisiable = !isVisiable;
                break;
            case R.id.tv_login_agreement://用户协议
                Bundle bundle = new Bundle();
                bundle.putString(HnConstants.Intent.Title, getResources().getString(R.string.log_pro_title));
                bundle.putString(HnConstants.Intent.Url,"http://www.live-app.example/app/h5/index/page/login");
                bundle.putString(HnConstants.Intent.Type, HnConstants.Protocol.LOGIN_PROTOCOL_TYPE);
                openActivity(HnWebPageActivity.class, bundle);
                break;
            case R.id.imgBack://返回
                finish();
                break;
            case R.id.imgWxLogin://微信登录:首先查看微信是否安装
                // Stops with a toast when the WeChat package is missing, so sendReq is reached
                // only when it is installed.
                if (!HnLiveSystemUtils.isPackageInstalled(this, getString(R.string.live_wechat_packagename))) {
                    HnToastUtils.showToastShort("请先安装微信");
                    return;
                }
                wxLogin();
                break;
        }
    }

    /**
     * Sends a SendAuth request for the user-info scope through HnApplication.mWxApi and returns
     * nothing; onEventBusCallBack handles a later GET_WEIXIN_AUTH_INFO event that carries the user
     * info.
     */
    private void wxLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";

        HnApplication.mWxApi.sendReq(req);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void requesting() {
        mTvLogin.setEnabled(false);
        showDoing(getResources().getString(R.string.loading), null);
    }

    @Override
    public void requestSuccess(String url, String tag, Object obj) {

        done();
        HnLoginModel model = (HnLoginModel) obj;
        //切换友盟账号
        HnApplication.getApplication();
        HnApplication.mPushAgent.removeAlias(model.getD().getAccount_info().getUid(), "SINA_WEIBO", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {

            }
        });
        HnApplication.getApplication();
        HnApplication.mPushAgent.addAlias(model.getD().getAccount_info().getUid(), "SINA_WEIBO", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {

            }
        });
        mTvLogin.setEnabled(true);
        //注册登录后，开启时间有效性检测
        SystemUtils.setAlarmTime(this);
        HnUtils.startWebSoccketService();
        NetConstant.ifHasPerformLogin = false;
        HnAppManager.getInstance().finishActivity(HnLoginActivity.class);

    }

    @Override
    public void requestFail(String url, int code, String err) {
        done();
        HnToastUtils.showToastShort(err);
        mTvLogin.setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMultiLogin(HnMultiEvent multiEvent) {
        String platform = HnPrefUtils.getString(HnConstants.LogInfo.PLATFORMNAME, "");
        String phone = HnPrefUtils.getString(HnConstants.LogInfo.USER_PHONE, "");
        String psw = HnPrefUtils.getString(HnConstants.LogInfo.USER_PASSWORD, "");
        if ("phone".equalsIgnoreCase(platform)&&mEtPwd!=null&&mEtPhone!=null) {
            mEtPhone.setText(phone);
            mEtPhone.setSelection(phone.length());
            mEtPwd.setText(psw);
            mEtPwd.setSelection(psw.length());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        event.getKeyCode();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Sends os=Android and version_time=0. On success it sets the flag even when the code is not
     * 200, writes Coin and Dot only when they are non-empty, and writes the other three values
     * exactly as returned.
     */
    public void requestToCheckVersion() {
        RequestParam param = new RequestParam();
        param.put("os", "Android");
        param.put("version_time", "0");
        HnHttpUtils.getRequest("/index/checkVersion", param, TAG, new HnResponseHandler<HnCheckVersionModel>(this, HnCheckVersionModel.class) {
            @Override
            public void hnSuccess(String url) {
                HnPrefUtils.setBoolean("Show_Update_Dialog", true);
                if (model.getC() == 200 && model.getD() != null) {
                    if (null != model.getD().getWallet_name()) {
                        String coin = model.getD().getWallet_name().getCoin();
                        if (!TextUtils.isEmpty(coin)) {
                            HnPrefUtils.setString("Coin", coin);
                        }
                        String dot = model.getD().getWallet_name().getDot();
                        if (!TextUtils.isEmpty(dot)) {
                            HnPrefUtils.setString("Dot", dot);
                        }
                    }
                    HnPrefUtils.setString("Ree_Viewing_Time", model.getD().getRee_viewing_time());
                    HnPrefUtils.setString("Account_Name", model.getD().getAccount_name());
                    HnPrefUtils.setString("Say_level", model.getD().getSay_level());

                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                HnLogUtils.i(HnLoginActivity.this.TAG, "检测版本失败：" + errMsg);
                HnPrefUtils.setBoolean("Show_Update_Dialog", false);
            }
        });
    }

    private void getVote() {
        //注册登陆后，开启时间有效性检测
        SystemUtils.setAlarmTime(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(EventBusBean bean) {
        if (bean != null && "GET_WEIXIN_AUTH_INFO".equals(bean.getType())) {
            WXUserInfoBean wx = (WXUserInfoBean) bean.getObj();
            hnAuthLoginBiz.authLogin(wx.getOpenid(), wx.getNickname(), wx.getSex() + "", wx.getUnionid(), wx.getHeadimgurl());
        }
    }

}
