/*
 * Drives the audience side of a live room. Each request method posts to the server and reports to
 * the listener through success or fail under a fixed tag; some also toast errors or post EventBus
 * events for balance and follow changes. The free-look countdown, VIP expiry check and timed
 * payment are Runnables kept in fields and run on one main-thread Handler. Each is replaced on
 * restart and removed by its close method, and clearWebsocketAndListData or an anchor's stop_live
 * message stops all three. The socket-data methods derive the room's new state from a message and
 * return the caller's current value when the message does not concern it.
 */
package com.selvitec.livelibrary.biz.audience;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.loopj.android.http.RequestParams;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.biz.livebase.HnLiveBaseBiz;
import com.selvitec.livelibrary.config.HnLiveConstants;
import com.selvitec.livelibrary.config.HnLiveUrl;
import com.selvitec.livelibrary.model.HnLiveRoomInfoModel;
import com.selvitec.livelibrary.model.HnOnlineModel;
import com.selvitec.livelibrary.model.HnPayRoomPriceModel;
import com.selvitec.livelibrary.model.HnUserInfoDetailModel;
import com.selvitec.livelibrary.model.bean.HnLiveRoomInfoBean;
import com.selvitec.livelibrary.model.bean.OnlineBean;
import com.selvitec.livelibrary.model.bean.ReceivedSockedBean;
import com.selvitec.livelibrary.model.event.HnFollowEvent;
import com.selvitec.livelibrary.model.event.HnLiveEvent;
import com.selvitec.livelibrary.model.event.UserCoinReduceEvent;
import com.selvitec.livelibrary.ui.audience.activity.HnAudienceActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 观众端直播间的业务：进房、发言/弹幕、点赞、关注、付费观看（免费试看倒计时、计时付费、门票、VIP 到期），
 * 以及对房间 websocket 数据的解析。请求结果按 tag 回调给 HnAudienceInfoListener。
 * 计时器都跑在主线程的 Handler 上。
 */
public class HnAudienceBiz extends HnLiveBaseBiz {
    /**
     * Every request carries this tag, so clearWebsocketAndListData can cancel all of them at once.
     */
    private static final String TAG = "HnAudienceBiz";
    /** 计时付费每次扣费的间隔 */
    private static final long PAY_INTERVAL = 60 * 1000L;

    private final HnAudienceInfoListener listener;
    private final BaseActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each field holds its timer's live Runnable or null. The close methods need the exact
     * instance to remove its pending posts.
     */
    private Runnable freeLookTask, vipTask, payTask;
    /**
     * Blocks a second like while one is in flight. Both callbacks and clearWebsocketAndListData
     * reset it.
     */
    private boolean likeRequesting = false;

