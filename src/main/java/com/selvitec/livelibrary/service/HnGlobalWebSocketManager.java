/*
 * Keeps one shared websocket connection to a configured address and passes its events to
 * registered observers. startConnect checks the address and network, closes any earlier socket,
 * starts an async connect with this object as callback and begins a 10-second state check. On
 * success, onCompleted(Exception, WebSocket) stores the socket and hooks its text and close
 * callbacks. Incoming text is moved to the main thread, parsed as JSON and sent with its type
 * field to every observer. The state check reconnects while the state is CLOSE, without limit or
 * within a tick budget, and closeWebScoket stops both the socket and the check.
 */
package com.selvitec.livelibrary.service;

import android.text.TextUtils;

import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnNetworkUtils;
import com.selvitec.livelibrary.biz.webscoket.HnWebscoketObserver;
import com.selvitec.livelibrary.biz.webscoket.HnWebsocketStateSubject;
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
 * 功能:全局 websocket 连接管理
 */
public class HnGlobalWebSocketManager implements HnWebsocketStateSubject, AsyncHttpClient.WebSocketConnectCallback, WebSocket.StringCallback, CompletedCallback {
    /**
     * State codes held in webSocketState: CONNECTING is set before each connect attempt, OPEN on
     * success, and CLOSE on a failed connect or a socket close.
     */
    public static final int WEB_SOCKET_CLOSE = 0X01;//没有开启连接
    public static final int WEB_SOCKET_CONNECTING = 0X02;//连接中
    public static final int WEB_SOCKET_OPEN = 0X03;//连接打开
    private String TAG = HnGlobalWebSocketManager.class.getSimpleName();
    private WebSocket mWebSocket;
    private String webscoketUrl;
    /**
     * A copy-on-write list lets observers attach or detach while a notify loop runs, because each
     * loop walks a snapshot.
     */
    private List<HnWebscoketObserver> list = new CopyOnWriteArrayList<>();
    //断开连接之后可以连接几次
    private int connectCount = -1;
    /**
     * Ticks of the state check counted against connectCount; reset to 0 on each successful
     * connection.
     */
    private int count = 0;
    private int webSocketState = WEB_SOCKET_CLOSE;

    private static HnGlobalWebSocketManager observerManager;
    /**
     * Subscription of the periodic state check, disposed by closeWebScoket.
     */
    private Disposable observable;


    /**
     * 使用单例模式创建对象
     *
     * @return
     */
    public static HnGlobalWebSocketManager getInstance() {
        // Double-checked: the outer null test skips locking once the instance exists, and the
        // inner test under the lock stops two threads from each creating one.
        if (observerManager == null) {
            synchronized (HnGlobalWebSocketManager.class) {
                if (observerManager == null) {
                    observerManager = new HnGlobalWebSocketManager();
                }
            }
        }
        return observerManager;
    }

    /**
     * 设置websocket 链接地址
     *
     * @param webscoketUrl
     */
    public HnGlobalWebSocketManager setWebscoket(String webscoketUrl) {
        this.webscoketUrl = webscoketUrl;
        // Returns the singleton field, so calls can be chained after getInstance().
        return observerManager;
    }

    /**
     * 设置重连接次数
     *
     * @param count 链接次数，默认是一直连接
     */
    public void setReconnectionNumber(int count) {
        // Zero or negative values are ignored and the earlier limit stays; the default -1 means
        // unlimited retries.
        if (count > 0) {
            this.connectCount = count;
        }
    }

    /**
     * 添加观察者
     *
     * @param hnWebscoketObserver
     */
    @Override
    public void attach(HnWebscoketObserver hnWebscoketObserver) {
        list.add(hnWebscoketObserver);

    }

    /**
     * 删除一个观察者
     *
     * @param hnWebscoketObserver
     */
    @Override
    public void detach(HnWebscoketObserver hnWebscoketObserver) {
        // Removing an observer that was never attached changes nothing.
        if (list.contains(hnWebscoketObserver)) {
            list.remove(hnWebscoketObserver);
        }
        // The socket is closed and the check stopped only when no observer remains attached.
        if (list.isEmpty()) {
            closeWebScoket();
        }
    }

