package com.selvitec.livelibrary.biz.webscoket;

import com.koushikdutta.async.http.WebSocket;

/**
 * 功能说明：当创建HnLiveWebsocketManager对象时,如果需要监听它的消息(状态，数据等),就需要实现该接口。
 * 反之不用实现它
 */
public interface HnWebscoketObserver {

	void connectSuccess(WebSocket webSocket);
	/**
	 * index is 0 for no address, 1 for no network and 2 for a connect failure or error close. msg
	 * may be null.
	 */
	void disConnect(int index,String msg);

	/**
	 * 功能说明：当服务器发来消息时，就会调用该方法
	 * @param type    消息id
	 * @param message 原生json串。如果你觉得Gson转成bean还要弄一 次麻烦，就用原生
	 * @param t       转过后的bean
	 */
	void update(String type, String message, Object t);

}
