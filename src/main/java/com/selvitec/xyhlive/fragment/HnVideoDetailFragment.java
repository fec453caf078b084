/*
 * Shows one short video full screen with its author, like, share, vote and comment controls. It
 * plays the video through a MediaPlayer that draws onto the CustomVideoView's TextureView surface.
 * initData fills the views from myVideoDetail, creates the biz objects and sends the first
 * requests; each biz reports back through requesting, requestSuccess and requestFail, which branch
 * on a tag string such as comment_list or video_admire. Playback starts once
 * onSurfaceTextureAvailable supplies a surface, and onSurfaceTextureDestroyed or onDestroy release
 * the player. Like, share and vote counts are kept locally and posted over EventBus with
 * curPosition so a list holding the same item can update.
 */
package com.selvitec.xyhlive.fragment;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.hn.library.view.HnEditText;
import com.selvitec.livelibrary.biz.HnUserDetailBiz;
import com.selvitec.livelibrary.config.HnLiveConstants;
import com.selvitec.livelibrary.model.HnUserInfoDetailModel;
import com.selvitec.livelibrary.model.event.HnLiveEvent;
import com.selvitec.livelibrary.util.HnLiveUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.activity.HnLoginActivity;
import com.selvitec.xyhlive.activity.HnPersonalMainPageActivity2;
import com.selvitec.xyhlive.adapter.HnMyCommentAdapter;
import com.selvitec.xyhlive.biz.comment.HnCommentBiz;
import com.selvitec.xyhlive.biz.comment.HnVideoDetailBiz;
import com.selvitec.xyhlive.biz.user.vote.HnVoteBiz;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnCommentModel;
import com.selvitec.xyhlive.model.HnGetVoteMode;
import com.selvitec.xyhlive.model.HnVideoIsAdmirableModel;
import com.selvitec.xyhlive.model.bean.HnCommentBean;
import com.selvitec.xyhlive.model.bean.HnMyVideoBean;
import com.selvitec.xyhlive.utils.DownloadUtil;
import com.selvitec.xyhlive.utils.HnUserUtil;
import com.selvitec.xyhlive.utils.SystemUtils;
import com.selvitec.xyhlive.video.SuperVideoPlayer;
import com.selvitec.xyhlive.video.TXPlayerAuthParam;
import com.selvitec.xyhlive.video.VodRspData;
import com.selvitec.xyhlive.widget.CustomVideoView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sina.weibo.sdk.utils.LogUtil;
import com.tencent.rtmp.TXPlayerAuthBuilder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import razerdp.basepopup.BasePopupWindow;

/**
 * Acts as its own click handler, surface listener, prepared listener and request-state listener,
 * so callbacks from views, the player and the biz objects all arrive at methods of this one
 * instance and share its fields.
 */
public class HnVideoDetailFragment extends BaseFragment implements BaseRequestStateListener, View.OnClickListener, TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener {

    /**
     * Its surface texture is the player's picture target; setVideoPath receives the cover url and
     * the measured size of rlBottom once layout has run.
     */
    @BindView(R.id.superVideoPlayer)
    CustomVideoView superVideoPlayer;
    @BindView(R.id.play_btn)
    ImageView mPlayBtnView;
    @BindView(R.id.rlBottom)
    LinearLayout rlBottom;
    @BindView(R.id.fiv_header)
    FrescoImageView fiv_header;
    @BindView(R.id.tvTopic)
    TextView tvTopic;
    @BindView(R.id.imgLoveType)
    ImageView imgLoveType;

    /**
     * Holds the latest video_isadmirable or video_admire reply; each such response overwrites it.
     */
    private HnVideoIsAdmirableModel hnVideoIsAdmirableModel;
    HnUserDetailBiz hnUserDetailBiz;
    /**
     * The video being shown, set by the one-argument constructor or replaced by an
     * Update_Room_Info event. Every request and every view fill reads from it, so it must be set
     * before initData runs.
     */
    HnMyVideoBean.MyVideos.MyVideoDetail myVideoDetail;
    private int mWidthPx;
    /**
     * Index of this video in the host's list, set through setCurPosition. It travels with the
     * Support_Video, count-carrying Share_Video and Send_Vote_Success events so the receiver can
     * find the matching item.
     */
    private int curPosition;
    private List<String> playUrls = new ArrayList<>();
    private String mFileId;
    /**
     * Wraps the TextureView's SurfaceTexture. It is created in onSurfaceTextureAvailable and
     * released and nulled in onSurfaceTextureDestroyed; initMediaPlayer hands it to the player, so
     * the player has a picture target only after the texture exists.
     */
    private Surface surface;
    /**
     * Created lazily by initMediaPlayer and reused through reset. It is null before the first
     * surface and after the surface or the fragment is destroyed, which is why each click handler
     * and lifecycle method checks it first.
     */
    private MediaPlayer mediaPlayer;

