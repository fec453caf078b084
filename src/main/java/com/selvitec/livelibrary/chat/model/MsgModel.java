/*
 * A text-only chat message that answers the ChatMsgModel accessors from its own fields and travels
 * between components as a Parcelable. Header, nick, side, type, text and time are its own fields.
 * Uid and the show-time flag live in the parent and go through its accessors. All eight travel
 * through the parcel in one fixed order.
 */
package com.selvitec.livelibrary.chat.model;

import android.os.Parcel;

import com.selvitec.livelibrary.chat.impl.MessageObject;
import com.selvitec.livelibrary.chat.impl.MsgType;

/**
 * One private-chat message (text only); time is in ms.
 */
public class MsgModel extends ChatMsgModel {

    private String header;
    private String nick;
    private MessageObject mMessageObject;
    private MsgType msgType;
    private String msgData;
    private long time;

    public MsgModel() {
    }

    /**
     * Reads must mirror writeToParcel field for field; reordering or adding a value on one side
     * only shifts every value after it.
     */
    protected MsgModel(Parcel in) {
        header = in.readString();
        nick = in.readString();
        int side = in.readInt();
        // -1 stands for a null enum; other values index values(), so both ends depend on the same
        // constant order in MessageObject and MsgType.
        mMessageObject = side < 0 ? null : MessageObject.values()[side];
        int type = in.readInt();
        msgType = type < 0 ? null : MsgType.values()[type];
        msgData = in.readString();
        time = in.readLong();
        setUid(in.readString());
        // The show-time flag travels as one byte, 1 or 0.
        setShowTime(in.readByte() != 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(header);
        dest.writeString(nick);
        dest.writeInt(mMessageObject == null ? -1 : mMessageObject.ordinal());
        dest.writeInt(msgType == null ? -1 : msgType.ordinal());
        dest.writeString(msgData);
        dest.writeLong(time);
        dest.writeString(getUid());
        dest.writeByte((byte) (isShowTime() ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel rebuilds MsgModel objects through this static CREATOR, as Android requires of every
     * Parcelable.
     */
    public static final Creator<MsgModel> CREATOR = new Creator<MsgModel>() {
        @Override
        public MsgModel createFromParcel(Parcel in) {
            return new MsgModel(in);
        }

        @Override
        public MsgModel[] newArray(int size) {
            return new MsgModel[size];
        }
    };

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public MessageObject getmMessageObject() {
        return mMessageObject;
    }

    public void setmMessageObject(MessageObject mMessageObject) {
        this.mMessageObject = mMessageObject;
    }

    public MsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgType msgType) {
        this.msgType = msgType;
    }

    public String getMsgData() {
        return msgData;
    }

    public void setMsgData(String msgData) {
        this.msgData = msgData;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String getHeaderIcon() {
        return header;
    }

    @Override
    public String getUserNick() {
        return nick;
    }

    @Override
    public MessageObject getMessageObj() {
        return mMessageObject;
    }

    @Override
    public MsgType getMessageType() {
        return msgType;
    }

    @Override
    public String getTextData() {
        return msgData;
    }

    /**
     * Returns the message time itself, which the chat adapter formats for the header; 0 hides it.
     */
    @Override
    public long getShowTime() {
        return time;
    }

    // text-only chat: no voice/video/thumbnail media
    @Override
    public String getVoiceVideoNetUrl() {
        return null;
    }

    @Override
    public String getVoiceVideoLocUrl() {
        return null;
    }

    @Override
    public long getVoiceVideoTime() {
        return 0;
    }

    @Override
    public long getVoiceVideoSize() {
        return 0;
    }

    @Override
    public String getThunbFilePath() {
        return null;
    }
}
