/*
 * Shows the voting page for one activity: three video-list fragments sit in a ViewPager under a
 * collapsing tab header, all sharing the actId and actStatus read from the "detail" intent extra.
 * EventBus events of type "UploadStatus" and "Get_Act_Share_Pic_Url" carry an HnVoteVideoBean, and
 * onEventBusCallBack keeps the first non-empty share URL and header picture from them. The header
 * is set up once a picture is known, and also on a request failure or when onResume finds no
 * connection. The floating button asks HnUploadWorksBiz for the upload status, and its
 * requestSuccess callback opens the video recorder. The menu item opens a share board only after a
 * share URL has been received.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import cn.hugeterry.coordinatortablayout.CoordinatorTabLayout;
import cn.hugeterry.coordinatortablayout.listener.LoadHeaderImagesListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.selvitec.livelibrary.util.HnLiveSystemUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnPersonalMainPagePagerAdapter;
import com.selvitec.xyhlive.biz.user.vote.HnUploadWorksBiz;
import com.selvitec.xyhlive.fragment.HnVoteVideoFragment;
import com.selvitec.xyhlive.model.HnGetVoteMode;
import com.selvitec.xyhlive.model.bean.HnMyVideoBean;
import com.selvitec.xyhlive.model.bean.HnVoteVideoBean;
import com.selvitec.xyhlive.utils.HnUserUtil;
import com.selvitec.xyhlive.video.TCVideoRecordActivity;
import com.sina.weibo.sdk.utils.LogUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 投票主页
 */
@Route(path = "/app/HnVoteMainPageActivity")
public class HnVoteMainPageActivity extends BaseActivity implements BaseRequestStateListener {

    @Override
    public int getContentViewId() {
        return R.layout.activity_personal_mainpage;
    }

    @Override
    public void getInitData() {
    }

    /**
     * Read once in onCreateNew from the serializable "detail" extra, and the only source of actId,
     * actName and actStatus.
     */
    private HnMyVideoBean.MyVideos.MyVideoDetail detail;
    private String actId;
    private String actName;
    private String actStatus;
    private String actPic;
    /**
     * Set true only in onEventBusCallBack, after the header has been set up from a known picture,
     * so later events do not set it up again.
     */
    private boolean ifHasShowActPic;
    private HnVoteVideoFragment hnVoteHotVideoFragmentHot;
    private HnVoteVideoFragment hnVoteHotVideoFragmentRandom;
    private HnVoteVideoFragment hnVoteHotVideoFragmentFollow;
    private UMShareListener mShareListener;
    private ShareAction mShareAction;
    /**
     * Filled only from the first EventBus event with a non-empty URL; while it is empty the share
     * menu shows a toast instead of the board.
     */
    private String shareUrl;

