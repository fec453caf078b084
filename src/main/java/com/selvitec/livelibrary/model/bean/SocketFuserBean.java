/*
 * Plain mutable holder of one user's uid, nick, level, avatar and is_vip as strings, with getters
 * and setters only. It has the same five fields as ReceivedSockedBean.DataBean.UserJoinLeaveBean
 * but is a separate type, so values pass between them only by copying each field.
 */
package com.selvitec.livelibrary.model.bean;

/**
 * A user carried by a room socket message (fuser).
 */
public class SocketFuserBean {
    private String uid;
    private String nick;
    private String level;
    private String avatar;
    private String is_vip;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }
}
