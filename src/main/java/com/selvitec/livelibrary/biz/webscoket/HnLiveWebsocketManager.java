/*
 * Keeps one process-wide websocket connection, passes its events on to registered observers, and
 * restarts it when it drops. Callers set the URL with setWebscoket, attach observers, then call
 * startConnect. AsyncHttpClient reports the handshake result to onCompleted(Exception, WebSocket),
 * which stores the socket and registers this object as its string and close callback. Incoming
 * text goes through dealData, which reads the JSON type field, maps the payload to a bean and
 * passes the type, raw text and bean to every observer. The shared webSocketState field is written
 * by the connect, close and release paths and read by a 10-second timer that reconnects whenever
 * it sees CLOSE while a URL is set.
 */
package com.selvitec.livelibrary.biz.webscoket;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnNetworkUtils;
import com.selvitec.livelibrary.model.HnOnlineModel;
import com.selvitec.livelibrary.model.bean.ReceivedSockedBean;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 功能说明：封装websocket,整个app 中只使用一个webscoket,所有的页面都通过此类中获取到的websocket来发送消息
 * 因此此类采用了单例模式。并且在websocket断开的情况下定时重新连接服务器
 */

public class HnLiveWebsocketManager implements HnWebsocketStateSubject,
        AsyncHttpClient.WebSocketConnectCallback, WebSocket.StringCallback,
        CompletedCallback {
    /**
     * 关闭状态
     */
    public final static int WEB_SOCKET_CLOSE = 0x12;
    /**
     * 连接中
     */
    public final static int WEB_SOCKET_CONNECTING = 0x13;
    /**
     * 成功
     */
    public final static int WEB_SOCKET_OPEN = 0x14;
    /**
     * Lazily created by getInstance; setWebscoket returns this field rather than this, so chained
     * calls need getInstance to have run first.
     */
    private static HnLiveWebsocketManager instance;
    private String TAG = "HnWebsocketManager";
    /**
     * An empty value means released: closeWebScoket sets it to "", which stops the timer from
     * reconnecting and makes a handshake that completes later close itself.
     */
    private String webscoketUrl;
    /**
     * The socket from the last successful handshake; the reconnect and close paths close it, but
     * only startConnect sets it back to null.
     */
    private WebSocket webSocket;
    private List<HnWebscoketObserver> list = new CopyOnWriteArrayList<>();
    /**
     * Holds one of the three constants above and starts as CLOSE, so once a URL is set the first
     * watchdog tick would reconnect.
     */
    private int webSocketState = WEB_SOCKET_CLOSE;
    /**
     * Subscription of the 10-second watchdog, kept so that checkWebscoketState creates at most one
     * and closeWebScoket(true) can dispose it.
     */
    private Disposable observable;

    /**
     * 采用双层同步的方式获取单例对象
     */
    public static HnLiveWebsocketManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (HnLiveWebsocketManager.class) {
                if (instance == null) {
                    instance = new HnLiveWebsocketManager();
                }
            }
        }
        return instance;
    }

    public HnLiveWebsocketManager setWebscoket(String webscoketUrl) {
        this.webscoketUrl = webscoketUrl;
        return instance;
    }

    @Override
    public void attach(HnWebscoketObserver observer) {
        if (list != null) {
            // An observer attached twice is stored twice and receives every event twice; detach
            // removes one entry per call.
            list.add(observer);
        }
    }

    @Override
    public void detach(HnWebscoketObserver observer) {
        // Only the given observer is removed. The socket and the reconnect timer are released
        // once no observer is left.
        list.remove(observer);
        if (list.isEmpty()) {
            // Passing true also disposes the timer, and the URL is cleared, so setWebscoket must
            // be called again before startConnect can connect.
            closeWebScoket(true);
        }
    }

    @Override
    public void notifyObserversToConnectSuccess(WebSocket webSocket) {
        // The list is copy-on-write, so attach or detach during this loop does not affect it.
        for (HnWebscoketObserver observer : list) {//通知观察者 socket连接成功
            observer.connectSuccess(webSocket);
        }
    }

    @Override
    public void notifyObserversToDisConnect(int index, String msg) {
        //通知观察者 socket连接失败
        for (HnWebscoketObserver observer : list) {
            observer.disConnect(index, msg);
        }
    }

    @Override
    public void notifyObserversToUpdateData(String type, String message, Object data) {
        //通知观察者数据更新
        for (HnWebscoketObserver observer : list) {
            observer.update(type, message, data);
        }
    }

    /**
     * 功能说明：连接websocket,并且告知观察者连接失败的原因
     */
    public synchronized void startConnect() {
        // Each early return only notifies observers and leaves state and timer as they were, so a
        // first call that fails here starts no watchdog.
        if (TextUtils.isEmpty(webscoketUrl)) {
            notifyObserversToDisConnect(0, "无法连接服务器，没有获取到服务器地址");
            return;
        } else if (!HnNetworkUtils.isConnected()) {
            notifyObserversToDisConnect(1, "网络未连接,请先设置网络");
            return;
        } else if (webSocket != null) {
            webSocket.close();
            webSocket = null;
        }
        HnLogUtils.i(TAG, "开始启动Websocket");
        HnLogUtils.i(TAG, "聊天室地址：" + webscoketUrl);
        // CONNECTING keeps the watchdog from starting a second handshake while this one is
        // pending.
        webSocketState = WEB_SOCKET_CONNECTING;
        AsyncHttpClient.getDefaultInstance().websocket(
                webscoketUrl, "my-protocol", this);
        // Started after the handshake request; on a repeated call the existing subscription is
        // reused.
        checkWebscoketState();
    }

    /**
     * 功能说明：连接成功后响应（此过程为调用AsyncHttpClient.getDefaultInstance().websocket()
     * 方法触发回调）
     */
    @Override
    public void onCompleted(Exception ex, WebSocket webSocket) {
        // A failed handshake sets CLOSE, so the next watchdog tick, at most 10 s later, retries
        // it.
        if (ex != null) {
            HnLogUtils.e(TAG, "webscoket 连接失败:" + ex.getMessage());
            webSocketState = WEB_SOCKET_CLOSE;
            notifyObserversToDisConnect(2, ex.getMessage());
            return;
        }
        // A handshake that completes after closeWebScoket cleared the URL is closed without being
        // stored or announced.
        if (TextUtils.isEmpty(webscoketUrl)) {
            webSocket.close();
            return;
        }
        this.webSocket = webSocket;
        HnLogUtils.i(TAG, "成功连接webscoket服务器");
        webSocketState = WEB_SOCKET_OPEN;
        // Registering this object routes text frames to onStringAvailable and closes to
        // onCompleted(Exception).
        webSocket.setStringCallback(this);
        webSocket.setClosedCallback(this);
        notifyObserversToConnectSuccess(webSocket);
    }

    @Override
    public void onStringAvailable(String s) {
        dealData(s);
    }

    private void dealData(String s) {//处理数据
        try {
            // Empty frames are dropped without notifying anyone.
            if (TextUtils.isEmpty(s)) {
                return;
            }
            HnLogUtils.i(TAG, "webscoket 推送的数据：" + s);
            // A frame without a string type field, or text that is not JSON, throws here; the
            // catch below logs it and no observer is notified. Exceptions thrown by an observer's
            // update are caught the same way.
            String type = new JSONObject(s).getString("type");
            Gson gson = new Gson();
            // Each known type is passed on under the same string, and every one except onlines is
            // mapped to ReceivedSockedBean.
            if ("public_msg".equals(type)) {
                ReceivedSockedBean bean = gson.fromJson(s, ReceivedSockedBean.class);
                notifyObserversToUpdateData("public_msg", s, bean);
            } else if ("robot_leave".equals(type)) {
                ReceivedSockedBean bean = gson.fromJson(s, ReceivedSockedBean.class);
                notifyObserversToUpdateData("robot_leave", s, bean);
            } else if ("robot_join".equals(type)) {
                ReceivedSockedBean bean = gson.fromJson(s, ReceivedSockedBean.class);
                notifyObserversToUpdateData("robot_join", s, bean);
            } else if ("join".equals(type)) {
                ReceivedSockedBean bean = gson.fromJson(s, ReceivedSockedBean.class);
                notifyObserversToUpdateData("join", s, bean);
            } else if ("leave".equals(type)) {
                ReceivedSockedBean bean = gson.fromJson(s, ReceivedSockedBean.class);
                notifyObserversToUpdateData("leave", s, bean);
            } else if ("send_gift".equals(type)) {
                ReceivedSockedBean bean = gson.fromJson(s, ReceivedSockedBean.class);
                notifyObserversToUpdateData("send_gift", s, bean);
            } else if ("barrage".equals(type)) {
                ReceivedSockedBean bean = gson.fromJson(s, ReceivedSockedBean.class);
                notifyObserversToUpdateData("barrage", s, bean);
            } else if ("anchor_get_room_price".equals(type)) {
                ReceivedSockedBean bean = gson.fromJson(s, ReceivedSockedBean.class);
                notifyObserversToUpdateData("anchor_get_room_price", s, bean);
            } else if ("level_up".equals(type)) {
                ReceivedSockedBean bean = gson.fromJson(s, ReceivedSockedBean.class);
                notifyObserversToUpdateData("level_up", s, bean);
            } else if ("stop_live".equals(type)) {
                ReceivedSockedBean bean = gson.fromJson(s, ReceivedSockedBean.class);
                notifyObserversToUpdateData("stop_live", s, bean);
            } else if ("onlines".equals(type)) {
                // onlines is the only type mapped to HnOnlineModel.
                HnOnlineModel bean = gson.fromJson(s, HnOnlineModel.class);
                notifyObserversToUpdateData("onlines", s, bean);
            } else if ("attitude".equals(type)) {
                ReceivedSockedBean bean = gson.fromJson(s, ReceivedSockedBean.class);
                notifyObserversToUpdateData("attitude", s, bean);
            } else if ("setFieldControl".equals(type)) {
                ReceivedSockedBean bean = gson.fromJson(s, ReceivedSockedBean.class);
                notifyObserversToUpdateData("setFieldControl", s, bean);
            }else if ("setBannedSay".equals(type)){
                ReceivedSockedBean bean = gson.fromJson(s, ReceivedSockedBean.class);
                notifyObserversToUpdateData("setBannedSay", s, bean);
            }else if ("changeLive".equals(type)){
                ReceivedSockedBean bean = gson.fromJson(s, ReceivedSockedBean.class);
                notifyObserversToUpdateData("changeLive", s, bean);
            }else {
                // Unknown types still reach observers, with a null type and a null bean, so they
                // can read the raw JSON themselves; for example, {"type":"x"} arrives as (null,
                // raw text, null).
                notifyObserversToUpdateData(null, s, null);
            }
        } catch (Exception e) {
            HnLogUtils.e(TAG, "解析数据出现异常：" + e.getMessage());
        }
    }

    /**
     * 功能说明：断开连接时的响应
     */
    @Override
    public void onCompleted(Exception ex) {
        if (ex != null) {
            // An error close marks the state closed and notifies observers. A close without an
            // exception of an open socket also marks it closed, so the watchdog reconnects.
            HnLogUtils.e(TAG, "webscoket 连接关闭:" + ex.getMessage());
            webSocketState = WEB_SOCKET_CLOSE;
            notifyObserversToDisConnect(2, ex.getMessage());
        } else if (webSocketState == WEB_SOCKET_OPEN) {
            webSocketState = WEB_SOCKET_CLOSE;
        }
    }

    /**
     * 功能说明：每10s检测一次websocket是否断开,断开则重连
     */
    private void checkWebscoketState() {
        HnLogUtils.i(TAG, "开始检测webscoket的状态");
        // A live subscription is reused, so repeated startConnect calls never stack timers.
        if (observable == null || observable.isDisposed()) {
            // Emits first after 10 s and then every 10 s; the subscription is made on the io
            // scheduler and the check itself runs on the main thread.
            observable = Observable
                    .interval(10 * 1000,
                            10 * 1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (webSocket != null) {
                                HnLogUtils.i(TAG, "wenscoket连接是否成功:" + webSocket.isOpen() + "--->webSocket的个数:" + list.size());
                            }
                            // Only CLOSE triggers a reconnect, and CONNECTING and OPEN are left
                            // alone; after a release with a cleared URL, each tick does nothing
                            // beyond logging.
                            if (!TextUtils.isEmpty(webscoketUrl)) {
                                if (webSocketState == WEB_SOCKET_CLOSE) {
                                    HnLogUtils.i(TAG, "检测到webSocket已断开,重连中...");
                                    reconnecntWebsocket();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Passing true also disposes the watchdog. Passing false keeps it ticking, and because state
     * is CLOSE it reconnects as soon as setWebscoket sets a URL again.
     */
    public void closeWebScoket(boolean isCompleted) {
        webscoketUrl = "";
        if (isCompleted && observable != null) {
            observable.dispose();
        }
        // The socket is closed but stays in the field; startConnect nulls it on the next connect.
        if (webSocket != null) {
            webSocket.close();
        }
        webSocketState = WEB_SOCKET_CLOSE;
        HnLogUtils.i(TAG, "释放wensocket资源");
    }

    /**
     * 功能说明：重新连接服务器
     */
    public void reconnecntWebsocket() {
        // Unlike startConnect, this checks neither the URL nor the network; the watchdog checks
        // the URL before calling it.
        if (webSocket != null) {
            webSocket.close();
        }
        webSocketState = WEB_SOCKET_CONNECTING;
        // The result arrives in onCompleted(Exception, WebSocket) as with a first connect, which
        // stores the new socket and notifies observers again.
        AsyncHttpClient.getDefaultInstance().websocket(webscoketUrl, "my-protocol", this);
    }

}
