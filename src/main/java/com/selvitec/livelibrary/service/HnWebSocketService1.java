/*
 * Runs as a background Android service that keeps one chat WebSocket open to a URL passed in the
 * start intent. It turns each incoming JSON text message into event bus posts, system
 * notifications or screen navigation, and it fetches the gift list once when created. The first
 * start with a URL opens the connection and schedules a 10-second timer task. That task sends an
 * empty heartbeat and reconnects whenever the shared state says closed or the socket is missing or
 * not open. The connect callback installs the new socket with this service as its string and close
 * callback, and messages hop to the main thread before dealData dispatches on their "type" field.
 * The service also listens on the event bus for a stop request and for a room join, which loads
 * room info and opens the audience screen.
 */
package com.selvitec.livelibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.hn.library.base.EventBusBean;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.config.HnLiveConstants;
import com.selvitec.livelibrary.giflist.HnGiftListManager;
import com.selvitec.livelibrary.giflist.bean.GiftListBean;
import com.selvitec.livelibrary.model.HnGiftListModel;
import com.selvitec.livelibrary.model.HnLiveListModel;
import com.selvitec.livelibrary.model.HnLiveNoticeModel;
import com.selvitec.livelibrary.model.HnLiveRoomInfoModel;
import com.selvitec.livelibrary.model.bean.HnGiftListBean;
import com.selvitec.livelibrary.model.bean.HnLiveRoomInfoBean;
import com.selvitec.livelibrary.model.event.HnLiveEvent;
import com.selvitec.livelibrary.model.event.HnPrivateMsgEvent;
import com.selvitec.livelibrary.model.event.HnReceiverSysMsgEvent;
import com.selvitec.livelibrary.model.webscoket.HnAnchorAcceptConnectModel;
import com.selvitec.livelibrary.model.webscoket.HnAudienceConnectCancelApplyModel;
import com.selvitec.livelibrary.model.webscoket.HnAudienceMixFlowSuccessModel;
import com.selvitec.livelibrary.model.webscoket.HnInspectorModel;
import com.selvitec.livelibrary.model.webscoket.HnLiveWarmModel;
import com.selvitec.livelibrary.model.webscoket.HnLogoutModel;
import com.selvitec.livelibrary.model.webscoket.HnPrivateMsgModel;
import com.selvitec.livelibrary.model.webscoket.HnRechargeSuccessModel;
import com.selvitec.livelibrary.model.webscoket.HnRechargeTypeModel;
import com.selvitec.livelibrary.model.webscoket.HnSysMsgModel;
import com.selvitec.livelibrary.model.webscoket.HnUserAccountForbiddenModel;
import com.selvitec.livelibrary.model.webscoket.HnUserLiveForbiddenModel;
import com.selvitec.livelibrary.model.webscoket.HnUserToConnectModel;
import com.selvitec.livelibrary.util.HnNotificationUtil;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;
import com.loopj.android.http.RequestParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 功能描述: 消息后台
 */

public class HnWebSocketService1 extends Service implements AsyncHttpClient.WebSocketConnectCallback, WebSocket.StringCallback, CompletedCallback {
    /**
     * Also passed as the request tag for both HnHttpUtils calls.
     */
    private String TAG = "HnGlobalService";
    /**
     * Created lazily in checkWebSocketState and cancelled only in onDestroy; it runs the heartbeat
     * and reconnect check.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * Guards the one-time start, because scheduling the same TimerTask a second time throws
     * IllegalStateException.
     */
    private boolean isFirst = true;
    /**
     * Assigned only in the successful connect callback; the heartbeat, the reconnect check and the
     * logout branch read it.
     */
    private WebSocket socket = null;
    /**
     * webscoket 关闭
     */
    public static final int WEB_SOCKET_CLOSE = 0x00000012;
    /**
     * webscoket 正在连接
     */
    public static final int WEB_SOCKET_CONNECTING = 0x00000013;
    /**
     * webscoket 开启
     */
    public static final int WEB_SOCKET_OPEN = 0x00000014;
    /**
     * Read by the timer thread and written by the connect and close callbacks; WEB_SOCKET_CLOSE
     * forces a reconnect on the next tick.
     */
    private int webSocketState = WEB_SOCKET_CONNECTING;

