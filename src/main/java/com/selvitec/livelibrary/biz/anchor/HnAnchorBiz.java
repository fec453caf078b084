/*
 * Runs the anchor side of a live room on one main-thread Handler. timeTask reposts itself every
 * second to report the elapsed live time. startHeardBeat sends a heartbeat request now and then
 * every 30 seconds, and closeDbservable drops everything pending on that Handler. sendMessaqge
 * validates before posting and reports every outcome to the listener under one task name.
 * getU_PiaoByGift reads the anchor's new total from a gift message.
 */
package com.selvitec.livelibrary.biz.anchor;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.global.NetConstant;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnLogUtils;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.biz.livebase.HnLiveBaseBiz;
import com.selvitec.livelibrary.config.HnLiveUrl;
import com.selvitec.livelibrary.model.bean.ReceivedSockedBean;
import com.selvitec.livelibrary.util.HnLiveDateUtils;
import com.loopj.android.http.RequestParams;

/**
 * 主播直播间业务：计时器、心跳、发言，以及直播间数据处理（继承自 HnLiveBaseBiz）
 */
public class HnAnchorBiz extends HnLiveBaseBiz {
    private static final String TAG = "HnAnchorBiz";
    /** 心跳间隔 */
    public static final long HEART_BEAT_INTERVAL = 30 * 1000;

    private final HnAnchorInfoListener listener;
    private final BaseActivity mActivity;
    /**
     * Both timers run on this Handler. closeDbservable removes everything queued on it, not just
     * those two Runnables.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mTimeRunnable;
    private Runnable mHeartBeatRunnable;

    public HnAnchorBiz(HnAnchorInfoListener listener, BaseActivity activity) {
        this.listener = listener;
        this.mActivity = activity;
    }

    /**
     * 直播计时，每秒回调 showTimeTask。续播（is_old = "1"）从服务端给的开播时间算起，新开播从 0 算起
     *
     * @param is_old    是否是未结束的旧直播
     * @param startTime 开播时间（秒级时间戳）
     */
    public void timeTask(String is_old, String startTime) {
        long passed = 0;
        long start = HnDateUtils.toMillis(startTime);
        // Only a resumed live with a positive start time counts the time already spent; any other
        // case starts from 0.
        if ("1".equals(is_old) && start > 0) {
            // Whole seconds since the start, clamped at 0 when the device clock is behind. For
            // example, a start at 10:00:00 and now 10:05:30 gives 330.
            passed = Math.max(0, (System.currentTimeMillis() - start) / 1000);
        }
        final long base = passed;
        // Each tick recomputes from this elapsed-realtime base instead of adding one per run. Late
        // ticks therefore do not drift, and wall-clock changes do not affect the count.
        final long begin = SystemClock.elapsedRealtime();
        // Calling timeTask again replaces the running timer instead of stacking a second one.
        if (mTimeRunnable != null) mHandler.removeCallbacks(mTimeRunnable);
        mTimeRunnable = new Runnable() {
            @Override
            public void run() {
                long seconds = base + (SystemClock.elapsedRealtime() - begin) / 1000;
                if (listener != null) listener.showTimeTask(seconds, HnLiveDateUtils.getLiveTime(seconds));
                // Reposts itself and keeps ticking until closeDbservable or the next timeTask
                // removes it.
                mHandler.postDelayed(this, 1000);
            }
        };
        mHandler.post(mTimeRunnable);
    }

    /**
     * 主播心跳：立即发送一次，之后每 30 秒一次，直到 closeDbservable
     */
    public void startHeardBeat() {
        // A repeated start replaces the earlier heartbeat, so only one runs at a time.
        if (mHeartBeatRunnable != null) mHandler.removeCallbacks(mHeartBeatRunnable);
        mHeartBeatRunnable = new Runnable() {
            @Override
            public void run() {
                HnHttpUtils.postRequest(HnLiveUrl.Anchot_Heart_Beat, new RequestParams(), TAG,
                        new HnResponseHandler<BaseResponseModel>(mActivity, BaseResponseModel.class) {
                            @Override
                            public void hnSuccess(String response) {
                                if (model.getC() != 200) HnLogUtils.i(TAG, "心跳失败：" + model.getM());
                            }

                            @Override
                            public void hnErr(int errCode, String msg) {
                                HnLogUtils.i(TAG, "心跳失败：" + errCode + " " + msg);
                            }
                        });
                // The next beat is scheduled right after sending, not after the response. The
                // 30-second rhythm therefore holds even when a request is slow or fails.
                mHandler.postDelayed(this, HEART_BEAT_INTERVAL);
            }
        };
        mHandler.post(mHeartBeatRunnable);
    }

    /**
     * 停止计时器和心跳
     */
    public void closeDbservable() {
        // A null token removes every callback and message on this Handler. Clearing the fields
        // lets the next start skip a stale removeCallbacks.
        mHandler.removeCallbacksAndMessages(null);
        mTimeRunnable = null;
        mHeartBeatRunnable = null;
    }

    /**
     * 主播发言。结果以任务名 "send_Messaqge" 回调
     *
     * @param content    内容
     * @param isDanmu    是否发弹幕
     * @param isConnect  直播间 websocket 是否已连接（未连接时发出的消息看不到，不发送）
     * @param anchorUid  主播（自己）的 uid
     */
    public void sendMessaqge(String content, boolean isDanmu, boolean isConnect, String anchorUid) {
        // Null, empty or whitespace-only content fails locally with REQUEST_CODE_FAILURE before
        // any check of the connection.
        if (TextUtils.isEmpty(content == null ? null : content.trim())) {
            fail(NetConstant.REQUEST_CODE_FAILURE, mActivity.getString(R.string.live_anc_msg_empty));
            return;
        }
        if (!isConnect) {
            fail(NetConstant.REQUEST_NET_ERROR, mActivity.getString(R.string.live_anc_socket_not_connect));
            return;
        }
        RequestParams params = new RequestParams();
        params.put("uid", anchorUid);
        // The server gets the trimmed text, the same text the emptiness check looked at.
        params.put("content", content.trim());
        params.put("barrage", isDanmu ? "1" : "0");
        HnHttpUtils.postRequest(HnLiveUrl.Send_Msg, params, TAG, new HnResponseHandler<BaseResponseModel>(mActivity, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (model.getC() == 200) {
                    if (listener != null) listener.requestSuccess("send_Messaqge", response, model);
                } else {
                    fail(model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                fail(errCode, msg);
            }
        });
    }

    /**
     * Local checks, non-200 replies and network errors all reach the listener under
     * "send_Messaqge".
     */
    private void fail(int code, String msg) {
        if (listener != null) listener.requestFail("send_Messaqge", code, msg);
    }

    /**
     * 收到礼物后主播的 U 票总数：礼物消息带了 total_dot 就用它，否则保持原值
     */
    public String getU_PiaoByGift(Object data, String u_piao) {
        // Data that is not a ReceivedSockedBean, or has no data part or an empty total_dot, keeps
        // the value passed in.
        if (data instanceof ReceivedSockedBean) {
            ReceivedSockedBean.DataBean bean = ((ReceivedSockedBean) data).getData();
            if (bean != null && !TextUtils.isEmpty(bean.getTotal_dot())) {
                return bean.getTotal_dot();
            }
        }
        return u_piao;
    }
}
