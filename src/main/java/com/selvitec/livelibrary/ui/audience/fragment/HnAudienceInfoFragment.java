/*
 * Drives the viewer's overlay in a live room: anchor header, online avatars, chat and danmaku,
 * gift animations, paid-viewing prompts, sharing and co-hosting. initViews builds the widgets and
 * helper objects, and initData asks for room info. A matching "join_live_room" success stores
 * mRoomInfo and runs updateUI, which fills the views, opens the websocket and builds the online
 * lists. After that, websocket pushes arrive in update() and app-wide EventBus events arrive in
 * onEventBusCallBack; both mutate shared fields such as mLiveType, mOwn_Coin and the online lists.
 * UI changes go through mHandler on the main looper or through runOnUiThread. Paid-mode gating in
 * dealLiveMode runs only once both room info and the Pull_Live_Success event are present.
 */
package com.selvitec.livelibrary.ui.audience.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hn.library.base.BaseFragment;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.manager.HnAppManager;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.adapter.HnLiveMessageAdapter;
import com.selvitec.livelibrary.adapter.HnOnlineRecAdapter;
import com.selvitec.livelibrary.biz.audience.HnAudienceBiz;
import com.selvitec.livelibrary.biz.audience.HnAudienceInfoListener;
import com.selvitec.livelibrary.biz.audience.HnAudienceViewBiz;
import com.selvitec.livelibrary.biz.audience.HnAudinceRequestBiz;
import com.selvitec.livelibrary.biz.gift.HnGiftBiz;
import com.selvitec.livelibrary.biz.joinanim.HnUserJoinAnimManager;
import com.selvitec.livelibrary.biz.webscoket.HnLiveWebsocketManager;
import com.selvitec.livelibrary.biz.webscoket.HnWebscoketObserver;
import com.selvitec.livelibrary.config.HnLiveConstants;
import com.selvitec.livelibrary.giflist.HnDonwloadGiftStateListener;
import com.selvitec.livelibrary.giflist.bean.GiftListBean;
import com.selvitec.livelibrary.model.HnLiveListModel;
import com.selvitec.livelibrary.model.HnLiveRoomInfoModel;
import com.selvitec.livelibrary.model.HnOnlineModel;
import com.selvitec.livelibrary.model.HnPayRoomPriceModel;
import com.selvitec.livelibrary.model.HnUserInfoDetailModel;
import com.selvitec.livelibrary.model.bean.HnLiveRoomInfoBean;
import com.selvitec.livelibrary.model.bean.HnUserInfoDetailBean;
import com.selvitec.livelibrary.model.bean.OnlineBean;
import com.selvitec.livelibrary.model.bean.ReceivedSockedBean;
import com.selvitec.livelibrary.model.event.HnLiveEvent;
import com.selvitec.livelibrary.model.webscoket.HnAnchorAcceptConnectModel;
import com.selvitec.livelibrary.model.webscoket.HnInspectorModel;
import com.selvitec.livelibrary.model.webscoket.HnPrivateMsgModel;
import com.selvitec.livelibrary.model.webscoket.HnRechargeSuccessModel;
import com.selvitec.livelibrary.ui.audience.activity.HnAudienceActivity;
import com.selvitec.livelibrary.util.HnLiveSystemUtils;
import com.selvitec.livelibrary.util.HnLiveUtils;
import com.selvitec.livelibrary.widget.HnWrapContentLinearLayoutManager;
import com.selvitec.livelibrary.widget.danmu.DanmakuActionManager;
import com.selvitec.livelibrary.widget.danmu.DanmakuChannel;
import com.selvitec.livelibrary.widget.gift.BubbleView;
import com.selvitec.livelibrary.widget.gift.GiftDialog;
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
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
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
 * 观众界面布局
 */

public class HnAudienceInfoFragment extends BaseFragment implements HnWebscoketObserver, HnAudienceInfoListener, View.OnClickListener, View.OnLayoutChangeListener, View.OnTouchListener, HnDonwloadGiftStateListener {

    /**
     * Message codes for mHandler. Each `what` value selects one branch of handleMessage, so the
     * ten values must stay distinct; senders pass them through the biz helpers sendHandlerMsg and
     * sendPostHandlerMsg, or through obtainMessage for mode changes.
     */
    private static final int Update_User_Header_List = 0;//更新用户列表
    private static final int Update_Public_Message_List = 1;//更新公共消息列表
    private static final int Update_Anchor_Money = 2;//更新主播的余额
    private static final int Update_People_Number = 3;//更新在线人数
    private static final int SHOW_DAN_MU = 4;//显示弹幕
    private static final int Update_Chnage_Live = 5;//切换直播模式
    private static final int SHOW_GIFT_ANIM = 6;//显示礼物动画
    private static final int GET_ROOM_INFO = 7;//获取房间信息
    private static final int Show_Rebot_Join_Anim = 8;//机器人进入房间动画
    private static final int Show_People_Join_Anim = 9;//观众进入房间动画

    /**
     * Created lazily in updateUI rather than in initViews. Carries the co-host apply, cancel,
     * cancel-mix-flow and mix-flow requests, whose results come back as request names in
     * requestSuccess and requestFail.
     */
    private HnAudinceRequestBiz mHnAudinceRequestBiz;//上麦请求

    private RelativeLayout mRoomTopContainer;// 顶部容器
    private BigGiftActionManager mBigGiftActionManager;// 礼物显示
    private BigGiftChannel bigGift;// 大礼物动画 ani_view
    private RelativeLayout rlTop;// 左上显示区域 rl_top
    private RelativeLayout rlInfo;// 主播信息
    // 主播开播信息
    private FrescoImageView fivHeader;// 用户缩略图 fiv_header
    /**
     * Level labels for the anchor-left view, filled by setAnchorLeaveRoomViewData and reset by
     * clearAnchorLeaveRoomView.
     */
    private TextView tvUserLeaveLevel, tvLiveLevel;
    private ImageView ivVip;// vip标志
    private LinearLayout llAncInfo;// 主播基本信息 ll_anc_info
    private ImageView ivLivetime, ivBuy;// 直播时间 图标 iv_livetime
    private TextView tvName;// 主播昵称 tv_time
    private TextView tvPeopleNumber;// 在线人数 tv_online
    private TextView tvFollow;// 关注 tv_follow
    private RecyclerView mRecyclerView;//头像列表
    private TextView tvNetworkSpeed;// 网速 tv_network_speed
    private LinearLayout llCoin;// 澹币信息 ll_coin
    private TextView tvCoin, tvCoinHint;// 澹币数量 tv_coin
    private TextView tvLuckyDisplay;// 猜灯谜
    private TextView tvRank;// 排名 tv_rank
    private TextView tvId;// 用户id tv_id
    /**
     * Package-visible and assigned only when the co-host bottom sheet binds its view.
     * requestSuccess and the Audience_Cancel_Connect_Apply event later rewrite its text to follow
     * connectState.
     */
    TextView tvApplyConnect;// 申请连麦 tvApplyConnect
    private LinearLayout llId;
    private TextView tvCloseMus;// 静音 tv_close_mus
    private LinearLayout llTask;// 任务 ll_task
    private RelativeLayout rlMessage;// 消息 rl_message
    private ToggleButton mToggleButton;// 弹幕
    private EditText etSendData;// 输入框 message_input_et
    private ImageView ivEmoji;// 表情 iv_emoji
    private TextView messageSendTv;// 发送 message_send_tv
    private PeriscopeLayout periscopeStar;// 点赞 periscope_star
    private LeftGiftControlLayout leftFiftLl;// 礼物条布局 giftLl
    private LeftGiftsItemLayout gift1, gift2;
    private LinearLayout containerVG;// 容器 containerVG
    private DanmakuChannel mDanmakuChannelA, mDanmakuChannelB;// 滚动弹幕 danA danB
    private LinearLayout llEnterRoom;// 进场信息 rl_enter_effect
    private TextView tvLevel, tvHighLevel;// 进场信息等级 tv_level high_level
    private FrameLayout bottomFra;// 底部
    private ListView messageListView;// 消息 lv_message
    private LinearLayout llBottomContainer;// 消息容器 bottom_con
    private LinearLayout roomBottomRela;// 底部布局 room_bottom_rela
    private ImageView roomNotifiImg;// 公告 room_notifi_img
    private ImageButton ivPrivateletter;// 用户私信 iv_privateletter
    private TextView tvUnreadCount;// 未读人数 tv_unread_pri
    private TextView tvConnect;//连麦
    private ImageButton imgBtnShare;//分享
    private ImageButton ibGift;// 礼物 ib_gift
    private GiftDialog mGiftDialog;// 礼物弹窗
    private ImageButton tvClose;// 退出直播间 tv_close
    private TextView tvFreeLookCounDown;// 免费观看倒计时 tv_free_look_count_down
    private EmotionLayout mElEmotion;// elEmotion
    private FrameLayout mLLContent;
    private LinearLayoutManager mLinearLayoutManager;// 滑动列表
    private FrescoImageView mHeaderIcon;// 观众端离开直播间头像
    private View viewBg;
    private TextView tvNick, tvStart, tvGoHome;
    private ImageView ivSex;
    private TXCloudVideoView mTXCloudVideoView;
    /**
     * Audience-side pusher. It previews the camera from initViews and pushes only after the viewer
     * accepts an anchor's co-host invitation. onStop stops both the preview and the push and drops
     * the push listener.
     */
    TXLivePusher mLivePusher;

    /**
     * Threshold for keyboard detection: one third of the screen height, set in initViews and
     * passed to onLayoutChnage. For example, a 1920-pixel-tall display gives 640.
     */
    private int keyHeight;// 键盘弹出判断高度
    /**
     * mClickTime holds the time of the first tap in the double-tap check on ll_content.
     * mOnLineNumber is the displayed count: room info plus one for the viewer, then moved by one
     * for each join or leave push. mPeopleNumber and mRobotNumber are whatever the biz helpers
     * return.
     */
    private long mClickTime, mOnLineNumber = 0, mPeopleNumber = 0, mRobotNumber = 0, unread_Count = 0;// 在线人数
    /**
     * Flag-like strings throughout this class count as set when non-empty and not "0".
     * mFreeLookTime keeps the remaining free-viewing time as text, and "0" or empty means none is
     * left, which makes dealLiveMode prompt instead of counting down.
     */
    private String mOwn_id, mAnchor_id, mAnchor_U_Piao, mOwn_Coin, isFollow, mFreeLookTime = "0";// 用户id 主播id
    /**
     * mLiveType uses the codes the branches test: "0" needs no gating, "1" timed pay, "2" ticket,
     * "3" VIP. Show_Buy picks the buy icon from the same codes.
     */
    private String mLiveType = "0", mLivePrice = "0";
    private String mOwnIsVip = "0";
    /**
     * Handed to the gift dialog, the hint dialogs and goRecharge. Overwritten by the room info in
     * updateUI and by the Change_Recharge_Type event.
     */
    private String mRecharge_type="1";//充值类型

    /**
     * FIFO queue of gift pushes that could not be shown yet, either because the gift is unknown
     * locally or because its big-gift package is not downloaded. showGiftData retries only the
     * head entry.
     */
    private LinkedList<ReceivedSockedBean> mNeedDelayShowGift = new LinkedList<>();//需要延迟加载的大礼物

