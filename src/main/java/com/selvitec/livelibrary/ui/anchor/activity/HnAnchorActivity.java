/*
 * Runs the anchor's broadcast screen. It reads the start-live bean and live type from the intent,
 * hosts HnAnchorInfoFragment over a camera preview, and pushes video to the bean's up URL through
 * a single TXLivePusher. Pushing starts in onPostCreate, or after the permission result when
 * camera and microphone are not yet granted; a bad URL or a denied permission ends on the
 * stop-live page. Push state and upload speed go out as HnLiveEvent posts on EventBus, while
 * events posted back drive camera switching, beauty settings, the mask and stopping. mPushStarted
 * prevents a second start and is cleared every time pushing stops.
 */
package com.selvitec.livelibrary.ui.anchor.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.config.HnLiveConstants;
import com.selvitec.livelibrary.model.bean.HnBeautyBean;
import com.selvitec.livelibrary.model.bean.HnStartLiveBean;
import com.selvitec.livelibrary.model.event.HnLiveEvent;
import com.selvitec.livelibrary.ui.anchor.fragment.HnAnchorInfoFragment;
import com.selvitec.livelibrary.widget.dialog.HnBeautyDialog;
import com.selvitec.livelibrary.widget.dialog.HnNetNotAvaiDialog;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主播直播间：摄像头预览和推流（LiteAV 推流器），上层是 HnAnchorInfoFragment。
 * 启动参数：data = HnStartLiveBean（/live/startLive 的返回），live_type = 直播类型
 */
@Route(path = "/live/HnAnchorActivity")
public class HnAnchorActivity extends BaseActivity implements ITXLivePushListener {
    /**
     * Request code matched in onRequestPermissionsResult, where any other code is ignored.
     */
    private static final int REQUEST_PERMISSIONS = 1001;
    /**
     * Both permissions must be granted before hasPermissions returns true.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /** onNetStatus 中上行速度（KB/s）的键 */
    private static final String NET_SPEED = "NET_SPEED";

    private TXCloudVideoView mVideoView;
    private View mMask;
    private TXLivePusher mLivePusher;
    private HnStartLiveBean mStartLiveBean;
    private int mLiveType;
    /**
     * Set only after startPusher returns 0 and cleared by stopPush. While it is true, startPush
     * returns at once; a camera switch reaches the pusher only while it is true.
     */
    private boolean mPushStarted = false;
    private boolean mFrontCamera = true;
    /**
     * Starting beauty settings, built from the values (0, 60, 60, 60). Beauty events replace the
     * bean, and it is also handed to the beauty dialog.
     */
    private HnBeautyBean mBeautyBean = new HnBeautyBean(0, 60, 60, 60);

