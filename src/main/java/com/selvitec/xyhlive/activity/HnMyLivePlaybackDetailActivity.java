/*
 * Plays one live playback recording full screen and offers a share action, plus a delete action
 * for the recording's owner, from an action sheet. onCreateNew reads the item and its list index
 * from the intent extras sent by HnMyLivePlaybackActivity. getInitData relies on those extras to
 * wire the views, start the video and build the sheet. Sharing builds a Umeng ShareAction board,
 * then loads the cover image with Glide before sending. A confirmed delete calls
 * HnVideoDetailBiz.deleteLivePlayback. On a 200 reply, requestSuccess posts a Delete_Live_Playback
 * EventBus event with the index so the list screen removes the row, then closes this screen.
 */
package com.selvitec.xyhlive.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.base.HnStatisticsBaseActivity;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.livelibrary.util.HnLiveUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.biz.comment.HnVideoDetailBiz;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnGetVoteMode;
import com.selvitec.xyhlive.model.bean.HnMyLivePlaybackBean;
import com.selvitec.xyhlive.utils.SystemUtils;
import com.sina.weibo.sdk.utils.LogUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class HnMyLivePlaybackDetailActivity extends HnStatisticsBaseActivity implements View.OnClickListener, BaseRequestStateListener {


    /**
     * Rebuilt by initUmengShareBoard every time share is picked from the sheet.
     */
    private ShareAction mShareAction;
    private ActionSheetDialog actionSheetDialog;
    private ImageButton imgBtnBack;
    private ImageButton imgBtnMore;
    private JZVideoPlayerStandard videoplayer;
    /**
     * The activity itself, used by the share board callback and by the Glide load.
     */
    private Context context;
    private HnVideoDetailBiz hnVideoDetailBiz;
    private UMShareListener mShareListener;
    /**
     * Item from the "returnData" extra. Its video URL is played and shared, its uid decides
     * whether delete is offered, and its id is sent to deleteLivePlayback.
     */
    private HnMyLivePlaybackBean.HnMyLivePlayback hnMyLivePlayback;
    /**
     * List index as the String sent by the list screen. requestSuccess parses it with
     * Integer.valueOf when posting the delete event.
     */
    private String position;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        hnMyLivePlayback = (HnMyLivePlaybackBean.HnMyLivePlayback)getIntent().getSerializableExtra("returnData");
        position = getIntent().getStringExtra("position");
    }

    @Override
    public void getInitData() {
        context = this;
        hnVideoDetailBiz = new HnVideoDetailBiz(this);
        hnVideoDetailBiz.setRegisterListener(this);
        setShowBack(false);
        setShowTitleBar(false);
        videoplayer = (JZVideoPlayerStandard) findViewById(R.id.videoplayer);
        imgBtnBack = (ImageButton) findViewById(R.id.imgBtnBack);
        imgBtnMore = (ImageButton) findViewById(R.id.imgBtnMore);
        // Loads the recording's URL into the player and starts playback immediately.
        videoplayer.setUp(hnMyLivePlayback.getVideoUrl(), 0,"");
        videoplayer.startVideo();
        // Delete is offered only when the item's uid equals the stored login UID. The row order
        // matters because onOperItemClick treats row 0 as share and row 1 as delete.
        if (hnMyLivePlayback.getUid().equals(HnPrefUtils.getString(HnConstants.LogInfo.UID,""))){
            actionSheetDialog = new ActionSheetDialog(this, new String[]{"分享", "刪除"}, null);
        }else {
            actionSheetDialog = new ActionSheetDialog(this, new String[]{"分享"}, null);
        }
        imgBtnBack.setOnClickListener(this);
        imgBtnMore.setOnClickListener(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every JZVideoPlayer instance whenever this screen is paused.
        JZVideoPlayer.releaseAllVideos();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtnBack:
                finish();
                break;
            case R.id.imgBtnMore:
                // The row click handler is set each time the sheet opens. Inside it, position is
                // the sheet row and shadows the activity's position field.
                actionSheetDialog.isTitleShow(false);
                actionSheetDialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        actionSheetDialog.dismiss();
                        if (position == 0) {
                            // The video URL becomes the shared link, so an empty URL gives a toast
                            // instead of opening the board.
                            if (!TextUtils.isEmpty(hnMyLivePlayback.getVideoUrl())) {
                                initUmengShareBoard();
                                ShareBoardConfig config = new ShareBoardConfig();
                                config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
                                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);//图标是否有背景
                                config.setIndicatorVisibility(false);//点点是否可见
                                mShareAction.open(config);
                            } else {
                                HnToastUtils.showToastShort("很抱歉,该视频文件已下架");
                            }
                        } else if (position == 1) {
                            new MaterialDialog.Builder(HnMyLivePlaybackDetailActivity.this)
                                    .title("确定删除该直播回放记录?")
                                    .content("删除后不可恢复!")
                                    .positiveText("确定")
                                    .negativeText("取消")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            // Only the positive button sends the delete request.
                                            // Its reply arrives through requestSuccess or
                                            // requestFail.
                                            hnVideoDetailBiz.deleteLivePlayback(hnMyLivePlayback.getId());
                                        }
                                    })
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        }
                                    })
                                    .show();
                        }
                    }
                });
                actionSheetDialog.show();
                break;
        }
    }

    /**
     * Builds a board offering only WEIXIN and WEIXIN_CIRCLE. The chosen platform receives the
     * share only after the cover image has loaded.
     */
    private void initUmengShareBoard() {
        mShareListener = new CustomShareListener(this);

        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Stops with a toast if the package named by R.string.wechat_packagename
                        // is not installed; nothing is loaded in that case.
                        if (!SystemUtils.isPackageInstalled(context, getString(R.string.wechat_packagename))) {
                            HnToastUtils.showToastShort("请先安装微信");
                            return;
                        } else {
                            // Loads the live logo as a Bitmap, then shares a title, text, the logo
                            // compressed by HnLiveUtils.compressImage with argument 20, and the
                            // video URL as target link to the platform picked on the board,
                            // reporting through mShareListener.
                            Glide.with(context).load(hnMyLivePlayback.getLiveLogo()).asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                              @Override
                                              public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                  new ShareAction(HnMyLivePlaybackDetailActivity.this).withTitle("快来看我的视频吧")
                                                          .withText("示例直播，中老年人的专属直播平台，中国第一中老年直播平台")
                                                          .withMedia(new UMImage(context, HnLiveUtils.compressImage(resource, 20)))
                                                          .withTargetUrl(hnMyLivePlayback.getVideoUrl())
                                                          .setPlatform(share_media)
                                                          .setCallback(mShareListener)
                                                          .share();

                                              }
                                          }
                                    );

                        }
                    }
                });
    }

    /**
     * Turns Umeng share results into toasts. It holds the activity only through a WeakReference.
     */
    private class CustomShareListener implements UMShareListener {

        private WeakReference<HnMyLivePlaybackDetailActivity> mActivity;

        private CustomShareListener(HnMyLivePlaybackDetailActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // WEIXIN_FAVORITE is matched by its enum name and gets a saved message. For any other
            // platform, a success toast appears unless the platform is in the exclusion list
            // below.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                HnToastUtils.showToastShort("收藏成功啦");
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS &&
                        platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR &&
                        platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR &&
                        platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST &&
                        platform != SHARE_MEDIA.LINKEDIN && platform != SHARE_MEDIA.INSTAGRAM &&
                        platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE &&
                        platform != SHARE_MEDIA.EVERNOTE) {
                    HnToastUtils.showToastShort("分享成功啦");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Uses the same exclusion list as onResult. For any other platform it shows a failure
            // toast and logs the throwable's message when one is given.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS &&
                    platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR &&
                    platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR &&
                    platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST &&
                    platform != SHARE_MEDIA.LINKEDIN && platform != SHARE_MEDIA.INSTAGRAM &&
                    platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE &&
                    platform != SHARE_MEDIA.EVERNOTE) {
                HnToastUtils.showToastShort("分享失败啦");
                if (t != null) {
                    LogUtil.d("throw", "throw:" + t.getMessage());
                }
            }

        }

        /**
         * A cancelled share shows nothing.
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    }


    @Override
    public void requestSuccess(String method, String tips, Object o) {
        // The delete is the only request this screen sends, so every success reply is handled as
        // the delete result. A reply whose code is not 200 does nothing.
        HnGetVoteMode hnCommenMode = (HnGetVoteMode) o;
        if (hnCommenMode.getC() == 200 && hnCommenMode != null) {
            HnToastUtils.showCenterToast("删除成功");
            // The type string and index match what HnMyLivePlaybackActivity.onEventBusCallBack
            // reads with getType and getPos.
            EventBus.getDefault().post(new EventBusBean(Integer.valueOf(position),"Delete_Live_Playback",0));
            finish();
        }

    }

    @Override
    public void requestFail(String method, int which, String msg) {
        // Shows the failure message centered and keeps the screen open.
        HnToastUtils.showCenterToast(msg);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_mylive_playback_detail;
    }

    @Override
    public void requesting() {

    }

}
