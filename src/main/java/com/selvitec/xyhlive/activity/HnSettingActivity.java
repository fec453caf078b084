/*
 * Drives the settings screen. It shows the user id passed in the intent and hides the phone and
 * password rows for accounts flagged If_AuthLogin. Row clicks go to other screens, cache clearing,
 * notice settings, a Bugly upgrade check or an exit dialog. Cache size, cache clearing and logout
 * run through HnSetBiz, which reports back through the BaseRequestStateListener methods keyed by a
 * request code string. An EventBus "Logout" event starts the logout, and a successful logout
 * finishes and reopens HnMainActivity. onResume refreshes the notification status label on each
 * return.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.manager.HnAppManager;
import com.hn.library.utils.ClipBoardUtil;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.selvitec.xyhlive.HnMainActivity;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.biz.set.HnSetBiz;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnAppVersionMode;
import com.selvitec.xyhlive.utils.HnUiUtils;
import com.selvitec.xyhlive.utils.SystemUtils;
import com.selvitec.xyhlive.widget.dialog.HnExitDialog;
import com.selvitec.xyhlive.widget.dialog.HnUpGradeDialog;
import com.tencent.bugly.beta.Beta;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HnSettingActivity extends BaseActivity implements BaseRequestStateListener {


    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_pwd)
    RelativeLayout rlPwd;
    @BindView(R.id.rl_tixing)
    RelativeLayout rlTixing;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_carch)
    TextView tvCarch;
    @BindView(R.id.iv_5)
    ImageView iv5;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.rl_cache)
    RelativeLayout rlCache;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.rl_check_version)
    RelativeLayout rl_check_version;
    @BindView(R.id.user_exit_tv)
    TextView userExitTv;
    @BindView(R.id.tvNoticeHint)
    TextView tvNoticeHint;


    private HnExitDialog mExitDialog;
    /**
     * Raw id from the intent extras; while it is null or empty, the copy row does nothing.
     */
    private String uid;
    private HnSetBiz mHnSetBiz;

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.set);
        setShowBack(true);

        // The flag defaults to false, so both rows stay visible when it was never stored.
        if (HnPrefUtils.getBoolean("If_AuthLogin",false)){
            rlPwd.setVisibility(View.GONE);
            rlPhone.setVisibility(View.GONE);
        }else{
            rlPwd.setVisibility(View.VISIBLE);
            rlPhone.setVisibility(View.VISIBLE);
        }
        // Subscribes onEventBusCallBack to posted events; onDestroy removes the subscription.
        EventBus.getDefault().register(this);
        mHnSetBiz = new HnSetBiz(this);
        // The listener is set before getAppCache so that call's loading and result callbacks reach
        // this activity.
        mHnSetBiz.setBaseRequestStateListener(this);
        // The result arrives as requestCode "app_cache" with the size text as data, which is shown
        // in tvCarch.
        mHnSetBiz.getAppCache();

    }

    @Override
    public void getInitData() {
        // Extras may be absent; then uid stays null and tvUserId keeps its layout text.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            uid = b.getString(HnConstants.Intent.DATA);
            if (!TextUtils.isEmpty(uid)) {
                tvUserId.setText(uid);
            }
        }
    }

    @OnClick({R.id.tv_copy, R.id.rl_phone, R.id.rl_pwd, R.id.rl_tixing, R.id.rl_cache, R.id.rl_notice,  R.id.rl_about, R.id.user_exit_tv,  R.id.rl_field_control,R.id.rl_check_version})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                // Without an id there is nothing to copy, so no toast is shown either.
                if (TextUtils.isEmpty(uid)) {
                    return;
                }
                ClipBoardUtil.to(uid);
                HnToastUtils.showCenterToast(HnUtils.getAccountName() +HnUiUtils.getString(R.string.id_clip));
                break;
            case R.id.rl_phone:// 手机
                openActivity(HnBindPhoneActivity.class);
                break;
            case R.id.rl_pwd:// 修改密码
                openActivity(HnChangePwdActivity.class);
                break;
            case R.id.rl_tixing: // 开播提醒
                openActivity(HnLiveNoticeActivity.class);
                break;

            case R.id.rl_cache:// 缓存
                // Success comes back as "app_cache_cear_success", which sets the label to 0.0M.
                mHnSetBiz.cleanCache();
                break;
            case R.id.rl_notice:// 通知设置
                SystemUtils.openNotice(this);
                break;
            case R.id.rl_about: // 关于
                openActivity(HnAboutActivity.class);
                break;
            case R.id.rl_check_version:// 当前版本是否最新的处理
                // Bugly runs the check and shows its own UI; no result is handled in this class.
                Beta.checkUpgrade();
                break;

            case R.id.user_exit_tv: // 退出登录
                // Logout itself starts in onEventBusCallBack when a Logout event is posted.
                mExitDialog = HnExitDialog.newInstance();
                mExitDialog.show(getSupportFragmentManager(), "exit");
                break;
            case R.id.rl_field_control:
                openActivity(HnFieldControlActivity.class);
                break;
        }
    }

    /**
     * Asks the server for the latest Android version with version_time 0 and shows HnUpGradeDialog
     * when the server's number is above the local version code.
     */
    public void requestToCheckVersion() {
        RequestParam param = new RequestParam();
        param.put("os", "Android");
        param.put("version_time", "0");
        HnHttpUtils.getRequest("/index/checkVersion", param, TAG, new HnResponseHandler<HnAppVersionMode>(this, HnAppVersionMode.class) {
            @Override
            public void hnSuccess(String response) {
                // The flag is set true on any successful response, even when no newer version
                // exists; hnErr sets it false.
                HnPrefUtils.setBoolean("Show_Update_Dialog", true);
                if (model.getC() == 200 && model.getD() != null && model.getD().getApp_version() != null) {
                    String appVersionNumber = model.getD().getApp_version().getNumber();
                    model.getD().getApp_version().getVersion();
                    String downUrl = model.getD().getApp_version().getDownload();
                    String log = model.getD().getApp_version().getDetail();
                    String isForce = model.getD().getApp_version().getIs_force_update();

                    int version = HnUtils.getVersionCode(HnSettingActivity.this);
                    HnUtils.getVersionName(HnSettingActivity.this);
                    HnLogUtils.i(HnSettingActivity.this.TAG, "当前版本：" + version + "--->服务器版本：" + appVersionNumber);

                    // Integer.valueOf needs a decimal integer string: a local code of 12 with
                    // server "13" shows the dialog, while "12" or "11" does not.
                    if (!TextUtils.isEmpty(appVersionNumber)) {
                        if (version < Integer.valueOf(appVersionNumber)) {
                            // Uses the platform FragmentManager, unlike the exit dialog, which
                            // uses the support manager.
                            HnUpGradeDialog.newInstance(downUrl, true, log, isForce).show(HnSettingActivity.this.getFragmentManager(), "HnUpGradeDialog");
                        }

                    }
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                HnLogUtils.i(HnSettingActivity.this.TAG, "检测版本失败：" + errMsg);
                HnPrefUtils.setBoolean("Show_Update_Dialog", false);
            }
        });
    }


    @Override
    public void requesting() {
        // Shows a loading indicator that requestSuccess and requestFail both close through done().
        showDoing(getResources().getString(R.string.loading), null);
    }

    @Override
    public void requestSuccess(String requestCode, String message,Object data) {
        // done() runs before the code is checked, so the indicator closes even for codes not
        // handled below.
        done();
        if ("logout".equals(requestCode)){
            //退出
            HnPrefUtils.getBoolean("If_AuthLogin",false);
            // The old HnMainActivity is finished before a new one is opened and this screen
            // finishes too, so neither the old main screen nor settings stays open after logout;
            // the WebSocket service is started in between.
            HnAppManager.getInstance().finishActivity(HnMainActivity.class);
            HnUtils.startWebSoccketService();
            openActivity(HnMainActivity.class);
            finish();
        }else if ("app_cache".equals(requestCode)){
            // For app_cache the data must be a String, or this cast throws ClassCastException.
            tvCarch.setText((String) data);
        }else if ("app_cache_cear_success".equals(requestCode)){
            tvCarch.setText("0.0M");
            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.str_clear_cache_succ));
        }

    }

    @Override
    public void requestFail(String requestCode, int errorCode, String message) {
        done();
        // Only logout failures are reported to the user; failed cache requests just close the
        // loading indicator.
        if ("logout".equals(requestCode)){
            HnToastUtils.showCenterToast("退出失败，请重试");
        }

    }

    @Subscribe
    public void onEventBusCallBack(EventBusBean data) {
        // Null events and events of any other type are ignored.
        if (data != null && "Logout".equals(data.getType())) {
            mHnSetBiz.executeExit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume so the label follows changes made in system settings, such as
        // through the rl_notice row, while this screen was in the background.
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        boolean isOpened = manager.areNotificationsEnabled();
        if (isOpened){
            this.tvNoticeHint.setText("已开启");
        }else{
            this.tvNoticeHint.setText("已关闭");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateNew; without it EventBus would keep the
        // destroyed activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }
}
