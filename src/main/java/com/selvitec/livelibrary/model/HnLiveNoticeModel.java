/*
 * Plain holder for a notice message: a type string and one nested record with the anchor's uid,
 * nick and avatar. Both levels are mutable with no validation, and data stays null until set, so
 * readers must check it before use.
 */
package com.selvitec.livelibrary.model;

/**
 * Notify socket message "live_notify": a followed anchor started a live.
 */
public class HnLiveNoticeModel {
    /**
     * Message kind as a String; dispatch on it with equals.
     */
    private String type;
    private DataBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** The followed anchor who went live. */
    public static class DataBean {
        private String uid;
        private String nick;
        private String avatar;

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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