    /**
     * Order must match mFragments: index 0 is "hot", 1 is "rand", 2 is "follow", and
     * onPageSelected relies on index 2.
     */
    private final String[] mTitles = {
            "热门", "随机", "关注"
    };
    private ArrayList<Fragment> mFragments;
    private ViewPager mViewPager;
    /**
     * One scrim color per tab, passed to setContentScrimColorArray when the header is set up.
     */
    private int[] mColorArray;
    private CoordinatorTabLayout mCoordinatorTabLayout;
    private FloatingActionButton floatAction;
    /**
     * "0" means the button only shows a toast; any other value makes it ask the server for the
     * upload status. Replaced by each UploadStatus event and reset to "0" when that value is
     * empty.
     */
    private String uploadStatus = "0";
    private HnUploadWorksBiz hnUploadWorksBiz;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // Registered before any request starts so no event is missed; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setShowBack(false);
        setShowTitleBar(false);
        // The extra must be present, because its fields are read at once and then copied into
        // every fragment by initFragments.
        detail = (HnMyVideoBean.MyVideos.MyVideoDetail) getIntent().getSerializableExtra("detail");
        actId = detail.getActId();
        actName = detail.getActName();
        actStatus = detail.getActStatus();
        hnUploadWorksBiz = new HnUploadWorksBiz(this);
        // Routes requesting, requestSuccess and requestFail of the upload-status request back into
        // this activity.
        hnUploadWorksBiz.setRegisterListener(this);
        // Must run after actId and actStatus are set, and before initViewPager, which hands
        // mFragments to the adapter.
        initFragments();
        initViewPager();
        // Must be set before showCoordinatorTabLayout, which passes it to the header.
        mColorArray = new int[]{R.color.main_color, R.color.main_color, R.color.main_color};
        mCoordinatorTabLayout = (CoordinatorTabLayout) findViewById(R.id.coordinatortablayout);
        floatAction = (FloatingActionButton) findViewById(R.id.floatAction);
        floatAction.setVisibility(View.VISIBLE);
        floatAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, an event giving "1" makes a tap call getUploadWorksStatus(actId),
                // while an empty value, reset to "0", leads to the toast.
                if (!uploadStatus.equals("0")) {
                    hnUploadWorksBiz.getUploadWorksStatus(actId);
                } else {
                    HnToastUtils.showCenterToast("对不起，活动已过期");
                }
            }
        });
    }

    /**
     * Each fragment gets the same act id and status and differs only in its type string; the list
     * order gives the tab order.
     */
    private void initFragments() {
        mFragments = new ArrayList<>();
        hnVoteHotVideoFragmentHot = new HnVoteVideoFragment();
        hnVoteHotVideoFragmentHot.setActId(actId);
        hnVoteHotVideoFragmentHot.setType("hot");
        hnVoteHotVideoFragmentHot.setActStatus(actStatus);
        hnVoteHotVideoFragmentRandom = new HnVoteVideoFragment();
        hnVoteHotVideoFragmentRandom.setActId(actId);
        hnVoteHotVideoFragmentRandom.setType("rand");
        hnVoteHotVideoFragmentRandom.setActStatus(actStatus);
        hnVoteHotVideoFragmentFollow = new HnVoteVideoFragment();
        hnVoteHotVideoFragmentFollow.setActId(actId);
        hnVoteHotVideoFragmentFollow.setType("follow");
        hnVoteHotVideoFragmentFollow.setActStatus(actStatus);
        mFragments.add(hnVoteHotVideoFragmentHot);
        mFragments.add(hnVoteHotVideoFragmentRandom);
        mFragments.add(hnVoteHotVideoFragmentFollow);
    }

    private void initViewPager() {
        mViewPager = (ViewPager) findViewById(R.id.vp);
        // With three pages, a limit of 2 keeps every fragment alive once created, so switching
        // tabs does not rebuild their lists.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new HnPersonalMainPagePagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The follow tab opens the login route when a login is needed; the tab itself
                // stays selected.
                if (position == 2) {
                    if (HnUserUtil.ifNeedLogin()) {
                        ARouter.getInstance().build("/main/HnLoginActivity").navigation();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        if (item.getItemId() == R.id.action_report) {
            // The share URL comes only from EventBus events, so the board cannot open before one
            // has arrived.
            if (!TextUtils.isEmpty(shareUrl)) {
                // The listener and ShareAction are rebuilt on every tap, so the board always uses
                // the current shareUrl and actName.
                initUmengShareBoard();
                ShareBoardConfig config = new ShareBoardConfig();
                config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
                config.setIndicatorVisibility(false);
                mShareAction.open(config);
            } else {
                HnToastUtils.showCenterToast("请检查网络连接");
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void initUmengShareBoard() {
        mShareListener = new CustomShareListener(this);
        // Lists the WEIXIN and WEIXIN_CIRCLE targets. A click first checks that the package named
        // in resources is installed, then builds a separate ShareAction with actName in the text,
        // the share icon and shareUrl as target, reporting to mShareListener.
        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (!HnLiveSystemUtils.isPackageInstalled(HnVoteMainPageActivity.this, getString(R.string.live_wechat_packagename))) {
                            HnToastUtils.showToastShort("请先安装微信");
                            return;
                        } else {
                            new ShareAction(HnVoteMainPageActivity.this)
                                    .withTitle("快来参加吧")
                                    .withText("我在样例应用参加" + actName + "话题活动，更多有趣精彩的短视频等你来哦")
                                    .withMedia(new UMImage(HnVoteMainPageActivity.this, R.drawable.icon_share))
                                    .withTargetUrl(shareUrl)
                                    .setPlatform(share_media)
                                    .setCallback(mShareListener)
                                    .share();
                        }
                    }
                });
    }

    /**
     * Turns share results into toasts: a favorite message, a success or failure message for
     * platforms outside the listed set, and nothing on cancel.
     */
    private class CustomShareListener implements UMShareListener {

        private WeakReference<HnVoteMainPageActivity> mActivity;

        private CustomShareListener(BaseActivity activity) {
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Compares the enum constant's name string, so this branch applies only to the
            // WEIXIN_FAVORITE constant.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                HnToastUtils.showToastShort("收藏成功啦");
            } else {
                // Platforms in this list get no success toast; every other platform does.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST
                        && platform != SHARE_MEDIA.LINKEDIN
                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    HnToastUtils.showToastShort("分享成功啦");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.LINKEDIN
                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                HnToastUtils.showToastShort("分享失败啦");
                // The error message is logged only when a throwable is given.
                if (t != null) {
                    LogUtil.d("throw", "throw:" + t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vote_main_page_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void requesting() {
        // The loading dialog stays until requestSuccess calls done().
        showDoing(getResources().getString(R.string.loading), null);
    }

    @Override
    public void requestSuccess(String type, String message, Object object) {
        // Closes the dialog before any navigation, including for result types that are not handled
        // below.
        done();
        if ("upload_work_status".equals(type)) {
            HnGetVoteMode joinCountMode = (HnGetVoteMode) object;
            //参与活动
            Bundle bundle = new Bundle();
            bundle.putString("actId", actId);
            bundle.putString("actName", actName);
            // The recorder receives actId and actName in the bundle.
            openActivity(TCVideoRecordActivity.class, bundle);
        }
    }

    @Override
    public void requestFail(String type, int code, String message) {
        HnToastUtils.showCenterToast(message);
        // Sets the header up so the tabs still appear without a picture, but leaves the flag
        // false, so a later event with a picture sets it up again.
        if (!ifHasShowActPic) {
            showCoordinatorTabLayout();
        }
    }

    /**
     * Both event types keep shareUrl and actPic once they are non-empty, so later values are
     * ignored; only uploadStatus is overwritten on every UploadStatus event.
     */
    @Subscribe
    public void onEventBusCallBack(EventBusBean eventBusBean) {
        if (eventBusBean == null) {
            return;
        }

        if ("UploadStatus".equals(eventBusBean.getType())) {
            HnVoteVideoBean hnVoteVideoBean = (HnVoteVideoBean) eventBusBean.getObj();
            uploadStatus = hnVoteVideoBean.getUploadStatus();
            if (TextUtils.isEmpty(shareUrl)) {
                shareUrl = hnVoteVideoBean.getUrl();
            }
            if (TextUtils.isEmpty(actPic)) {
                actPic = hnVoteVideoBean.getShowPic();
            }
            // An empty or null status becomes "0", so the button's equals check always has a
            // non-null value and shows the toast.
            if (TextUtils.isEmpty(uploadStatus)) {
                uploadStatus = "0";
            }
        } else if ("Get_Act_Share_Pic_Url".equals(eventBusBean.getType())) {
            HnVoteVideoBean hnVoteVideoBean = (HnVoteVideoBean) eventBusBean.getObj();
            if (TextUtils.isEmpty(shareUrl)) {
                shareUrl = hnVoteVideoBean.getUrl();
            }
            if (TextUtils.isEmpty(actPic)) {
                actPic = hnVoteVideoBean.getShowPic();
            }
        }

        // The header is set up from this path at most once, on the first event after which a
        // picture is known.
        if (!TextUtils.isEmpty(actPic)) {
            if (!ifHasShowActPic) {
                showCoordinatorTabLayout();
                ifHasShowActPic = true;
            }
        }
    }

    private void showCoordinatorTabLayout() {
        // Chains the header setup: actName as title, back button, per-tab scrim colors, and a
        // loader that puts actPic into the header image for tabs 0 to 2, with the main color shown
        // while loading and on error. setupWithViewPager links the tabs to mViewPager.
        mCoordinatorTabLayout.setTranslucentStatusBar(this)
                .setTitle(actName)
                .setBackEnable(true)
                .setContentScrimColorArray(mColorArray)
                .setLoadHeaderImagesListener(new LoadHeaderImagesListener() {
                    @Override
                    public void loadHeaderImages(ImageView imageView, TabLayout.Tab tab) {
                        switch (tab.getPosition()) {
                            case 0:
                                Glide.with(getApplicationContext()).load(actPic).placeholder(R.color.main_color).error(R.color.main_color).into(imageView);
                                break;
                            case 1:
                                Glide.with(getApplicationContext()).load(actPic).placeholder(R.color.main_color).error(R.color.main_color).into(imageView);
                                break;
                            case 2:
                                Glide.with(getApplicationContext()).load(actPic).placeholder(R.color.main_color).error(R.color.main_color).into(imageView);
                                break;
                        }
                    }
                })
                .setupWithViewPager(mViewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When offline, no event may arrive, so the header is set up here on every resume so that
        // the tabs are still shown.
        if (!HnUtils.checkConnectionOk(HnVoteMainPageActivity.this)) {
            showCoordinatorTabLayout();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering removes this activity from the bus so it gets no more events after
        // destruction.
        EventBus.getDefault().unregister(this);
    }
}