    /**
     * Overwritten on every start with a non-null intent, so a start without the "websocket_url"
     * extra sets it to null and later reconnects do nothing.
     */
    private String roomSocket = null;
    /**
     * Set when the service is destroyed so that a connection finishing afterwards is closed
     * instead of kept.
     */
    private boolean isDestroy = false;
    /**
     * Set in onCreate via getWebscoketManager; dealData and the stop handler depend on it being
     * non-null.
     */
    private HnNotificationUtil mHnNotificationUtil;
    private String mChaturl;

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        getRequestToGetGiftList();
        getWebscoketManager();
        HnLogUtils.i(TAG, "webscoket 服务开启");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves the stored URL as it was; otherwise the extra replaces it, even
        // when it is null.
        if (intent != null){
            mChaturl = intent.getStringExtra("websocket_url");
            roomSocket = mChaturl;
        }
        HnLogUtils.i(TAG,"传到服务中的聊天室url为："+mChaturl);
        // Only the first start that carries a URL opens the socket and schedules the timer; later
        // starts just change the URL the next reconnect will use.
        if (isFirst && mChaturl != null){
            startWebSocket();
            checkWebSocketState();
            isFirst = false;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Set before closing so a connect that completes late sees it and closes its own socket.
        isDestroy = true;
        // Stops the reconnect loop first; otherwise a tick could reopen the socket right after it
        // is closed.
        if (timer != null) timer.cancel();
        closeWebScoket();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 启动Websocket
     */
    public void startWebSocket() {
        // With no URL nothing is requested and the state stays as it was.
        if (roomSocket != null){
            HnLogUtils.i(TAG, "开始启动Websocket");
            HnLogUtils.i(TAG, "聊天室地址：" + roomSocket);
            // The outcome arrives asynchronously in onCompleted(Exception, WebSocket).
            webSocketState = WEB_SOCKET_CONNECTING;
            // 下面的第一个参数为要连接的WebSocket服务地址，第二个为自定义协议，第三个为连接回调函数
            AsyncHttpClient.getDefaultInstance().websocket(roomSocket, "my-protocol", this);
        }
    }

    /**
     * 关闭WebScoket
     */
    public void closeWebScoket() {
        // The reference is kept after closing, and the state becomes CLOSE even when no socket
        // exists, so the timer's next check reconnects unless it was cancelled.
        if (socket != null) {
            socket.close();
        }
        webSocketState = WEB_SOCKET_CLOSE;
        HnLogUtils.i(TAG, "释放wensocket资源");
    }

    /**
     * 检测WebSocket连接状态
     */
    public void checkWebSocketState() {
        if (timer == null) {
            // A daemon timer, so its thread does not keep the process alive on its own.
            timer = new Timer(true);
        }
        // The task is created once and reused, which is why isFirst must keep this method from
        // running twice.
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    if (socket != null){
                        socket.send("");// 心跳 发一段空字节
                    }else {
                        HnLogUtils.i("socket测试2","wenscoket连接是否成功:"+(socket != null && socket.isOpen())+"  webSocketState:"+webSocketState);
                    }
                    // For example, if the server drops the link, the close callback sets CLOSE,
                    // and within at most 10 seconds this branch closes the old socket and starts a
                    // new connection.
                    if (webSocketState == WEB_SOCKET_CLOSE || socket == null || !socket.isOpen()) {
                        closeWebScoket();
                        HnLogUtils.i(TAG, "检测到webSocket已断开,重连中...");
                        Log.i(TAG, "检测到webSocket已断开,重连中...");
                        startWebSocket();
                    }
                }
            };
        }
        // First run 10 seconds after scheduling, then every 10 seconds with a fixed delay.
        timer.schedule(task, 10 * 1000, 10 * 1000);
    }

    /**
     * 连接聊天服务器回调
     */
    @Override
    public void onCompleted(Exception e, WebSocket webSocket) {
        // A failed connect marks the state closed so the next timer tick retries; the socket field
        // keeps any older socket.
        if (e != null) {
            HnLogUtils.i(TAG, "连接聊天室失败!");
            e.printStackTrace();
            webSocketState = WEB_SOCKET_CLOSE;
            return;
        }
        HnLogUtils.i(TAG, "成功连接聊天室!");
        // The service was destroyed while connecting, so this connection is dropped without being
        // stored.
        if (isDestroy) {
            webSocket.close();
            return;
        }
        // The old socket's callbacks are detached before closing it, so its close event cannot set
        // CLOSE while the new connection is open.
        if (socket != null && socket != webSocket) {
            socket.setClosedCallback(null);
            socket.setStringCallback(null);
            socket.close();
        }
        socket = webSocket;
        socket.setStringCallback(this);
        socket.setClosedCallback(this);
        // Callbacks are wired before the state turns OPEN, so messages arriving right away are
        // handled.
        webSocketState = WEB_SOCKET_OPEN;
    }

    /**
     * WebSocket断开回调
     */
    @Override
    public void onCompleted(Exception e) {
        // Used as the close callback of the active socket; e may be null on a normal close, and
        // either way the next tick reconnects.
        HnLogUtils.i(TAG, "WebSocket已关闭!");
        webSocketState = WEB_SOCKET_CLOSE;
    }

    /**
     * 接受聊天消息
     */
    @Override
    public void onStringAvailable(String s) {
        HnLogUtils.i(TAG, "服务收到消息:" + s);
        // Null payloads are ignored; empty or non-JSON payloads fail later inside dealData and are
        // dropped there.
        if (s == null) {
            return;
        }
        try {
            // The string arrives on the socket library's thread; observeOn moves dealData onto the
            // main thread for notifications, navigation and event posts. The subscription is not
            // kept, so nothing cancels it.
            Observable.just(s).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            dealData(s);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 对消息进行解析
     */
    private void dealData(String s) {
        // Any parse error, missing field or null data in a branch ends up in this catch, and the
        // message is dropped after the stack trace is printed.
        try {
            Gson gson = new Gson();
            JSONObject json = new JSONObject(s);
            Log.i("TAG","data1:"+s.toString());
            // getString throws when "type" is absent, so such messages go straight to the catch;
            // unknown types match no branch and are ignored.
            String type = json.getString("type");
            if ("system_msg".equals(type)) {
                HnSysMsgModel model = gson.fromJson(s, HnSysMsgModel.class);
                // Only a has_voice value of exactly "0" suppresses the notification; any other
                // value, including null, shows it.
                if (!"0".equals(model.getData().getHas_voice())) {
                    mHnNotificationUtil.notify(getString(R.string.live_app_name),
                            model.getData().getContent(), "system_msg", model.getData().getContent());
                }
                // Two events are posted for the same model: a message-specific one and a generic
                // HnLiveEvent for live screens.
                EventBus.getDefault().post(new HnReceiverSysMsgEvent(type, model));
                EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.System_Msg, model));
            } else if ("send_pri_msg".equals(type)) {
                // 私信
                HnPrivateMsgModel model = gson.fromJson(s, HnPrivateMsgModel.class);
                EventBus.getDefault().post(new HnPrivateMsgEvent(type, model));
                EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Send_Pri_Msg, model));
            } else if ("logout".equals(type)) {
                // 用户被踢  跳转登录
                HnLogoutModel model = gson.fromJson(s, HnLogoutModel.class);
                // Acts only when the message's unique id equals this device's id; logouts meant
                // for other devices are ignored.
                if (model != null && model.getData() != null && HnUtils.getUniqueid(this).equals(model.getData().getUnique_id())) {
                    if (socket != null) {
                        socket.close();
                    }
                    // Live screens are told to leave the room before the login screen opens, and
                    // then the service stops itself.
                    EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Leave_Live_Room, 0));

                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("isMulLogin", true);
                    ARouter.getInstance().build("/main/HnLoginActivity", "app").with(mBundle).navigation();

                    stopSelf();
                }
            } else if ("live_notify".equals(type)) {
                // 用户关注后 主播开播提示
                HnLiveNoticeModel model = gson.fromJson(s, HnLiveNoticeModel.class);
                // The anchor's uid is passed as the notification's extra value, after the
                // "live_notify" tag.
                mHnNotificationUtil.notify(getString(R.string.live_app_name), "您关注的:" + model.getData().getNick() + "开播了,赶紧搬上小板凳一起来!", "live_notify", model.getData().getUid());
            } else if ("user_forbidden".equals(type)){
                HnUserAccountForbiddenModel model = gson.fromJson(s,HnUserAccountForbiddenModel.class);
                // 这里应该判断的是=当前登录的id 而不是当前主播跟被关闭用户的uid
                String userID = HnPrefUtils.getString("UID","");
                // Compared with the UID stored in preferences; when no UID is stored the default
                // "" never matches a non-empty uid.
                if (model.getData().getUid().equals(userID)){
                    // 关闭用户账号
                    EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Leave_Live_Room, null));
                    // 退出登录
                    HnPrefUtils.setBoolean("User_Forbidden",true);
                    Bundle mBundleA = new Bundle();
                    mBundleA.putBoolean("User_Forbidden",true);
                    ARouter.getInstance()
                            .build("/app/HnMainActivity")
                            .with(mBundleA)
                            .navigation();
                }
            } else if ("live_forbidden".equals(type)){
                // 直播关闭
                HnUserLiveForbiddenModel model = gson.fromJson(s,HnUserLiveForbiddenModel.class);

                //  这里应该判断的是=当前登录的id 而不是当前主播跟被关闭用户的uid
                String userID =HnPrefUtils.getString("UID","");
                if (model.getData().getUid().equals(userID)){
                    // 禁止直播
                    EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Live_Forbidden, model.getData().getTill()));
                    // 通知弹出
                    mHnNotificationUtil.notify(getString(R.string.live_app_name), model.getData().getContent(), "system_msg",model.getData().getUid());
                }
            } else if ("change_recharge_type".equals(type)){
                // 充值更新
                HnRechargeTypeModel rechargeTypeModel = gson.fromJson(s,HnRechargeTypeModel.class);
                // Only the recharge type value is forwarded, not the whole model.
                EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Change_Recharge_Type, rechargeTypeModel.getData().getRecharge_type()));
            } else if ("pay_success".equals(type)){
                // 充值成功
                HnRechargeSuccessModel rechargeTypeModel = gson.fromJson(s,HnRechargeSuccessModel.class);
                // The whole model is forwarded as the event payload.
                EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Pay_Success, rechargeTypeModel));
            } else if ("set_inspector".equals(type)) {
                // 设置管理员
                HnInspectorModel inspectorModel = gson.fromJson(s,HnInspectorModel.class);
               // The event carries the model's data part.
               EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Set_Inspector, inspectorModel.getData()));
            } else if ("live_warning".equals(type)) {
                // 直播警告
                HnLiveWarmModel model = gson.fromJson(s,HnLiveWarmModel.class);
                EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Live_Warning, model.getData()));
            } else if ("user_to_connect".equals(type)) {
                // 连麦申请消息
                  HnUserToConnectModel model = gson.fromJson(s,HnUserToConnectModel.class);
                EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.User_To_Connect, model.getData()));
            }  else if ("anchor_to_connect".equals(type)) {
                // 用户收到主播接受连麦申请消息
                HnAnchorAcceptConnectModel model = gson.fromJson(s,HnAnchorAcceptConnectModel.class);
                EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Anchor_Accept_Connect, model.getData()));
            }  else if ("cancel_lianmai".equals(type)) {
                // 取消连麦申请
                HnAudienceConnectCancelApplyModel model = gson.fromJson(s,HnAudienceConnectCancelApplyModel.class);
                EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Audience_Cancel_Connect_Apply, model.getData()));
            }  else if ("cancel_flow".equals(type)) {
                // 取消连麦混流
                HnAudienceConnectCancelApplyModel model = gson.fromJson(s,HnAudienceConnectCancelApplyModel.class);
                // cancel_flow is parsed with the same model and posts the same event as
                // cancel_lianmai, so subscribers cannot tell the two apart.
                EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Audience_Cancel_Connect_Apply, model.getData()));
            }  else if ("connect_flow".equals(type)) {
                // 连麦混流成功
                HnAudienceMixFlowSuccessModel model = gson.fromJson(s,HnAudienceMixFlowSuccessModel.class);
                EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Audience_Connect_Mix_Flow_Success, model.getData()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置notification等属性
     */
    public void getWebscoketManager() {
        // Created once; later calls keep the existing instance.
        if (mHnNotificationUtil == null) {
            mHnNotificationUtil = HnNotificationUtil.getInstance().setContext(this);
        }
    }

    /**
     * 获取礼物列表并且压缩
     */
    public void getRequestToGetGiftList() {
        RequestParams params = new RequestParams();
        // The request always sends version_time "0".
        params.put("os", "Android");
        params.put("version_time", "0");
        HnHttpUtils.postRequest("/index/checkVersion", params, TAG, new HnResponseHandler<HnGiftListModel>(HnGiftListModel.class) {
            @Override
            public void hnSuccess(String result) {
                // Only code 200 with a non-null gift list is converted; other codes are only
                // logged.
                if (model.getC() == 200) {
                    if (model.getD() != null && model.getD().getGift_list() != null) {
                        transformData(model.getD().getGift_list());
                    }
                } else {
                    HnLogUtils.i(TAG, "获取礼物列表数据失败:" + model.getM());
                }
            }

            @Override
            public void hnErr(int errType, String msg) {
                // A failed request is only logged and is not retried.
                HnLogUtils.i(TAG, "获取礼物列表数据失败" + msg);
            }
        });
    }

    private void transformData(List<HnGiftListBean.GiftListBean> data) {
        // Null or empty lists are skipped, so the manager is never called with nothing.
        if (data == null || data.size() == 0) {
            return;
        }
        GiftListBean bean;
        HnGiftListBean.GiftListBean bean1;
        ArrayList<GiftListBean> list = new ArrayList<>();
        // Copies each server item field by field into the manager's bean; for example, 3 server
        // gifts give a 3-item list in the same order, with icon as the static URL, icon_gif as the
        // dynamic URL and animation as the zip download URL.
        for (int i = 0; i < data.size(); i++) {
            bean1 = data.get(i);
            bean = new GiftListBean();
            bean.setGift_id(bean1.getId());
            bean.setGiftName(bean1.getName());
            bean.setDetail(bean1.getDetail());
            bean.setState(bean1.getStatus());
            bean.setStaticGiftUrl(bean1.getIcon());
            bean.setDynamicGiftUrl(bean1.getIcon_gif());
            bean.setZipDownUrl(bean1.getAnimation());
            bean.setGiftCoin(bean1.getCoin());
            list.add(bean);
        }
        // The whole converted list is handed to a new manager together with this service as the
        // first argument and false as the flag.
        new HnGiftListManager().dealGiftList(this, list, false);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Subscribe
    public void onEvntbusCallback(EventBusBean eventBusBean) {
        if (eventBusBean != null) {
            // A stop request clears shown notifications before stopping, which triggers onDestroy
            // and closes the socket.
            if ("stop_websocket_service".equals(eventBusBean.getType())) {
                HnLogUtils.i(TAG, "用户退出 断开webscoket服务");
                mHnNotificationUtil.clearNotifications();
                stopSelf();
            } else if (HnLiveConstants.EventBus.Join_To_Room.equals(eventBusBean.getType())) {
                // The event object must be a String uid; any other type throws ClassCastException
                // here.
                String uid = (String) eventBusBean.getObj();
                if (!TextUtils.isEmpty(uid)) {
                    requestToGetLiveInfo(uid);
                }
            }
        }
    }

        /**
         * 获取直播间信息
         *
         */
        private void requestToGetLiveInfo (String uid) {
            // Posts the uid to enterRoom and, on success, opens the audience screen with a
            // one-item live list.
            RequestParams params = new RequestParams();
            params.put("uid", uid);
            HnHttpUtils.postRequest("/live/enterRoom", params, TAG,
                    new HnResponseHandler<HnLiveRoomInfoModel>(HnLiveRoomInfoModel.class) {
                        @Override
                        public void hnSuccess(String result) {
                            if (model.getC() == 200) {
                                // This check runs only after getC() has already read the model.
                                if (model == null || model.getD() == null) return;

                                HnLiveRoomInfoBean roomInfoBean = model.getD();
                                if (roomInfoBean != null) {
                                    HnLiveListModel liveListModel = new HnLiveListModel();
                                    liveListModel.setPos(0);
                                    List<HnLiveListModel.LiveListBean> listBeans = new ArrayList<>();
                                    // Builds a single entry at position 0 from the live pull URL
                                    // and the anchor's uid and avatar.
                                    String down_url = roomInfoBean.getLive().getDown_url();
                                    String nick = roomInfoBean.getAnchor().getUid();
                                    String icon = roomInfoBean.getAnchor().getAvatar();
                                    listBeans.add(new HnLiveListModel.LiveListBean(down_url,nick,icon));
                                    liveListModel.setList(listBeans);
                                    Bundle mBundle = new Bundle();
                                    mBundle.putParcelable("data", liveListModel);
                                    ARouter.getInstance()
                                            .build("/live/HnAudienceActivity")
                                            .with(mBundle)
                                            .navigation();
                                }

                            } else {
                                // A non-200 code shows the server message as a toast and opens
                                // nothing.
                                HnToastUtils.showToastShort(model.getM());
                            }
                        }

                        @Override
                        public void hnErr(int errType, String msg) {
                            // Network or parse errors are only shown as a toast.
                            HnToastUtils.showToastShort(msg);
                        }
                    });
        }
}