    @BindView(R.id.tvAdmireAccount)
    TextView tvAdmireAccount;
    @BindView(R.id.tvShareAccount)
    TextView tvShareAccount;
    @BindView(R.id.tvCommentCount)
    TextView tvCommentCount;
    @BindView(R.id.tvVoteNumber)
    TextView tvVoteNumber;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgBtnMore)
    ImageButton imgBtnMore;
    @BindView(R.id.imgBtnBack)
    ImageButton imgBtnBack;
    @BindView(R.id.tvAuthorName)
    TextView tvAuthorName;
    @BindView(R.id.llLove)
    LinearLayout llLove;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.rlVote)
    RelativeLayout rlVote;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvFollow)
    TextView tvFollow;//关注
    @BindView(R.id.etComment)
    HnEditText etComment;
    @BindView(R.id.imgBackground)
    FrescoImageView imgBackground;
    //评论
    private View vComment;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private TextView buttonSendMessage;
    private ImageView imgClose;
    private TextView tvCommentCountPopup;
    private EditText etMessage;

    //表情窗口
    private ImageView ivEmoji;
    private KPSwitchPanelLinearLayout mKPSwitchPanelLinearLayout;
    private View mEmojiMenuBg;

    private HnCommentBiz hnCommentBiz;
    private HnVideoDetailBiz hnVideoDetailBiz;
    private HnVoteBiz hnVoteBiz;
    private HnMyCommentAdapter mAdapter;
    /**
     * "0" means a new top-level comment. Tapping a list item stores that comment's id here as the
     * reply target, and a send_comment success sets it back to "0".
     */
    private String selectCommentId = "0";
    private String selectCommentAuthor;
    /**
     * Next comment page to ask for. It only increases in requestSuccess after a comment_list
     * reply; refresh, send and delete set it back to 1 so the next reply replaces the list instead
     * of appending.
     */
    private int mPage = 1;
    private final LayoutTransition transitioner = new LayoutTransition();
    //分享及分享回调
    private ShareAction mShareAction;
    private UMShareListener mShareListener;
    /**
     * Set only when the comment sheet is first opened; dismissPopupWindow relies on the null check
     * for closes that happen before any open.
     */
    private CustomPopWindow popWindow;
    private PopupWindow popview;
    /**
     * Vote count parsed from myVideoDetail in initData and raised after each send_vote success;
     * comparing it with the stored votes decides whether an update event is posted.
     */
    private long voteCount;
    private boolean isCared;

    /**
     * Like and share counters, parsed in initData and changed only after the server accepts a like
     * or a share.
     */
    private long loveCount;
    private long shareCount;
    /**
     * Limits the load-failure toast to one per initData: the error listener sets it and initData
     * clears it.
     */
    private boolean ifShowVideoWarning;

    /**
     * Leaves myVideoDetail null, while initData dereferences it; a caller using this constructor
     * must supply the detail before initData runs.
     */
    public HnVideoDetailFragment() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_video_detail;
    }

    /**
     * Marked ValidFragment because Android recreates fragments through the no-argument
     * constructor, which does not restore myVideoDetail.
     */
    @SuppressLint("ValidFragment")
    public HnVideoDetailFragment(HnMyVideoBean.MyVideos.MyVideoDetail myVideoDetail) {
        this.myVideoDetail = myVideoDetail;
    }

    //  设置当前item位置
    public void setCurPosition(int position) {
        curPosition = position;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButterKnife.bind(getActivity());
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Cleared so a failure after the data is reloaded can show its toast again.
        ifShowVideoWarning = false;
        Log.i("TAG", "++++++++++width:" + getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth() + "," +
                "++++++++++height:" + getActivity().getWindow().getWindowManager().getDefaultDisplay().getHeight());
        // rlBottom has zero width and height until layout, so the size-dependent setVideoPath call
        // is posted to run after the view is measured.
        rlBottom.post(new Runnable() {
            @Override
            public void run() {
                Log.i("TAG", "*******width:" + rlBottom.getWidth() + "," +
                        "*******height:" + rlBottom.getHeight());
                //  设置当前item背景图
                superVideoPlayer.setVideoPath(myVideoDetail.getBgUrl(),
                        rlBottom.getWidth(), rlBottom.getHeight());
            }
        });
        // The cover stays visible until the player reports its first rendered frame in the info
        // listener set in onPrepared.
        imgBackground.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(myVideoDetail.getBgUrl())) {
            imgBackground.setImageURI(myVideoDetail.getBgUrl());//背景图
        }
        // The follow button starts hidden; only a user_info_detail reply with is_follow "0" shows
        // it, and that request is skipped for the viewer's own video.
        tvFollow.setVisibility(View.GONE);
        loveCount = Long.parseLong(myVideoDetail.getAdmirableCount());
        shareCount = Long.parseLong(myVideoDetail.getShareCount());
        voteCount = Long.parseLong(myVideoDetail.getVotes());//投票数
        fiv_header.setImageURI(Uri.parse(myVideoDetail.getAvatar()));//头像
        tvVoteNumber.setText(myVideoDetail.getVotes());
        progressBar.setVisibility(View.VISIBLE);//加载动画
        mPlayBtnView.setVisibility(View.GONE);//开始播放按钮
        tvAuthorName.setText(myVideoDetail.getNick());//昵称
        if (!TextUtils.isEmpty(myVideoDetail.getTitle())) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(myVideoDetail.getTitle());//视频描述
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // The url field is kept as mFileId; playback itself reads getDownloadUrl in
        // initMediaPlayer.
        mFileId = myVideoDetail.getUrl();
        playUrls.add(mFileId);

        // Each biz takes the host activity cast to BaseActivity, so a host of any other type makes
        // this cast throw ClassCastException.
        hnCommentBiz = new HnCommentBiz((BaseActivity) getActivity());
        hnUserDetailBiz = new HnUserDetailBiz((BaseActivity) getActivity());
        hnVideoDetailBiz = new HnVideoDetailBiz((BaseActivity) getActivity());
        hnVoteBiz = new HnVoteBiz((BaseActivity) getActivity());
        mPage = 1;
        hnCommentBiz.requestComment(mPage, myVideoDetail.getId());// comment_list
        hnVideoDetailBiz.videoIsAadmirable(myVideoDetail.getId());//video_isadmirable
        //如果不是自己的视频详情，再请求
        if (!HnPrefUtils.getString("UID", "").equals(myVideoDetail.getUid())) {
            hnUserDetailBiz.requestToUserDetail(myVideoDetail.getUid(), "0");//user_info_detail
        }

        // Inflated with a null parent, so the popup's size settings decide its layout when shown.
        vComment = LayoutInflater.from(getActivity()).inflate(R.layout.pop_video_comment, null);
        recyclerView = vComment.findViewById(R.id.recyclerViewComment);
        imgClose = vComment.findViewById(R.id.imgClose);
        mEmojiMenuBg = vComment.findViewById(R.id.sub_panel_emoji);
        mKPSwitchPanelLinearLayout = vComment.findViewById(R.id.panel_root);
        tvCommentCountPopup = vComment.findViewById(R.id.tvCommentCountPopup);
        etMessage = vComment.findViewById(R.id.editTextMessage);
        etMessage.setHint("说点关心祝福的话吧...");
        refreshLayout = vComment.findViewById(R.id.refreshLayout);
        buttonSendMessage = vComment.findViewById(R.id.buttonSendMessage);
        ivEmoji = vComment.findViewById(R.id.emoji_button);

        // All four biz objects report to this fragment, and requestSuccess tells their answers
        // apart only by tag.
        hnCommentBiz.setRegisterListener(this);
        hnVideoDetailBiz.setRegisterListener(this);
        hnUserDetailBiz.setBaseRequestStateListener(this);
        hnVoteBiz.setRegisterListener(this);
        buttonSendMessage.setOnClickListener(this);
        tvFollow.setOnClickListener(this);//关注
        etComment.setOnClickListener(this);//弹出评论区
        imgClose.setOnClickListener(this);
        tvShareAccount.setOnClickListener(this);
        tvCommentCount.setOnClickListener(this);//打开评论窗口
        fiv_header.setOnClickListener(this);//主页
        rlContent.setOnClickListener(this);
        rlVote.setOnClickListener(this);//投票
        tvTopic.setOnClickListener(this);//打开活动窗口

        // The emoji button is hidden, so the sheet offers plain text input only.
        ivEmoji.setVisibility(View.GONE);//表情按钮
        initRefreshView();

        TextUtils.isEmpty(myVideoDetail.getDownloadUrl());
        // A status of "0" hides the vote area; onClick checks the same status again before sending
        // a vote.
        if (myVideoDetail.getActStatus().equals("0")) {//活动结束
            rlVote.setVisibility(View.GONE);
        } else {
            rlVote.setVisibility(View.VISIBLE);
        }
        // The topic label appears only when an activity name exists, and tapping it opens the vote
        // page for that activity.
        if (!TextUtils.isEmpty(myVideoDetail.getActName())) {
            tvTopic.setVisibility(View.VISIBLE);
            tvTopic.setText("" + myVideoDetail.getActName());//活动
        } else {
            tvTopic.setVisibility(View.GONE);
        }
        tvAdmireAccount.setText(myVideoDetail.getAdmirableCount());
        tvShareAccount.setText(String.valueOf(shareCount));
        // Setting the listener at the end means playback begins from onSurfaceTextureAvailable,
        // after the surface exists.
        superVideoPlayer.setSurfaceTextureListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonSendMessage://发送评论
                // Blank or whitespace-only input is refused before any request; the untrimmed text
                // is sent, and selectCommentId decides whether it is a new comment or a reply.
                if (TextUtils.isEmpty(etMessage.getText().toString().trim())) {
                    HnToastUtils.showToastShort("请输入您的评论");
                    return;
                }
                hnVideoDetailBiz.sendComment(selectCommentId, myVideoDetail.getId(), etMessage.getText().toString()); //send_comment comment_list
                break;
            case R.id.tvCommentCount://弹出评论区
            case R.id.etComment://弹出评论区
                // A logged-out tap opens login and returns; otherwise the sheet is shown full
                // width at the bottom of rlBottom. The return in one branch and the break in the
                // other keep control from falling into the header case.
                if (HnLiveUtils.ifNeedLogin()) {
                    HnUserUtil.openActivity(getActivity(), HnLoginActivity.class);
                    return;
                } else {
                    popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                            .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                            .setView(vComment)
                            .setFocusable(true)
                            .setOutsideTouchable(true)
                            .create()
                            .showAtLocation(rlBottom, Gravity.BOTTOM, 0, 0);
                    break;
                }
            case R.id.fiv_header://主页
                // Playback pauses before leaving. The else binds to the inner if, so when the
                // player is not yet playing its prepared listener becomes an empty one, and a
                // prepare still in progress will not start sound behind the profile page. onResume
                // later restores the normal listener through initMediaPlayer.
                if (mediaPlayer != null)
                    if (mediaPlayer.isPlaying()) mediaPlayer.pause();
                    else mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                        }
                    });
                // The author's avatar, nick and uid go to the personal page, with mAnchor_id set
                // to "0".
                Bundle bundle2 = new Bundle();
                bundle2.putString("avatar", myVideoDetail.getAvatar());
                bundle2.putString("nick", myVideoDetail.getNick());
                bundle2.putString("uid", myVideoDetail.getUid());
                bundle2.putString("mAnchor_id", "0");
                Intent intent = new Intent(getActivity(), HnPersonalMainPageActivity2.class);
                intent.putExtras(bundle2);
                startActivity(intent);
                break;
            case R.id.imgClose://关闭评论区
                dismissPopupWindow();
                break;
            case R.id.rlContent://播放/暂停
                // Toggles play and pause and shows the play icon only while paused; before a
                // player exists the tap does nothing.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    mPlayBtnView.setVisibility(View.VISIBLE);
                } else if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    mPlayBtnView.setVisibility(View.GONE);
                }
                break;
            case R.id.rlVote://投票
                // Voting uses HnUserUtil's login check and opens login through ARouter. A status
                // of "0" shows an expired toast instead of sending the vote.
                if (!HnUserUtil.ifNeedLogin()) {
                    if (!myVideoDetail.getActStatus().equals("0")) {
                        hnVoteBiz.vote(myVideoDetail.getUid(), myVideoDetail.getId());//send_vote
                    } else {
                        HnToastUtils.showCenterToast("该活动已过期");
                    }
                } else {
                    ARouter.getInstance().build("/main/HnLoginActivity", "app").navigation();
                }
                break;
            case R.id.tvFollow://关注
                if (HnLiveUtils.ifNeedLogin()) {
                    HnUserUtil.openActivity(getActivity(), HnLoginActivity.class);
                    return;
                } else {
                    // A send_vote-style success path follows: the follow reply hides the button
                    // and toasts.
                    hnUserDetailBiz.requestToFollow(false, myVideoDetail.getUid());//follow
                }
                break;
            case R.id.tvShareAccount://分享
                // Sharing needs a download url; without one the video is treated as removed and no
                // board opens. The board is rebuilt on every tap.
                if (!TextUtils.isEmpty(myVideoDetail.getDownloadUrl())) {
                    initUmengShareBoard();
                    ShareBoardConfig shareBoardConfig = new ShareBoardConfig();
                    shareBoardConfig.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
                    shareBoardConfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
                    shareBoardConfig.setIndicatorVisibility(false);//是否显示分享面板上的小分页
                    mShareAction.open(shareBoardConfig);
                } else HnToastUtils.showToastShort("很抱歉,该视频文件已下架");//提示
                break;
            case R.id.tvTopic://打开活动
                if (!TextUtils.isEmpty(myVideoDetail.getActName())) {
                    // Same pause handling as the header click: the else belongs to the inner if
                    // and replaces the prepared listener only when the player is not playing.
                    if (mediaPlayer != null) if (mediaPlayer.isPlaying())
                        mediaPlayer.pause();
                    else
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                            }
                        });
                    Bundle bundle3 = new Bundle();
                    // The whole detail object is passed serialized so the vote page shows the same
                    // activity and video.
                    bundle3.putSerializable("detail", myVideoDetail);
                    ARouter.getInstance().build("/app/HnVoteMainPageActivity")
                            .with(bundle3)
                            .navigation();

                }
                break;
        }

    }

    //======================================分享==============================================================
    private void initUmengShareBoard() {
        // Builds a board offering WeChat and WeChat Moments. A tap checks that WeChat is
        // installed, loads the cover as a bitmap, compresses it with a quality argument of 20 and
        // shares a web link built from this video's id. Results go to mShareListener, which counts
        // the share when it succeeds.
        mShareListener = new HnVideoDetailFragment.CustomShareListener(getActivity());
        mShareAction = new ShareAction(getActivity()).setDisplayList(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (!SystemUtils.isPackageInstalled(getActivity(), getString(R.string.wechat_packagename))) {
                            HnToastUtils.showToastShort("请先安装微信");
                        } else {
                            // The share is sent inside onResourceReady, so it waits for the cover
                            // to load; if the image never loads, no share is sent.
                            Glide.with(getActivity()).load(myVideoDetail.getBgUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    new ShareAction(getActivity())
                                            .withTitle("快来看我的视频吧")
                                            .withText("乐龄视界，中老年人的专属直播平台，中国第一中老年直播平台")
                                            .withMedia(new UMImage(getActivity(), HnLiveUtils.compressImage(resource, 20)))
                                            .withTargetUrl("http://www.livevideo.example/wap/video/" + myVideoDetail.getId() + "/detail")
                                            .setPlatform(share_media)
                                            .setCallback(mShareListener)
                                            .share();
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        surface = new Surface(surfaceTexture);
        playVideoFromUrl();
        Log.i("TAG", "onSurfaceTextureAvailable");
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
        Log.i("TAG", "onSurfaceTextureSizeChanged");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Log.i("TAG", "onSurfaceTextureDestroyed");
        if (surface != null) {
            surface.release();
        }
        surface = null;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        Log.i("TAG", "onSurfaceTextureUpdated");
    }

    /**
     * Shared entry point used by the surface callback and by onResume.
     */
    private void playVideoFromUrl() {
        initMediaPlayer();
    }

    //初始化播放器
    private void initMediaPlayer() {
        if (null == mediaPlayer)
            mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            if (!TextUtils.isEmpty(myVideoDetail.getDownloadUrl())) {
                mediaPlayer.setDataSource(myVideoDetail.getDownloadUrl());
            } else {
                HnToastUtils.showToastShort("很抱歉,该视频文件已下架");
            }
            mediaPlayer.setSurface(surface);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepareAsync returns at once, and the prepared and error callbacks arrive later on
            // the looper, so listeners set after this call are in place before they fire.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    //错误回调, 获取不到视频流, 播放失败
                    if (!ifShowVideoWarning) {
                        ifShowVideoWarning = true;
                        progressBar.setVisibility(View.GONE);
                        HnToastUtils.showToastShort("视频加载失败");
                    }
                    return true;
                }
            });
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setLooping(true);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != null) {
            mp.start();//播放
        }
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {//开始渲染
                    progressBar.setVisibility(View.GONE);
                    imgBackground.setVisibility(View.GONE);
                    if (mp != null)
                        mp.start();

                }
                return true;
            }
        });
    }

    /**
     * 评论列表
     */
    private void initRefreshView() {
        mAdapter = new HnMyCommentAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the hint and selectCommentId change; the reply target stays until a
                // successful send resets it, even if the sheet is closed in between.
                selectCommentAuthor = ((HnCommentBean.CommentList.CommentItem) adapter.getData().get(position)).getNick();
                selectCommentId = ((HnCommentBean.CommentList.CommentItem) adapter.getData().get(position)).getId();
                etMessage.setHint("回复:" + selectCommentAuthor);
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter1, View view, final int position) {
                // Only comments whose uid equals the stored login uid can be deleted; for others
                // the long press does nothing.
                if (HnPrefUtils.getString("UID", "").equals(((HnCommentBean.CommentList.CommentItem) adapter1.getData().get(position)).getUid())) {
                    new MaterialDialog.Builder(getActivity())
                            .title("提示")
                            .content("确认删除该评论?")
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The item is read from the adapter again when the user
                                    // confirms; a delete_comment success reloads page 1.
                                    hnVideoDetailBiz.deleteComment(((HnCommentBean.CommentList.CommentItem) adapter1.getData().get(position)).getId()); //  comment_list  delete_comment
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                }
                            })
                            .show();
                }
                return false;
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Resetting to 1 makes the comment_list reply replace the adapter data and
                // re-enable load-more.
                mPage = 1;
                hnCommentBiz.requestComment(mPage, myVideoDetail.getId());//comment_list
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // mPage is not raised here; it rises only when a page arrives, so a failed load
                // asks for the same page again.
                hnCommentBiz.requestComment(mPage, myVideoDetail.getId());//comment_list
            }
        });
    }

    /**
     * Forces portrait only when landscape was requested; any other requested orientation is left
     * as it is.
     */
    private void resetPageToPortrait() {
        int requestedOrientaion = getActivity().getRequestedOrientation();
        if (requestedOrientaion == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Callbacks for a SuperVideoPlayer. They switch the host between portrait and landscape, and
     * back leaves landscape first, finishing the activity only from portrait.
     */
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        @Override
        public void onCloseVideo() {
            //页面竖屏
            resetPageToPortrait();
        }

        @Override
        public void onSwitchPageType() {
            if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                //页面竖屏
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                //页面横屏
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        @Override
        public void onBack() {
            //返回键
            if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                getActivity().finish();
            }
        }

        @Override
        public void onLoadVideoInfo(VodRspData videoInfo) {
            mPlayBtnView.setVisibility(View.GONE);
        }

        @Override
        public void onPlayFinish() {
        }
    };

    /**
     * Receives share results. A WeChat favorite gets its own toast and is not counted; any
     * platform outside the listed exclusions gets a success toast and a shareVideo request, whose
     * share_video reply raises shareCount.
     */
    private class CustomShareListener implements UMShareListener {

        private WeakReference<FragmentActivity> mActivity;

        private CustomShareListener(FragmentActivity activity) {
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The platform is matched by enum name, so a favorite is caught here before the
            // general success path.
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
                    //分享成功增加分享次数
                    hnVideoDetailBiz.shareVideo(myVideoDetail.getId());//share_video
                }
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Failures show a toast only for platforms outside the same exclusion list; the error
            // message, when present, goes to the log.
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

    /**
     * @param txPlayerAuthParam 点播参数
     */
    private void playVideoWithFileId(TXPlayerAuthParam txPlayerAuthParam) {
        TXPlayerAuthBuilder authBuilder = new TXPlayerAuthBuilder();
        try {
            if (!TextUtils.isEmpty(txPlayerAuthParam.appId)) {
                authBuilder.setAppId(Integer.parseInt(txPlayerAuthParam.appId));
            }
            authBuilder.setFileId(txPlayerAuthParam.fileId);
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity(), "请输入正确的AppId和FileId", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Popup built on BasePopupWindow that shows the same vComment sheet, slides it in from the
     * bottom, animates the rlComment view and closes on a tap anywhere on its own view.
     */
    class CommentDialogPop extends BasePopupWindow {

        public CommentDialogPop(Context context) {
            super(context);
        }

        @Override
        protected Animation initShowAnimation() {
            return AnimationUtils.loadAnimation(HnVideoDetailFragment.this.getActivity(), R.anim.anim_bottom_to_top);
        }

        @Override
        public View getClickToDismissView() {
            return getPopupWindowView();
        }

        @Override
        public View onCreatePopupView() {
            return vComment;
        }

        @Override
        public View initAnimaView() {
            return findViewById(R.id.rlComment);
        }
    }

    /**
     * Closes the sheet shown by the comment click; the null check covers a close before the first
     * open.
     */
    private void dismissPopupWindow() {
        if (popWindow != null) {
            popWindow.dissmiss();
        }
    }

    /**
     * 返回、更多、点赞
     */
    @OnClick({R.id.imgBtnMore, R.id.imgBtnBack, R.id.llLove})
    public void setImgBtnBack(View view) {
        switch (view.getId()) {
            case R.id.imgBtnBack:
                getActivity().finish();
                break;
            case R.id.imgBtnMore://更多
                if (HnLiveUtils.ifNeedLogin()) {
                    HnUserUtil.openActivity(getActivity(), HnLoginActivity.class);
                    return;
                }
                // The author gets download and delete, anyone else gets download and report;
                // positions 0 and 1 follow the order of those labels.
                if (myVideoDetail.getUid().equals(HnPrefUtils.getString(HnConstants.LogInfo.UID, ""))) {
                    final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getActivity(), new String[]{"下载视频", "删除"}, null);
                    actionSheetDialog.isTitleShow(false);
                    actionSheetDialog.setOnOperItemClickL(new OnOperItemClickL() {
                        //本地下载
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            actionSheetDialog.dismiss();
                            if (position == 0) {
                                if (!TextUtils.isEmpty(myVideoDetail.getDownloadUrl())) {

                                    HnToastUtils.showToastShort("正在下载,请稍候..");
                                    // Files are saved under /LiveVideo/. The download callbacks
                                    // may arrive off the UI thread, so each toast is posted
                                    // through runOnUiThread, and success also asks the media
                                    // scanner to scan the external storage path.
                                    DownloadUtil.get().download(myVideoDetail.getDownloadUrl(), "/LiveVideo/", new DownloadUtil.OnDownloadListener() {
                                        @Override
                                        public void onDownloadSuccess() {
                                            mActivity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    HnToastUtils.showToastShort("已保存到SD卡的LiveVideo文件夹");
                                                    MediaScannerConnection.scanFile(mActivity,
                                                            new String[]{Environment.getExternalStorageDirectory().getAbsolutePath()},
                                                            null,
                                                            null);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onDownloading(int progress) {

                                        }

                                        @Override
                                        public void onDownloadFailed() {
                                            mActivity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    HnToastUtils.showToastShort("下载失败");
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    HnToastUtils.showToastShort("很抱歉,该视频文件已下架");
                                }

                            } else if (position == 1) {//删除
                                new MaterialDialog.Builder(getActivity())
                                        .title("确定删除该短视频?")
                                        .content("删除后不可恢复!")
                                        .positiveText("确定")
                                        .negativeText("取消")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                // Ownership is checked again at confirmation; a
                                                // delete_video reply posts Delete_Video and finishes
                                                // the activity.
                                                if (myVideoDetail.getUid().equals(HnPrefUtils.getString(HnConstants.LogInfo.UID, "")))
                                                    hnVideoDetailBiz.deleteVideo(myVideoDetail.getId());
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

                } else {
                    final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getActivity(), new String[]{"下载视频", "举报该视频"}, null);
                    actionSheetDialog.isTitleShow(false);
                    actionSheetDialog.setOnOperItemClickL(new OnOperItemClickL() {
                        //本地下载
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, final int position, long id) {

                            actionSheetDialog.dismiss();
                            if (position == 0) {
                                if (!TextUtils.isEmpty(myVideoDetail.getDownloadUrl())) {
                                    HnToastUtils.showToastShort("正在下载,请稍候..");
                                    DownloadUtil.get().download(myVideoDetail.getDownloadUrl(), "/LiveVideo/", new DownloadUtil.OnDownloadListener() {
                                        @Override
                                        public void onDownloadSuccess() {
                                            mActivity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    HnToastUtils.showToastShort("已保存到SD卡的LiveVideo文件夹");
                                                    MediaScannerConnection.scanFile(mActivity,
                                                            new String[]{Environment.getExternalStorageDirectory().getAbsolutePath()},
                                                            null,
                                                            null);
                                                }
                                            });

                                        }

                                        @Override
                                        public void onDownloading(int progress) {

                                        }

                                        @Override
                                        public void onDownloadFailed() {
                                            mActivity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    HnToastUtils.showToastShort("下载失败");
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    HnToastUtils.showToastShort("很抱歉,该视频文件已下架");
                                }

                            } else if (position == 1) {
                                // The report sends a fixed reason text, and the server message
                                // from the report_video reply is shown as a toast.
                                hnVideoDetailBiz.reportVideo(myVideoDetail.getId(), "举报");
                                actionSheetDialog.dismiss();
                            }
                        }
                    });

                    actionSheetDialog.show();
                }
                break;
            case R.id.llLove://video_admire
                // The like toggles on the server; the reply handler works out the direction from
                // the icon currently shown.
                if (HnLiveUtils.ifNeedLogin()) {
                    HnUserUtil.openActivity(getActivity(), HnLoginActivity.class);
                    return;
                }
                hnVideoDetailBiz.admireVideo(myVideoDetail.getId());//  video_admire
                break;
        }
    }

    @Subscribe
    public void onLiveEventBusCallBack(HnLiveEvent event) {
        if (null == event || null == mActivity)
            return;
        if (HnLiveConstants.EventBus.Update_Room_Info.equals(event.getType())) { //更新房间信息
            HnLogUtils.i(TAG, "更新房间信息");
            HnMyVideoBean.MyVideos.MyVideoDetail myVideoDetail = (HnMyVideoBean.MyVideos.MyVideoDetail) event.getObj();
            if (null != myVideoDetail) {
                this.myVideoDetail = myVideoDetail;
                initData();
            }

        } else if ("WEIXIN_SHARE_SUCCESS".equals(event.getType())) {
            hnVideoDetailBiz.shareVideo(myVideoDetail.getId());//分享成功增加分享次数
            HnToastUtils.showCenterToast("分享成功");
        }
    }

    @Override
    public void requesting() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestSuccess(String tag, String msg, Object o) {
        if ("comment_list".equals(tag)) {
            HnCommentModel hnCommentModel = (HnCommentModel) o;
            // A null model skips to marking load-more finished. Page 1 replaces the data and
            // re-enables load-more; later pages append and raise mPage only when non-empty.
            // Example: page 1 arrives and mPage becomes 2; a load-more with ten items appends them
            // and sets 3; one with none leaves 3 and stops further loads.
            if (null != hnCommentModel && hnCommentModel.getD().getVideo_list() != null) {
                if (null != hnCommentModel.getD().getVideo_list()) {
                    List<HnCommentBean.CommentList.CommentItem> data = hnCommentModel.getD().getVideo_list().getItems();
                    tvCommentCountPopup.setText("(" + hnCommentModel.getD().getVideo_list().getTotal() + ")");
                    tvCommentCount.setText(hnCommentModel.getD().getVideo_list().getTotal());
                    if (mPage == 1) {
                        mAdapter.replaceData(hnCommentModel.getD().getVideo_list().getItems());
                        refreshLayout.finishRefresh();
                        refreshLayout.setLoadmoreFinished(false);
                        mPage++;
                    } else {
                        if (hnCommentModel.getD().getVideo_list().getItems().size() > 0) {
                            mAdapter.addData(hnCommentModel.getD().getVideo_list().getItems());
                            refreshLayout.finishLoadmore();
                            mPage++;
                        } else {
                            refreshLayout.finishLoadmoreWithNoMoreData();
                        }

                    }
                }
            } else {
                refreshLayout.finishLoadmoreWithNoMoreData();
            }
        } else if ("send_comment".equals(tag)) {
            // Reloads page 1 so the new comment appears, then clears the input, restores the
            // default hint and makes the next send a top-level comment.
            mPage = 1;
            hnCommentBiz.requestComment(mPage, myVideoDetail.getId());//comment_list
            etMessage.setHint("说点关心祝福的话吧...");
            etMessage.setText("");
            selectCommentId = "0";

        } else if ("video_isadmirable".equals(tag)) {
            hnVideoIsAdmirableModel = (HnVideoIsAdmirableModel) o;
            // Shows the server's flag as the heart icon. A status other than "0" means the video
            // is no longer available, and Delete_Video is posted for listeners.
            tvAdmireAccount.setText(String.valueOf(Long.parseLong(myVideoDetail.getAdmirableCount())));
            if (Boolean.parseBoolean(hnVideoIsAdmirableModel.getD().getFlag())) {
                imgLoveType.setImageResource(R.drawable.love);
            } else {
                imgLoveType.setImageResource(R.drawable.support);
            }
            if (!hnVideoIsAdmirableModel.getD().getStatus().equals("0")) {
                HnToastUtils.showToastShort("很抱歉,该视频文件已下架");
                EventBus.getDefault().post(new EventBusBean(0, "Delete_Video", 0));
            }

        } else if ("video_admire".equals(tag)) {
            hnVideoIsAdmirableModel = (HnVideoIsAdmirableModel) o;
            // Only a code of 200 counts. The direction comes from the icon: when the love drawable
            // is showing, the tap was an unlike. Example: a count of 5 with the support icon
            // becomes 6 with the love icon; the next success brings it back to 5 with the support
            // icon.
            if (hnVideoIsAdmirableModel.getC() == 200) {
                if (imgLoveType.getDrawable().getCurrent().getConstantState().
                        equals(ContextCompat.getDrawable(getActivity(), R.drawable.love).getConstantState())) {
                    loveCount = loveCount - 1;
                    tvAdmireAccount.setText(String.valueOf(loveCount));
                    imgLoveType.setImageResource(R.drawable.support);
                } else {
                    loveCount = loveCount + 1;
                    tvAdmireAccount.setText(String.valueOf(loveCount));
                    imgLoveType.setImageResource(R.drawable.love);
                }
                // The list item is told when the count differs from the one it holds. The activity
                // writes each posted count back into that item, so like and then unlike both post.
                if (loveCount != Long.parseLong(myVideoDetail.getAdmirableCount())) {
                    EventBus.getDefault().post(new EventBusBean(curPosition, "Support_Video", loveCount + ""));
                }
            }

        } else if ("delete_comment".equals(tag)) {
            // Reloads page 1 so the deleted comment leaves the list and the total is updated.
            mPage = 1;
            hnCommentBiz.requestComment(mPage, myVideoDetail.getId());//comment_list

        } else if ("delete_video".equals(tag)) {
            EventBus.getDefault().post(new EventBusBean(0, "Delete_Video", 0));
            getActivity().finish();
        } else if ("report_video".equals(tag)) {
            HnToastUtils.showToastShort(((HnVideoIsAdmirableModel) o).getM());
        } else if ("share_video".equals(tag)) {
            // Up to two Share_Video events are posted: one with position 0 and payload 0, and,
            // when the count differs from the stored value, one with curPosition and the new count
            // as text. Example: a stored count of 3 becomes 4 after a share, so both events are
            // posted.
            EventBus.getDefault().post(new EventBusBean(0, "Share_Video", 0));
            shareCount = shareCount + 1;
            tvShareAccount.setText(String.valueOf(shareCount));
            if (shareCount != Long.parseLong(myVideoDetail.getShareCount())) {
                EventBus.getDefault().post(new EventBusBean(curPosition, "Share_Video", shareCount + ""));
            }
        } else if ("user_info_detail".equals(tag)) {
            HnUserInfoDetailModel hnUserInfoDetailModel = (HnUserInfoDetailModel) o;
            if (null != hnUserInfoDetailModel && null != hnUserInfoDetailModel.getD()
                    && null != hnUserInfoDetailModel.getD().getUser_info()) {
                // An is_follow of "0" means the viewer does not follow the author, so the follow
                // button is shown and isCared is false.
                if ("0".equals(hnUserInfoDetailModel.getD().getUser_info().getIs_follow())) {
                    tvFollow.setVisibility(View.VISIBLE);
                    isCared = false;
                } else {
                    tvFollow.setVisibility(View.GONE);
                    isCared = true;
                }
            }
        } else if ("follow".equals(tag)) {
            // A successful follow hides the button; nothing here shows it again until another
            // user_info_detail reply does.
            tvFollow.setVisibility(View.GONE);
            HnToastUtils.showToastShort("关注成功");
        } else if ("send_vote".equals(tag)) {
            HnToastUtils.showToastShort(((HnGetVoteMode) o).getM());
            //更新投票数
            tvVoteNumber.setText(String.valueOf(voteCount += 1));
            if (voteCount != Long.parseLong(myVideoDetail.getVotes())) {
                EventBus.getDefault().post(new EventBusBean(curPosition, "Send_Vote_Success", voteCount + ""));
            }

        }
    }


    @Override
    public void requestFail(String tag, int code, String msg) {
        HnToastUtils.showToastShort(msg);
        if ("comment_list".equals(tag)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!HnPrefUtils.getString("UID", "").equals(myVideoDetail.getUid())) {
            hnUserDetailBiz.requestToUserDetail(myVideoDetail.getUid(), "0");//user_info_detail
        }

        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            playVideoFromUrl();
            mPlayBtnView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();//暂停播放
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    private void playVideo() {
    }

}
