/*
 * Kinds of chat message content returned by ChatMsgModel.getMessageType.
 */
package com.selvitec.livelibrary.chat.impl;

public enum MsgType {
    TEXT,PICTURE,AUDIO,LOCATION,VIDEO,msgType
}
