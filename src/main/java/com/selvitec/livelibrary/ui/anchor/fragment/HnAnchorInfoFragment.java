/*
 * Runs the anchor's side of a live room on top of the camera push: it holds back until an EventBus
 * push-success event arrives, then reads the start-live data from its arguments, connects the
 * websocket, starts the live timer and heartbeat, and shows incoming socket traffic (chat, joins
 * and leaves, gifts, danmaku, coin totals, stop-live) in its views. Callbacks that may run off the
 * main thread hand UI work to mHandler by message code or to runOnUiThread, while the HnAnchorBiz,
 * HnAnchorViewBiz and HnGiftBiz helpers build list contents and dialogs. EventBus events drive the
 * camera and beauty buttons, unread private-message counts, warnings and bans, and the co-host
 * flow that plays up to three audience RTMP streams in fixed video slots. A dialog raised while
 * the fragment is stopped is stored in showDialogType and shown again in onResume.
 * releaseResources detaches the socket observer and closes the databases, and onDestroy also stops
 * the players.
 */
package com.selvitec.livelibrary.ui.anchor.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.manager.HnAppManager;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.adapter.ConnectApplyAudiencesAdapter;
import com.selvitec.livelibrary.adapter.HnLiveMessageAdapter;
import com.selvitec.livelibrary.adapter.HnOnlineRecAdapter;
import com.selvitec.livelibrary.biz.anchor.HnAnchorBiz;
import com.selvitec.livelibrary.biz.anchor.HnAnchorInfoListener;
import com.selvitec.livelibrary.biz.anchor.HnAnchorViewBiz;
import com.selvitec.livelibrary.biz.anchor.HnStartRecordLiveBiz;
import com.selvitec.livelibrary.biz.audience.HnAudienceInfoListener;
import com.selvitec.livelibrary.biz.audience.HnAudinceRequestBiz;
import com.selvitec.livelibrary.biz.gift.HnGiftBiz;
import com.selvitec.livelibrary.biz.joinanim.HnUserJoinAnimManager;
import com.selvitec.livelibrary.biz.webscoket.HnLiveWebsocketManager;
import com.selvitec.livelibrary.biz.webscoket.HnWebscoketObserver;
import com.selvitec.livelibrary.config.HnLiveConstants;
import com.selvitec.livelibrary.config.HnLiveUrl;
import com.selvitec.livelibrary.giflist.HnDonwloadGiftStateListener;
import com.selvitec.livelibrary.giflist.bean.GiftListBean;
import com.selvitec.livelibrary.model.bean.HnStartLiveBean;
import com.selvitec.livelibrary.model.bean.OnlineBean;
import com.selvitec.livelibrary.model.bean.ReceivedSockedBean;
import com.selvitec.livelibrary.model.event.HnLiveEvent;
import com.selvitec.livelibrary.model.webscoket.HnAudienceConnectCancelApplyModel;
import com.selvitec.livelibrary.model.webscoket.HnAudienceMixFlowSuccessModel;
import com.selvitec.livelibrary.model.webscoket.HnLiveWarmModel;
import com.selvitec.livelibrary.model.webscoket.HnPrivateMsgModel;
import com.selvitec.livelibrary.model.webscoket.HnUserToConnectModel;
import com.selvitec.livelibrary.ui.anchor.activity.HnAnchorActivity;
import com.selvitec.livelibrary.util.HnLiveSystemUtils;
import com.selvitec.livelibrary.util.HnLiveUtils;
import com.selvitec.livelibrary.widget.danmu.DanmakuActionManager;
import com.selvitec.livelibrary.widget.danmu.DanmakuChannel;
import com.selvitec.livelibrary.widget.gift.GiftManage;
import com.selvitec.livelibrary.widget.gift.GiftModel;
import com.selvitec.livelibrary.widget.gift.LeftGiftControlLayout;
import com.selvitec.livelibrary.widget.gift.LeftGiftsItemLayout;
import com.selvitec.livelibrary.widget.gift.bigGift.BigGiftActionManager;
import com.selvitec.livelibrary.widget.gift.bigGift.BigGiftChannel;
import com.selvitec.livelibrary.widget.periscope.PeriscopeLayout;
import com.koushikdutta.async.http.WebSocket;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.lqr.emoji.EmotionLayout;
import com.sina.weibo.sdk.utils.LogUtil;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import cz.msebera.android.httpclient.Header;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述：主播端直播间Fragment
 */
