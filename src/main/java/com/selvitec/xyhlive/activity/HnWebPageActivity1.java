/*
 * Shows a web page in a WebView and lets the page's scripts call back into the app through a
 * bridge named "obj", which can open the vote page, check whether a video may be uploaded, open
 * prize exchange, or open a share board. The title, page URL and top-right share URL come from the
 * intent extras, which initView reads before initWebView loads the page. Two biz objects report to
 * this activity as their request listener, and requestSuccess tells their replies apart by
 * requestType. Several steps hand state to later callbacks through fields: uploadVideo stores the
 * activity id and name for the recorder, and the card share board stores the chosen platform for
 * the share that starts after the server replies. Share failures and cancels report cardLogId back
 * to the server whenever it is set.
 */
package com.selvitec.xyhlive.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.livelibrary.util.HnLiveSystemUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.biz.user.activity.HnMidAutumnActivityBiz;
import com.selvitec.xyhlive.biz.user.vote.HnUploadWorksBiz;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnGetVoteMode;
import com.selvitec.xyhlive.model.HnMidAutumnModel;
import com.selvitec.xyhlive.model.bean.HnMyVideoBean;
import com.selvitec.xyhlive.utils.HnUserUtil;
import com.selvitec.xyhlive.video.TCVideoRecordActivity;
import com.sina.weibo.sdk.utils.LogUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;

/**
 * 套na网页
 */

