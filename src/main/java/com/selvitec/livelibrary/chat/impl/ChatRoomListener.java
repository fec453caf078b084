/*
 * Callbacks a chat room uses to pass refresh, incoming-message, back and send events to its owner;
 * each send call names the MessageObject side and the target room id.
 */
package com.selvitec.livelibrary.chat.impl;

public interface ChatRoomListener {
    public void onRefreshListeer();//刷新监听

    /**
     * 聊天房间接收到一条文字内容
     */
    public void recevierMsg();


    /**
     * 发送一条文字内容
     *
     */
    public void sendTextMsg(MessageObject objType,String type, long roomId);

    /**
     * 发送一条音视频内容
     *
     */
    public void sendAudioMsg(MessageObject objType,String path,long time,long roomId);

    /**
     * 发送一条图片内容
     *
     */
    public void sendImgMsg(MessageObject objType,String thunPath, String path,long roomId);

    public void goBack();
}
