/*
 * Holds a list of online users under a type tag; each entry carries uid, nick, avatar, level and a
 * vip flag, all as Strings. The list and its items are mutable and unchecked, so data may be null
 * or empty.
 */
package com.selvitec.livelibrary.model;

import java.util.List;

/**
 * Room socket message "onlines": the online users.
 */
public class HnOnlineModel {
    private String type;
    private List<DataBean> data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One online user (also the items of /live/enterRoom roomData). */
    public static class DataBean {
        private String uid;
        private String nick;
        private String avatar;
        /**
         * Level is a String, so ordering users by it means parsing first: as text "10" sorts
         * before "9".
         */
        private String level;
        /**
         * Flag kept as a String; test it with equals, since a null never matches.
         */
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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }
    }
}