public class HnAnchorInfoFragment extends BaseFragment implements View.OnLayoutChangeListener,
        View.OnClickListener, HnAnchorInfoListener, HnWebscoketObserver, View.OnTouchListener, HnDonwloadGiftStateListener, HnAudienceInfoListener {

    /**
     * Root layout; initViews registers it as both the layout-change listener and the touch
     * listener, which is how keyboard and emoji-panel changes reach HnAnchorViewBiz.
     */
    private LinearLayout llRoot, llContain;// 整个根布局
    private RelativeLayout mRoomTopContainer;// 直播间顶部容器
    private FrescoImageView ivHeader;// 主播头像
    private ImageView ivVip;// Vip标识
    private TextView tvFolllow, tvPeopleNumber, tvTime, tv_u_piao, tvId, tvUCoinHint, tvNetworkSpeed;// 关注按钮和在线人数和U票和网速
    private TextView tvConnect;// 连麦互动和连麦人数
    private RecyclerView mRecyclerview;// 在线用户
    private LinearLayoutManager mLinearLayoutManager;// recyclerview管理器
    private LinearLayout llEnterRoom;// 进入直播间效果
    private TextView tvLevel, tvHighLevel;// 进入直播间-用户等级

    private FrameLayout mLlContent, frlBottom;// 底部表情键盘容器
    private LinearLayout llBottomContainer;// 键盘区域容器
    private EditText etSendData;// 输入的文本内容
    private ToggleButton mToggleButton;// 是否发送弹幕
    private TextView tvSend, tvUnreadCount;// 发送按钮，未读信息数量
    private RelativeLayout rlMessage, rlUserConnect;// 发送消息布局
    private ImageButton ibMessage, ibPrivateLetter;// 显示输入框，私信
    private ImageView ivEmoj, ivFansContribution;// 表情
    private LinearLayout llCoin;// 进入贡献榜
    private ImageButton ibCamera, ibMeiYan, ibClose, ibSwitchMode, imgBtnShare;// 切换摄像头，美颜开关，关闭直播，切换直播模式,分享
    private ListView messageListView;// 直播间消息列表
    private BigGiftChannel bigGift;// 大礼物动画执行者
    private BigGiftActionManager mBigGiftActionManager;// 大礼物动画管理器
    private LinearLayout llContainerVG; //定义vg容器
    private DanmakuChannel mDanmakuChannelA, mDanmakuChannelB; // 弹幕动画执行者
    private DanmakuActionManager danmakuActionManager;// 弹幕动画管理器
    private PeriscopeLayout plReceivestar;// 爱心动画区域
    private LeftGiftControlLayout leftFiftLl;// 左侧礼物连击控制容器
    private LeftGiftsItemLayout giftLl, gift2;// 第一行左侧礼物连击布局

    private EmotionLayout mElEmotion;// 表情键盘
    /**
     * One third of the display height, set in initViews and passed to onLayoutChnage as the
     * threshold for deciding that the soft keyboard has opened or closed.
     */
    private int keyHeight;// 软键盘弹出判定高度

    /**
     * Grows on User_To_Connect events, shrinks on cancel events, and is shown in the bottom
     * dialog; its size drives the tvConnect label and whether rlUserConnect is visible.
     */
    private List<HnUserToConnectModel.DataBean> connectApplyAudienceList = new ArrayList<>();// 用户申请连麦的观众列表
    /**
     * Audiences whose mixed stream is up; entry i is played in video slot i+1, so only the first
     * three entries get a player.
     */
    private List<HnAudienceMixFlowSuccessModel.DataBean> mixFlowSuccessAudienceList = new ArrayList<>();// 连麦成功的观众列表

    private RecyclerView recyclerViewConnectApplyAudience;

    private HnUserJoinAnimManager mHnUserJoinAnimManager;// 用户进入直播间动画管理器

    /**
     * Gate for initData: it stays false until the first Push_Live_Success event, so the arguments
     * are not read and the socket is not opened before the push works.
     */
    private boolean isPushLiveSuccess = false;// 主播是否推流成功
    /**
     * Kept in step with the "Unread_Count" preference string, so the badge survives re-creation of
     * the fragment.
     */
    private long unread_Count = 0;// 未读消息数量
    /**
     * Message codes for mHandler; each of the eleven values selects one case in handleMessage, and
     * the Update_Chnage_Live and GET_ROOM_INFO cases do nothing.
     */
    private static final int Update_User_Header_List = 0x0000;
    private static final int Update_Public_Message_List = 0x0001;
    private static final int Update_Anchor_Money = 0x0002;
    private static final int Update_People_Number = 0x0003;
    private static final int SHOW_DAN_MU = 0x0004;
    private static final int Update_Chnage_Live = 0x0005;
    private static final int SHOW_GIFT_ANIM = 0x0006;
    private static final int GET_ROOM_INFO = 0x0007;
    private static final int Show_Rebot_Join_Anim = 0x0008;
    private static final int Show_People_Join_Anim = 0x0009;
    private static final int Show_Live_Stop_Dialog = 0x000A;

    /**
     * Static, so these three hold the values from the latest newInstance call whatever instance
     * reads them; liveCover and liveTitle are passed to startRecordLive when the push succeeds.
     */
    private static String liveTitle;
    private static String liveCover;
    private static String liveRtmpUrl;
    /**
     * Set only in updateUi from the anchor bean, so it is null until the first push-success event
     * has run initData.
     */
    private String mUid;// 主播UID
    /**
     * Non-null only after initData has read the arguments; most onClick branches return early
     * while it is null, which keeps the controls inert before the push works.
     */
    private HnStartLiveBean result;// 包含开始直播返回所有数据的类
    private HnAnchorBiz mHnAnchorBiz;
    private HnAnchorViewBiz mHnAnchorViewBiz;
    private HnStartRecordLiveBiz mHnStartRecordLiveBiz;
    private HnGiftBiz mHnGiftBiz;
    private HnAudinceRequestBiz mHnAudinceRequestBiz;
    /**
     * Read from the arguments and replaced by Change_Live events; types 0 and 3 start the
     * heartbeat, and the value is passed as a string to onBack.
     */
    private int live_type = 0;// 直播类型

    /**
     * Changed by exactly one on each join or leave socket message, apart from mPeopleNumber and
     * mRebotNumber, which are read from the message data.
     */
    private long mOnLineNumber = 0;// 总在线人数
    private long mPeopleNumber = 0;// 在线的人的数量
    private long mRebotNumber = 0;// 在线的机器人的数量
    private String u_piao = "0";// U票数量

    /**
     * Default danmaku price; updateUi replaces it with the live bean's value, and the toggle
     * listener uses it to build the input hint.
     */
    private String barrage_price = "10";// 单条弹幕消息费用
    private ArrayList<GiftListBean> gifts = new ArrayList<>();// 礼物列表

    /**
     * FIFO of gift messages that could not be shown yet because the gift data or the big-gift zip
     * was missing; showGiftData tries only the head, one per call.
     */
    private LinkedList<ReceivedSockedBean> mNeedDelayShowGift = new LinkedList<>();// 需要延时显示的礼物
    /**
     * Gift messages in flight, used by updateGiftData to avoid a second entry per small-gift id
     * and rebuilt by resetGiftMsgData callbacks.
     */
    private ArrayList<ReceivedSockedBean> msgGiftList = new ArrayList<>();// 礼物列表
    private ArrayList<ReceivedSockedBean> messageList = new ArrayList<>();// 消息列表
    private ArrayList<OnlineBean> onlineList = new ArrayList<>();// 在线用户人名列表
    private ArrayList<OnlineBean> robotList = new ArrayList<>();// 虚拟人名列表
    /**
     * Backing list of the online-avatar adapter; updateUserAmount clears and refills this same
     * object instead of swapping it, so the adapter built on it keeps seeing changes.
     */
    private ArrayList<OnlineBean> allList = new ArrayList<>();//准备展示的在线人列表
    /**
     * IDs of online real users, kept by getAllOnlineId on join and leave, and handed to the
     * live-mode switch dialog.
     */
    private ArrayList<String> mAllOnLineIdList = new ArrayList<>();//所有在线人的ID

    /**
     * Set by connectSuccess and cleared by disConnect; sendMessaqge gets it so sending can depend
     * on the socket state.
     */
    private boolean webscoketConnectSuccess = false;// websocket是否连接成功
    private HnLiveMessageAdapter mMessageAdapter;
    private HnOnlineRecAdapter mHnOnlineRecAdapter;
    /**
     * "-1" means no private conversation is open; updateUnreadMsgAmount compares it with the
     * sender uid of new messages.
     */
    private String Chatting_Uid = "-1";// 当前私信人的UID（正在聊天的那个人）

    /**
     * Once true, a later non-forbidden stop_live no longer shows the finish dialog, and further
     * Live_Forbidden events show no second dialog.
     */
    private boolean UserLiveForbidden = false;// 是否被禁播
    private String showLiveForbidenDialogTime;// 显示被封禁的对话框内容
    private HnLiveWarmModel.DataBean dataBean;// 数据
    private ReceivedSockedBean showLiveFinishDialogInfo;

    /**
     * True between onResume and onStop; while false, dialogs are stored and not shown.
     */
    private boolean isVisible = false;// 界面是否显示了
    /**
     * Together with showLiveFinishDialogInfo, showLiveForbidenDialogTime and dataBean this records
     * one pending dialog; a later event overwrites an earlier pending one.
     */
    private int showDialogType = -1;// 显示哪一种类型Dialog：-1:不显示任何Dialog;0:显示直播结束的Dialog;1:显示禁播的Dialog;2：显示直播警告的Dialog
    private String avatarUrl;// 头像，主要是分享要用到

    private ShareAction mShareAction;// 分享
    private UMShareListener mShareListener;

    /**
     * Three fixed slots for co-host streams, each paired by index with a close icon and a
     * TXLivePlayer.
     */
    private TXCloudVideoView video_view1, video_view2, video_view3;//连麦观众
    private ImageView imgClose1, imgClose2, imgClose3;
    private TXLivePlayer mLivePlayer1,mLivePlayer2,mLivePlayer3;

    /**
     * Held so a Close_Bottom_Dialog event can dismiss the applicant dialog opened from
     * rlUserConnect.
     */
    private BottomDialog bottomDialog;//连麦观众底部dialog

    private ConnectApplyAudiencesAdapter connectApplyAudiencesAdapter;

    /**
     * UI主线程处理消息
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        // Runs on the looper of the thread that built the fragment; background callbacks post
        // message codes here so view work such as the coin label, danmaku and gift animations
        // happens on that thread.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case Update_User_Header_List://动态更新直播间在线用户头像列表

                    // Update_User_Header_List and Update_Public_Message_List both go through
                    // methods that wrap their work in runOnUiThread again, so these cases work
                    // even when the handler message is posted from elsewhere.
                    initUserHeaderAdapter();

                    break;

                case Update_Public_Message_List://动态更新直播间公屏消息列表

                    initMessageAdapter();

                    break;

                case Update_Anchor_Money:// U票更新

                    tv_u_piao.setText(u_piao);

                    break;

                case Update_People_Number:// 更新在线人数

                    // Shows the running total as the number followed by "人", e.g. 12 becomes
                    // "12人".
                    tvPeopleNumber.setText(mOnLineNumber + "人");

                    break;

                case SHOW_DAN_MU:// 显示弹幕
                    Object danmuData = msg.obj;
                    // msg.obj is the raw socket data of a "barrage" message; setDanmu queues it on
                    // the manager that feeds the two danmaku channels.
                    mHnAnchorViewBiz.setDanmu(danmakuActionManager, danmuData);
                    break;

                case Update_Chnage_Live:// 切换直播类型

                    break;

                case SHOW_GIFT_ANIM:// 显示礼物

                    ReceivedSockedBean giftData = (ReceivedSockedBean) msg.obj;
                    // The gift list is passed so loadGift can choose between the big-gift channel
                    // and the left combo rows.
                    mHnAnchorViewBiz.loadGift(giftData, mBigGiftActionManager, leftFiftLl, gifts);
                    break;

                case GET_ROOM_INFO:// 获取主播信息

                    break;

                case Show_Rebot_Join_Anim:// 显示机器人用户进入直播间动画

                    ReceivedSockedBean robotUser = (ReceivedSockedBean) msg.obj;
                    // Both join cases read uid, level and nick from the message; the robot case
                    // uses getRobot and the audience case uses getFuser.
                    mHnUserJoinAnimManager.addJoinAnim(robotUser.getData().getRobot().getUid(), robotUser.getData().getRobot().getLevel(), robotUser.getData().getRobot().getNick());

                    break;

                case Show_People_Join_Anim:// 观众进入直播间动画

                    ReceivedSockedBean peopleUser = (ReceivedSockedBean) msg.obj;
                    mHnUserJoinAnimManager.addJoinAnim(peopleUser.getData().getFuser().getUid(), peopleUser.getData().getFuser().getLevel(), peopleUser.getData().getFuser().getNick());

                    break;

                case Show_Live_Stop_Dialog:// 显示直播结束或禁播Dialog

                    Object object = msg.obj;
                    ReceivedSockedBean bean = (ReceivedSockedBean) object;

                    // Acts only when the stop message is for this anchor's uid; is_forbidden "1"
                    // means a ban, anything else means the live ended.
                    if (bean != null) {
                        String uid = bean.getData().getUid();
                        if (mUid.equals(uid)) {
                            if ("1".equals(bean.getData().getIs_forbidden())) {// 禁播
                                // A ban releases resources at once and keeps the ban end time from
                                // getTill so the dialog can be shown now or, if the fragment is
                                // stopped, from onResume.
                                releaseResources();
                                UserLiveForbidden = true;
                                showLiveForbidenDialogTime = bean.getData().getTill();
                                if (isVisible) {
                                    mHnAnchorViewBiz.showLiveForbidenDialog(mActivity, showLiveForbidenDialogTime);
                                    showDialogType = -1;
                                    showLiveForbidenDialogTime = "";
                                } else {
                                    showDialogType = 1;
                                }
                            } else {// 直播结束

                                // An earlier ban suppresses the finish dialog; otherwise the
                                // dialog is shown or stored, and Stop_Push_Live is posted in both
                                // cases so the push stops even while the fragment is stopped.
                                if (!UserLiveForbidden) {

                                    if (isVisible) {
                                        mHnAnchorViewBiz.showLiveFinishDialog(object, mUid, mActivity);
                                        showDialogType = -1;
                                        showLiveFinishDialogInfo = null;
                                    } else {
                                        showLiveFinishDialogInfo = bean;
                                        showDialogType = 0;
                                    }
                                    EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Stop_Push_Live, null));
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 创建HnAnchorInfoFragment对象
     *
     * @param startLiveBean 从开始直播返回的数据类
     * @return HnAnchorInfoFragment对象
     */
    public static HnAnchorInfoFragment newInstance(HnStartLiveBean startLiveBean, int liveType) {
        // The start-live bean and type travel in the arguments for initData, while title, cover
        // and push URL also go to the static fields; a null bean or a bean without live data
        // throws here.
        HnAnchorInfoFragment fragment = new HnAnchorInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", startLiveBean);
        args.putInt("live_type", liveType);
        fragment.setArguments(args);
        liveTitle = startLiveBean.getLive().getLive_title();
        liveCover = startLiveBean.getLive().getLive_cover();
        liveRtmpUrl = startLiveBean.getLive().getUp_url();
        return fragment;
    }

    @Override
    public void onClick(View view) {
        // Every branch except close, share and co-host returns early while result is null, so
        // those buttons do nothing until the push has worked and initData has run.
        if (view.getId() == R.id.ib_message) {// 显示消息输入层
            if (result == null) return;
            mHnAnchorViewBiz.showMessageSendLayout(rlMessage, llBottomContainer, etSendData, mActivity);
        } else if (view.getId() == R.id.message_send_tv) {// 点击发送消息
            if (result == null) return;
            String messaqgeContent = etSendData.getText().toString().trim();
            boolean isSendDanMu = mToggleButton.isChecked();// 是否发送弹幕
            // The result comes back through requestSuccess or requestFail with task name
            // "send_Messaqge", where the input is cleared or the error is toasted.
            mHnAnchorBiz.sendMessaqge(messaqgeContent, isSendDanMu, webscoketConnectSuccess, mUid);
        } else if (view.getId() == R.id.iv_privateletter) {
            if (result == null) return;
            mHnAnchorViewBiz.showPriveteLetterListDialog(mActivity, true, null, null, null, null, null);
        } else if (view.getId() == R.id.camera) {// 切换摄像头
            if (result == null) return;
            // Camera and beauty are handled by whoever subscribes to these events; this fragment
            // only posts them, with 0 for the camera event and 1 for beauty.
            EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Switch_Camera, null));
        } else if (view.getId() == R.id.opengl) {// 美颜开关
            if (result == null) return;
            EventBus.getDefault().post(new HnLiveEvent(1, HnLiveConstants.EventBus.Opne_GL, null));
        } else if (view.getId() == R.id.switchMode) {
            if (result == null) return;
            // 切换直播类型
            mHnAnchorViewBiz.showLiveModeSwitchDialog(live_type, mActivity, mAllOnLineIdList);
        } else if (view.getId() == R.id.ll_coin) {// 点击贡献榜
            if (result == null) return;
            mHnAnchorViewBiz.joinToFansContributeActivity(mUid);
        } else if (view.getId() == R.id.tv_close) {// 点击关闭直播
            // Close runs the same onBack call as the Live_Back event, with the current online
            // count and the type as a string.
            mHnAnchorViewBiz.onBack(rlMessage, llBottomContainer, mElEmotion, mOnLineNumber, 0, "" + live_type, mActivity);
        } else if (view.getId() == R.id.imgBtnShare) {// 点击分享

            // The share action is rebuilt on every click so its listeners use the current
            // avatarUrl and mUid.
            initUmengShareBoard();

            ShareBoardConfig config = new ShareBoardConfig();
            config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
            config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
            config.setIndicatorVisibility(false);
            mShareAction.open(config);

        } else if (view.getId() == R.id.rlUserConnect) {//连麦互动

            // With no applicants a toast is shown; otherwise a new bottom dialog is built each
            // time around the one shared adapter.
            if (connectApplyAudienceList != null && connectApplyAudienceList.size() > 0) {

                bottomDialog = BottomDialog.create(mActivity.getSupportFragmentManager())
                        .setLayoutRes(R.layout.connect_apply_user_list_bottom_dialog)
                        .setDimAmount(0.5f);
                bottomDialog.setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        recyclerViewConnectApplyAudience = (RecyclerView) v.findViewById(R.id.recyclerview);

                        // The adapter is refreshed with the current applicant list before it is
                        // attached, so the dialog opens with what has arrived so far.
                        connectApplyAudiencesAdapter.replaceData(connectApplyAudienceList);
                        recyclerViewConnectApplyAudience.setLayoutManager(new LinearLayoutManager(mActivity));
                        recyclerViewConnectApplyAudience.setAdapter(connectApplyAudiencesAdapter);

                    }
                });
                bottomDialog.show();

            } else {
                HnToastUtils.showCenterToast("暂无连麦观众");
            }
        }
    }

    /**
     * Shows two platforms; tapping one first checks that the package named by the
     * live_wechat_packagename string is installed, then shares the same title, text and link with
     * either the anchor avatar or a bundled icon as the image.
     */
    private void initUmengShareBoard() {
        //友盟分享
        mShareListener = new HnAnchorInfoFragment.CustomShareListener(getActivity());

        mShareAction = new ShareAction(getActivity())
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        //判断是否安装微信
                        if (HnLiveSystemUtils.isPackageInstalled(getActivity(), getString(R.string.live_wechat_packagename))) {

                            // With an avatar, Glide loads it as a bitmap and the share fires only
                            // in onResourceReady, after the image is decoded, passing the bitmap
                            // through HnLiveUtils.compressImage with argument 20.
                            if (!TextUtils.isEmpty(avatarUrl)) {
                                Glide.with(getActivity())
                                        .load(avatarUrl)
                                        .asBitmap()
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                                new ShareAction(getActivity())
                                                        .withTitle("快来看我的直播吧")
                                                        .withText("乐龄频道，中老年人的专属直播平台，中国第一中老年直播平台")
                                                        .withMedia(new UMImage(getActivity(), HnLiveUtils.compressImage(resource, 20)))
                                                        .withTargetUrl("http://www.live-app.example/wap/live/" + mUid + "/detail")
                                                        .setPlatform(share_media)
                                                        .setCallback(mShareListener)
                                                        .share();

                                            }
                                        });
                            } else {
                                // Without an avatar the bundled icon_share drawable is used, so
                                // sharing works even for anchors with no picture.
                                new ShareAction(getActivity())
                                        .withTitle("快来看我的直播吧")
                                        .withText("乐龄频道，中老年人的专属直播平台，中国第一中老年直播平台")
                                        .withMedia(new UMImage(getActivity(), R.drawable.icon_share))
                                        .withTargetUrl("http://www.live-app.example/wap/live/" + mUid + "/detail")
                                        .setPlatform(share_media)
                                        .setCallback(mShareListener)
                                        .share();
                            }

                        } else {
                            // Nothing is shared when the package is missing; only this toast
                            // appears.
                            HnToastUtils.showToastShort("请先安装微信");
                        }


                    }
                });
    }

    /**
     * Turns share results into toasts; the long platform exclusion lists decide which platforms
     * get no success or failure toast.
     */
    private class CustomShareListener implements UMShareListener {
        private WeakReference<HnAnchorInfoFragment> mActivity;

        private CustomShareListener(FragmentActivity activity) {
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The favorite target is found by enum name and gets its own message instead of the
            // generic success toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                HnToastUtils.showToastShort("收藏成功啦");
            } else {
                // Only platforms outside the excluded set get the success toast; the excluded ones
                // finish silently.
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
            // Same excluded set as onResult; for the others a failure toast appears and the
            // throwable message is logged when present.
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
                if(t!=null){
                    LogUtil.d("throw","throw:"+t.getMessage());
                }
            }

        }

        /**
         * Cancelling a share shows nothing.
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.live_fragment_live_anchor;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews comes first because it registers EventBus and creates the biz objects the
        // other callbacks use; the two request helpers are built after it.
        initViews();
        mHnStartRecordLiveBiz = new HnStartRecordLiveBiz((BaseActivity) getActivity());
        mHnAudinceRequestBiz = new HnAudinceRequestBiz(this, mActivity);
    }

    @Override
    protected void initData() {
        // Runs the setup only after the push has worked; the Push_Live_Success handler sets the
        // flag and calls this again, since the call made during creation finds it false.
        if (isPushLiveSuccess) {
            Bundle args = getArguments();
            if (args != null) {
                result = args.getParcelable("data");
                live_type = args.getInt("live_type");
                updateUi();
            }
        }
    }

    /**
     * 更新布局上的一些控件的数据
     */
    private void updateUi() {
        // Order matters here: the join-animation manager must exist before socket join messages
        // reach the handler, so it is created before the websocket connects further down.
        if (result == null) return;

        // 重要！->开启进入房间动画任务调度器
        initJoinAnimManager();

        // Fields shown come from the anchor bean; a missing avatar leaves avatarUrl empty, which
        // sends sharing down the bundled-icon path.
        HnStartLiveBean.AnchorBean anchor = result.getAnchor();
        if (anchor != null) {
            String avatar = anchor.getAvatar();// 头像
            if (!TextUtils.isEmpty(avatar)) {
                ivHeader.setImageURI(Uri.parse(avatar));
                this.avatarUrl = avatar;
            }
            mUid = anchor.getUid();// uid
            // The label is the account-name prefix from HnUtils, a colon and the anchor uid.
            tvId.setText(HnUtils.getAccountName() + ":" + mUid);
            u_piao = anchor.getTotal_dot();// U票总数

            tv_u_piao.setText(u_piao);
            String is_vip = anchor.getIs_vip();// Vip显隐性
            // VIP shows for any non-empty value other than "0"; null, "" and "0" hide it.
            if (!TextUtils.isEmpty(is_vip) && !"0".equals(is_vip)) {
                ivVip.setVisibility(View.VISIBLE);
            } else {
                ivVip.setVisibility(View.GONE);
            }
        }

        final String notice = result.getNotice();// 进入直播间公告
        if (mActivity != null) {
            // The notice is turned into the first message list on the UI thread, then the message
            // and header adapters are created or refreshed.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageList = mHnAnchorBiz.addSystemNotice(notice);
                    mHnAnchorBiz.sendHandlerMsg(mHandler, Update_Public_Message_List, null);
                    initUserHeaderAdapter();
                }
            });
        }

        HnStartLiveBean.LiveBean live = result.getLive();
        if (live != null) {
            // is_old and the start time go to timeTask, which reports elapsed text back through
            // showTimeTask; barrage_price is then replaced by the live's price.
            String is_old = live.getIs_old();
            String startTime = live.getLive_time();//开始直播的时间
            // 启动计时器
            mHnAnchorBiz.timeTask(is_old, startTime);
            barrage_price = live.getBarrage_price();// 单条弹幕消息费用
        }

        String notify = result.getNotify();// websocket连接地址
        // The observer is attached before connecting so connectSuccess and the first update calls
        // reach this fragment.
        HnLiveWebsocketManager.getInstance().attach(this);// 注册观察者
        HnLiveWebsocketManager.getInstance().setWebscoket(notify).startConnect();// 连接WebSocket


        // Only live types 0 and 3 start the heartbeat; other types run without it.
        if (live_type == 0 || live_type == 3) {
            // 登录服务器发送心跳给服务器端，告诉服务器我还活着
            mHnAnchorBiz.startHeardBeat();
        }


        // The stored count must be a decimal long; an empty or "0" value hides the badge, and any
        // other non-numeric value makes Long.valueOf throw NumberFormatException.
        String count = HnPrefUtils.getString("Unread_Count", "");// 未读信息
        if (TextUtils.isEmpty(count) || "0".equals(count)) {
            tvUnreadCount.setVisibility(View.GONE);
            unread_Count = 0;
        } else {
            tvUnreadCount.setVisibility(View.VISIBLE);
            unread_Count = Long.valueOf(count);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // mHnAnchorViewBiz is created in initViews, so layout passes before that do nothing;
        // afterwards the old and new bottom edges are compared with keyHeight to detect the
        // keyboard.
        if (null != mHnAnchorViewBiz) {
            mHnAnchorViewBiz.onLayoutChnage(bottom, oldBottom, mRoomTopContainer, mElEmotion, leftFiftLl, rlMessage, llBottomContainer, mActivity, keyHeight);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so the touch still reaches the root view's normal handling after the
        // helper has hidden the input or emoji panels.
        if (null != mHnAnchorViewBiz) {
            mHnAnchorViewBiz.onTouch(v, mElEmotion, rlMessage, llBottomContainer, mRoomTopContainer, mActivity);
        }
        return false;
    }


    @Override
    public void showTimeTask(long returnTime, String s) {
        // Receives the elapsed-time text from the timer started in updateUi; the long value is not
        // shown.
        tvTime.setText(s);
    }

    @Override
    public void requestSuccess(String taskName, String msg, Object data) {
        // After a sent message the input is cleared and the danmaku toggle is turned off, which
        // through its listener also resets the hint to the plain chat text.
        if (mActivity == null) return;

        if ("send_Messaqge".equals(taskName)) {
            etSendData.setText("");
            mToggleButton.setChecked(false);
        }
    }


    @Override
    public void requestFail(String taskName, int code, String msg) {
        // Only failures of the send task are shown to the user; other task failures are ignored
        // here.
        if (mActivity == null) return;

        if ("send_Messaqge".equals(taskName)) {
            HnToastUtils.showToastShort(msg);
        }
    }

    @Override
    public void getGiftList(ArrayList<GiftListBean> data) {
        // Fills gifts in place from the local database and then tries the head of the delayed
        // queue; an empty result keeps the old list.
        if (mActivity == null || mHnGiftBiz == null) return;

        HnLogUtils.i(TAG, "从数据库中获取到数据：" + data.size());
        if (data != null && data.size() > 0) {

            gifts.clear();
            gifts.addAll(data);

            showGiftData();
        }
    }


    /**
     * The next three listener callbacks have empty bodies in the anchor room.
     */
    @Override
    public void freeLookFinish(long time) {

    }

    @Override
    public void vipComeDue() {

    }

    @Override
    public void downloadGiftFail(int position, String msg, GiftListBean giftListBean) {

    }

    @Override
    public void downloadGiftSuccess(GiftListBean giftListBean) {
        // updateGiftListData returns the list with the downloaded gift updated; showGiftData then
        // retries the head of the delayed queue, which may be the gift that was waiting for this
        // download.
        if (mActivity == null || mHnGiftBiz == null) return;
        HnLogUtils.i(TAG, "下载礼物成功");
        gifts = mHnGiftBiz.updateGiftListData(giftListBean, gifts);
        showGiftData();
    }


    @Override
    public void connectSuccess(WebSocket webSocket) {
        // Only the flag changes; messages arrive through update once connected.
        HnLogUtils.i(TAG, "websocket连接成功");
        webscoketConnectSuccess = true;
    }

    @Override
    public void disConnect(int code, String reason) {
        HnLogUtils.i(TAG, "websocket连接失败：" + code + "--->" + reason);
        webscoketConnectSuccess = false;
    }

    @Override
    public void update(String type, String content, Object data) {
        // Handles one websocket message by type; nothing runs once mHandler has been set to null
        // in onDestroy, so late messages after destruction are dropped.
        if (mActivity == null || mHandler == null)
            return;
        HnLogUtils.i(TAG, "接收到websocket的数据：" + type + "---->" + content);
        if ("public_msg".equals(type)) {// 普通消息

            updateMessageList(data);

        } else if ("robot_leave".equals(type)) {// 机器人退出聊天室

            // Robot and real-user events both change mOnLineNumber by one, but updateUserAmount
            // keeps the robot and user lists apart through its isRebot flag.
            mOnLineNumber -= 1;
            updateUserAmount(data, true, false);

        } else if ("robot_join".equals(type)) {// 机器人加入聊天室

            mOnLineNumber += 1;
            updateUserAmount(data, true, true);

        } else if ("join".equals(type)) {// 用户加入聊天室

            // Real joins and leaves also update mAllOnLineIdList, which the mode-switch dialog
            // needs; robot events do not.
            mOnLineNumber += 1;
            updateUserAmount(data, false, true);
            mAllOnLineIdList = mHnAnchorBiz.getAllOnlineId(data, true, mAllOnLineIdList);

        } else if ("leave".equals(type)) {// 用户退出聊天室

            mOnLineNumber -= 1;
            updateUserAmount(data, false, false);
            mAllOnLineIdList = mHnAnchorBiz.getAllOnlineId(data, false, mAllOnLineIdList);

        } else if ("send_gift".equals(type)) {// 发送礼物

            // getGiftData returns null when the gift id is not in the local gift list, which sends
            // the message to the delayed queue and triggers a list refresh from the server.
            ReceivedSockedBean giftMessage = mHnAnchorBiz.getGiftData(data, gifts);
            if (giftMessage != null) {

                // A non-null result means a big gift; its animation can play only once the zip has
                // a local path, otherwise the message waits in the queue while the zip downloads.
                GiftListBean currentGiftBean = mHnGiftBiz.isBigGift(giftMessage.getData().getGift().getId(), gifts);

                if (currentGiftBean != null) {
                    if (!TextUtils.isEmpty(currentGiftBean.getZipDownLocalUrl())) {
                        HnLogUtils.i(TAG, "加载大礼物");
                        updateGiftData(giftMessage, data);
                    } else {
                        HnLogUtils.i(TAG, "大礼物没有下载，现在进行下载");
                        // The queued message is retried from downloadGiftSuccess through
                        // showGiftData once the zip is on disk.
                        mNeedDelayShowGift.add(giftMessage);
                        mHnGiftBiz.isNeedDownloadBigGift(currentGiftBean);

                    }
                } else {// 小礼物
                    HnLogUtils.i(TAG, "加载小礼物");
                    updateGiftData(giftMessage, data);
                }


            } else {
                // The raw socket data is queued uncast-checked; requestToGetGiftList(true) reloads
                // the list, and getGiftList later retries the queue head.
                mNeedDelayShowGift.add((ReceivedSockedBean) data);
                mHnGiftBiz.requestToGetGiftList(true);
                HnLogUtils.i(TAG, "当前礼物列表没有该礼物的礼物数据，请求服务器获取最新礼物列表");
            }

        } else if ("barrage".equals(type)) {// 触发弹幕

            // Danmaku display is handed to the handler so the channel animations start on its
            // thread.
            mHnAnchorBiz.sendHandlerMsg(mHandler, SHOW_DAN_MU, data);

        } else if ("anchor_get_room_price".equals(type)) {// U票更新

            // getU_Piao gets the current total and this uid, and returns the total to show; the
            // label is updated through the handler.
            u_piao = mHnAnchorBiz.getU_Piao(data, u_piao, mUid);
            mHnAnchorBiz.sendHandlerMsg(mHandler, Update_Anchor_Money, null);

        } else if ("level_up".equals(type)) {// 用户等级提升

            updateMessageList(data);
        }

        // Starts a second if-chain; its four types differ from those in the chain above, so at
        // most one branch in the two chains runs per message.
        if ("attitude".equals(type)) {// 发送爱心

            updateMessageList(data);

        } else if ("stop_live".equals(type)) {// 直播结束、关闭直播间、禁播

            // Ban and end decisions are made in the handler's Show_Live_Stop_Dialog case, not
            // here.
            mHnAnchorBiz.sendHandlerMsg(mHandler, Show_Live_Stop_Dialog, data);

        } else if ("setFieldControl".equals(type)) {// 专属管理

            // A field-control change is shown in chat only when is_field_control is "1"; other
            // values are dropped.
            ReceivedSockedBean receivedSockedBean = (ReceivedSockedBean) data;
            if (receivedSockedBean != null) {
                String isFieldControl = receivedSockedBean.getData().getUser_info().getIs_field_control();
                if ("1".equals(isFieldControl)) {
                    updateMessageList(data);
                }
            }
        } else if ("setBannedSay".equals(type)) {// 禁言

            updateMessageList(data);

        }

    }

    /**
     * EventBus事件分发处理
     *
     * @param event HnLiveEvent对象
     */
    @Subscribe
    public void onEventBusCallBack(HnLiveEvent event) {
        // Called by EventBus on the posting thread, since the subscription names no thread mode;
        // events after mActivity is gone are ignored.
        if (event == null || mActivity == null)
            return;

        // Recording starts on every push-success event when HnLiveUrl.ifRecordLive is set, but
        // initData runs only on the first, so socket and timer are not set up twice.
        if (HnLiveConstants.EventBus.Push_Live_Success.equals(event.getType())) {// 主播推流成功，可以进行网络访问
            HnLogUtils.i(TAG, "主播推流成功，开始更新界面");
            if (HnLiveUrl.ifRecordLive) {
                mHnStartRecordLiveBiz.startRecordLive(liveCover, liveTitle);// 快直传录制直播
            }

            if (!isPushLiveSuccess) {
                isPushLiveSuccess = true;
                initData();
            }
        } else if (HnLiveConstants.EventBus.Live_Back.equals(event.getType())) {// 后退

            mHnAnchorViewBiz.onBack(rlMessage, llBottomContainer, mElEmotion, mOnLineNumber, 0, "" + live_type, mActivity);

        } else if (HnLiveConstants.EventBus.Click_User_Logo.equals(event.getType())) {// 点击列表头像

            // The avatar's id opens the user-info dialog; the anchor uid is passed twice, once as
            // the current user and once as the room owner.
            OnlineBean userInfo = (OnlineBean) event.getObj();
            if (userInfo != null) {
                String clickUid = userInfo.getId();// ID
                mHnAnchorViewBiz.showUserInfoDialog(clickUid, mUid, mActivity, true, true, mUid);
            }
        } else if (HnLiveConstants.EventBus.Clear_Unread_Count.equals(event.getType())) {// 清空未读消息

            // Resets the count in memory, view and preferences together so all three agree.
            unread_Count = 0;
            tvUnreadCount.setVisibility(View.GONE);
            HnPrefUtils.setString("Unread_Count", "0");

        } else if (HnLiveConstants.EventBus.Clear_Unread.equals(event.getType())) {

            // Subtracts the number of messages read and stops at zero; e.g. a count of 5 with "7"
            // gives -2, which becomes 0, hides the badge and stores "0". The chat uid is reset
            // even when the number is empty.
            String number = (String) event.getObj();
            Long param;
            if (!TextUtils.isEmpty(number)) {
                param = Long.valueOf(number);
                unread_Count -= param;
                if (unread_Count <= 0) {
                    unread_Count = 0;
                }

                if (unread_Count > 0) {
                    tvUnreadCount.setVisibility(View.VISIBLE);
                } else {
                    tvUnreadCount.setVisibility(View.GONE);
                }
                HnPrefUtils.setString("Unread_Count", unread_Count + "");
            }

            Chatting_Uid = "-1";
        } else if (HnLiveConstants.EventBus.Close_Private_Letter_Dialog.equals(event.getType())) {
            Chatting_Uid = "-1";
        } else if (HnLiveConstants.EventBus.Chatting_Uid.equals(event.getType())) {

            // Remembers whom the anchor is chatting with, so updateUnreadMsgAmount can leave that
            // user's messages out of the badge.
            Chatting_Uid = (String) event.getObj();

        } else if (HnLiveConstants.EventBus.Live_Forbidden.equals(event.getType())) {
            // Resources are released on every ban event, but the dialog and ban state are set only
            // on the first, as UserLiveForbidden is checked afterwards.
            releaseResources();
            if (null != mHnAnchorViewBiz && !UserLiveForbidden) {

                showLiveForbidenDialogTime = (String) event.getObj();// 禁播
                UserLiveForbidden = true;

                if (isVisible) {
                    mHnAnchorViewBiz.showLiveForbidenDialog(mActivity, showLiveForbidenDialogTime);
                    showLiveForbidenDialogTime = "";
                    showDialogType = -1;
                } else {
                    showDialogType = 1;
                }
            }

        } else if (HnLiveConstants.EventBus.Leave_Live_Room.equals(event.getType())) {// 离开直播间

            // Leaving the room releases the socket and databases before asking HnAppManager to
            // finish the top activity.
            releaseResources();
            HnAppManager.getInstance().finishActivity();

        } else if (HnLiveConstants.EventBus.NET_STATUS_NET_SPEED.equals(event.getType())) {// 显示网速

            String s = (String) event.getObj();
            // The event carries only the number, e.g. "35" is shown as "↑ 35KB/s".
            tvNetworkSpeed.setText("↑ " + s + "KB/s");
        } else if (HnLiveConstants.EventBus.Change_Live.equals(event.getType())) {// 切换直播类型

            // Only the stored type changes; the heartbeat started in updateUi is not started or
            // stopped here.
            int pos = event.getPos();
            live_type = pos;

        } else if (HnLiveConstants.EventBus.System_Msg.equals(event.getType())) {// 系统消息

            // System messages count with uid "0", which does not match a real chat uid, so they
            // can raise the badge.
            updateUnreadMsgAmount("0");
        } else if (HnLiveConstants.EventBus.Send_Pri_Msg.equals(event.getType())) {// 发送私信消息

            HnPrivateMsgModel bean = (HnPrivateMsgModel) event.getObj();
            updateUnreadMsgAmount(bean.getData().getUser_info().getUid());
        } else if (HnLiveConstants.EventBus.Live_Warning.equals(event.getType())) {// 直播警告

            // A visible fragment shows the warning at once; otherwise the payload is kept as
            // dataBean and shown from onResume.
            if (isVisible) {
                mHnAnchorViewBiz.showLiveWarmDialog(event.getObj(), mUid, mActivity);
                showDialogType = -1;

            } else {
                dataBean = (HnLiveWarmModel.DataBean) event.getObj();
                showDialogType = 2;
            }

        } else if (HnLiveConstants.EventBus.Gift_Number.equals(event.getType())) {// 小礼物
            // Small-gift events carry a GiftModel and a combo position; big-gift events carry the
            // socket data bean, and both add a chat line with the gift image.
            updateMsgListForGift((GiftModel) event.getObj(), event.getPos(), true, null);
        } else if (HnLiveConstants.EventBus.Big_Gift_Number.equals(event.getType())) {// 大礼物
            ReceivedSockedBean.DataBean mData = (ReceivedSockedBean.DataBean) event.getObj();
            updateMsgListForGift(null, event.getPos(), false, mData);
        } else if (HnLiveConstants.EventBus.User_To_Connect.equals(event.getType())) {//观众申请连麦

            // New applicants are appended and then deduplicated; the label shows the count, e.g.
            // two applicants give "2人申请", and the entry button is visible only while someone is
            // waiting.
            HnUserToConnectModel.DataBean connectModel = (HnUserToConnectModel.DataBean) event.getObj();
            connectApplyAudienceList.add(connectModel);

            //去除重复的用户
            connectApplyAudienceList = HnLiveUtils.removeDuplicateUserToConnect(connectApplyAudienceList);

            if (connectApplyAudienceList != null && connectApplyAudienceList.size() > 0) {
                tvConnect.setText(connectApplyAudienceList.size() + "人申请");
            } else {
                tvConnect.setText("连麦互动");
            }

            if (connectApplyAudienceList != null && connectApplyAudienceList.size() > 0) {
                rlUserConnect.setVisibility(View.VISIBLE);
            } else {
                rlUserConnect.setVisibility(View.GONE);
            }

        } else if (HnLiveConstants.EventBus.Audience_Cancel_Connect_Apply.equals(event.getType())) {//观众取消申请连麦

            // A cancelled applicant is taken out of the waiting list and the connected list, then
            // updateMixFlow(false) stops all three players and restarts the remaining connected
            // streams.
            HnAudienceConnectCancelApplyModel.DataBean connectModel = (HnAudienceConnectCancelApplyModel.DataBean) event.getObj();

            for (int i = 0; i < connectApplyAudienceList.size(); i++) {
                if (connectApplyAudienceList.get(i).getUid().equals(connectModel.getUid())) {
                    connectApplyAudienceList.remove(i);
                }
            }

            connectApplyAudiencesAdapter.replaceData(connectApplyAudienceList);

            if (connectApplyAudienceList != null && connectApplyAudienceList.size() > 0) {
                tvConnect.setText(connectApplyAudienceList.size() + "人申请");
            } else {
                tvConnect.setText("连麦互动");
            }

            if (connectApplyAudienceList != null && connectApplyAudienceList.size() > 0) {
                rlUserConnect.setVisibility(View.VISIBLE);
            } else {
                rlUserConnect.setVisibility(View.GONE);
            }

            for (int i = 0; i < mixFlowSuccessAudienceList.size(); i++) {
                if (connectModel.getUid().equals(mixFlowSuccessAudienceList.get(i).getUid())) {
                    mixFlowSuccessAudienceList.remove(i);
                }
            }
            updateMixFlow(false);

        } else if (HnLiveConstants.EventBus.Audience_Connect_Mix_Flow_Success.equals(event.getType())) {//连麦观众与主播连通流初始化成功

            // The matching applicant is marked with apply state 2 so the dialog shows it as
            // connected; the audience is then added to the connected list and playback is
            // (re)started.
            HnAudienceMixFlowSuccessModel.DataBean connectModel = (HnAudienceMixFlowSuccessModel.DataBean) event.getObj();

            for (int i = 0; i < connectApplyAudienceList.size(); i++) {
                if (connectModel.getUid().equals(connectApplyAudienceList.get(i).getUid())) {
                    connectApplyAudienceList.get(i).setApplyState(2);
                    connectApplyAudiencesAdapter.replaceData(connectApplyAudienceList);
                }
            }

            mixFlowSuccessAudienceList.add(connectModel);
            HnLiveUtils.removeDuplicateMixFlowSuccessAudience(mixFlowSuccessAudienceList);

            // The adapter is told how many co-hosts are connected, after the deduplication call.
            connectApplyAudiencesAdapter.setConnectSuccessNumber(mixFlowSuccessAudienceList.size());

            updateMixFlow(true);

        } else if (HnLiveConstants.EventBus.Close_Bottom_Dialog.equals(event.getType())) {//关闭底部连麦列表dialog
            // Only a dialog opened from this fragment is dismissed; with none open the event does
            // nothing.
            if (bottomDialog != null) {
                bottomDialog.dismiss();
            }
        }
    }

    /**
     * Maps the connected list onto the three slots: for isStart false all players stop, with the
     * last frame cleared, and the views are destroyed before the loop restarts those still in the
     * list.
     */
    private void updateMixFlow(boolean isStart) {

        // With an empty list all close icons are hidden and the loop below does nothing, so a
        // start with no co-hosts leaves the slots blank.
        if (mixFlowSuccessAudienceList.size() == 0) {
            imgClose1.setVisibility(View.GONE);
            imgClose2.setVisibility(View.GONE);
            imgClose3.setVisibility(View.GONE);
        }

        if (!isStart) {
            imgClose1.setVisibility(View.GONE);
            imgClose2.setVisibility(View.GONE);
            imgClose3.setVisibility(View.GONE);
            mLivePlayer1.stopPlay(true); // true 代表清除最后一帧画面
            mLivePlayer2.stopPlay(true); // true 代表清除最后一帧画面
            mLivePlayer3.stopPlay(true); // true 代表清除最后一帧画面

            video_view1.onDestroy();
            video_view2.onDestroy();
            video_view3.onDestroy();


        }

        // Only indexes 0 to 2 get a slot; a fourth connected audience is kept in the list but not
        // played.
        for (int i = 0; i < mixFlowSuccessAudienceList.size(); i++) {

            if (i == 0) {
                imgClose1.setVisibility(View.VISIBLE);
                mLivePlayer1.setPlayerView(video_view1);
                // The stream starts from the entry's RTMP URL; the int returned by startPlay is
                // not checked here.
                mLivePlayer1.startPlay(mixFlowSuccessAudienceList.get(0).getRtmpURL(), TXLivePlayer.PLAY_TYPE_LIVE_RTMP); // result返回值：0 success;  -1 empty url; -2 invalid url; -3 invalid playType;
                imgClose1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Each close icon is bound to its slot index at the time of this call; the
                        // uid is read from the list when the confirm dialog is built.
                        showDialg(0);

                    }
                });
            } else if (i == 1) {
                imgClose2.setVisibility(View.VISIBLE);
                mLivePlayer2.setPlayerView(video_view2);
                mLivePlayer2.startPlay(mixFlowSuccessAudienceList.get(1).getRtmpURL(), TXLivePlayer.PLAY_TYPE_LIVE_RTMP); // result返回值：0 success;  -1 empty url; -2 invalid url; -3 invalid playType;
                imgClose2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showDialg(1);

                    }
                });
            } else if (i == 2) {
                imgClose3.setVisibility(View.VISIBLE);
                mLivePlayer3.setPlayerView(video_view3);
                mLivePlayer3.startPlay(mixFlowSuccessAudienceList.get(2).getRtmpURL(), TXLivePlayer.PLAY_TYPE_LIVE_RTMP); // result返回值：0 success;  -1 empty url; -2 invalid url; -3 invalid playType;
                imgClose3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showDialg(2);

                    }
                });
            }
        }

    }

    /**
     * Confirming sends cancelMixFlow with the anchor and audience uids; this method does not
     * change the local lists, and the index must still be in range when the icon is tapped.
     */
    private void showDialg(int index) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final String cancelUid = mixFlowSuccessAudienceList.get(index).getUid();

        builder.setTitle("确定要取消连麦吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                mHnAudinceRequestBiz.cancelMixFlow(mUid, cancelUid);

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * 更新礼物消息列表
     *
     * @param model      小礼物model对象
     * @param position   第几个类型的礼物
     * @param isSmallGit 是否是小礼物
     * @param mData      大礼物目标数据源对象
     */
    private synchronized void updateMsgListForGift(GiftModel model, int position, boolean isSmallGit, ReceivedSockedBean.DataBean mData) {// 往消息列表中添加当前礼物数据的信息

        // Synchronized on the fragment, the same monitor as initMessageAdapter and
        // initUserHeaderAdapter; the gift is looked up by GiftModel id for small gifts and by the
        // socket bean's gift id for big ones.
        HnLogUtils.i(TAG, "更新礼物数据到消息列表之前" + msgGiftList.size());
        GiftListBean currentGiftBean = null;
        if (isSmallGit) {
            currentGiftBean = mHnGiftBiz.getGiftDrawable(model.getGiftId());// 去数据库获取当前的礼物的网络地址
        } else {
            currentGiftBean = mHnGiftBiz.getGiftDrawable(mData.getGift().getId());// 去数据库获取当前的礼物的网络地址
        }

        // An id with no database entry ends the update with no chat line.
        if (currentGiftBean != null) {// 存在这个礼物
            String localUrl = currentGiftBean.getStaticGiftLocalUrl();
            // With no stored static image, or a stored path whose file is gone, downloadPic
            // fetches it and adds the chat line after the download.
            if (TextUtils.isEmpty(localUrl)) {// 如果当前静态图不存在，下载

                downloadPic(currentGiftBean, model, position, isSmallGit, mData);

            } else {// 如果当前礼物图片存在，直接从本地获取
                File pictureFile = new File(localUrl);
                if (pictureFile.exists()) {
                    // The chat entry is built with the image's absolute path and added to the list
                    // on the UI thread.
                    final ReceivedSockedBean giftBean = mHnAnchorBiz.addGiftMsgData(model, mData, isSmallGit, position, messageList, msgGiftList, pictureFile.getAbsolutePath());

                    if (mActivity != null && giftBean != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateMessageList(giftBean);
                                HnLogUtils.i(TAG, "更新礼物数据到消息列表中");
                            }
                        });
                    }

                    // 全局礼物列表的更新
                    String giftId1;
                    if (isSmallGit) {
                        giftId1 = model.getGiftId();
                    } else {
                        giftId1 = mData.getGift().getId();
                    }
                    HnLogUtils.i(TAG, "清除礼物列表之前之前" + msgGiftList.size() + "--->" + giftId1);
                    final String finalGiftId = giftId1;
                    // resetGiftMsgData gets the current list and gift id, and gives its new list
                    // to the callback, which replaces msgGiftList; the same step is done after a
                    // download, successful or not.
                    mHnAnchorBiz.resetGiftMsgData(msgGiftList, giftId1, new Consumer<ArrayList<ReceivedSockedBean>>() {
                        @Override
                        public void accept(ArrayList<ReceivedSockedBean> list) throws Exception {
                            msgGiftList = list;
                            HnLogUtils.i(TAG, "清除礼物列表之前之后" + msgGiftList.size() + "--->" + finalGiftId);
                        }
                    });
                } else {
                    downloadPic(currentGiftBean, model, position, isSmallGit, mData);
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        // Resources are released first; the handler is then emptied and set to null, which makes
        // update ignore later socket messages, before EventBus is unregistered and the players are
        // stopped.
        super.onDestroy();
        releaseResources();

        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;

        EventBus.getDefault().unregister(this);// 取消消息订阅注册
        // The hosting anchor activity is finished together with this fragment.
        HnAppManager.getInstance().finishActivity(HnAnchorActivity.class);

        mLivePlayer1.stopPlay(true);
        mLivePlayer2.stopPlay(true);
        mLivePlayer3.stopPlay(true);
        video_view1.onDestroy();
        video_view2.onDestroy();
        video_view3.onDestroy();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        // Registered before any view lookups so events posted during start-up reach this fragment.
        EventBus.getDefault().register(this);// 获得消息通知

        mHnAnchorViewBiz = new HnAnchorViewBiz();
        // Biz helpers get this fragment as their listener, so requestSuccess, showTimeTask,
        // getGiftList and the download callbacks come back here.
        mHnAnchorBiz = new HnAnchorBiz(this, mActivity);
        mHnGiftBiz = new HnGiftBiz(mActivity, this);

        // One adapter serves every bottom dialog opened later, and the cancel and success events
        // update it even while no dialog is open.
        connectApplyAudiencesAdapter = new ConnectApplyAudiencesAdapter(R.layout.adapter_connect_apply_audiences);

        video_view1 = (TXCloudVideoView) mRootView.findViewById(R.id.video_view1);
        imgClose1 = (ImageView) mRootView.findViewById(R.id.imgClose1);
        video_view2 = (TXCloudVideoView) mRootView.findViewById(R.id.video_view2);
        imgClose2 = (ImageView) mRootView.findViewById(R.id.imgClose2);
        video_view3 = (TXCloudVideoView) mRootView.findViewById(R.id.video_view3);
        imgClose3 = (ImageView) mRootView.findViewById(R.id.imgClose3);

        // One player per co-host slot; the view is bound in updateMixFlow only when a stream
        // starts.
        mLivePlayer1 = new TXLivePlayer(mActivity);
        mLivePlayer2 = new TXLivePlayer(mActivity);
        mLivePlayer3 = new TXLivePlayer(mActivity);

        mLivePlayer1.setRenderMode(1);
        mLivePlayer2.setRenderMode(1);
        mLivePlayer3.setRenderMode(1);

        // 根布局
        llRoot = (LinearLayout) mRootView.findViewById(R.id.root_view);
        // The same root receives layout changes for keyboard detection and touches for closing the
        // input area.
        llRoot.addOnLayoutChangeListener(this);
        llRoot.setOnTouchListener(this);
        mRoomTopContainer = (RelativeLayout) mRootView.findViewById(R.id.rl_top_con);
        // 头像
        ivHeader = (FrescoImageView) mRootView.findViewById(R.id.fiv_header);
        ivHeader.setOnClickListener(this);

        ivVip = (ImageView) mRootView.findViewById(R.id.iv_vip);

        tvTime = (TextView) mRootView.findViewById(R.id.tv_time);// 计时
        tvPeopleNumber = (TextView) mRootView.findViewById(R.id.tv_online);
        tvFolllow = (TextView) mRootView.findViewById(R.id.tv_follow);// 关注
        // The follow button stays hidden on the anchor's side.
        tvFolllow.setVisibility(View.GONE);
        tv_u_piao = (TextView) mRootView.findViewById(R.id.tv_coin);
        tvUCoinHint = (TextView) mRootView.findViewById(R.id.tv_u_piao);
        // The coin-type label comes from HnUtils.getDot followed by a colon.
        tvUCoinHint.setText(HnUtils.getDot() + ":");
        tvId = (TextView) mRootView.findViewById(R.id.tv_id);
        
        tvNetworkSpeed = (TextView) mRootView.findViewById(R.id.tv_network_speed);
        // 在线用户列表
        mRecyclerview = (RecyclerView) mRootView.findViewById(R.id.recy_online);
        // 水平滚动
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        // Horizontal so the online avatars scroll across the top bar.
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerview.setLayoutManager(mLinearLayoutManager);

        mLlContent = (FrameLayout) mRootView.findViewById(R.id.ll_content);// 内容FraLayout
         //底部容器
        llBottomContainer = (LinearLayout) mRootView.findViewById(R.id.bottom_container);
        frlBottom = (FrameLayout) mRootView.findViewById(R.id.bottom_fra);

        rlUserConnect = (RelativeLayout) mRootView.findViewById(R.id.rlUserConnect);
        tvConnect = (TextView) mRootView.findViewById(R.id.tvConnect);
        rlUserConnect.setOnClickListener(this);

        ibMessage = (ImageButton) mRootView.findViewById(R.id.ib_message);// 打开键盘
        ibMessage.setOnClickListener(this);

        ibPrivateLetter = (ImageButton) mRootView.findViewById(R.id.iv_privateletter);// 私信
        ibPrivateLetter.setOnClickListener(this);

        tvUnreadCount = (TextView) mRootView.findViewById(R.id.tv_unread_pri);// 未读消息数量

        ivFansContribution = (ImageView) mRootView.findViewById(R.id.tv_fans_contribution);// 贡献榜

        llCoin = (LinearLayout) mRootView.findViewById(R.id.ll_coin);
        llCoin.setOnClickListener(this);
        ibCamera = (ImageButton) mRootView.findViewById(R.id.camera);// 切换摄像头
        ibCamera.setOnClickListener(this);
        ibMeiYan = (ImageButton) mRootView.findViewById(R.id.opengl);// 美颜
        ibMeiYan.setOnClickListener(this);
        ibClose = (ImageButton) mRootView.findViewById(R.id.tv_close);// 关闭直播
        ibClose.setOnClickListener(this);

        imgBtnShare = (ImageButton) mRootView.findViewById(R.id.imgBtnShare);// 分享
        imgBtnShare.setOnClickListener(this);

        ibSwitchMode = (ImageButton) mRootView.findViewById(R.id.switchMode);// 直播类型切换
        ibSwitchMode.setOnClickListener(this);
        // 消息列表
        messageListView = (ListView) mRootView.findViewById(R.id.message_listview);

        llContainerVG = (LinearLayout) mRootView.findViewById(R.id.containerVG);
		// 弹幕
        mDanmakuChannelA = (DanmakuChannel) mRootView.findViewById(R.id.danA);
        mDanmakuChannelB = (DanmakuChannel) mRootView.findViewById(R.id.danB);
        // 表情
        mElEmotion = (EmotionLayout) mRootView.findViewById(R.id.elEmotion);
        
        llEnterRoom = (LinearLayout) mRootView.findViewById(R.id.rl_enter_effect);// 进入房间动画
        tvLevel = (TextView) mRootView.findViewById(R.id.tv_level);
        tvHighLevel = (TextView) mRootView.findViewById(R.id.high_level);

        plReceivestar = (PeriscopeLayout) mRootView.findViewById(R.id.receive_star);
        leftFiftLl = (LeftGiftControlLayout) mRootView.findViewById(R.id.giftLl);// 左上角礼物区域容器
        giftLl = (LeftGiftsItemLayout) mRootView.findViewById(R.id.gift1);// 左上角第1行礼物布局
        gift2 = (LeftGiftsItemLayout) mRootView.findViewById(R.id.gift2);// 左上角第2行礼物布局


        // 大礼物
        bigGift = (BigGiftChannel) mRootView.findViewById(R.id.ani_view);
        mBigGiftActionManager = new BigGiftActionManager();
        bigGift.setDanAction(mBigGiftActionManager);
        mBigGiftActionManager.addChannel(bigGift);
		// 弹幕
        danmakuActionManager = new DanmakuActionManager();
        mDanmakuChannelA.setDanAction(danmakuActionManager);
        mDanmakuChannelB.setDanAction(danmakuActionManager);
        danmakuActionManager.addChannel(mDanmakuChannelA);
        danmakuActionManager.addChannel(mDanmakuChannelB);

        // 消息layout
        rlMessage = (RelativeLayout) mRootView.findViewById(R.id.rl_message);
        etSendData = (EditText) mRootView.findViewById(R.id.message_input_et);// 输入消息
        // The input starts unable to take focus, so it cannot receive focus or raise the soft
        // keyboard while the input layout is hidden.
        etSendData.setFocusable(false);
        etSendData.setFocusableInTouchMode(false);
        
        tvSend = (TextView) mRootView.findViewById(R.id.message_send_tv);// 发送按钮
        tvSend.setOnClickListener(this);
        mToggleButton = (ToggleButton) mRootView.findViewById(R.id.message_talk_tb);
        // Checking danmaku turns the hint into the price per message, e.g. "10" plus the coin name
        // from HnUtils.getCoin and "/条"; unchecking brings back the plain chat hint.
        mToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    etSendData.setHint(barrage_price + HnUtils.getCoin() + "/条");
                } else {
                    etSendData.setHint(R.string.live_input_chat_content);
                }
            }
        });
        ivEmoj = (ImageView) mRootView.findViewById(R.id.iv_emoji);// 表情中的表情
                                          
        // Emoji picked in the panel are written into etSendData.
        mElEmotion.attachEditText(etSendData);
		//隐藏表情键盘的添加和设置按钮
        mElEmotion.setEmotionAddVisiable(false);
        mElEmotion.setEmotionSettingVisiable(false);
        // E.g. a display 1920 pixels high gives a keyHeight of 640.
        keyHeight = mActivity.getWindowManager().getDefaultDisplay().getHeight() / 3;

        // Starts loading gifts from the database; results arrive in getGiftList, before which gift
        // messages have no local data and are queued.
        mHnGiftBiz.getAllGiftListData();// 获取所有礼物数据
        GiftManage.init(mActivity);

        // Ties the emoji icon, input and panel together inside the content frame.
        mHnAnchorViewBiz.initEmotionKeyboard(mActivity, mLlContent, ivEmoj, etSendData, mElEmotion);// 初始化表情键盘
    }


    /**
     * 直播间信息区域处理（初始化、更新）
     */
    public synchronized void initMessageAdapter() {
        // The first call builds the adapter on the messageList object of that moment and sets the
        // item-click handler; later calls only refresh the adapter.
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mMessageAdapter == null) {
                        mMessageAdapter = new HnLiveMessageAdapter(mActivity, messageList, mUid);
                        messageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                                // Item clicks use the current messageList field to find the tapped
                                // message.
                                mHnAnchorViewBiz.dealMessageListClick(messageList, pos, mUid, mActivity, true, true, mUid);
                            }
                        });
                        messageListView.setAdapter(mMessageAdapter);
                    } else {
                        mMessageAdapter.notifyDataSetChanged();
                        HnLogUtils.i(TAG, "消息数:" + messageList.size());
                    }
                }
            });
        }
    }

    /**
     * 更新顶部用户头像列表
     */
    public synchronized void initUserHeaderAdapter() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The adapter is built once on allList, which is only changed in place, so
                    // later calls just refresh it.
                    if (mHnOnlineRecAdapter == null) {
                        mHnOnlineRecAdapter = new HnOnlineRecAdapter(mActivity, allList);
                        mRecyclerview.setAdapter(mHnOnlineRecAdapter);
                    } else {
                        mHnOnlineRecAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * 更新在线数量
     */
    private void updateUserAmount(Object data, boolean isRebot, boolean isIn) {
        // Each call refreshes only one side, robots or real users, from the message data; both
        // lists are deduplicated after, and their merged list replaces allList.
        if (isRebot) {// 机器人
            mRebotNumber = mHnAnchorBiz.getRebotNumber(data);
            robotList = mHnAnchorBiz.getOnRebotlineList(data, robotList, isIn, mUid);
        } else {
            mPeopleNumber = mHnAnchorBiz.getOnlineNumber(data);
            onlineList = mHnAnchorBiz.getOnlineList(data, onlineList, isIn, mUid);
        }
        HnLiveUtils.removeDuplicateWithOrder(robotList);
        HnLiveUtils.removeDuplicateWithOrder(onlineList);

        // Logs each robot's avatar address for debugging; it does not change any state.
        for (OnlineBean m : robotList) {
            Log.i("TAG", "地址:" + m.getAvatar());
        }
        // The merged list is built and deduplicated on the calling thread, and only the swap into
        // allList runs on the UI thread.
        final ArrayList newAllList = (ArrayList) HnLiveUtils.removeDuplicateWithOrder(mHnAnchorBiz.getShowOnlineList(robotList, onlineList));//先去重，再根据不同的消息去获取用户列表

        // The count label is refreshed on every join and leave, before the avatar list changes.
        mHnAnchorBiz.sendHandlerMsg(mHandler, Update_People_Number, null);
        HnLogUtils.i("onlineNumber:" + mOnLineNumber);

        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clearing and refilling the same list, on the UI thread, keeps the adapter's
                    // reference and avoids changing it during a layout pass.
                    allList.clear();
                    allList.addAll(newAllList);
                    mHnAnchorBiz.sendHandlerMsg(mHandler, Update_User_Header_List, null);
                }
            });
        }

        // Leaves change counts and lists only; joins also add a chat line and a join animation.
        if (isIn) {
            ReceivedSockedBean data1 = (ReceivedSockedBean) data;
            if (isRebot) {
                updateMessageList(data);
                // 机器人信息过来
                mHnAnchorBiz.sendHandlerMsg(mHandler, Show_Rebot_Join_Anim, data1);
            } else {
                if (data1 != null) {
                    if (data1.getData() != null) {
                        if (data1.getData().getFuser() != null) {
                            String uid = data1.getData().getFuser().getUid();
                            // The anchor's own join, e.g. from another device with the same uid,
                            // is counted but adds no chat line or animation.
                            if (mUid.equals(uid)) {
                                return;
                            }
                            updateMessageList(data);// 加入房间的消息
                            // 用户信息过来
                            mHnAnchorBiz.sendHandlerMsg(mHandler, Show_People_Join_Anim, data1);
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新直播间的消息列表
     *
     * @param data 包含消息内容的返回数据类
     */
    public void updateMessageList(final Object data) {
        // The message is added on the UI thread and the list refresh is posted 200 ms later
        // through sendPostHandlerMsg instead of at once.
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageList = mHnAnchorBiz.addMsgData(data, messageList);
                    // 这里加了200毫秒的处理时间延时刷新
                    mHnAnchorBiz.sendPostHandlerMsg(mHandler, Update_Public_Message_List, null, 200);
                }
            });
        }
    }

    /**
     * 更新未读消息数量
     */
    private void updateUnreadMsgAmount(String uid) {
        // The view helper gets the open chat uid, the sender uid and the badge, and returns the
        // new count, which replaces unread_Count.
        unread_Count = mHnAnchorViewBiz.updateUnreadMsgAmount(Chatting_Uid, uid, tvUnreadCount, unread_Count);
    }

    /**
     * 关闭直播，释放资源
     */
    public void releaseResources() {
        // Can run several times, from stop_live, Live_Forbidden, Leave_Live_Room and onDestroy;
        // each run detaches the observer and closes whichever databases exist.
        HnLiveWebsocketManager.getInstance().detach(this);// 取消注册
        if (mHnAnchorBiz != null) {
            mHnAnchorBiz.closeDbservable();
        }
        if (mHnGiftBiz != null) {
            mHnGiftBiz.closeDB();// 关闭数据库
        }

        HnLogUtils.i(TAG, "释放主播直播间资源");
    }

    /**
     * 获取礼物数据，并且刷新礼物显图标
     */
    private void showGiftData() {
        // Tries only the head of the queue; e.g. with two waiting gifts, one call shows at most
        // the first and the second waits for the next list load or download.
        if (mNeedDelayShowGift != null && mNeedDelayShowGift.size() > 0) {
            boolean canShowGift = mHnGiftBiz.isCanShowGift(mNeedDelayShowGift.getFirst().getData().getGift().getId(), gifts);
            if (canShowGift) {

                HnLogUtils.i(TAG, "可以显示礼物了");
                // The queued socket bean is passed as both the gift message and the raw data, as
                // the send_gift path does.
                updateGiftData(mNeedDelayShowGift.getFirst(), mNeedDelayShowGift.getFirst());
                mNeedDelayShowGift.removeFirst();

            } else {
                HnLogUtils.i(TAG, "大礼物还未下载下来");
            }
        }
    }


    /**
     * 更新礼物数据
     *
     * @param giftMessage
     * @param data
     */
    private void updateGiftData(ReceivedSockedBean giftMessage, Object data) {

        // The coin total is updated from the gift before anything is shown, so the label also
        // changes for gifts whose animation is only queued.
        u_piao = mHnAnchorBiz.getU_PiaoByGift(data, u_piao);
        mHnAnchorBiz.sendHandlerMsg(mHandler, Update_Anchor_Money, null);

        GiftListBean currentGiftBean = mHnGiftBiz.isBigGift(giftMessage.getData().getGift().getId(), gifts);


        // Small gifts get one msgGiftList entry per gift id, e.g. a second rose while one is in
        // the list is not added again; big gifts are appended every time.
        if (currentGiftBean == null) {

            boolean isUpdate = false;
            if (msgGiftList.size() > 0) {
                for (int i = 0; i < msgGiftList.size(); i++) {
                    if (msgGiftList.get(i).getData().getGift().getId().equals(giftMessage.getData().getGift().getId())) {
                        isUpdate = true;
                        break;
                    }
                }
            } else {
                isUpdate = false;
            }

            if (!isUpdate) {
                msgGiftList.add(giftMessage);
            }

        } else {

            msgGiftList.add(giftMessage);

        }


        // The animation starts through the handler, and the gift state for this id is then set to
        // "1" in the gift database.
        mHnAnchorBiz.sendHandlerMsg(mHandler, SHOW_GIFT_ANIM, giftMessage);

        if (mHnGiftBiz != null) {
            HnLogUtils.i(TAG, "更新礼物状态");
            mHnGiftBiz.updateGiftState(giftMessage.getData().getGift().getId(), "1");
        }
    }


    /**
     * 初始化用户进入直播间的动画管理者
     */
    public void initJoinAnimManager() {
        // Built once, lazily, from the views found in initViews; later calls keep the first
        // manager.
        if (null == mHnUserJoinAnimManager) {
            mHnUserJoinAnimManager = new HnUserJoinAnimManager(mActivity, llEnterRoom, tvLevel, tvHighLevel);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows whatever dialog was stored while the fragment was stopped and then clears the
        // stored state; a stored type with a missing payload stays stored.
        isVisible = true;

        if (isVisible) {// 能够显示界面

            if (mHnAnchorViewBiz != null) {

                if (showDialogType == 0) {

                    if (showLiveFinishDialogInfo != null) {
                        // 显示直播结束的Dialog
                        mHnAnchorViewBiz.showLiveFinishDialog(showLiveFinishDialogInfo, mUid, mActivity);
                        showDialogType = -1;
                        showLiveFinishDialogInfo = null;
                    }

                } else if (showDialogType == 1) {

                    if (!TextUtils.isEmpty(showLiveForbidenDialogTime)) {
                        // 显示禁播的Dialog
                        EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Show_Mask, null));
                        mHnAnchorViewBiz.showLiveForbidenDialog(mActivity, showLiveForbidenDialogTime);
                        showDialogType = -1;
                        showLiveForbidenDialogTime = "";
                    }

                } else if (showDialogType == 2) {

                    if (dataBean != null) {
                        // 显示直播警告的Dialog
                        mHnAnchorViewBiz.showLiveWarmDialog(dataBean, mUid, mActivity);
                        showDialogType = -1;
                        dataBean = null;
                    }

                }
            }
        }

        HnLogUtils.i(TAG, "拉流走入onResume  界面可见");
    }

    @Override
    public void onStop() {
        super.onStop();
        // From here until the next onResume, the finish, ban and warning dialogs are stored
        // instead of shown.
        isVisible = false;
        HnLogUtils.i(TAG, "用户主播间走入onStop,界面不可见");
    }


    /**
     * @param giftListBean 包含礼物信息的model
     * @Desc 下载礼物静态图片，并更新礼物数据库中的静态图本地地址
     */
    private void downloadPic(final GiftListBean giftListBean, final GiftModel giftModel, final int giftNumber, final boolean isSmall, final ReceivedSockedBean.DataBean bigGift) {
        // Downloads the gift's static image into the app's external files, records the local path,
        // and then adds the chat line; any exception, including a missing external files
        // directory, is caught and only logged.
        if (mActivity == null) return;

        try {
            HnLogUtils.i(TAG, "动态显示的礼物网络图片地址:" + giftListBean.getStaticGiftUrl());
            String url = giftListBean.getStaticGiftUrl();
            // The folder is the external files directory plus the package name and "/pic/",
            // created when missing.
            String picFolder = mActivity.getExternalFilesDir(null).getAbsolutePath() + "/" + mActivity.getPackageName() + "/pic/";
            File picFolderFile = new File(picFolder);
            if (!picFolderFile.exists()) {
                picFolderFile.mkdirs();
            }
            // The file name is the last path segment of the URL, e.g. "a/b/c.png" gives "c.png",
            // so two gifts with the same file name share one local file.
            String picPath = picFolder + url.substring(url.lastIndexOf("/") + 1, url.length());
            new File(picPath);
            File file = new File(picPath);
            // Any old file is deleted and an empty one created so the response handler writes a
            // fresh copy.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            HnLogUtils.i(TAG, "动态显示的礼物本地图片地址:" + file.getAbsolutePath() + "--->" + file.exists());
            HnHttpUtils.downloadFile(true, url, new FileAsyncHttpResponseHandler(file) {

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                    // On failure the partial file is removed and the in-flight list is reset for
                    // this gift id, so that entry is not left stuck.
                    file.delete();
                    HnLogUtils.i(TAG, "动态显示的礼物文件下载失败:" + throwable.getMessage());
                    String giftId;
                    if (isSmall) {
                        giftId = giftModel.getGiftId();
                    } else {
                        giftId = bigGift.getGift().getId();
                    }
                    HnLogUtils.i(TAG, "清除礼物列表之前之前" + msgGiftList.size() + "--->" + giftId);
                    final String finalGiftId = giftId;
                    mHnAnchorBiz.resetGiftMsgData(msgGiftList, giftId, new Consumer<ArrayList<ReceivedSockedBean>>() {
                        @Override
                        public void accept(ArrayList<ReceivedSockedBean> list) throws Exception {
                            msgGiftList = list;
                            HnLogUtils.i(TAG, "清除礼物列表之前之后" + msgGiftList.size() + "--->" + finalGiftId);
                        }
                    });


                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, File file) {
                    // On success the path is saved on the bean and in the database, so later gifts
                    // with this id use the local file instead of downloading again.
                    giftListBean.setStaticGiftLocalUrl(file.getAbsolutePath());// 更新当前礼物实体对象的静态图片本地地址
                    mHnGiftBiz.updateGiftStaticUrlData(giftListBean.getGift_id(), file.getAbsolutePath());// 更新数据库中的礼物静态图片本地地址
                    // 显示礼物消息
                    final ReceivedSockedBean giftBean = mHnAnchorBiz.addGiftMsgData(giftModel, bigGift, isSmall, giftNumber, messageList, msgGiftList, file.getAbsolutePath());
                    if (mActivity != null && giftBean != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateMessageList(giftBean);
                                HnLogUtils.i(TAG, "更新礼物数据到消息列表中");
                            }
                        });
                    }

                    // 全局礼物列表的更新
                    String giftId;
                    if (isSmall) {
                        giftId = giftModel.getGiftId();
                    } else {
                        giftId = bigGift.getGift().getId();
                    }
                    HnLogUtils.i(TAG, "清除礼物列表之前之前" + msgGiftList.size() + "--->" + giftId);
                    final String finalGiftId = giftId;
                    // As in the cached-file branch, the in-flight list is rebuilt for this gift id
                    // after the chat line is queued.
                    mHnAnchorBiz.resetGiftMsgData(msgGiftList, giftId, new Consumer<ArrayList<ReceivedSockedBean>>() {
                        @Override
                        public void accept(ArrayList<ReceivedSockedBean> list) throws Exception {
                            msgGiftList = list;
                            HnLogUtils.i(TAG, "清除礼物列表之前之后" + msgGiftList.size() + "--->" + finalGiftId);
                        }
                    });


                }

            });
        } catch (Exception e) {
            HnLogUtils.i(TAG, "下载显示的礼物图片  静态  失败:" + e.getMessage());
        }
    }
}