    /**
     * 连接成功后通知观察者
     *
     * @param mWebSocket
     */
    @Override
    public void notifyObserversToConnectSuccess(WebSocket mWebSocket) {
        for (HnWebscoketObserver chatRoomWebscoketObserver : list) {
            chatRoomWebscoketObserver.connectSuccess(mWebSocket);
        }
    }

    /**
     * 连接断开或失败后通知观察者
     *
     * @param errorCode 1 表示没有网络， 2 表示 websocket 其他异常 0 表示 没有连接地址
     * @param error     错误信息
     */
    @Override
    public void notifyObserversToDisConnect(int errorCode, String error) {
        for (HnWebscoketObserver chatRoomWebscoketObserver : list) {
            chatRoomWebscoketObserver.disConnect(errorCode, error);
        }
    }

    /**
     * 向观察者推送数据
     *
     * @param type         观察者需要根据该标识过滤数据
     * @param observerData 推送的数据
     * @param collectData  推送的数据
     */
    @Override
    public void notifyObserversToUpdateData(String type, String observerData, Object collectData) {
        for (HnWebscoketObserver chatRoomWebscoketObserver : list) {
            chatRoomWebscoketObserver.update(type, observerData, collectData);
        }
    }

    /**
     * 开始连接
     */
    public void startConnect() {
        // Each early return reports code 0 (no address) or 1 (no network) to observers and leaves
        // the current socket, state and check untouched.
        if (TextUtils.isEmpty(webscoketUrl)) {
            notifyObserversToDisConnect(0, "无法连接服务器，没有获取到服务器地址");
            return;
        }
        if (!HnNetworkUtils.isConnected()) {
            notifyObserversToDisConnect(1, "网络未连接,请先设置网络");
            return;
        }
        HnLogUtils.i(TAG, "开始启动Websocket");
        HnLogUtils.i(TAG, "聊天室地址：" + webscoketUrl);
        // Closing first drops any earlier socket and disposes the previous state check, so
        // repeated startConnect calls do not stack periodic checks.
        closeWebScoket();
        webSocketState = WEB_SOCKET_CONNECTING;
        // The result arrives later in onCompleted(Exception, WebSocket), because this object is
        // the connect callback.
        AsyncHttpClient.getDefaultInstance().websocket(webscoketUrl, "my-protocol", this);
        // The check starts right away rather than after success, so a failed first attempt is
        // retried on a later tick.
        checkWebscoketState();
    }


    /**
     * 连接完成之后的回调，成功后 e 为空，失败后 e 为失败原因
     *
     * @param e
     * @param mWebSocket
     */
    @Override
    public void onCompleted(Exception e, WebSocket mWebSocket) {
        // On failure no socket is stored and the state returns to CLOSE, which the state check
        // treats as a reason to reconnect; observers get code 2.
        if (e != null) {
            HnLogUtils.e(TAG, "webscoket 连接失败:" + e.getMessage());
            webSocketState = WEB_SOCKET_CLOSE;
            notifyObserversToDisConnect(2, e.getMessage());
            return;
        }
        // Success resets the tick count, so a limited retry budget starts over after each
        // connection.
        count = 0;
        this.mWebSocket = mWebSocket;
        HnLogUtils.i(TAG, "成功连接webscoket服务器");
        webSocketState = WEB_SOCKET_OPEN;
        // This routes incoming text to onStringAvailable and socket closure to
        // onCompleted(Exception).
        mWebSocket.setStringCallback(this);
        mWebSocket.setClosedCallback(this);
        notifyObserversToConnectSuccess(mWebSocket);
    }

