package com.selvitec.livelibrary.biz.webscoket;

import com.koushikdutta.async.http.WebSocket;

/**
 * 功能说明：websocket的被观察者。负责添加、删除HnWebscoketObserver观察者,
 * 并在websocket状态或数据变化时通知它们
 */

public interface HnWebsocketStateSubject {

	/**
	 * 功能说明：将HnWebscoketObserver对象存储到容器中观察者
	 * @param observer 实行该接口的子类
	 */
	void attach(HnWebscoketObserver observer);

	/**
	 * 功能说明：当该接口的子类理解释放自己的时候，需要将观察者对象删除掉
	 * @param observer 实行该接口的子类
	 */
	void detach(HnWebscoketObserver observer);

	/**
	 * 功能说明：当websocket连接服务器成功时回调该方法
	 */
	void notifyObserversToConnectSuccess(WebSocket webSocket);

	/**
	 * 功能说明：当调用webscoket断开后调用该方法，以便所有实行该接口的对象做一些界面的改变
	 * @param index symble表明当前是由于连接中断，网
	 *              络断开还是其他原因引起的，不同原因会做处理,具体见HnLiveWebsocketManager文件
	 * @param msg   断开的原因
	 */
	void notifyObserversToDisConnect(int index, String msg);

	/**
	 * 功能说明：当服务器发来消息时，就会调用该方法
	 * @param type    消息id
	 * @param message 原生json串。如果你觉得Gson转成bean还要弄一 次麻烦，就用原生
	 * @param t       转过后的bean
	 */
	void notifyObserversToUpdateData(String type, String message, Object t);
}