public class HnWebPageActivity1 extends BaseActivity implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {
    /**
     * Filled by the view binding class; onBackPressed sets it to null after destroying it, so
     * later code checks for null before using it.
     */
    @BindView(R.id.detail_webview)
    WebView webView;
    @BindView(R.id.activity_hn_web_page)
    HnLoadingLayout mHnLoadingLayout;
    private boolean isDestory = false;
    private String url;
    private String title;
    /**
     * URL shared from the top-right button on card-detail pages; it can differ from the loaded
     * url.
     */
    private String target_Info;
    private Context context;
    /**
     * Replaced each time a share board is built, and reused by the card share that requestSuccess
     * starts after the server replies.
     */
    private UMShareListener mShareListener;
    private ShareAction mShareAction;
    /**
     * Platform picked on the card share board, held until the server replies so requestSuccess can
     * share to it.
     */
    private SHARE_MEDIA shareMedia;
    private HnMidAutumnActivityBiz hnMidAutumnActivityBiz;
    /**
     * Set from the card-share reply; while it is non-null, a failed or cancelled share is reported
     * with it. The top-right board clears it so plain link shares report nothing.
     */
    private String cardLogId;
    /**
     * Saved by uploadVideo and read back when the upload-status request succeeds.
     */
    private String actIdFromBanner;
    private String actNameFromBanner;
    private HnUploadWorksBiz hnUploadWorksBiz;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // initView must run first because it reads url, which initWebView loads.
        initView();
        initWebView();
    }

    private void initView() {
        mHnLoadingLayout.setOnReloadListener(this);
        // Both biz objects report to requesting, requestSuccess and requestFail here, told apart
        // by requestType.
        hnUploadWorksBiz = new HnUploadWorksBiz(this);
        hnUploadWorksBiz.setRegisterListener(this);

        hnMidAutumnActivityBiz = new HnMidAutumnActivityBiz(this);
        hnMidAutumnActivityBiz.setBaseRequestStateListener(this);

        setShowBack(true);//左侧按钮返回
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString(HnConstants.Intent.Title);
            target_Info = bundle.getString(HnConstants.Intent.Target_Info);
            url = bundle.getString(HnConstants.Intent.Url);
            setTitle(title);
            // Only card-detail pages get the share button, and it shares target_Info rather than
            // the page URL.
            if (url.contains("/wap/activity/carddetail")) {
                setShowRightImg(true);
                imgRight.setImageResource(R.drawable.share_more);
                imgRight.setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        wxShareForRightCorner(target_Info);
                    }
                });
            } else {
                setShowRightImg(false);
            }
        }

        // Used by Util.exchangePrize to start the prize exchange activity.
        context = this;
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        //支持js
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        //添加缩放控件
        settings.setBuiltInZoomControls(true);
        //设置和Api交互
        webView.addJavascriptInterface(new Util(), "obj");
        // LOAD_NO_CACHE makes the page fetch from the network each time it loads, never from
        // cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        //设置网站
        webView.loadUrl(url);
    }

    /**
     * 按下键盘上返回按钮的时候是否是返回上一级页面, 还是退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history: after opening page A and then B, one back press
        // returns to A, and only with no history left does the activity close.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // onBackPressed also destroys the WebView and sets it to null.
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // webView is set to null after destroy, so onDestroy's null check skips a second destroy.
        isDestory = true;
        if (null != webView) {
            webView.destroyDrawingCache();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onReload(View v) {
        getInitData();
    }

    @Override
    protected void onDestroy() {
        isDestory = true;
        super.onDestroy();
        // webView is already null here when the activity closed through onBackPressed.
        if (null != webView) {
            webView.onPause();
            webView.destroyDrawingCache();
            webView.destroy();
        }
    }

    @Override
    public void getInitData() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_hn_web_page1;
    }

    /**
     * 处理App Link
     */
    public boolean parseScheme(String url) {
        // True whenever the given URL contains the app-link path, wherever it appears in the
        // string.
        if (url.contains("platformapi/startapp")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void requesting() {
        // The loading dialog stays up until done() runs, which happens in both requestSuccess and
        // requestFail.
        showDoing(getResources().getString(R.string.loading), null);
    }

    @Override
    public void requestSuccess(String requestType, String url, Object object) {
        done();
        // A successful status check opens the recorder with the id and name uploadVideo saved
        // before the request.
        if ("upload_work_status".equals(requestType)) {
            HnGetVoteMode hnGetVoteMode = (HnGetVoteMode) object;
            //跳转到视频录制页
            Bundle bundle = new Bundle();
            bundle.putString("actId", actIdFromBanner);
            bundle.putString("actName", actNameFromBanner);
            openActivity(TCVideoRecordActivity.class, bundle);
        } else if ("mid_autumn_share_success".equals(requestType)) {
            // The reply gives the cardLogId to report later if the share fails, and the URL to
            // share.
            HnMidAutumnModel hnMidAutumnModel = (HnMidAutumnModel) object;
            cardLogId = hnMidAutumnModel.getD().getCardLogId();

            // This local variable hides the field, so the board stored in mShareAction stays
            // unchanged; the share goes to the platform saved when the board was clicked.
            final ShareAction mShareAction = new ShareAction(this)
                    .withTitle("中秋佳节，集卡领好礼")
                    .withText("参与中秋集卡活动，集齐“花、好、月、园”卡片，共享十万现金大奖!")
                    .withTargetUrl(hnMidAutumnModel.getD().getShareUrl())
                    .setPlatform(shareMedia).setCallback(mShareListener);
            mShareAction.share();
        }
    }

    @Override
    public void requestFail(String requestType, int errCode, String error) {
        done();
        // Prefixing "" turns a null error into the text "null" instead of passing null to the
        // toast.
        HnToastUtils.showCenterToast("" + error);
    }

    /**
     * Holds the activity weakly, only as the context for the cancel toast.
     */
    private class CustomShareListener implements UMShareListener {
        private WeakReference<FragmentActivity> mActivity;

        private CustomShareListener(FragmentActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Adding to WeChat favorites gets its own toast; the listed platforms get no success
            // toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                HnToastUtils.showToastShort("收藏成功啦");
            } else {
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
            // Only platforms outside this list show the failure toast, report cardLogId and log
            // the cause.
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
                if (cardLogId != null) {
                    hnMidAutumnActivityBiz.midAutumnShareError(cardLogId);
                }
                if (t != null) {
                    LogUtil.d("throw", "throw:" + t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancel reports cardLogId for every platform, unlike onError.
            Toast.makeText(mActivity.get(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
            if (cardLogId != null) {
                hnMidAutumnActivityBiz.midAutumnShareError(cardLogId);
            }

        }
    }

    /**
     * WebView calls these methods on a background thread, not the main thread; cardShare and
     * hbFenXiang post their share boards to the UI thread.
     */
    public class Util {
        // 参加活动
        @JavascriptInterface
        public void joinAct(String actId, String actName, String actStatus) {
            // When ifNeedLogin is true, the login screen opens and the requested action does not
            // run.
            if (!HnUserUtil.ifNeedLogin()) {
                Bundle bundle = new Bundle();
                HnMyVideoBean.MyVideos.MyVideoDetail detail = new HnMyVideoBean.MyVideos.MyVideoDetail();
                detail.setActId(actId);
                detail.setActName(actName);
                detail.setActStatus(actStatus);
                bundle.putSerializable("detail", detail);
                // Opens the vote main page by its router path, passing the activity details as a
                // serializable extra.
                ARouter.getInstance().build("/app/HnVoteMainPageActivity")
                        .with(bundle)
                        .navigation();
            } else {
                openActivity(HnLoginActivity.class);
            }
        }

        // 上传作品
        @JavascriptInterface
        public void uploadVideo(String actId, String actName, String actStatus) {
            // Saved before the login check so requestSuccess can pass them to the recorder.
            actIdFromBanner = actId;
            actNameFromBanner = actName;
            if (!HnUserUtil.ifNeedLogin()) {
                // Status "0" shows the expired-activity toast; any other value asks the server
                // whether uploading is allowed.
                if (!actStatus.equals("0")) {
                    hnUploadWorksBiz.getUploadWorksStatus(actId);
                } else {
                    HnToastUtils.showCenterToast("对不起，活动已过期");
                }
            } else {
                openActivity(HnLoginActivity.class);
            }
        }

        //兑换奖品逻辑
        @JavascriptInterface
        public void exchangePrize() {
            if (!HnUserUtil.ifNeedLogin()) {
                context.startActivity(new Intent(context, HnExchangePrizeActivity.class));
            } else {
                openActivity(HnLoginActivity.class);
            }
        }

        //中秋集卡送卡用户分享
        @JavascriptInterface
        public void cardShare(final String cardType) {
            if (!HnUserUtil.ifNeedLogin()) {
                // The share board is UI, so it must be built on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        wxShareForSendCardToOthers(cardType);
                    }
                });
            } else {
                openActivity(HnLoginActivity.class);
            }
        }

        //将指定链接分享到微信
        @JavascriptInterface
        public void hbFenXiang(final String url) {
            if (!HnUserUtil.ifNeedLogin()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        wxShareForRightCorner(url);
                    }
                });
            } else {
                openActivity(HnLoginActivity.class);
            }
        }
    }

    //中秋集卡送卡用户分享
    private void wxShareForSendCardToOthers(String cardType) {
        // Builds mShareAction first, because open() below uses that field.
        initUmengShareBoardForSendCardToOther(cardType);
        ShareBoardConfig shareBoardConfig = new ShareBoardConfig();
        shareBoardConfig.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
        shareBoardConfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        shareBoardConfig.setIndicatorVisibility(false);
        mShareAction.open(shareBoardConfig);
    }

    private void initUmengShareBoardForSendCardToOther(final String cardType) {
        // A fresh listener is made for each board and stored for the share that requestSuccess
        // starts later.
        mShareListener = new CustomShareListener(this);
        mShareAction = new ShareAction(this).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Stored before the request, because the share itself starts only after
                        // the server replies.
                        shareMedia = share_media;
                        if (!HnLiveSystemUtils.isPackageInstalled(HnWebPageActivity1.this, getString(R.string.live_wechat_packagename))) {
                            HnToastUtils.showToastShort("请先安装微信");
                        } else {
                            // This only notifies the server; the share runs in requestSuccess when
                            // the reply arrives.
                            hnMidAutumnActivityBiz.midAutumnShare(cardType);
                        }
                    }
                });
    }

    //弹出分享面板，将指定链接分享到微信
    private void wxShareForRightCorner(final String url) {
        initUmengShareBoardForRightCorner(url);
        ShareBoardConfig shareBoardConfig = new ShareBoardConfig();
        shareBoardConfig.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
        shareBoardConfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        shareBoardConfig.setIndicatorVisibility(false);
        mShareAction.open(shareBoardConfig);
    }

    private void initUmengShareBoardForRightCorner(final String url) {
        mShareListener = new CustomShareListener(this);
        // Cleared so that failing or cancelling this link share does not report an earlier card
        // share.
        cardLogId = null;
        mShareAction = new ShareAction(this).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (!HnLiveSystemUtils.isPackageInstalled(HnWebPageActivity1.this, getString(R.string.live_wechat_packagename))) {
                            HnToastUtils.showToastShort("请先安装微信");
                        } else {
                            // Link shares skip the server round trip and share straight to the
                            // platform that was tapped.
                            new ShareAction(HnWebPageActivity1.this)
                                    .withTitle("中秋佳节，集卡领好礼")
                                    .withText("参与中秋集卡活动，集齐“花、好、月、园”卡片，共享十万现金大奖!")
                                    .withTargetUrl(url)
                                    .setPlatform(share_media).setCallback(mShareListener)
                                    .share();
                        }
                    }
                });
    }

}