    @Override
    public int getContentViewId() {
        return R.layout.live_activity_anchor;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        // Keeps the screen awake for the whole broadcast.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mVideoView = (TXCloudVideoView) findViewById(R.id.live_anc_video_view);
        mMask = findViewById(R.id.live_anc_mask);
        mMask.setVisibility(View.GONE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mStartLiveBean = bundle.getParcelable("data");
            mLiveType = bundle.getInt("live_type");
        }
        // Without live data there is no up URL. The activity finishes before registering on
        // EventBus or adding the fragment, and onPostCreate checks mStartLiveBean again, so no
        // push is ever attempted.
        if (mStartLiveBean == null || mStartLiveBean.getLive() == null) {
            HnToastUtils.showToastShort(getString(R.string.live_anc_no_live_data));
            finish();
            return;
        }
        EventBus.getDefault().register(this);

        // A fragment already in the container, such as one the framework restored after
        // recreation, is kept so a second one is not added on top.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.live_anc_fragment_container);
        if (fragment == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.live_anc_fragment_container, HnAnchorInfoFragment.newInstance(mStartLiveBean, mLiveType))
                    .commit();
        }
    }

    @Override
    public void getInitData() {
    }

    /**
     * 推流在 onPostCreate 开始：此时直播间 Fragment 已注册事件，能收到推流成功
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Skips all push setup once onCreateNew has finished the activity or found no live data.
        if (isFinishing() || mStartLiveBean == null) return;
        if (hasPermissions()) {
            startPush();
        } else {
            // The answer arrives in onRequestPermissionsResult, which either starts the push or
            // exits to the stop page.
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSIONS);
        }
    }

    private boolean hasPermissions() {
        for (String p : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) return;
        // Checks the current permission state rather than grantResults, so both permissions must
        // really be granted before pushing starts.
        if (hasPermissions()) {
            startPush();
        } else {
            HnToastUtils.showToastShort(getString(R.string.live_anc_no_permission));
            exitToStopPage();
        }
    }

    /**
     * 打开摄像头预览并向 up_url 推流；地址不可用时结束直播
     */
    private void startPush() {
        // A repeat call, for example a late permission result, does nothing while a push is
        // running.
        if (mPushStarted) return;
        // The pusher is built once and reused on later calls. Setting the listener here routes
        // onPushEvent and onNetStatus to this activity, and any beauty bean stored earlier is
        // applied on creation.
        if (mLivePusher == null) {
            mLivePusher = new TXLivePusher(this);
            mLivePusher.setConfig(new TXLivePushConfig());
            mLivePusher.setPushListener(this);
            applyBeauty();
        }
        mLivePusher.startCameraPreview(mVideoView);
        int result = mLivePusher.startPusher(mStartLiveBean.getLive().getUp_url());
        // Any non-zero result from startPusher is treated as failure: the preview is stopped and
        // the broadcast ends on the stop page.
        if (result != 0) {
            HnLogUtils.i(TAG, "推流地址不可用：" + mStartLiveBean.getLive().getUp_url());
            HnToastUtils.showToastShort(getString(R.string.live_anc_push_url_bad));
            mLivePusher.stopCameraPreview(true);
            exitToStopPage();
            return;
        }
        mPushStarted = true;
    }

    /** 把美颜设置（磨皮风格和三项强度）交给推流器 */
    private void applyBeauty() {
        // Beauty events can arrive before the pusher exists. The new bean is already stored in
        // mBeautyBean, so startPush applies it once it creates the pusher.
        if (mLivePusher == null) return;
        mLivePusher.setBeautyFilter(mBeautyBean.getType(), mBeautyBean.getBeautyLevel(), mBeautyBean.getWhiteningLevel(), mBeautyBean.getRuddyLevel());
    }

    /**
     * Can run with no pusher and more than once; in that case it only clears the flag. Removing
     * the listener first keeps later push callbacks from reaching this activity.
     */
    private void stopPush() {
        if (mLivePusher != null) {
            mLivePusher.setPushListener(null);
            mLivePusher.stopPusher();
            mLivePusher.stopCameraPreview(true);
        }
        mPushStarted = false;
    }

    /** 结束直播并进入直播结束页 */
    private void exitToStopPage() {
        stopPush();
        // The stop page is opened before finish(), so leaving this screen lands on it.
        ARouter.getInstance().build("/app/HnAnchorStopLiveActivity").navigation(this);
        finish();
    }

    @Override
    public void onPushEvent(int event, Bundle param) {
        HnLogUtils.i(TAG, "推流事件：" + event);
        // PUSH_BEGIN is reported as Push_Live_Success, which tells the room layer that the
        // broadcast is live.
        if (event == TXLiveConstants.PUSH_EVT_PUSH_BEGIN) {
            EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Push_Live_Success, null));
        } else if (event == TXLiveConstants.PUSH_ERR_NET_DISCONNECT) {
            // A network disconnect stops pushing. The tag lookup keeps repeated disconnect events
            // from stacking a second dialog, and no dialog is shown while finishing.
            stopPush();
            if (!isFinishing() && getSupportFragmentManager().findFragmentByTag("HnNetNotAvaiDialog") == null) {
                HnNetNotAvaiDialog.newInstance().show(getSupportFragmentManager(), "HnNetNotAvaiDialog");
            }
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
        // Posts only when the speed key is present; the int value travels as its string form, so
        // 512 is sent as "512".
        if (status != null && status.containsKey(NET_SPEED)) {
            EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.NET_STATUS_NET_SPEED,
                    String.valueOf(status.getInt(NET_SPEED))));
        }
    }

    /**
     * With no threadMode, EventBus delivers this on the thread that posted the event.
     */
    @Subscribe
    public void onEventBusCallBack(HnLiveEvent event) {
        if (event == null) return;
        String type = event.getType();
        // Stop and leave events are handled even while finishing, so pushing always ends when the
        // room is left.
        if (HnLiveConstants.EventBus.Stop_Push_Live.equals(type) || HnLiveConstants.EventBus.Leave_Live_Room.equals(type)) {
            stopPush();
            return;
        }
        // The UI events below are ignored once the activity is finishing.
        if (isFinishing()) return;
        if (HnLiveConstants.EventBus.Switch_Camera.equals(type)) {
            // 切换前后摄像头
            mFrontCamera = !mFrontCamera;
            if (mLivePusher != null && mPushStarted) {
                mLivePusher.switchCamera();
            }
        } else if (HnLiveConstants.EventBus.Opne_GL.equals(type)) {
            // The tag lookup prevents a second beauty dialog from opening while one is already
            // shown.
            if (getSupportFragmentManager().findFragmentByTag("HnBeautyDialog") == null) {
                HnBeautyDialog.newInstance(mBeautyBean).show(getSupportFragmentManager(), "HnBeautyDialog");
            }
        } else if (HnLiveConstants.EventBus.Beauty.equals(type)) {
            // A payload that is not an HnBeautyBean keeps the previous settings, but they are
            // still reapplied to the pusher.
            if (event.getObj() instanceof HnBeautyBean) mBeautyBean = (HnBeautyBean) event.getObj();
            applyBeauty();
        } else if (HnLiveConstants.EventBus.Show_Mask.equals(type)) {
            mMask.setVisibility(View.VISIBLE);
        } else if (HnLiveConstants.EventBus.Hide_Mask.equals(type)) {
            mMask.setVisibility(View.GONE);
        }
    }

    /** 返回键交给直播间处理（关闭输入层或确认结束直播） */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key alone never closes this activity;
        // the Live_Back receiver decides what happens.
        EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Live_Back, null));
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check matters because onCreateNew can return before registering when
        // live data is missing.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        stopPush();
        // Pushing is stopped first, then the video view is destroyed, and super runs last.
        if (mVideoView != null) mVideoView.onDestroy();
        super.onDestroy();
    }
}