    public HnAudienceBiz(HnAudienceInfoListener listener, BaseActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    // ------------------------------------------------------------------ requests

    /** 进入直播间，tag join_live_room（201 = 主播已离开） */
    public void requestToGetRoomInfo(String anchorId) {
        // An empty id sends nothing and produces no callback.
        if (TextUtils.isEmpty(anchorId)) return;
        RequestParams params = new RequestParams();
        params.put("uid", anchorId);
        HnHttpUtils.postRequest(HnLiveUrl.Join_To_Room, params, TAG, new HnResponseHandler<HnLiveRoomInfoModel>(activity, HnLiveRoomInfoModel.class) {
            @Override
            public void hnSuccess(String response) {
                // Success needs code 200 and a data part; a 200 without data is reported as a
                // failure carrying code 200.
                if (model.getC() == 200 && model.getD() != null) {
                    success("join_live_room", response, model);
                } else {
                    // Code 201 skips the toast; every other failure code toasts the server's
                    // message before the listener is told.
                    if (model.getC() != 201) HnToastUtils.showToastShort(model.getM());
                    fail("join_live_room", model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
                fail("join_live_room", errCode, msg);
            }
        });
    }

    /** 已离开的主播的资料（主播离开页），tag user_info */
    public void requestToGetLeaverAnchorInfo(String uid) {
        if (TextUtils.isEmpty(uid)) return;
        RequestParam param = new RequestParam();
        param.put("uid", uid);
        // The same id is sent as both uid and rid.
        param.put("rid", uid);
        HnHttpUtils.getRequest(HnLiveUrl.Get_User_Info, param, TAG, new HnResponseHandler<HnUserInfoDetailModel>(activity, HnUserInfoDetailModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (model.getC() == 200) success("user_info", response, model);
                else fail("user_info", model.getC(), model.getM());
            }

            @Override
            public void hnErr(int errCode, String msg) {
                fail("user_info", errCode, msg);
            }
        });
    }

    /**
     * 发言；barrage 为付费弹幕。空内容、被禁言、聊天室未连上、等级不够时不发送。tag send_Messaqge
     */
    public void sendMessaqge(String content, final boolean barrage, boolean webscoketConnectSuccess, String anchorId, String level, boolean isMute) {
        // The checks run in order: empty text, mute, connection, speaking level, anchor id. Each
        // of the first four toasts and stops without any listener callback.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            HnToastUtils.showToastShort(str(R.string.live_aud_msg_empty));
            return;
        }
        if (isMute) {
            HnToastUtils.showToastShort(str(R.string.live_aud_you_are_muted));
            return;
        }
        if (!webscoketConnectSuccess) {
            HnToastUtils.showToastShort(str(R.string.live_aud_chat_connecting));
            return;
        }
        // A threshold of 0, or an unparsable stored value, turns the level check off. With a
        // threshold of 5, level "3" is refused; an empty level skips the check.
        long sayLevel = parseLong(HnPrefUtils.getString("Say_level", ""), 0);
        if (sayLevel > 0 && !TextUtils.isEmpty(level) && parseLong(level, 0) < sayLevel) {
            HnToastUtils.showToastShort(String.format(str(R.string.live_aud_say_level), sayLevel));
            return;
        }
        // A missing anchor id stops here silently, after every user-facing check has passed.
        if (TextUtils.isEmpty(anchorId)) return;
        RequestParams params = new RequestParams();
        params.put("uid", anchorId);
        params.put("content", content.trim());
        params.put("barrage", barrage ? "1" : "0");
        HnHttpUtils.postRequest(HnLiveUrl.Send_Msg, params, TAG, new HnResponseHandler<HnPayRoomPriceModel>(activity, HnPayRoomPriceModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (model.getC() == 200) {
                    // Only a barrage message forwards the returned coin balance to the room and
                    // gift box.
                    if (barrage && model.getD() != null) postCoin(model.getD().getCoin());
                    success("send_Messaqge", response, model);
                } else {
                    fail("send_Messaqge", model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                fail("send_Messaqge", errCode, msg);
            }
        });
    }

    /** 给主播点赞（每个房间一次），tag like；203 = 已经点过 */
    public void setStart(String anchorId) {
        if (TextUtils.isEmpty(anchorId) || likeRequesting) return;
        likeRequesting = true;
        RequestParams params = new RequestParams();
        params.put("uid", anchorId);
        HnHttpUtils.postRequest(HnLiveUrl.Like, params, TAG, new HnResponseHandler<BaseResponseModel>(activity, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                likeRequesting = false;
                if (model.getC() == 200) success("like", response, model);
                else fail("like", model.getC(), model.getM());
            }

            @Override
            public void hnErr(int errCode, String msg) {
                likeRequesting = false;
                fail("like", errCode, msg);
            }
        });
    }

    /** 关注 / 取消关注主播（isFollow 非空且不是 "0" 为已关注），tag follow */
    public void setFollow(final String anchorId, String isFollow) {
        if (TextUtils.isEmpty(anchorId)) return;
        // The current state decides the action: already followed sends "cancel", otherwise "add".
        final boolean followed = isFollowed(isFollow);
        RequestParams params = new RequestParams();
        params.put("uid", anchorId);
        params.put("type", followed ? "cancel" : "add");
        HnHttpUtils.postRequest(HnLiveUrl.Change_Follow, params, TAG, new HnResponseHandler<BaseResponseModel>(activity, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (model.getC() == 200) {
                    // The event carries the new state, the inverse of the one read before the
                    // request.
                    EventBus.getDefault().post(new HnFollowEvent(anchorId, !followed));
                    success("follow", response, model);
                } else {
                    fail("follow", model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                fail("follow", errCode, msg);
            }
        });
    }

    /**
     * 关注请求成功后切换关注状态并更新按钮：返回新的 isFollow（关注后为主播 uid，取消后为 "0"）。
     */
    public String getFollowState(String isFollow, TextView tvFollow, TextView tvStart, Activity activity, String anchorId) {
        // Flips the state passed in. For example, isFollow "0" becomes followed: the follow button
        // is hidden and anchorId is returned. "123" becomes unfollowed and "0" is returned.
        boolean followedNow = !isFollowed(isFollow);
        if (tvFollow != null) tvFollow.setVisibility(followedNow ? View.GONE : View.VISIBLE);
        if (tvStart != null) tvStart.setText(followedNow ? R.string.live_cancle_care : R.string.live_add_care);
        HnToastUtils.showToastShort(str(followedNow ? R.string.live_follow_succeed : R.string.live_aud_unfollowed));
        return followedNow ? anchorId : "0";
    }

    /**
     * 继续观看付费房间：门票（2）付一次，计时（1）现在付一次之后每分钟付一次。tag pay_room_price，203 = 余额不足
     */
    public void timePay(final String anchorId, final String liveType, boolean hasPaid) {
        // A ticket room ("2") that is already paid sends no request; it only hides the mask and
        // closes the dialogs.
        if ("2".equals(liveType) && hasPaid) {
            EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Hide_Mask, 0));
            EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Close_Dialog, 0));
            return;
        }
        // Cancels any earlier repeating charge, so two never run together.
        closePayObservable();
        // Both types are charged once now. Only type "1" repeats, first one minute after this call
        // and then every minute.
        payRoomPrice(anchorId, liveType);
        if ("1".equals(liveType)) {
            payTask = new Runnable() {
                @Override
                public void run() {
                    payRoomPrice(anchorId, liveType);
                    handler.postDelayed(this, PAY_INTERVAL);
                }
            };
            handler.postDelayed(payTask, PAY_INTERVAL);
        }
    }

    private void payRoomPrice(String anchorId, String liveType) {
        if (TextUtils.isEmpty(anchorId)) return;
        RequestParams params = new RequestParams();
        params.put("uid", anchorId);
        params.put("live_type", liveType == null ? "" : liveType);
        HnHttpUtils.postRequest(HnLiveUrl.Pay_Room_Price, params, TAG, new HnResponseHandler<HnPayRoomPriceModel>(activity, HnPayRoomPriceModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (model.getC() == 200) {
                    if (model.getD() != null) postCoin(model.getD().getCoin());
                    success("pay_room_price", response, model);
                } else {
                    // Any non-200 reply stops the repeating charge. Code 203 skips the toast and
                    // leaves handling to the listener. A network error in hnErr leaves the timer
                    // running, so the next minute tries again.
                    closePayObservable();
                    if (model.getC() != 203) HnToastUtils.showToastShort(model.getM());
                    fail("pay_room_price", model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
                fail("pay_room_price", errCode, msg);
            }
        });
    }

    // ------------------------------------------------------------------ timers

    /** 免费试看倒计时：马上回调剩余秒数，之后每秒一次，到 0 结束 */
    public void startFreeLookCountdown(String seconds) {
        // Starting a countdown cancels the previous one.
        closeObservable();
        // Negative or unparsable input becomes 0, which reports 0 once and ends. "3" reports 3, 2,
        // 1 and 0 over about three seconds.
        final long total = Math.max(0, parseLong(seconds, 0));
        freeLookTask = new Runnable() {
            // The count lives in this Runnable instance, so a replaced countdown cannot share or
            // disturb the new one.
            long left = total;

            @Override
            public void run() {
                if (listener != null) listener.freeLookFinish(left);
                if (left <= 0) {
                    freeLookTask = null;
                    return;
                }
                left--;
                handler.postDelayed(this, 1000);
            }
        };
        // The first report runs synchronously on the caller's thread; later ones come from the
        // main-thread Handler.
        freeLookTask.run();
    }

    /** VIP 剩余时间：vipExpire 为到期时间（秒），到期时回调 vipComeDue */
    public void startVIPTimeTask(String vipExpire) {
        closeVIPObservable();
        // Seconds are scaled to milliseconds. An unparsable value gives 0, which counts as already
        // expired, so vipComeDue fires on the first run.
        final long expireAt = parseLong(vipExpire, 0) * 1000L;
        vipTask = new Runnable() {
            @Override
            public void run() {
                long left = expireAt - System.currentTimeMillis();
                if (left <= 0) {
                    vipTask = null;
                    if (listener != null) listener.vipComeDue();
                } else {
                    // Rechecks at most once a minute, or exactly at expiry when that is nearer.
                    // With 90 s left, the next check comes after 60 s and the final one 30 s
                    // later, when vipComeDue fires.
                    handler.postDelayed(this, Math.min(left, PAY_INTERVAL));
                }
            }
        };
        // The first check runs synchronously, so an already expired time calls vipComeDue before
        // this method returns.
        vipTask.run();
    }

    /** 停止免费试看倒计时 */
    public void closeObservable() {
        if (freeLookTask != null) handler.removeCallbacks(freeLookTask);
        freeLookTask = null;
    }

    public void closeVIPObservable() {
        if (vipTask != null) handler.removeCallbacks(vipTask);
        vipTask = null;
    }

    public void closePayObservable() {
        if (payTask != null) handler.removeCallbacks(payTask);
        payTask = null;
    }

    /** 切换房间：停掉所有计时和本类发出的请求的回调 */
    public void clearWebsocketAndListData() {
        closeObservable();
        closeVIPObservable();
        closePayObservable();
        likeRequesting = false;
        // Cancelling by tag drops the callbacks of any request still in flight, so answers for the
        // old room are not delivered.
        HnHttpUtils.cancelRequest(TAG);
    }

    // ------------------------------------------------------------------ socket data

    /** 进房时的真实用户在线列表（不含主播和自己） */
    public ArrayList<OnlineBean> getOnlineList(List<HnOnlineModel.DataBean> onlineList, String anchorId, ArrayList<OnlineBean> allList) {
        ArrayList<OnlineBean> list = new ArrayList<>();
        if (onlineList == null) return list;
        // The viewer's own uid is read from preferences, so the viewer never appears in the avatar
        // row.
        String own = HnPrefUtils.getString("UID", "");
        for (HnOnlineModel.DataBean bean : onlineList) {
            if (bean == null || TextUtils.isEmpty(bean.getUid())) continue;
            // Skips the anchor and the viewer. Order and duplicates from the server list are kept.
            if (bean.getUid().equals(anchorId) || bean.getUid().equals(own)) continue;
            list.add(new OnlineBean(bean.getUid(), bean.getAvatar(), bean.getNick(), bean.getIs_vip()));
        }
        return list;
    }

    /** 进房时的机器人列表 */
    public ArrayList<OnlineBean> getRotbotList(List<HnLiveRoomInfoBean.RobotData> robotList, String anchorId) {
        ArrayList<OnlineBean> list = new ArrayList<>();
        if (robotList == null) return list;
        for (HnLiveRoomInfoBean.RobotData bean : robotList) {
            // Robots skip only the anchor and entries with an empty uid; there is no own-uid check
            // here.
            if (bean == null || TextUtils.isEmpty(bean.getUid()) || bean.getUid().equals(anchorId)) continue;
            list.add(new OnlineBean(bean.getUid(), bean.getAvatar(), bean.getNick(), bean.getIs_vip()));
        }
        return list;
    }

    /** 真实观众人数：以消息里的 liveonlines 为准，没有时按进出加减 */
    public long getAudienceOnlineNumber(Object data, long current, String anchorId, ArrayList<OnlineBean> onlineList, boolean isJoin) {
        ReceivedSockedBean bean = (ReceivedSockedBean) data;
        // A positive liveonlines wins. Otherwise the count moves by one and never goes below 0:
        // current 5 with a join gives 6, current 0 with a leave stays 0.
        if (bean != null && bean.getData() != null && bean.getData().getLiveonlines() > 0) {
            return bean.getData().getLiveonlines();
        }
        return Math.max(0, current + (isJoin ? 1 : -1));
    }

    /** 场控设置消息是给自己的时返回新的场控状态 */
    public boolean getOwnIsControl(Object data, String ownId, boolean current) {
        ReceivedSockedBean.DataBean.UserInfoBean user = userInfo(data);
        // Applies only when the message's user is the viewer; only "1" means field control is on.
        if (user != null && !TextUtils.isEmpty(ownId) && ownId.equals(user.getUid())) {
            return "1".equals(user.getIs_field_control());
        }
        return current;
    }

    /** 禁言消息是给自己的时返回新的禁言状态 */
    public boolean getOwnIsMute(Object data, String ownId, boolean current) {
        ReceivedSockedBean.DataBean.UserInfoBean user = userInfo(data);
        if (user != null && !TextUtils.isEmpty(ownId) && ownId.equals(user.getUid())) {
            boolean muted = "1".equals(user.getIs_banned_say());
            // Toasts only on a real change, so repeated messages with the same state stay silent.
            if (muted != current) {
                HnToastUtils.showToastShort(str(muted ? R.string.live_aud_you_are_muted : R.string.live_aud_you_can_speak));
            }
            return muted;
        }
        return current;
    }

    /** 升级消息是自己的时返回新等级 */
    public String getOwnLevel(Object data, String ownId, String current) {
        ReceivedSockedBean.DataBean.UserInfoBean user = userInfo(data);
        // A message for the viewer with an empty level keeps the current level.
        if (user != null && !TextUtils.isEmpty(ownId) && ownId.equals(user.getUid()) && !TextUtils.isEmpty(user.getLevel())) {
            return user.getLevel();
        }
        return current;
    }

    /** 送礼消息里主播的最新收益 */
    public String getUPiaoFromGift(Object data, String current) {
        ReceivedSockedBean bean = data instanceof ReceivedSockedBean ? (ReceivedSockedBean) data : null;
        if (bean != null && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getTotal_dot())) {
            return bean.getData().getTotal_dot();
        }
        return current;
    }

    /**
     * 主播下播（stop_live）：停止播放和计时，关掉付费提示，请求主播资料显示主播离开页。
     */
    public void leaveAnchorLiveRomm(Object data, final String anchorId, final Activity activity) {
        ReceivedSockedBean bean = (ReceivedSockedBean) data;
        final String uid = bean != null && bean.getData() != null ? bean.getData().getUid() : null;
        // A message naming a different uid is ignored. A missing uid on either side is treated as
        // this room's anchor.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(anchorId) && !uid.equals(anchorId)) return;
        HnLogUtils.i(TAG, "主播已下播:" + anchorId);
        // socket 消息在子线程，界面和事件切回主线程
        handler.post(new Runnable() {
            @Override
            public void run() {
                // All three timers stop before the mask and dialogs are closed, so no charge or
                // countdown fires after the anchor has left.
                closeObservable();
                closeVIPObservable();
                closePayObservable();
                EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Hide_Mask, 0));
                EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Close_Dialog, 0));
                if (activity instanceof HnAudienceActivity) ((HnAudienceActivity) activity).stopPlay();
                HnToastUtils.showToastShort(str(R.string.live_aud_anchor_left));
                // Falls back to the uid from the message when the room's anchor id is empty.
                requestToGetLeaverAnchorInfo(TextUtils.isEmpty(anchorId) ? uid : anchorId);
            }
        });
    }

    // ------------------------------------------------------------------ handler

    /**
     * On the handler's own thread the message is handled at once: the room changes its chat and
     * avatar lists in place right before asking for a refresh, and a list laid out in between
     * (ListView/RecyclerView) would see a count its adapter was not told about.
     */
    @Override
    public void sendHandlerMsg(Handler handler, int what, Object msg) {
        if (handler != null && Looper.myLooper() == handler.getLooper()) {
            // dispatchMessage runs the handler's callback synchronously. obj is set only for a
            // non-null msg.
            Message message = handler.obtainMessage(what);
            if (msg != null) message.obj = msg;
            handler.dispatchMessage(message);
            return;
        }
        // A null handler, or a call from any other thread, uses the base class path.
        super.sendHandlerMsg(handler, what, msg);
    }

    /**
     * Short delays (the chat refresh) are handled at once on the handler's thread, for the same
     * reason; longer ones (the room request after a swipe) stay delayed.
     */
    @Override
    public void sendPostHandlerMsg(Handler handler, int what, Object msg, long delay) {
        // For example, a 300 ms delay on the handler's own thread runs immediately. A 1500 ms
        // delay, or any call from another thread, goes through the base class.
        if (delay < 1000 && handler != null && Looper.myLooper() == handler.getLooper()) {
            sendHandlerMsg(handler, what, msg);
            return;
        }
        super.sendPostHandlerMsg(handler, what, msg, delay);
    }

    // ------------------------------------------------------------------ helpers

    private void success(String tag, String response, Object model) {
        if (listener != null) listener.requestSuccess(tag, response, model);
    }

    private void fail(String tag, int code, String msg) {
        if (listener != null) listener.requestFail(tag, code, msg);
    }

    /** 余额变化通知房间和礼物框 */
    private static void postCoin(String coin) {
        // An empty balance posts nothing. A non-empty one posts two events, one for the room and
        // one for listeners of balance reduction.
        if (TextUtils.isEmpty(coin)) return;
        EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Update_User_Coin, coin));
        EventBus.getDefault().post(new UserCoinReduceEvent(coin));
    }

    private static ReceivedSockedBean.DataBean.UserInfoBean userInfo(Object data) {
        ReceivedSockedBean bean = data instanceof ReceivedSockedBean ? (ReceivedSockedBean) data : null;
        return bean != null && bean.getData() != null ? bean.getData().getUser_info() : null;
    }

    private static boolean isFollowed(String isFollow) {
        return !TextUtils.isEmpty(isFollow) && !"0".equals(isFollow);
    }

    private String str(int resId) {
        // Falls back to the application context when this object was built without an activity.
        if (activity != null) return activity.getString(resId);
        return com.hn.library.HnBaseApplication.getContext().getString(resId);
    }

    /**
     * Tries a plain long first, then a decimal truncated toward zero. For example, " 12 " gives
     * 12, "3.9" gives 3, "1e3" gives 1000, and "abc" or empty returns def.
     */
    static long parseLong(String s, long def) {
        if (TextUtils.isEmpty(s)) return def;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }
}
