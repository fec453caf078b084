package com.selvitec.livelibrary.biz.joinanim;

/**
 * One user entering the room, queued by HnUserJoinAnimManager for the entry animation.
 */
public class HnUserJoinBean {
    private String uid;
    private String userLevel;
    private String nick;

    public HnUserJoinBean(String uid, String userLevel, String nick) {
        this.uid = uid;
        this.userLevel = userLevel;
        this.nick = nick;
    }

    public String getUid() {
        return uid;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getNick() {
        return nick;
    }
}