    /**
     * 接受 websocket 推送过来的数据
     *
     * @param s
     */
    @Override
    public void onStringAvailable(String s) {
        // Each message is wrapped in its own Observable and handed over on the Android main
        // thread, so the observers' update calls run there.
        Observable.just(s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String data) throws Exception {
                        dealData(data);
                    }
                });
    }

    /**
     * 处理消息数据
     */
    private void dealData(String s) {
        try {
            HnLogUtils.i(TAG, "webscoket 推送的数据：" + s);
            // Empty messages are logged and then dropped.
            if (TextUtils.isEmpty(s)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(s);
            // getString throws when the type field is missing, and the catch only logs it, so such
            // messages reach no observer; {"type":"chat"} is sent with type chat and the raw text
            // as both data arguments.
            String type = jsonObject.getString("type");
            notifyObserversToUpdateData(type, s, s);
        } catch (Exception e) {
            HnLogUtils.e(TAG, "解析数据出现异常：" + e.getMessage());
        }

    }

    /**
     * 连接关闭
     *
     * @param e
     */
    @Override
    public void onCompleted(Exception e) {
        // Any close, with or without an error, marks the state CLOSE and notifies observers.
        String error = e != null ? e.getMessage() : "webscoket 连接关闭";
        HnLogUtils.e(TAG, "webscoket 连接关闭:" + error);
        webSocketState = WEB_SOCKET_CLOSE;
        notifyObserversToDisConnect(2, error);
    }


    /**
     * 检查webscoket 链接情况
     */
    private void checkWebscoketState() {
        HnLogUtils.i(TAG, "开始检测webscoket的状态");
        // The first tick fires 10 seconds after subscribing, then every 10 seconds; the tick value
        // itself is not used.
        observable = Observable.interval(10 * 1000, 10 * 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        if (mWebSocket != null) {
                            HnLogUtils.i(TAG, "全局webscoket连接是否成功:" + mWebSocket.isOpen());
                        }
                        // -1 means unlimited: any tick with an address set and the state CLOSE
                        // starts a reconnect.
                        if (connectCount == -1) {
                            if (!TextUtils.isEmpty(webscoketUrl) && webSocketState == WEB_SOCKET_CLOSE) {
                                //重新连接
                                HnLogUtils.i(TAG, "检测到全局webSocket已断开,重连中...");
                                reconnecntWebsocket();
                            }
                        } else {
                            // Every tick is counted, whether or not a reconnect is needed; with
                            // connectCount 3 and no successful connection, ticks 1 to 3 may
                            // reconnect and tick 4 calls closeWebScoket, which disposes this
                            // check.
                            count++;
                            if (count <= connectCount) {
                                if (!TextUtils.isEmpty(webscoketUrl) && webSocketState == WEB_SOCKET_CLOSE) {
                                    //重新连接
                                    HnLogUtils.i(TAG, "检测到全局webSocket已断开,重连中...");
                                    reconnecntWebsocket();
                                }
                            } else {
                                closeWebScoket();
                            }
                        }
                    }
                });
    }

    /**
     * 断开 webscoket 服务器并停止状态检测
     */
    public void closeWebScoket() {
        if (mWebSocket != null) {
            mWebSocket.close();
            // Clearing the field keeps a second call from closing the same socket again.
            mWebSocket = null;
        }
        if (observable != null) {
            // Disposing stops future ticks; the field keeps the disposed reference until
            // checkWebscoketState replaces it.
            observable.dispose();
        }
        HnLogUtils.i(TAG, "关闭销毁全局websocket服务");
    }

    /**
     * 重连接 websocket 服务器
     */
    public void reconnecntWebsocket() {
        if (mWebSocket != null) {
            mWebSocket.close();
        }
        // CONNECTING keeps the state check from starting another attempt while this one is
        // pending; unlike startConnect, this path neither checks the network nor restarts the
        // check.
        webSocketState = WEB_SOCKET_CONNECTING;
        AsyncHttpClient.getDefaultInstance().websocket(webscoketUrl, "my-protocol", this);
    }


}
