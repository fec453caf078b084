/*
 * Shows the user's recommendation letter screen with a share action in the title bar. A subtitle
 * click sends the recommend-letter request through the promotion biz, then builds and opens a
 * centered share board that lists only WeChat and WeChat Moments. Choosing an entry checks that
 * WeChat is installed and, if so, shares a fixed title, text and icon with a link ending in the
 * stored UID. CustomShareListener turns the outcome into toasts. The biz is created in
 * getInitData, so the subtitle click relies on that having run first.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.livelibrary.ui.anchor.fragment.HnAnchorInfoFragment;
import com.selvitec.livelibrary.util.HnLiveSystemUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.biz.user.promotion.HnMyPromotionBiz;
import com.selvitec.xyhlive.model.HnGetVoteMode;
import com.sina.weibo.sdk.utils.LogUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;

public class HnMyRecommendLetterActivity extends BaseActivity implements BaseRequestStateListener {
    private UMShareListener mShareListener;
    private ShareAction mShareAction;
    private HnMyPromotionBiz hnMyPromotionBiz;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("我的推荐书");
        setShowSubTitle(true);
        setSubTitle("分享");
        // mSubtitle is inherited from BaseActivity and is shown by setShowSubTitle above; each
        // click rebuilds the share board from scratch.
        mSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hnMyPromotionBiz.requestMyPromotionRecommendLetter();
                initUmengShareBoard();
                ShareBoardConfig config = new ShareBoardConfig();
                config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
                config.setIndicatorVisibility(false);
                mShareAction.open(config);
            }
        });
    }

    private void initUmengShareBoard() {
        // Every call makes a new listener and ShareAction, replacing the previous pair.
        mShareListener = new CustomShareListener(this);
          // This ShareAction only displays the board. The actual share is a second ShareAction
          // built in the click callback for the chosen platform.
          mShareAction = new ShareAction(HnMyRecommendLetterActivity.this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The package name comes from a string resource. If the app is not
                        // installed, only a toast is shown and nothing is shared.
                        boolean isInstallWechat = HnLiveSystemUtils.isPackageInstalled(HnMyRecommendLetterActivity.this, getString(R.string.live_wechat_packagename));
                        if (!isInstallWechat) {
                            HnToastUtils.showToastShort("请先安装微信");
                        } else {
                            // Suffixes the link with the saved UID preference, which defaults to
                            // an empty string, and reports the outcome through mShareListener.
                            new ShareAction(HnMyRecommendLetterActivity.this).withTitle("我的推荐书")
                                    .withText("夕阳红直播，中老年人的专属直播平台，中国第一中老年直播平台")
                                    .withMedia(new UMImage(HnMyRecommendLetterActivity.this, R.drawable.icon_share))
                                    .withTargetUrl("http://www.live.example/wap/extend/act/"+HnPrefUtils.getString("UID",""))
                                    .setPlatform(share_media).setCallback(mShareListener).share();
                        }
                    }
                });
    }

    /**
     * 自定义分享的Listener
     */
    private class CustomShareListener implements UMShareListener {
        private WeakReference<HnAnchorInfoFragment> mActivity;

        /**
         * The activity is held only through a WeakReference, so the listener does not keep it
         * alive.
         */
        private CustomShareListener(FragmentActivity activity) {
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // WEIXIN_FAVORITE is matched by its enum name and gets a saved-to-favourites toast
            // instead of the shared one.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                HnToastUtils.showToastShort("收藏成功啦");
            } else {
                // Platforms in this list get no success toast. WEIXIN and WEIXIN_CIRCLE, the only
                // two on the board, are not in it, so their successful shares always toast.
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
            // Uses the same exclusion list as onResult: listed platforms fail silently, while
            // others show a failure toast and log the throwable's message when one is given.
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
    public void getInitData() {
        // Created here rather than in onCreateNew. The registered listener is this activity, so
        // replies come to requestSuccess and requestFail.
        hnMyPromotionBiz = new HnMyPromotionBiz(this);
        hnMyPromotionBiz.setRegisterListener(this);

    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String path, String msg, Object data) {
        Log.i("TAG", "---------" + msg);
        // Only the recommend-letter reply is handled, and only when its C code is 200.
        if (path.equals("my_promotion_recommend_letter")) {
            HnGetVoteMode response = (HnGetVoteMode) data;
            if (response != null && response.getC() == 200) {
                response.getD();
            }
        }
    }

    @Override
    public void requestFail(String path, int code, String msg) {
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_recommend_letter;
    }
}