    /**
     * isLike becomes true after a like succeeds or fails with state 203. From then on neither taps
     * nor touches send setStart again. clearUiData resets it for the next room.
     */
    private boolean isLike = false, isClikkBuy;//已点赞 是否点击购买
    private boolean isOwnControl = false;// 当前用户是否被当前主播场控
    private boolean isOwnMute = false;// 当前用户是否被禁言
    private boolean isBananceNotEnough = false;// 当前余额不足
    /**
     * isSwitchMode is set by a changeLive push and cleared by the next updateUI. It also makes
     * initData skip its room request, and it is passed into showHintDialog.
     */
    private boolean isSwitchMode = false;//是否切换模式
    private boolean hasPayMenPiaoLive = false;//是否支付门票
    /**
     * Set once by Pull_Live_Success and cleared by clearUiData. dealLiveMode runs only when this
     * flag and mRoomInfo are both present, whichever arrives second triggering it.
     */
    private boolean isPullLiveSuccess = false;//是否流拉成功

    private HnAudienceBiz mHnAudienceBiz;
    private HnAudienceViewBiz mHnAudienceViewBiz;
    private HnUserJoinAnimManager mHnUserJoinAnimManager;
    private HnLiveRoomInfoBean mRoomInfo;

    private HnLiveListModel.LiveListBean bean;
    private HnGiftBiz mHnGiftBiz;
    private DanmakuActionManager danmakuActionManager;

    private String mUserLevel;
    private String barrage_price = "10";

    private Gson gson;
    /**
     * Static, so every instance shares it; initViews resets it to 0. It chooses the co-host sheet
     * label and blocks closing the room while it is 2.
     */
    public static int connectState = 0;// 连接状态 0.连麦互动；1.等待连接；2.正在连麦

    BubbleView bubbleView;

    private HnOnlineRecAdapter mHnOnlineRecAdapter;// 在线用户头像
    private HnLiveMessageAdapter mMessageAdapter;// 消息
    private WebSocket mWebSocket;// websockt
    private ShareAction mShareAction;// 分享
    /**
     * mOnlineList and mRobotList are merged by getShowOnlineList into mAllList. The header adapter
     * holds mAllList by reference, so that list is cleared and refilled in place, never
     * reassigned.
     */
    private ArrayList<OnlineBean> mOnlineList = new ArrayList<>();//当前用户在线 --->不包含机器人
    private ArrayList<OnlineBean> mRobotList = new ArrayList<>();//当前机器人在线
    private ArrayList<OnlineBean> mAllList = new ArrayList<>();//上面两个之和
    private ArrayList<ReceivedSockedBean> messageList = new ArrayList<>();//底部消息显示集合
    private ArrayList<GiftListBean> gifts = new ArrayList<>();//所有动画列表
    /**
     * Small gifts are recorded once per gift id and big gifts on every send. resetGiftMsgData
     * replaces this whole list through its Consumer callback after a gift message has been added.
     */
    private ArrayList<ReceivedSockedBean> msgGiftList = new ArrayList<>();//所有礼物消息集合 ---用于区分相同礼物
    private String anchorAvatarUrl;//主播头像
    private String isInspector = "0";// 是否是巡查员 "1"代表是，"0"代表不是
    /**
     * Holds a dialog that could not be shown while the page was hidden: 0 means the hint dialog, 1
     * the VIP-expired dialog. onResume shows it and resets the field to -1.
     */
    private int showDialogType = -1;//显示dialog的类型-1没有显示的dialog 0直播余额不足；1开通VIP；
    private boolean isVisible = false;//当前直播页面是否可见
    /**
     * "-1" means no private chat is open. It is passed to updateUnreadMsgAmount with the sender's
     * id, and Chatting_Uid, Clear_Unread and Close_Private_Letter_Dialog events set or reset it.
     */
    private String Chatting_Uid = "-1";//当前正在聊天对象的id
    private UMShareListener mShareListener;//分享的监听者

    /**
     * Set by connectSuccess and cleared by disConnect or clearUiData. Sending chat gets it as an
     * argument, and likes are sent only while it is true.
     */
    private boolean webscoketConnectSuccess = false;//webscoekt是否连接成功

    /**
     * Stores the list entry under the key "data"; initData reads it back to learn the anchor uid.
     */
    public static HnAudienceInfoFragment newInstance(HnLiveListModel.LiveListBean listBean) {
        HnAudienceInfoFragment liveInfoUploaderFragment = new HnAudienceInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", listBean);
        liveInfoUploaderFragment.setArguments(bundle);
        return liveInfoUploaderFragment;
    }

