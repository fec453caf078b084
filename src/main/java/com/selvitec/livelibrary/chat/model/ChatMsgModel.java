/*
 * Abstract base for chat message entries. Subclasses supply the content through the abstract
 * getters, and this class keeps per-message display state. Because the class is abstract, it need
 * not implement Parcelable itself, so each concrete subclass must write the parceling methods. All
 * five flags start false and uid starts null. Setters store values unchecked, and since the fields
 * are private, subclasses reach them only through these accessors.
 */
package com.selvitec.livelibrary.chat.model;

import android.os.Parcelable;

import com.selvitec.livelibrary.chat.impl.MessageObject;
import com.selvitec.livelibrary.chat.impl.MsgType;

/**
 * 聊天流程的model类，其他Model继承该类
 */
abstract public class ChatMsgModel extends IModel implements Parcelable {

    /**
     * 获取头像Medel内容
     *
     * @return
     */
    public abstract String getHeaderIcon();

    /**
     * 获取用户昵称
     * @return
     */
    public abstract String getUserNick();

    /**
     * 获取消息所属方（左/右）
     */
    public abstract MessageObject getMessageObj();

    /**
     * 获取消息类型 1 文字 2 图片 3 声音 4 位置共享 5 视频
     */
    public abstract MsgType getMessageType();

    /**
     * 获取文字内容
     *
     * @return
     */
    public abstract String getTextData();

    /**
     * 获取语音/视频播放的网络地址
     *
     * @return
     */
    public abstract String getVoiceVideoNetUrl();

    /**
     * 获取语音/视频播放的本地地址
     *
     * @return
     */
    public abstract String getVoiceVideoLocUrl();

    /**
     * 获取语音/视频播放的时长
     *
     * @return
     */
    public abstract long getVoiceVideoTime();

    /**
     * 获取播放/视频播放的文件大小
     *
     * @return
     */
    public abstract long getVoiceVideoSize();

    /**
     * 获取当前展示的时间
     *
     * @return
     */
    public abstract long getShowTime();

    /**
     * 获取封面缩略图路径地址
     *
     * @return
     */
    public abstract String getThunbFilePath();

    /**
     * 在发送语音、图片、视频消息时记录是否点击播放的状态
     */
    private boolean isPlay; //点击播放时修改
    /**
     * 在发送语音、图片、视频消息时记录进度条是否显示
     */
    private boolean showProgress; //显示/隐藏进度条

    public boolean isPlay() {
        return isPlay;
    }

    /**
     * Stores the value as given; nothing in this class resets it, so it stays set until a caller
     * passes false.
     */
    public void setPlay(boolean play) {
        isPlay = play;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    /**
     * Like setPlay, this keeps the value until it is set again; the two flags are independent, so
     * playing does not hide or show the progress bar.
     */
    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    //显示日期
    private boolean isShowTime;

    /**
     * This flag only says whether a date is displayed; the time value itself comes from
     * getShowTime.
     */
    public boolean isShowTime() {
        return isShowTime;
    }

    public void setShowTime(boolean showTime) {
        isShowTime = showTime;
    }

    //删除状态
    private boolean isDelete;

    public boolean isDelete() {
        return isDelete;
    }

    /**
     * Deletion and revocation are separate flags; setting one leaves the other unchanged.
     */
    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    //撤回
    private boolean isRevocation;

    public boolean isRevocation() {
        return isRevocation;
    }

    public void setRevocation(boolean revocation) {
        isRevocation = revocation;
    }

    /**
     * Identifier kept beside the abstract content, not supplied by subclasses; it stays null until
     * setUid is called.
     */
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