    /**
     * Main-looper handler that applies queued UI updates. releaseResources removes its pending
     * messages and sets the field to null, which is why update() checks it before dispatching.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the fragment lost its activity are dropped without
            // effect.
            if (mActivity != null) {
                switch (msg.what) {
                    case Update_User_Header_List:
                        initUserHeaderAdapter();
                        break;

                    case Update_Public_Message_List:
                        initMessageAdapter();
                        break;

                    case Update_Anchor_Money:
                        tvCoin.setText(mAnchor_U_Piao);
                        break;

                    case Update_People_Number:
                        tvPeopleNumber.setText(mOnLineNumber + "人");
                        break;

                    // The mute flag goes along so the view biz can take the viewer's own banned
                    // state into account when drawing danmaku.
                    case SHOW_DAN_MU:
                        Object text = msg.obj;
                        mHnAudienceViewBiz.setDanmu(danmakuActionManager, text, isOwnMute);
                        break;

                    // A live-mode switch cancels the free, VIP and pay timers, hides the buy
                    // button and masks, and closes dialogs before adopting the new mode. The
                    // 1-to-0 check must run before mLiveType is overwritten. Example: old "1", new
                    // "0" shows the switch-to-free dialog, and the later dealLiveMode call then
                    // returns at once because the mode is "0".
                    case Update_Chnage_Live:
                        ReceivedSockedBean bean = (ReceivedSockedBean) msg.obj;
                        String liveType = bean.getData().getLive_type();
                        mLivePrice = bean.getData().getLive_price();
                        mHnAudienceBiz.closeObservable();
                        mHnAudienceBiz.closeVIPObservable();
                        mHnAudienceBiz.closePayObservable();
                        ivBuy.setVisibility(View.GONE);
                        isBananceNotEnough = false;
                        EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Hide_Mask, 0));
                        EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Close_Dialog, 0));
                        HnLogUtils.i(TAG, "重置直播模式：" + mLiveType);
                        if ("1".equals(mLiveType) && "0".equals(liveType)) {
                            //如果是计时付费切换免费
                            mHnAudienceViewBiz.showTimeSwitchToFreeDialog(mActivity);
                        }
                        mHnAudienceViewBiz.endAnimtionToTranslate(mActivity, tvFreeLookCounDown);
                        mLiveType = liveType;
                        isSwitchMode = true;
                        isClikkBuy = false;
                        // Re-gating waits for both the stream and room info; otherwise the
                        // Pull_Live_Success event or updateUI applies the new mode later.
                        if (isPullLiveSuccess && mRoomInfo != null)
                            dealLiveMode(mFreeLookTime);
                        break;

                    case SHOW_GIFT_ANIM:
                        ReceivedSockedBean giftBean = (ReceivedSockedBean) msg.obj;
                        mHnAudienceViewBiz.loadGift(giftBean, mBigGiftActionManager, leftFiftLl, gifts);
                        break;

                    // Posted with a 1500 ms delay by clearUiData. It reads the uid from the list
                    // entry current at run time, so only the last swapped-to room is fetched.
                    case GET_ROOM_INFO:
                        if (mHnAudienceBiz != null) mHnAudienceBiz.requestToGetRoomInfo(HnAudienceInfoFragment.this.bean.getUid());
                        break;

                    // Robot and viewer joins both feed the same entrance-animation queue,
                    // differing only in which nested payload object supplies uid, level and nick.
                    case Show_Rebot_Join_Anim:
                        ReceivedSockedBean robotBean = (ReceivedSockedBean) msg.obj;
                        mHnUserJoinAnimManager.addJoinAnim(robotBean.getData().getRobot().getUid(), robotBean.getData().getRobot().getLevel(), robotBean.getData().getRobot().getNick());
                        break;

                    case Show_People_Join_Anim:
                        ReceivedSockedBean peopleBean = (ReceivedSockedBean) msg.obj;
                        mHnUserJoinAnimManager.addJoinAnim(peopleBean.getData().getFuser().getUid(), peopleBean.getData().getFuser().getLevel(), peopleBean.getData().getFuser().getNick());
                        break;

                    default:
                        break;
                }
            }
        }
    };


    /**
     * Routes every clickable view by id. Actions that need an account first check login and, when
     * it is missing, navigate to the login route instead of acting.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fiv_header) {// 用户
            if (HnLiveUtils.ifNeedLogin()) {
                //未登录，跳转到登录界面
                ARouter.getInstance().build("/main/HnLoginActivity", "app").navigation();
            } else {
                mHnAudienceViewBiz.showUserInfoDialog(mAnchor_id, mOwn_id, mActivity, false, isOwnControl, mAnchor_id);
            }
            HnLogUtils.i(TAG, "显示大礼物");

        } else if (v.getId() == R.id.tv_follow) {// 关注
            if (HnLiveUtils.ifNeedLogin()) {
                //未登录，跳转到登录界面
                ARouter.getInstance().build("/main/HnLoginActivity", "app").navigation();
            } else {
                // Sends the current follow value; requestSuccess "follow" then asks getFollowState
                // for the new value and updates both follow buttons.
                mHnAudienceBiz.setFollow(mAnchor_id, isFollow);
            }

        } else if (v.getId() == R.id.room_notifi_img) {// 公告
            if (HnLiveUtils.ifNeedLogin()) {
                //未登录，跳转到登录界面
                ARouter.getInstance().build("/main/HnLoginActivity", "app").navigation();
            } else {
                mHnAudienceViewBiz.showMessageSendLayout(rlMessage, llBottomContainer, etSendData, mActivity);
            }
        } else if (v.getId() == R.id.message_send_tv) {// 发送
            // Sends trimmed text. A checked toggle marks it as danmaku, which the toggle hint
            // prices per message. On success the input is cleared and the toggle unchecked; on
            // failure the server message is toasted.
            String content = etSendData.getText().toString().trim();
            boolean barrage = mToggleButton.isChecked();
            mHnAudienceBiz.sendMessaqge(content, barrage, webscoketConnectSuccess, mAnchor_id, mUserLevel, isOwnMute);

        } else if (v.getId() == R.id.iv_privateletter) {// 私信
            if (HnLiveUtils.ifNeedLogin()) {
                //未登录，跳转到登录界面
                ARouter.getInstance().build("/main/HnLoginActivity", "app").navigation();
            } else {
                // Private letters need the anchor's name, avatar, level and gender from room info,
                // so nothing happens before room info has loaded.
                if (mRoomInfo == null) return;
                mHnAudienceViewBiz.showPriveteLetterListDialog(mActivity, false, mAnchor_id, mRoomInfo.getAnchor().getNick(), mRoomInfo.getAnchor().getAvatar(), mRoomInfo.getAnchor().getLevel(),mRoomInfo.getAnchor().getGender());
            }
        } else if (v.getId() == R.id.ib_gift) {// 礼物
            if (HnLiveUtils.ifNeedLogin()) {
                //未登录，跳转到登录界面
                ARouter.getInstance().build("/main/HnLoginActivity", "app").navigation();
            } else {
                // A new dialog is built on each tap so it carries the balance and recharge type
                // current at that moment.
                mGiftDialog = GiftDialog.newInstance(mOwn_Coin, mAnchor_id, mRecharge_type);
                mGiftDialog.show((mActivity).getSupportFragmentManager(), "gift");
            }
        } else if (v.getId() == R.id.tv_close) {// 退出
            // Leaving is refused while co-hosting (connectState 2); in the other states onBack
            // receives the online count and live type.
            if (connectState == 2) {
                HnToastUtils.showCenterToast("您正在连麦中，需要先取消连麦。");
            } else {
                mHnAudienceViewBiz.onBack(rlMessage, llBottomContainer, mElEmotion, mOnLineNumber, 1, mLiveType, mActivity);
            }

        } else if (v.getId() == R.id.iv_buy) {//点击购买
            // A user-started purchase: the balance flag is cleared and isClikkBuy set, so
            // showHintDialog knows the prompt was requested rather than forced.
            isBananceNotEnough = false;
            isClikkBuy = true;
            mHnAudienceViewBiz.showHintDialog(mActivity, mLiveType, isBananceNotEnough, mLivePrice, isClikkBuy, isSwitchMode, mRecharge_type);

        } else if (v.getId() == R.id.ll_coin) {// 主播贡献
            if (TextUtils.isEmpty(mAnchor_id)) {
                return;
            }
            mHnAudienceViewBiz.joinToFansContributeActivity(mAnchor_id);
        } else if (v.getId() == R.id.tv_start) {
            mHnAudienceBiz.setFollow(mAnchor_id, isFollow);
        } else if (v.getId() == R.id.tv_go_home) {
            if (mActivity != null) {
                mActivity.finish();
            }
        } else if (v.getId() == R.id.ll_content) {
            if (System.currentTimeMillis() - mClickTime < 800) {
                bubbleView.startAnimation(bubbleView.getWidth(), bubbleView.getHeight());
                if (TextUtils.isEmpty(mAnchor_id)) {
                    return;
                }
                if (mHnAudienceBiz != null && !isLike && webscoketConnectSuccess) {
                    mHnAudienceBiz.setStart(mAnchor_id);
                }
            } else {
                mClickTime = System.currentTimeMillis();
            }
        } else if (v.getId() == R.id.imgBtnShare) {//分享
            // The share board is rebuilt on each tap, picking up the current anchor id and avatar,
            // then opened centred with circular icons and no indicator.
            initUmengShareBoard();
            ShareBoardConfig config = new ShareBoardConfig();
            config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
            config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
            config.setIndicatorVisibility(false);
            mShareAction.open(config);
        } else if (v.getId() == R.id.tvConnect) {
            if (HnLiveUtils.ifNeedLogin()) {
                //未登录，跳转到登录界面
                ARouter.getInstance().build("/main/HnLoginActivity", "app").navigation();
            } else {
                // The sheet label comes from connectState, and the click handler branches on that
                // literal label text. Labels set here, in requestSuccess and in the cancel event
                // must therefore match these three strings exactly.
                final BottomDialog bottomDialog = BottomDialog.create(mActivity.getSupportFragmentManager()).setLayoutRes(R.layout.connect_apply_bottom_dialog).setDimAmount(0.5f);
                bottomDialog.setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        tvApplyConnect = (TextView) v.findViewById(R.id.tvApplyConnect);
                        if (connectState == 0) {
                            tvApplyConnect.setText("申请连麦");
                        } else if (connectState == 1) {
                            tvApplyConnect.setText("取消申请");
                        } else if (connectState == 2) {
                            tvApplyConnect.setText("取消连麦");
                        }
                        tvApplyConnect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomDialog.dismiss();
                                if (tvApplyConnect.getText().toString().equals("申请连麦")) {
                                    mHnAudinceRequestBiz.applyConnect(mAnchor_id);
                                } else if (tvApplyConnect.getText().toString().equals("取消申请")) {
                                    mHnAudinceRequestBiz.cancelConnect(mAnchor_id);
                                } else if (tvApplyConnect.getText().toString().equals("取消连麦")) {
                                    mHnAudinceRequestBiz.cancelMixFlow(mAnchor_id, mOwn_id);
                                }
                            }
                        });
                    }
                });
                bottomDialog.show();
            }
        }
    }

    /**
     * Offers two share targets. On a pick it checks that the app from live_wechat_packagename is
     * installed. With an avatar URL it loads the bitmap through Glide and shares it compressed;
     * otherwise it shares the bundled icon. The link includes mAnchor_id, and results go to
     * CustomShareListener.
     */
    private void initUmengShareBoard() {
        mShareListener = new CustomShareListener(getActivity());

        mShareAction = new ShareAction(getActivity()).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (!HnLiveSystemUtils.isPackageInstalled(getActivity(), getString(R.string.live_wechat_packagename))) {
                            //如果没有安装微信
                            HnToastUtils.showToastShort("请先安装微信");
                        } else {
                            if (!TextUtils.isEmpty(anchorAvatarUrl)) {
                                // The share waits inside onResourceReady; if Glide never delivers
                                // the bitmap, nothing is shared.
                                Glide.with(getActivity())
                                        .load(anchorAvatarUrl)
                                        .asBitmap()
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                new ShareAction(getActivity()).withTitle("快来晚霞看直播吧")
                                                        .withText("晚霞直播，中老年人的专属直播平台，中国第一中老年直播平台")
                                                        .withMedia(new UMImage(getActivity(), HnLiveUtils.compressImage(resource, 20)))
                                                        .withTargetUrl("http://www.livesite.example/wap/live/" + mAnchor_id + "/detail")
                                                        .setPlatform(share_media)
                                                        .setCallback(mShareListener)
                                                        .share();
                                            }
                                        });
                            } else {
                                new ShareAction(getActivity()).withTitle("快来晚霞看直播吧")
                                        .withText("晚霞直播，中老年人的专属直播平台，中国第一中老年直播平台")
                                        .withMedia(new UMImage(getActivity(), R.drawable.icon_share))
                                        .withTargetUrl("http://www.livesite.example/wap/live/" + mAnchor_id + "/detail")
                                        .setPlatform(share_media)
                                        .setCallback(mShareListener)
                                        .share();
                            }
                        }
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.live_fragment_live_audience;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
    }

    /**
     * Runs only for a fresh instance. After a mode switch the room info is already loaded. The
     * reply arrives as "join_live_room" in requestSuccess and is accepted only if its anchor uid
     * equals mAnchor_id set here.
     */
    @Override
    protected void initData() {
        if (!isSwitchMode) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                bean = bundle.getParcelable("data");
                mAnchor_id = bean.getUid();
                mHnAudienceBiz.requestToGetRoomInfo(mAnchor_id);
            }
        }
    }

    /**
     * Applies mRoomInfo to the whole screen and does nothing without an activity or room info. The
     * helpers are recreated when null so a refresh works after releaseResources cleared them.
     * Order matters: flags and ids come first because later steps read mAnchor_id, and mode gating
     * comes last.
     */
    private void updateUI() {
        if (mActivity == null || mRoomInfo == null) return;
        if (mHnAudienceBiz == null)
            mHnAudienceBiz = new HnAudienceBiz(this, mActivity);
        if (mHnAudienceViewBiz == null)
            mHnAudienceViewBiz = new HnAudienceViewBiz();
        if (mHnGiftBiz == null)
            mHnGiftBiz = new HnGiftBiz(mActivity, this);
        if (mHnAudinceRequestBiz == null) {
            mHnAudinceRequestBiz = new HnAudinceRequestBiz(this, mActivity);

        }

        initJoinAnimManager();
        // The viewer's own uid, read from preferences and compared with payload uids when deciding
        // own level, mute, field control and inspector changes.
        mOwn_id = HnPrefUtils.getString("UID", "");

        HnLiveRoomInfoBean.AnchorBean anchors = mRoomInfo.getAnchor();
        if (anchors != null) {
            String avatar = anchors.getAvatar();

            fivHeader.setImageURI(avatar);
            anchorAvatarUrl = avatar;
            String nick = anchors.getNick();
            tvName.setText(nick);
            mAnchor_id = anchors.getUid();
            tvId.setText(HnUtils.getAccountName() + ":" + mAnchor_id);

            mAnchor_U_Piao = anchors.getTotal_dot();
            tvCoin.setText(mAnchor_U_Piao);

            isFollow = anchors.getIs_follow();
            // Any non-empty value other than "0" counts as followed; the Follow event stores the
            // anchor id there for the same reason.
            if (!TextUtils.isEmpty(isFollow) && !"0".equals(isFollow)) {
                // 已关注
                tvFollow.setVisibility(View.GONE);
            } else {
                tvFollow.setVisibility(View.VISIBLE);
            }

            String isVIp = anchors.getIs_vip();
            if (!TextUtils.isEmpty(isVIp) && !"0".equals(isVIp)) {
                ivVip.setVisibility(View.VISIBLE);
            } else {
                ivVip.setVisibility(View.GONE);
            }
        }

        HnLiveRoomInfoBean.UserBean user = mRoomInfo.getUser();
        if (user != null) {

            isInspector = user.getIs_inspector();

            // 用户当前澹币数量
            mOwn_Coin = user.getCoin();

            // The VIP expiry value doubles as the VIP flag: non-empty and not "0" means VIP, and
            // the same value is handed to startVIPTimeTask.
            mOwnIsVip = user.getVip_expire();
            //用户头衔
            mUserLevel = user.getLevel();

            //判断用户是否被当前主播场控
            if ("1".equals(user.getIs_field_control())) {
                isOwnControl = true;
            } else {
                isOwnControl = false;
            }

            //判断用户是否被禁言
            if ("1".equals(user.getIs_banned_say())) {
                isOwnMute = true;
            } else {
                isOwnMute = false;
            }
        }

        // 聊天内容
        mRecharge_type=mRoomInfo.getRecharge_type();
        // On the UI thread the old list is cleared and the old adapter notified, then the adapter
        // is dropped. The posted message builds a new adapter on the list returned by
        // addSystemNotice, because the adapter keeps the list it was created with.
        final String notice = mRoomInfo.getNotice();
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageList.clear();
                    initMessageAdapter();
                    mMessageAdapter = null;
                    if (mHnAudienceBiz != null)
                        messageList = mHnAudienceBiz.addSystemNotice(notice);
                    mHnAudienceBiz.sendHandlerMsg(mHandler, Update_Public_Message_List, null);

                    // The avatar adapter is rebuilt the same way, over the emptied mAllList that
                    // is refilled further down.
                    mAllList.clear();
                    mHnOnlineRecAdapter = null;
                    initUserHeaderAdapter();
                }
            });
        }

        // Connects to the room's notify URL. The fragment was attached as observer in initViews,
        // so connection state and pushes come back through connectSuccess, disConnect and update.
        String webSocketUrl = mRoomInfo.getNotify();
        HnLiveWebsocketManager.getInstance().setWebscoket(webSocketUrl).startConnect();

        List<HnLiveRoomInfoBean.RobotData> robotList = mRoomInfo.getRobotData();
        //机器人在线列表
        mRobotList = mHnAudienceBiz.getRotbotList(robotList, mAnchor_id);
        //机器人数量
        mRobotNumber = mRobotList.size();
        // 在线人数
        String count = mRoomInfo.getLiveonlines();
        // The server count excludes the viewer, hence the plus one. Example: "12" shows as 13
        // people.
        mOnLineNumber = Long.valueOf(count) + 1;

        // roomData is a JSON array string parsed with Gson into DataBean items, which
        // getOnlineList turns into avatar entries.
        String roomData = mRoomInfo.getRoomData();
        List<HnOnlineModel.DataBean> onlineList = gson.fromJson(roomData, new TypeToken<List<HnOnlineModel.DataBean>>() {
        }.getType());
        //用户在线列表
        ArrayList<OnlineBean> userList = mHnAudienceBiz.getOnlineList(onlineList, mAnchor_id, mAllList);
        mOnlineList.addAll(userList);

        HnLiveUtils.removeDuplicateWithOrder(mRobotList);
        HnLiveUtils.removeDuplicateWithOrder(mOnlineList);

        // Robots and viewers are merged, and the returned deduplicated list is the one the header
        // shows. The count update is posted before the list swap queued on the UI thread.
        final ArrayList<OnlineBean> newAllList = (ArrayList<OnlineBean>) HnLiveUtils.removeDuplicateWithOrder(mHnAudienceBiz.getShowOnlineList(mRobotList, mOnlineList));
        mHnAudienceBiz.sendHandlerMsg(mHandler, Update_People_Number, null);
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAllList.clear();
                    mAllList.addAll(newAllList);

                    Log.i("TAG", "个数:" + mAllList.size());
                    for (OnlineBean bean : newAllList) {
                        Log.i("TAG", "id:" + bean.getId() + ",avatar:" + bean.getAvatar() + ",guardLvl:" + bean.getGuardLvl() + ",isVip:" + bean.getIsVip());
                    }
                    mHnAudienceBiz.sendHandlerMsg(mHandler, Update_User_Header_List, null);
                }
            });
        }
        // The unread private-message count is kept in preferences as text; empty or "0" hides the
        // badge and zeroes the counter.
        String unread = HnPrefUtils.getString("Unread_Count", "");
        if (!TextUtils.isEmpty(unread) && !"0".equals(unread)) {
            tvUnreadCount.setVisibility(View.VISIBLE);
            unread_Count = Long.valueOf(unread);
        } else {
            tvUnreadCount.setVisibility(View.GONE);
            unread_Count = 0;
        }

        // Reads barrage price, live type, price, payment state and free time. Gating runs here
        // only if the stream is already up; otherwise the Pull_Live_Success event runs
        // dealLiveMode with the mFreeLookTime stored here.
        HnLiveRoomInfoBean.LiveBean live = mRoomInfo.getLive();
        if (live != null) {
            barrage_price = live.getBarrage_price();
            mLiveType = live.getLive_type();
            mLivePrice = live.getLive_price();
            //进入免费倒计时
            String goldCount = live.getFree_time();
            String hasPay = live.getHas_pay();

            // Ticket payment counts as done for any non-empty value other than "0".
            if (!"0".equals(hasPay) && !TextUtils.isEmpty(hasPay)) {
                hasPayMenPiaoLive = true;
            } else {
                hasPayMenPiaoLive = false;
                isBananceNotEnough = false;
            }

            isSwitchMode = false;
            isClikkBuy = false;

            mFreeLookTime = goldCount;
            if (isPullLiveSuccess)
                dealLiveMode(mFreeLookTime);

        }
    }

    /**
     * 控件初始化
     */
    private void initViews() {
        // Builds the view tree and helpers once per fragment. The EventBus registration and
        // websocket attach made here are undone in releaseResources.
        connectState = 0;// 初始连麦状态为0
        EventBus.getDefault().register(this);
        gson = new Gson();
        mHnAudienceViewBiz = new HnAudienceViewBiz();
        mHnAudienceBiz = new HnAudienceBiz(this, mActivity);
        mHnGiftBiz = new HnGiftBiz(mActivity, this);

        HnLiveWebsocketManager.getInstance().attach(this);

        viewBg = mRootView.findViewById(R.id.not_live_bg);
        viewBg.setVisibility(View.GONE);
        mHeaderIcon = (FrescoImageView) mRootView.findViewById(R.id.iv_icon);
        tvNick = (TextView) mRootView.findViewById(R.id.tv_nick);
        ivSex = (ImageView) mRootView.findViewById(R.id.iv_sex);
        tvUserLeaveLevel = (TextView) mRootView.findViewById(R.id.tv_user_level);
        tvLiveLevel = (TextView) mRootView.findViewById(R.id.tv_live_level);
        tvStart = (TextView) mRootView.findViewById(R.id.tv_start);
        tvStart.setOnClickListener(this);
        tvGoHome = (TextView) mRootView.findViewById(R.id.tv_go_home);
        mTXCloudVideoView = (TXCloudVideoView) mRootView.findViewById(R.id.video_view);
        // The pusher is set up with a default config and starts previewing at creation, well
        // before any co-host invitation.
        mLivePusher = new TXLivePusher(mActivity);
        TXLivePushConfig config = new TXLivePushConfig();
        mLivePusher.setConfig(config);
        mLivePusher.startCameraPreview(mTXCloudVideoView);

        tvGoHome.setOnClickListener(this);
        roomBottomRela = (LinearLayout) mRootView.findViewById(R.id.room_bottom_rela);
        // Layout changes on the bottom bar drive keyboard handling; touches on it both send a like
        // and let the view biz handle the input area.
        roomBottomRela.addOnLayoutChangeListener(this);
        roomBottomRela.setOnTouchListener(this);
        mLLContent = (FrameLayout) mRootView.findViewById(R.id.ll_content);
        bubbleView = (BubbleView) mRootView.findViewById(R.id.bubbleView);
        bubbleView.setDefaultDrawableList();
        mLLContent.setOnClickListener(this);

        bigGift = (BigGiftChannel) mRootView.findViewById(R.id.ani_view);
        mBigGiftActionManager = new BigGiftActionManager();
        bigGift.setDanAction(mBigGiftActionManager);
        mBigGiftActionManager.addChannel(bigGift);
        mRoomTopContainer = (RelativeLayout) mRootView.findViewById(R.id.rl_top_con);
        rlTop = (RelativeLayout) mRootView.findViewById(R.id.rl_top);
        rlInfo = (RelativeLayout) mRootView.findViewById(R.id.rl_info);
        fivHeader = (FrescoImageView) mRootView.findViewById(R.id.fiv_header);
        fivHeader.setOnClickListener(this);
        ivVip = (ImageView) mRootView.findViewById(R.id.iv_vip);
        llAncInfo = (LinearLayout) mRootView.findViewById(R.id.ll_anc_info);
        ivLivetime = (ImageView) mRootView.findViewById(R.id.iv_livetime);
        ivBuy = (ImageView) mRootView.findViewById(R.id.iv_buy);
        ivBuy.setOnClickListener(this);
        tvName = (TextView) mRootView.findViewById(R.id.tv_time);
        tvPeopleNumber = (TextView) mRootView.findViewById(R.id.tv_online);
        tvFollow = (TextView) mRootView.findViewById(R.id.tv_follow);
        tvFollow.setOnClickListener(this);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recy_online);
        tvNetworkSpeed = (TextView) mRootView.findViewById(R.id.tv_network_speed);
        tvNetworkSpeed.setText("↓ 0KB/s");
        llCoin = (LinearLayout) mRootView.findViewById(R.id.ll_coin);
        llCoin.setOnClickListener(this);
        tvCoin = (TextView) mRootView.findViewById(R.id.tv_coin);
        tvCoinHint = (TextView) mRootView.findViewById(R.id.tv_u_piao);
        tvCoinHint.setText(HnUtils.getDot() + ":");
        tvLuckyDisplay = (TextView) mRootView.findViewById(R.id.tv_lucky_display);
        tvRank = (TextView) mRootView.findViewById(R.id.tv_rank);
        tvId = (TextView) mRootView.findViewById(R.id.tv_id);
        llId = (LinearLayout) mRootView.findViewById(R.id.ll_id);
        llId.setBackgroundResource(R.drawable.live_id_shape);
        llId.getBackground().setAlpha(50);
        tvCloseMus = (TextView) mRootView.findViewById(R.id.tv_close_mus);
        llTask = (LinearLayout) mRootView.findViewById(R.id.ll_task);
        rlMessage = (RelativeLayout) mRootView.findViewById(R.id.rl_message);

        mToggleButton = (ToggleButton) mRootView.findViewById(R.id.message_talk_tb);
        etSendData = (EditText) mRootView.findViewById(R.id.message_input_et);
        etSendData.setFocusable(false);
        etSendData.setFocusableInTouchMode(false);
        ivEmoji = (ImageView) mRootView.findViewById(R.id.iv_emoji);
        messageSendTv = (TextView) mRootView.findViewById(R.id.message_send_tv);
        messageSendTv.setOnClickListener(this);
        periscopeStar = (PeriscopeLayout) mRootView.findViewById(R.id.periscope_star);
        leftFiftLl = (LeftGiftControlLayout) mRootView.findViewById(R.id.giftLl);
        gift1 = (LeftGiftsItemLayout) mRootView.findViewById(R.id.gift1);
        gift2 = (LeftGiftsItemLayout) mRootView.findViewById(R.id.gift2);
        containerVG = (LinearLayout) mRootView.findViewById(R.id.containerVG);
        mDanmakuChannelA = (DanmakuChannel) mRootView.findViewById(R.id.danA);
        mDanmakuChannelB = (DanmakuChannel) mRootView.findViewById(R.id.danB);

        llEnterRoom = (LinearLayout) mRootView.findViewById(R.id.rl_enter_effect);
        tvLevel = (TextView) mRootView.findViewById(R.id.tv_level);
        tvHighLevel = (TextView) mRootView.findViewById(R.id.high_level);
        bottomFra = (FrameLayout) mRootView.findViewById(R.id.bottom_fra);
        messageListView = (ListView) mRootView.findViewById(R.id.lv_message);
        llBottomContainer = (LinearLayout) mRootView.findViewById(R.id.bottom_con);
        roomNotifiImg = (ImageView) mRootView.findViewById(R.id.room_notifi_img);
        roomNotifiImg.setOnClickListener(this);
        ivPrivateletter = (ImageButton) mRootView.findViewById(R.id.iv_privateletter);
        ivPrivateletter.setOnClickListener(this);
        tvUnreadCount = (TextView) mRootView.findViewById(R.id.tv_unread_pri);
        tvConnect = (TextView) mRootView.findViewById(R.id.tvConnect);
        tvConnect.setOnClickListener(this);
        ibGift = (ImageButton) mRootView.findViewById(R.id.ib_gift);
        ibGift.setOnClickListener(this);
        imgBtnShare = (ImageButton) mRootView.findViewById(R.id.imgBtnShare);
        imgBtnShare.setOnClickListener(this);
        tvClose = (ImageButton) mRootView.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(this);
        tvFreeLookCounDown = (TextView) mRootView.findViewById(R.id.tv_free_look_count_down);
        mElEmotion = (EmotionLayout) mRootView.findViewById(R.id.elEmotion);


        // When danmaku is on, the hint shows the price per message from barrage_price, which
        // updateUI later replaces with the room's value.
        mToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etSendData.setHint(barrage_price + HnUtils.getCoin() + "/条");
                } else {
                    etSendData.setHint(R.string.live_input_chat_content);
                }
            }
        });
        // Uses the display height at creation, so later rotation does not change the threshold.
        keyHeight = mActivity.getWindowManager().getDefaultDisplay().getHeight() / 3;

        // Loads stored gift data; the result arrives through getGiftList, which also retries
        // queued gifts.
        mHnGiftBiz.getAllGiftListData();

        // Both danmaku channels share one action manager, which spreads queued danmaku across
        // them.
        danmakuActionManager = new DanmakuActionManager();
        mDanmakuChannelA.setDanAction(danmakuActionManager);
        mDanmakuChannelB.setDanAction(danmakuActionManager);
        danmakuActionManager.addChannel(mDanmakuChannelA);
        danmakuActionManager.addChannel(mDanmakuChannelB);

        mHnAudienceViewBiz.initEmotionKeyboard(mActivity, mLLContent, ivEmoji, etSendData, mElEmotion);
        mElEmotion.attachEditText(etSendData);
        mElEmotion.setEmotionAddVisiable(false);
        mElEmotion.setEmotionSettingVisiable(false);
        // Safe to call again: initJoinAnimManager creates the manager only when none exists, so
        // updateUI's call reuses this one.
        initJoinAnimManager();
    }


    /**
     * Handles every helper success by request name and ignores results once the view or activity
     * is gone.
     */
    @Override
    public void requestSuccess(String requestName, String msg, Object data) {
        if (roomBottomRela == null || mActivity == null) {
            return;
        }
        if ("send_Messaqge".equals(requestName)) {
            etSendData.setText("");
            mToggleButton.setChecked(false);
        } else if ("follow".equals(requestName)) {
            isFollow = mHnAudienceBiz.getFollowState(isFollow, tvFollow, tvStart, mActivity, mAnchor_id);
        } else if ("like".equals(requestName)) {
            isLike = true;
        } else if ("pay_room_price".equals(requestName)) {
            //付费成功
            HnPayRoomPriceModel model = (HnPayRoomPriceModel) data;
            if (model != null && model.getD() != null) {
                EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Hide_Mask, 0));
                EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Close_Dialog, 0));
                ivBuy.setVisibility(View.GONE);
                mOwn_Coin = model.getD().getCoin();
                if ("2".equals(mLiveType)) {
                    hasPayMenPiaoLive = true;
                }

            }
        } else if ("join_live_room".equals(requestName)) {
            // A reply is accepted only when its anchor matches mAnchor_id, so a late reply for a
            // room the viewer already swiped away is dropped. The Scroll_viewPager event carries
            // whether loading succeeded.
            HnLiveRoomInfoModel model = (HnLiveRoomInfoModel) data;
            if (model != null && model.getD() != null) {
                HnLiveRoomInfoBean roomInfo = model.getD();
                if (mAnchor_id.equals(roomInfo.getAnchor().getUid())) {
                    mRoomInfo = roomInfo;
                    updateUI();
                    EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Scroll_viewPager, true));
                }
            }
        } else if ("user_info".equals(requestName)) {
            HnUserInfoDetailModel model = (HnUserInfoDetailModel) data;
            if (model != null && model.getD() != null) {
                updateUiToAnchorLeave(model.getD().getUser_info());
            }
        } else if ("user_to_connect".equals(requestName)) {

            // Co-host states: 1 after an apply succeeds, 2 after the mix-flow request succeeds, 0
            // after either kind of cancel. The main button text follows each state.
            connectState = 1;//已请求连麦

            tvApplyConnect.setText("取消申请");
            tvConnect.setText("等待连接");


        } else if ("mix_flow_request".equals(requestName)) {
            connectState = 2;//正在连麦
            tvApplyConnect.setText("取消连麦");
            tvConnect.setText("正在连麦");
        } else if ("cancel_connect".equals(requestName)) {
            connectState = 0;
            tvApplyConnect.setText("申请连麦");
            tvConnect.setText("连麦互动");
        } else if ("mix_flow_cancel".equals(requestName)) {
            connectState = 0;
            tvApplyConnect.setText("申请连麦");
            tvConnect.setText("连麦互动");
        }

    }

    /**
     * Handles helper failures by request name, ignoring them once the view or activity is gone.
     * Some state codes carry meaning: 203 on like counts as already liked, 203 on pay means
     * insufficient balance, and 201 on joining switches to the anchor-left view.
     */
    @Override
    public void requestFail(String requestName, int state, String msg) {
        if (roomBottomRela == null || mActivity == null) {
            return;
        }

        if ("send_Messaqge".equals(requestName)) {
            HnToastUtils.showToastShort(msg);
        } else if ("follow".equals(requestName)) {
            HnToastUtils.showToastShort(msg);
        } else if ("like".equals(requestName)) {
            if (state == 203)
                isLike = true;
        } else if ("pay_room_price".equals(requestName)) {
            // Insufficient balance shows the hint dialog now, or defers it through showDialogType
            // 0 until onResume, and stops the pay timer.
            if (state == 203) {
                isBananceNotEnough = true;
                //余额不足
                if (isVisible) {
                    mHnAudienceViewBiz.showHintDialog(mActivity, mLiveType, isBananceNotEnough, mLivePrice, false, isSwitchMode, mRecharge_type);
                    showDialogType = -1;
                } else {
                    showDialogType = 0;
                }

                mHnAudienceBiz.closePayObservable();
            }
        } else if ("join_live_room".equals(requestName)) {
            // Requests the departed anchor's details; a later "user_info" success passes them to
            // updateUiToAnchorLeave.
            if (state == 201) {
                mHnAudienceBiz.requestToGetLeaverAnchorInfo(bean.getUid());
            }
            EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Scroll_viewPager, false));
        } else if ("user_info".equals(requestName)) {
            HnToastUtils.showToastShort(msg);
        } else if ("user_to_connect".equals(requestName)) {
            HnToastUtils.showCenterToast("对不起，请求失败了");
        } else if ("mix_flow_request".equals(requestName)) {
            HnToastUtils.showCenterToast(msg);
        }
    }

    /**
     * Replaces the local gift catalogue with the stored list, then retries the head of the
     * delayed-gift queue. An empty list leaves the catalogue untouched.
     */
    @Override
    public void getGiftList(ArrayList<GiftListBean> mAllGiftList) {
        if (mActivity == null || mHnGiftBiz == null)
            return;
        HnLogUtils.i(TAG, "从数据库中获取到数据：" + mAllGiftList.size());
        if (mAllGiftList != null && mAllGiftList.size() > 0) {
            gifts.clear();
            gifts.addAll(mAllGiftList);
            showGiftData();
        }
    }

    /**
     * Merges the newly downloaded gift into the catalogue and retries the queued head, which may
     * be the big gift that was waiting for this download.
     */
    @Override
    public void downloadGiftSuccess(GiftListBean bean) {
        HnLogUtils.i(TAG, "下载礼物成功" + bean);
        if (mActivity == null || mHnGiftBiz == null)
            return;
        gifts = mHnGiftBiz.updateGiftListData(bean, gifts);
        showGiftData();
    }

    @Override
    public void downloadGiftFail(int state, String msg, GiftListBean bean) {
    }

    /**
     * 免费观看倒计时
     *
     * @param lifeTime
     */
    @Override
    public void freeLookFinish(long lifeTime) {
        // Called with the remaining free time. It updates the countdown label and stores the
        // value. At zero it prompts for payment, except in VIP mode "3" when the viewer is already
        // VIP. Hidden pages defer the prompt through showDialogType.
        HnLogUtils.i(TAG, "倒计时时间:" + lifeTime);
        mHnAudienceViewBiz.showCountDown(lifeTime, mLiveType, tvFreeLookCounDown, mActivity, mFreeLookTime);
        mFreeLookTime = lifeTime + "";
        if (lifeTime == 0) {
            if ("3".equals(mLiveType)) {
                if (!(TextUtils.isEmpty(mOwnIsVip)) && !"0".equals(mOwnIsVip)) {
                    //购买会员了
                } else {
                    isBananceNotEnough = false;
                    isClikkBuy = false;
                    //没有购买
                    if (isVisible) {
                        mHnAudienceViewBiz.showHintDialog(mActivity, mLiveType, isBananceNotEnough, mLivePrice, isClikkBuy, isSwitchMode, mRecharge_type);
                        showDialogType = -1;
                    } else {
                        showDialogType = 0;
                    }
                }
            } else {
                isBananceNotEnough = false;
                isClikkBuy = false;
                //余额不足
                if (isVisible) {
                    mHnAudienceViewBiz.showHintDialog(mActivity, mLiveType, isBananceNotEnough, mLivePrice, isClikkBuy, isSwitchMode, mRecharge_type);
                    showDialogType = -1;
                } else {
                    showDialogType = 0;
                }
            }
        }
    }

    /**
     * Stops the VIP timer and shows the expiry dialog now, or records type 1 so onResume shows it.
     */
    @Override
    public void vipComeDue() {
        mHnAudienceBiz.closeVIPObservable();
        if (isVisible) {
            mHnAudienceViewBiz.showVIPOoutTimeDialog(mActivity);
            showDialogType = -1;
        } else {
            showDialogType = 1;
        }
    }

    @Override
    public void connectSuccess(WebSocket webSocket) {
        HnLogUtils.i(TAG, "websocket连接成功");
        webscoketConnectSuccess = true;
        mWebSocket = webSocket;
    }

    @Override
    public void disConnect(int ex, String reason) {
        HnLogUtils.i(TAG, "websocket连接失败：" + ex + "--->" + reason);
        webscoketConnectSuccess = false;
    }

    /**
     * Dispatches websocket pushes by type. Nothing is handled until room info exists or after the
     * handler was released. Online counts change before updateUserAmount so its posted count
     * update shows the new number.
     */
    @Override
    public void update(String type, String json, final Object data) {
        if (mActivity == null || mRoomInfo == null || mHandler == null) {
            return;
        }
        HnLogUtils.i(TAG, "接收到websocket的数据：" + type + "---->" + json);
        if ("public_msg".equals(type)) {
            //聊天内容
            updateMessageList(data);
        } else if ("robot_leave".equals(type)) {
            //机器人离开
            mOnLineNumber -= 1;
            updateUserAmount(data, true, false);
        } else if ("robot_join".equals(type)) {
            //机器人加入
            mOnLineNumber += 1;
            updateUserAmount(data, true, true);
        } else if ("join".equals(type)) {
            //观众加入
            mOnLineNumber += 1;
            updateUserAmount(data, false, true);
        } else if ("leave".equals(type)) {
            //观众离开
            mOnLineNumber -= 1;
            updateUserAmount(data, false, false);
        } else if ("send_gift".equals(type)) {
            //送礼物
            final ReceivedSockedBean bean = mHnAudienceBiz.getGiftData(data, gifts);
            if (bean != null) {
                final GiftListBean bigGiftBean = mHnGiftBiz.isBigGift(bean.getData().getGift().getId(), gifts);
                if (bigGiftBean != null) {
                    if (!TextUtils.isEmpty(bigGiftBean.getZipDownLocalUrl())) {
                        HnLogUtils.i(TAG, "加载大礼物");
                        updateGiftData(bean, data);
                    } else {
                        HnLogUtils.i(TAG, "大礼物没有下载，现在进行下载");
                        mNeedDelayShowGift.add(bean);
                        mHnGiftBiz.isNeedDownloadBigGift(bigGiftBean);
                    }
                } else {
                    HnLogUtils.i(TAG, "加载小礼物");
                    updateGiftData(bean, data);
                }
            } else {
                mNeedDelayShowGift.add((ReceivedSockedBean) data);
                mHnGiftBiz.requestToGetGiftList(true);
                HnLogUtils.i(TAG, "当前礼物列表没有该礼物的礼物数据，请求服务器获取最新礼物列表");
            }

        } else if ("barrage".equals(type)) {

            //弹幕
            mHnAudienceBiz.sendHandlerMsg(mHandler, SHOW_DAN_MU, data);
        } else if ("level_up".equals(type)) {

            //升级
            updateMessageList(data);
            // Adds the level-up notice to chat and updates mUserLevel only when the payload
            // concerns the viewer.
            mUserLevel = mHnAudienceBiz.getOwnLevel(data, mOwn_id, mUserLevel);
        } else if ("stop_live".equals(type)) {

            //主播下播
            mHnAudienceBiz.leaveAnchorLiveRomm(data, mAnchor_id, mActivity);
        } else if ("onlines".equals(type)) {

            //在线列表不做处理
        } else if ("anchor_get_room_price".equals(type)) {

            //主播余额
            mAnchor_U_Piao = mHnAudienceBiz.getU_Piao(data, mAnchor_U_Piao, mAnchor_id);
            // The helper picks the anchor balance from the push, and the handler writes it to the
            // balance label.
            mHnAudienceBiz.sendHandlerMsg(mHandler, Update_Anchor_Money, null);
        } else if ("attitude".equals(type)) {

            //点赞
            updateMessageList(data);
        } else if ("setFieldControl".equals(type)) {

            //场控设置
            ReceivedSockedBean bean = (ReceivedSockedBean) data;
            String isAddField = bean.getData().getUser_info().getIs_field_control();
            if ("1".equals(isAddField)) {
                updateMessageList(data);
                isOwnControl = mHnAudienceBiz.getOwnIsControl(data, mOwn_id, isOwnControl);
            }
        } else if ("setBannedSay".equals(type)) {

            //禁言设置
            updateMessageList(data);
            isOwnMute = mHnAudienceBiz.getOwnIsMute(data, mOwn_id, isOwnMute);
        } else if ("changeLive".equals(type)) {
            //切换直播模式
            ReceivedSockedBean bean = (ReceivedSockedBean) data;
            if (bean != null) {
                Message msg = mHandler.obtainMessage();
                msg.obj = bean;
                msg.what = Update_Chnage_Live;
                mHandler.sendMessage(msg);
            }
        }

    }

    /**
     * Handles app-wide events. Pull_Live_Success acts only on its first arrival per room.
     * Update_Room_Info tears down the current room for the swiped-to one.
     */
    @Subscribe
    public void onEventBusCallBack(HnLiveEvent liveBase) {
        if (liveBase == null || mActivity == null) {
            return;
        }
        if (HnLiveConstants.EventBus.Pull_Live_Success.equals(liveBase.getType())) {
            if (!isPullLiveSuccess) {
                isPullLiveSuccess = true;
                if (mRoomInfo != null) dealLiveMode(mFreeLookTime);
            }
        } else if (HnLiveConstants.EventBus.Update_Room_Info.equals(liveBase.getType())) {
            clearUiData(liveBase.getObj());
        }
        // A separate chain from the two branches above, so every event type is also compared here.
        if (HnLiveConstants.EventBus.Live_Back.equals(liveBase.getType())) {
            // EventBus监听退出
            mHnAudienceViewBiz.onBack(rlMessage, llBottomContainer, mElEmotion, mOnLineNumber, 1, mLiveType, mActivity);
        } else if (HnLiveConstants.EventBus.Click_User_Logo.equals(liveBase.getType())) {
            // Tapping one's own avatar in the list opens nothing.
            OnlineBean bean = (OnlineBean) liveBase.getObj();
            if (bean != null) {
                String uid = bean.getId();
                if (mOwn_id.equals(uid))
                    return;
                mHnAudienceViewBiz.showUserInfoDialog(uid, mOwn_id, mActivity, false, isOwnControl, mAnchor_id);
            }
        } else if (HnLiveConstants.EventBus.Clear_Unread_Count.equals(liveBase.getType())) {
            unread_Count = 0;
            tvUnreadCount.setVisibility(View.GONE);
            HnPrefUtils.setString("Unread_Count", "0");
        } else if (HnLiveConstants.EventBus.Clear_Unread.equals(liveBase.getType())) {
            String uid = (String) liveBase.getObj();
            HnLogUtils.i(TAG, "清除未读消息:" + uid);
            if (!TextUtils.isEmpty(uid)) {
                Long currentUnread = Long.valueOf(uid);
                unread_Count -= currentUnread;
                if (unread_Count <= 0)
                    unread_Count = 0;
                if (unread_Count > 0)
                    tvUnreadCount.setVisibility(View.VISIBLE);
                else
                    tvUnreadCount.setVisibility(View.GONE);
                HnPrefUtils.setString("Unread_Count", unread_Count + "");
            }
            Chatting_Uid = "-1";
        } else if (HnLiveConstants.EventBus.Close_Private_Letter_Dialog.equals(liveBase.getType())) {
            Chatting_Uid = "-1";
        } else if (HnLiveConstants.EventBus.Chatting_Uid.equals(liveBase.getType())) {
            Chatting_Uid = (String) liveBase.getObj();
        } else if (HnLiveConstants.EventBus.Follow.equals(liveBase.getType())) {
            //关注/取消关注
            int type = liveBase.getPos();
            String anchorId = (String) liveBase.getObj();
            if (!TextUtils.isEmpty(anchorId) && !TextUtils.isEmpty(anchorId)) {
                if (mAnchor_id.equals(anchorId)) {
                    if (type == 0) {//关注
                        isFollow = anchorId;
                        tvFollow.setVisibility(View.GONE);
                    } else if (type == 1) {//取消关注
                        isFollow = "0";
                        tvFollow.setVisibility(View.VISIBLE);
                    }
                    mRoomInfo.getAnchor().setIs_follow(isFollow);
                }
            }
        } else if (HnLiveConstants.EventBus.Update_User_Coin.equals(liveBase.getType())) {
            String amount = (String) liveBase.getObj();
            if (!TextUtils.isEmpty(amount))
                mOwn_Coin = amount;
        } else if (HnLiveConstants.EventBus.Show_Buy.equals(liveBase.getType())) {
            //显示购买
            ivBuy.setVisibility(View.VISIBLE);
            if ("1".equals(mLiveType)) {
                ivBuy.setBackgroundResource(R.mipmap.live_jishi);
            } else if ("2".equals(mLiveType)) {
                ivBuy.setBackgroundResource(R.mipmap.live_menpiao);
            } else if ("3".equals(mLiveType)) {
                ivBuy.setBackgroundResource(R.mipmap.live_vip);
            }
        } else if (HnLiveConstants.EventBus.Countiune_Look.equals(liveBase.getType())) {
            //继续观看,直接支付
            if ("1".equals(mLiveType) || "2".equals(mLiveType)) {
                if (TextUtils.isEmpty(mOwn_Coin) || "0".equals(mOwn_Coin)) {
                    //充值
                    mHnAudienceBiz.goRecharge(mRecharge_type);
                } else {
                    if (!TextUtils.isEmpty(mLivePrice)) {
                        long own_ = Long.valueOf(mOwn_Coin);
                        long anchor_ = Long.valueOf(mLivePrice);
                        if (anchor_ > own_) {
                            //跳转到充值
                            mHnAudienceBiz.goRecharge(mRecharge_type);
                        } else {
                            //去支付
                            mHnAudienceBiz.timePay(mAnchor_id, mLiveType, hasPayMenPiaoLive);
                        }
                    }
                }
            } else if ("3".equals(mLiveType)) {
                if (!"0".equals(mOwnIsVip) && !TextUtils.isEmpty(mOwnIsVip)) {
                    //开启vip剩余时间
                    mHnAudienceBiz.startVIPTimeTask(mOwnIsVip);
                } else {
                    //购买vip-----跳转开通vip界面
                    ARouter.getInstance().build("/app/HnMyVIPActivity").navigation();
                }
            }
        } else if (HnLiveConstants.EventBus.Buy_VIP_Success.equals(liveBase.getType())) {
            // Stores the new VIP value, restarts the VIP timer from it, and clears masks, dialogs
            // and the buy button.
            String isVip = (String) liveBase.getObj();
            if (!(TextUtils.isEmpty(isVip)) || !"0".equals(isVip)) {
                mOwnIsVip = isVip;
                mHnAudienceBiz.startVIPTimeTask(mOwnIsVip);
                EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Hide_Mask, 0));
                EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Close_Dialog, 0));
                ivBuy.setVisibility(View.GONE);
            }
        } else if (HnLiveConstants.EventBus.Leave_Live_Room.equals(liveBase.getType())) {
            mActivity.finish();
        } else if (HnLiveConstants.EventBus.Pay_Success.equals(liveBase.getType())) {
            HnRechargeSuccessModel model = (HnRechargeSuccessModel) liveBase.getObj();
            if (model != null) {
                if (model.getData() != null) {
                    String coin = model.getData().getUser_coin();
                    if (!TextUtils.isEmpty(coin)) {
                        mOwn_Coin = coin;
                        HnLogUtils.i(TAG, "直播间接到用户充值信息:" + mOwn_Coin);
                    }
                }
            }
        } else if (HnLiveConstants.EventBus.Update_Gift_List.equals(liveBase.getType())) {
            // Replaces the catalogue in place, so holders of the same list see the new entries.
            // Queued gifts are not retried here.
            ArrayList<GiftListBean> beans = (ArrayList<GiftListBean>) liveBase.getObj();
            gifts.clear();
            gifts.addAll(beans);
        } else if (HnLiveConstants.EventBus.NET_STATUS_NET_SPEED.equals(liveBase.getType())) {
            String speed = (String) liveBase.getObj();
            tvNetworkSpeed.setText("↓ " + speed + "KB/s");
        } else if (HnLiveConstants.EventBus.Change_Recharge_Type.equals(liveBase.getType())) {
            mRecharge_type=(String) liveBase.getObj();
        } else if (HnLiveConstants.EventBus.System_Msg.equals(liveBase.getType())) {
            // System messages count toward unread with sender "0"; private messages pass the
            // sender uid so the view biz can compare it with the open chat.
            updateUnreadMsgAmount("0");
        } else if (HnLiveConstants.EventBus.Send_Pri_Msg.equals(liveBase.getType())) {
            HnPrivateMsgModel model = (HnPrivateMsgModel) liveBase.getObj();
            String toUserId = model.getData().getUser_info().getUid();
            updateUnreadMsgAmount(toUserId);
        } else if (HnLiveConstants.EventBus.Set_Inspector.equals(liveBase.getType())) {
            //如果已经设置巡查员
            HnInspectorModel.DataBean bean = (HnInspectorModel.DataBean) liveBase.getObj();
            if (mOwn_id.equals(bean.getUid())) {
                isInspector = bean.getIs_inspector();
                mHnAudienceBiz.closeObservable();
                mHnAudienceBiz.closeVIPObservable();
                mHnAudienceBiz.closePayObservable();
                ivBuy.setVisibility(View.GONE);
                isBananceNotEnough = false;
                EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Hide_Mask, 0));
                EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Close_Dialog, 0));
                mHnAudienceViewBiz.endAnimtionToTranslate(mActivity, tvFreeLookCounDown);

                if (isPullLiveSuccess && mRoomInfo != null)
                    dealLiveMode(mFreeLookTime);

            }
        } else if (HnLiveConstants.EventBus.Gift_Number.equals(liveBase.getType())) {
            // Small gifts come with the gift model and big gifts with the push data; both go to
            // updateMsgListForGift with the event position.
            GiftModel model = (GiftModel) liveBase.getObj();
            updateMsgListForGift(model, liveBase.getPos(), true, null);
        } else if (HnLiveConstants.EventBus.Big_Gift_Number.equals(liveBase.getType())) {
            ReceivedSockedBean.DataBean bigGift = (ReceivedSockedBean.DataBean) liveBase.getObj();
            updateMsgListForGift(null, liveBase.getPos(), false, bigGift);

        } else if (HnLiveConstants.EventBus.Anchor_Accept_Connect.equals(liveBase.getType())) {
            //主播同意请求连麦返回
            final HnAnchorAcceptConnectModel.DataBean data = (HnAnchorAcceptConnectModel.DataBean) liveBase.getObj();
            // Asks the viewer to accept the invitation. Accepting starts pushing to the given
            // publish URL, and when the pusher reports event 1002 a mix-flow request follows 6000
            // ms later, whose success sets connectState to 2. Declining sends cancelConnect.
            new MaterialDialog.Builder(mActivity)
                    .title("消息")
                    .content("是否接受主播的连麦")
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            //接受主播的连麦
                            mLivePusher.setPushListener(new ITXLivePushListener() {
                                @Override
                                public void onPushEvent(int event, Bundle bundle) {
                                    Log.i("TAG", "推流状态:" + event);
                                    if (event == 1002) {
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mHnAudinceRequestBiz.requestMixFlow(mAnchor_id);
                                            }
                                        }, 6000);//推流成功
                                    }
                                }

                                @Override
                                public void onNetStatus(Bundle bundle) {

                                }
                            });
                            mLivePusher.startPusher(data.getPublishUrl().trim());
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            mHnAudinceRequestBiz.cancelConnect(mAnchor_id);
                        }
                    })
                    .show();
        } else if (HnLiveConstants.EventBus.Audience_Cancel_Connect_Apply.equals(liveBase.getType())) {
            //用户被连麦后取消连麦
            connectState = 0;
            tvApplyConnect.setText("申请连麦");
            tvConnect.setText("连麦互动");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All teardown lives in releaseResources, which runs after the framework's own destroy
        // step.
        releaseResources();
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Compares new and old bottom edges against keyHeight so the view biz can move the top
        // area, gifts and input around the keyboard.
        if (mHnAudienceViewBiz != null)
            mHnAudienceViewBiz.onLayoutChnage(bottom, oldBottom, mRoomTopContainer, mElEmotion, leftFiftLl, rlMessage, llBottomContainer, mActivity, keyHeight);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch on the bottom bar tries a like until one has been recorded. Returning false
        // lets the touch continue to child views.
        if (mHnAudienceBiz != null && !isLike && webscoketConnectSuccess) {
            mHnAudienceBiz.setStart(mAnchor_id);
        }
        if (mHnAudienceViewBiz != null) {
            mHnAudienceViewBiz.onTouch(v, mElEmotion, rlMessage, llBottomContainer, mRoomTopContainer, mActivity);
        }

        return false;
    }

    private void updateUnreadMsgAmount(String toUserId) {
        // The view biz returns the new counter and updates the badge; the sender is compared with
        // Chatting_Uid.
        unread_Count = mHnAudienceViewBiz.updateUnreadMsgAmount(Chatting_Uid, toUserId, tvUnreadCount, unread_Count);
    }

    /**
     * 更新在线人数 和 在线人员列表
     *
     * @param data
     */
    private void updateUserAmount(Object data, boolean isRobot, final boolean isJoin) {
        if (isRobot) {
            if (isJoin) {
                mRobotNumber = mHnAudienceBiz.getRebotNumber(data);
                mRobotList = mHnAudienceBiz.getOnRebotlineList(data, mRobotList, isJoin, mAnchor_id);
            } else {
                mRobotNumber = mHnAudienceBiz.getRebotNumber(data);
                mRobotList = mHnAudienceBiz.getOnRebotlineList(data, mRobotList, isJoin, mAnchor_id);
            }

        } else {
            if (isJoin) {
                mPeopleNumber = mHnAudienceBiz.getAudienceOnlineNumber(data, mPeopleNumber, mAnchor_id, mOnlineList, isJoin);
                mOnlineList = mHnAudienceBiz.getOnlineList(data, mOnlineList, isJoin, mAnchor_id);
            } else {
                mPeopleNumber = mHnAudienceBiz.getAudienceOnlineNumber(data, mPeopleNumber, mAnchor_id, mOnlineList, isJoin);
                mOnlineList = mHnAudienceBiz.getOnlineList(data, mOnlineList, isJoin, mAnchor_id);
            }
        }

        //获取去重后的列表
        HnLiveUtils.removeDuplicateWithOrder(mRobotList);
        HnLiveUtils.removeDuplicateWithOrder(mOnlineList);

        Log.i("TAG", "--------去重后在线机器人人数:" + HnLiveUtils.removeDuplicateWithOrder(mRobotList).size() + ",去重之前在线机器人人数:" + mRobotList.size() + ",去重后实际人数:" + HnLiveUtils.removeDuplicateWithOrder(mOnlineList).size() + ",去重之前人数:" + mOnlineList.size());

        // The merged, deduplicated list is built off the UI thread and then swapped into mAllList
        // on it, keeping the adapter's list reference intact.
        final ArrayList<OnlineBean> newAllList = (ArrayList<OnlineBean>) HnLiveUtils.removeDuplicateWithOrder(mHnAudienceBiz.getShowOnlineList(mRobotList, mOnlineList));


        mHnAudienceBiz.sendHandlerMsg(mHandler, Update_People_Number, null);
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAllList.clear();
                    mAllList.addAll(newAllList);
                    mHnAudienceBiz.sendHandlerMsg(mHandler, Update_User_Header_List, null);
                }
            });
        }

        // Only joins are announced; leaves change the counts and avatars silently.
        if (isJoin) {
            updateMessageList(data);
            ReceivedSockedBean bean = (ReceivedSockedBean) data;
            if (isRobot) {
                if (bean != null) {
                    if (bean.getData() != null) {
                        if (bean.getData().getRobot() != null)
                            mHnAudienceBiz.sendHandlerMsg(mHandler, Show_Rebot_Join_Anim, bean);
                    }
                }
            } else {
                if (bean != null) {
                    if (bean.getData() != null) {
                        if (bean.getData().getFuser() != null)
                            mHnAudienceBiz.sendHandlerMsg(mHandler, Show_People_Join_Anim, bean);
                    }
                }
            }
        }
    }

    /**
     * 设置进场动画的控件
     */
    public void initJoinAnimManager() {
        // Needs the entrance views, so it must run after initViews has found them.
        if (mHnUserJoinAnimManager == null) {
            mHnUserJoinAnimManager = new HnUserJoinAnimManager(mActivity, llEnterRoom, tvLevel, tvHighLevel);
        }
    }

    /**
     * 主要对接收到的data解析放入messageList
     *
     * @param object
     */
    public void updateMessageList(final Object object) {
        // Appends on the UI thread, keeps whatever list addMsgData returns, and schedules an
        // adapter refresh.
        if (mActivity == null) return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messageList = mHnAudienceBiz.addMsgData(object, messageList);
                sendMsgHolder();
            }
        });
    }

    /**
     * 限制handler的发送
     */
    private void sendMsgHolder() {
        // Posts the chat refresh with a 200 ms delay through the biz helper rather than refreshing
        // on every message.
        mHnAudienceBiz.sendPostHandlerMsg(mHandler, Update_Public_Message_List, null, 200L);
    }

    /**
     * 聊天内容
     */
    public synchronized void initMessageAdapter() {
        if (mActivity == null) return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mMessageAdapter == null) {
                    mMessageAdapter = new HnLiveMessageAdapter(mActivity, messageList, mAnchor_id);
                    messageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            mHnAudienceViewBiz.dealMessageListClick(messageList, position, mOwn_id, mActivity, false, isOwnControl, mAnchor_id);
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

    /**
     * 主播座下用户列表
     */
    public synchronized void initUserHeaderAdapter() {
        if (mActivity == null) return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mHnOnlineRecAdapter == null) {
                    mHnOnlineRecAdapter = new HnOnlineRecAdapter(mActivity, mAllList);
                    mLinearLayoutManager = new HnWrapContentLinearLayoutManager(mActivity);
                    mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mRecyclerView.setLayoutManager(mLinearLayoutManager);
                    mRecyclerView.setAdapter(mHnOnlineRecAdapter);
                }else{
                    mHnOnlineRecAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 主播离开房间
     */
    private void updateUiToAnchorLeave(HnUserInfoDetailBean.UserInfoBean bean) {
        // Fills the anchor-left view, takes the returned follow state, and adopts the anchor uid
        // so follow taps there target this anchor.
        if (bean != null) {
            isFollow = mHnAudienceViewBiz.setAnchorLeaveRoomViewData(mActivity, bean, viewBg, mHeaderIcon, tvNick, tvStart, ivSex, tvUserLeaveLevel, tvLiveLevel);
            mAnchor_id = bean.getUid();
        }
    }


    /**
     * 当大礼物完成下载后获取之前接受到的大礼物进行显示
     */
    private void showGiftData() {
        if (mNeedDelayShowGift == null || mNeedDelayShowGift.size() <= 0) return;
        if (mHnGiftBiz.isCanShowGift(mNeedDelayShowGift.getFirst().getData().getGift().getId(), gifts)) {
            HnLogUtils.i(TAG, "可以显示礼物了");
            updateGiftData(mNeedDelayShowGift.getFirst(), mNeedDelayShowGift.getFirst());
            mNeedDelayShowGift.removeFirst();
        } else {
            HnLogUtils.i(TAG, "大礼物还未下载下来");
        }
    }


    /**
     * 更新礼物数据
     */
    private void updateGiftData(ReceivedSockedBean bean, Object object) {
        if (mHnAudienceBiz == null) return;
        mAnchor_U_Piao = mHnAudienceBiz.getUPiaoFromGift(object, mAnchor_U_Piao);
        mHnAudienceBiz.sendHandlerMsg(mHandler, Update_Anchor_Money, null);
        GiftListBean giftListBean = mHnGiftBiz.isBigGift(bean.getData().getGift().getId(), gifts);
        //如果是小礼物，相同礼物只记录一次
        if (giftListBean == null) {
            boolean isRepeat = false;
            if (msgGiftList.size() > 0) {
                for (int i = 0; i < msgGiftList.size(); i++) {
                    if (msgGiftList.get(i).getData().getGift().getId().equals(bean.getData().getGift().getId())) {
                        isRepeat = true;
                        break;
                    }
                }
            }
            if (!isRepeat) msgGiftList.add(bean);
        } else {
            //如果是大礼物
            msgGiftList.add(bean);
        }
        mHnAudienceBiz.sendHandlerMsg(mHandler, SHOW_GIFT_ANIM, bean);
        if (mHnGiftBiz != null) {
            HnLogUtils.i(TAG, "更新礼物状态");
            mHnGiftBiz.updateGiftState(bean.getData().getGift().getId(), "1");
        }
    }

    /**
     * 处理直播模式
     */
    private void dealLiveMode(String goldCount) {
        if ("0".equals(mLiveType) || "1".equals(isInspector))
            return;// 免费直播和巡查员不用做操作
        if (TextUtils.isEmpty(goldCount) || "0".equals(goldCount)) {
            //不是免费,免费时间耗尽/收费直播
            if ("1".equals(mLiveType)) {
                isBananceNotEnough = false;
                //余额不足
                if (isVisible) {
                    mHnAudienceViewBiz.showHintDialog(mActivity, mLiveType, isBananceNotEnough, mLivePrice, isClikkBuy, isSwitchMode, mRecharge_type);
                    showDialogType = -1;
                } else {
                    showDialogType = 0;
                }
            } else if ("2".equals(mLiveType)) {
                // A paid ticket needs no prompt; an unpaid one prompts, or defers if hidden.
                if (hasPayMenPiaoLive) {
                    //已经支付
                    hasPayMenPiaoLive = true;
                } else {
                    hasPayMenPiaoLive = false;
                    isBananceNotEnough = false;
                    //余额不足
                    if (isVisible) {
                        mHnAudienceViewBiz.showHintDialog(mActivity, mLiveType, isBananceNotEnough, mLivePrice, isClikkBuy, isSwitchMode, mRecharge_type);
                        showDialogType = -1;
                    } else {
                        showDialogType = 0;
                    }
                }
            } else if ("3".equals(mLiveType)) {
                //vip直播
                if (!"0".equals(mOwnIsVip) && !TextUtils.isEmpty(mOwnIsVip)) {
                    //购买vip,开启vip时间
                    mHnAudienceBiz.startVIPTimeTask(mOwnIsVip);
                } else {
                    isBananceNotEnough = false;
                    //没有购买
                    if (isVisible) {
                        mHnAudienceViewBiz.showHintDialog(mActivity, mLiveType, isBananceNotEnough, mLivePrice, isClikkBuy, isSwitchMode, mRecharge_type);
                        showDialogType = -1;
                    } else {
                        showDialogType = 0;
                    }
                }
            }
        } else {
            //开启免费观看倒计时
            mHnAudienceBiz.startFreeLookCountdown(goldCount);
        }
    }

    /**
     * 直播间数据清空
     *
     * @param data
     */
    private void clearUiData(Object data) {
        HnLiveWebsocketManager.getInstance().closeWebScoket(false);
        mHnAudienceBiz.clearWebsocketAndListData();
        if (mWebSocket != null) {
            mWebSocket.close();
            mWebSocket = null;
        }
        mOnlineList.clear();
        mRobotList.clear();
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 在线人数
                    mAllList.clear();
                    messageList.clear();
                }
            });
        }
        // The refresh posts run after the list clears queued above, so the emptied chat and
        // avatars are drawn.
        sendMsgHolder();
        mHnAudienceBiz.sendHandlerMsg(mHandler, Update_User_Header_List, null);
        mRoomInfo = null;
        isLike = false;
        mOwnIsVip = null;
        mUserLevel = "1";//用户头衔
        isOwnControl = false;//用户是否被当前主播设置成场控
        isOwnMute = false;//用户是否被禁言
        isSwitchMode = false;
        isPullLiveSuccess = false;
        webscoketConnectSuccess = false;
        tvFreeLookCounDown.setVisibility(View.GONE);
        ivBuy.setVisibility(View.GONE);
        mFreeLookTime = "0";
        mHnAudienceViewBiz.setAnimTAG(false);
        mNeedDelayShowGift.clear();
        mHnAudienceViewBiz.clearLeftTopViewData(mActivity, fivHeader, tvName, tvPeopleNumber, tvFollow, tvId);
        mHnAudienceViewBiz.clearAnimtionView(leftFiftLl, mBigGiftActionManager, danmakuActionManager);
        mHnUserJoinAnimManager.clearJoinAnim();
        mHnAudienceViewBiz.clearInputView(mActivity, etSendData, rlMessage, llBottomContainer, mElEmotion, mToggleButton, mRoomTopContainer);
        mHnAudienceViewBiz.clearAnchorLeaveRoomView(mActivity, viewBg, mHeaderIcon, tvNick, tvStart, ivSex, tvUserLeaveLevel, tvLiveLevel);

        HnLiveListModel.LiveListBean bean = (HnLiveListModel.LiveListBean) data;
        HnLogUtils.i(TAG, "更新房间信息:" + bean.getUid());
        if (bean != null) {
            mHandler.removeMessages(GET_ROOM_INFO);
            this.bean = bean;
            mAnchor_id = this.bean.getUid();
            mHnAudienceBiz.sendPostHandlerMsg(mHandler, GET_ROOM_INFO, null, 1500);
        }
    }


    /**
     * 释放观众间界面数据
     */
    public void releaseResources() {
        // Stops websocket callbacks, timers and the gift database, drops queued handler work,
        // unregisters from EventBus and closes the audience activity. After this update() returns
        // early because mHandler is null.
        HnLiveWebsocketManager.getInstance().detach(this);
        if (mHnAudienceBiz != null) {
            mHnAudienceBiz.closeObservable();
            mHnAudienceBiz.closeVIPObservable();
            mHnAudienceBiz.closePayObservable();
        }
        if (mHnGiftBiz != null) {
            mHnGiftBiz.closeDB();
        }

        if (mHnAudienceViewBiz != null) {
            mHnAudienceBiz = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        EventBus.getDefault().unregister(this);
        HnAppManager.getInstance().finishActivity(HnAudienceActivity.class);
        HnLogUtils.i(TAG, "释放用户直播间资源");

    }

    /**
     * 判断当前礼物是不是需要更新消息列表的礼物
     */
    private synchronized void updateMsgListForGift(GiftModel model, int pos, boolean isSmallGift, ReceivedSockedBean.DataBean bigGift) {
        HnLogUtils.i(TAG, "更新礼物数据到消息列表之前" + msgGiftList.size());
        GiftListBean giftListBean;
        if (isSmallGift) {
            giftListBean = mHnGiftBiz.getGiftDrawable(model.getGiftId());
        } else {
            giftListBean = mHnGiftBiz.getGiftDrawable(bigGift.getGift().getId());
        }
        if (giftListBean != null) {
            String imgPath = giftListBean.getStaticGiftLocalUrl();
            if (TextUtils.isEmpty(imgPath)) {
                downloadPic(giftListBean, model, pos, isSmallGift, bigGift);
            } else {
                File staticGiftFile = new File(imgPath);
                // A stored path whose file was deleted is treated like a missing path and
                // downloaded again.
                if (staticGiftFile.exists()) {
                    //消息列表更新  msgGiftList更新
                    final ReceivedSockedBean giftbean = mHnAudienceBiz.addGiftMsgData(model, bigGift, isSmallGift, pos, messageList, msgGiftList, staticGiftFile.getAbsolutePath());
                    if (mActivity != null && giftbean != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateMessageList(giftbean);
                                HnLogUtils.i(TAG, "更新礼物数据到消息列表中");
                            }
                        });
                    }
                    //更新礼物集合
                    String giftId;
                    if (isSmallGift) {
                        giftId = model.getGiftId();
                    } else {
                        giftId = bigGift.getGift().getId();
                    }
                    HnLogUtils.i(TAG, "清除礼物列表之前之前" + msgGiftList.size() + "--->" + giftId);
                    final String finalGiftId = giftId;
                    mHnAudienceBiz.resetGiftMsgData(msgGiftList, giftId, new Consumer<ArrayList<ReceivedSockedBean>>() {
                        @Override
                        public void accept(@NonNull ArrayList<ReceivedSockedBean> array) throws Exception {
                            msgGiftList = array;
                            HnLogUtils.i(TAG, "清除礼物列表之前之后" + msgGiftList.size() + "--->" + finalGiftId);
                        }
                    });
                } else {
                    downloadPic(giftListBean, model, pos, isSmallGift, bigGift);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
        if (isVisible && mHnAudienceViewBiz != null) {
            if (showDialogType == 0) {
                mHnAudienceViewBiz.showHintDialog(mActivity, mLiveType, isBananceNotEnough, mLivePrice, isClikkBuy, isSwitchMode, mRecharge_type);
                showDialogType = -1;
            } else if (showDialogType == 1) {
                mHnAudienceViewBiz.showVIPOoutTimeDialog(mActivity);
                showDialogType = -1;
            }
        }
        HnLogUtils.i(TAG, "拉流走入onResume  界面可见");
    }

    /**
     * 观众离开调用
     */
    @Override
    public void onStop() {
        // Hiding the page ends any co-host push and the camera preview; prompts raised afterwards
        // are deferred until onResume.
        super.onStop();
        isVisible = false;
        mLivePusher.stopCameraPreview(true);
        mLivePusher.stopPusher();
        mLivePusher.setPushListener(null);
        HnLogUtils.i(TAG, "用户主播间走入onStop,界面不可见");
    }

    /**
     * 将礼物图片数据保存到本地并调用下载礼物
     */
    private void downloadPic(final GiftListBean listBean, final GiftModel giftModel, final int pos, final boolean isSmallGift, final ReceivedSockedBean.DataBean bigGift) {
        // Saves the gift's static image under the app's external files directory in the folder
        // <package>/pic/, named after the URL's last path segment; for example, a URL ending in
        // /b.png becomes .../pic/b.png. Any existing file is replaced by an empty one before the
        // download. Setup errors are only logged.
        if (mActivity == null) return;
        try {
            //调用下载静态图片
            HnLogUtils.i(TAG, "动态显示的礼物网络图片地址:" + listBean.getStaticGiftUrl());
            String url = listBean.getStaticGiftUrl();
            String localFilePath = mActivity.getExternalFilesDir(null).getAbsolutePath() + "/" + mActivity.getPackageName() + "/pic/";
            File localFileDir = new File(localFilePath);
            if (!localFileDir.exists()) {
                localFileDir.mkdirs();
            }
            String localPath = localFilePath + url.substring(url.lastIndexOf("/") + 1, url.length());
            final File file = new File(localPath);
            if (file.exists())
                file.delete();
            file.createNewFile();
            HnLogUtils.i(TAG, "动态显示的礼物本地图片地址:" + file.getAbsolutePath() + "--->" + file.exists());
            HnHttpUtils.downloadFile(true, url, new FileAsyncHttpResponseHandler(file) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file1) {
                    file1.delete();
                    HnLogUtils.i(TAG, "动态显示的礼物文件下载失败:" + throwable.getMessage());
                    String giftId;
                    if (isSmallGift) {
                        giftId = giftModel.getGiftId();
                    } else {
                        giftId = bigGift.getGift().getId();
                    }
                    HnLogUtils.i(TAG, "清除礼物列表之前之前" + msgGiftList.size() + "--->" + giftId);
                    final String finalGiftId = giftId;
                    mHnAudienceBiz.resetGiftMsgData(msgGiftList, giftId, new Consumer<ArrayList<ReceivedSockedBean>>() {
                        @Override
                        public void accept(@NonNull ArrayList<ReceivedSockedBean> array) throws Exception {
                            msgGiftList = array;
                            HnLogUtils.i(TAG, "清除礼物列表之前之后" + msgGiftList.size() + "--->" + finalGiftId);
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, File file1) {
                    listBean.setStaticGiftLocalUrl(file1.getAbsolutePath());
                    mHnGiftBiz.updateGiftStaticUrlData(listBean.getGift_id(), file1.getAbsolutePath());
                    //消息列表更新  msgGiftList更新
                    final ReceivedSockedBean giftBean = mHnAudienceBiz.addGiftMsgData(giftModel, bigGift, isSmallGift, pos, messageList, msgGiftList, file1.getAbsolutePath());
                    if (mActivity != null && giftBean != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateMessageList(giftBean);
                                HnLogUtils.i(TAG, "更新礼物数据到消息列表中");
                            }
                        });
                    }
                    //更新礼物集合
                    String giftId;
                    if (isSmallGift) {
                        giftId = giftModel.getGiftId();
                    } else {
                        giftId = bigGift.getGift().getId();
                    }
                    HnLogUtils.i(TAG, "清除礼物列表之前之前" + msgGiftList.size() + "--->" + giftId);
                    final String finalGiftId = giftId;
                    mHnAudienceBiz.resetGiftMsgData(msgGiftList, giftId, new Consumer<ArrayList<ReceivedSockedBean>>() {
                        @Override
                        public void accept(@NonNull ArrayList<ReceivedSockedBean> array) throws Exception {
                            msgGiftList = array;
                            HnLogUtils.i(TAG, "清除礼物列表之前之后" + msgGiftList.size() + "--->" + finalGiftId);
                        }
                    });

                }
            });
        } catch (Exception e) {
            HnLogUtils.i(TAG, "下载显示的礼物图片  静态  失败:" + e.getMessage());
        }
    }

    // 分享结果回调
    private class CustomShareListener implements UMShareListener {

        private WeakReference<HnAudienceInfoFragment> mActivity;

        private CustomShareListener(FragmentActivity activity) {
            // Holds the fragment weakly so a pending share callback does not keep it alive.
            mActivity = new WeakReference(HnAudienceInfoFragment.this);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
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

}
