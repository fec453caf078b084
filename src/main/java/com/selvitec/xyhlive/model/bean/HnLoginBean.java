/*
 * Holds a login result as four values: a token string, a notify URL string, an unread count string
 * and a nested account record with uid, nick and avatar. Accessors only store and return, so unset
 * fields are null and the unread count must be parsed by the caller.
 */
package com.selvitec.xyhlive.model.bean;

/** 登录返回 */
public class HnLoginBean {

    /**
     * Returned exactly as set; this class neither checks nor changes it.
     */
    private String token;
    private String notify_url;
    private String unread_count;
    /**
     * Null until set, so guard before calling getUid.
     */
    private AccountInfoBean account_info;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(String unread_count) {
        this.unread_count = unread_count;
    }

    public AccountInfoBean getAccount_info() {
        return account_info;
    }

    public void setAccount_info(AccountInfoBean account_info) {
        this.account_info = account_info;
    }

    public static class AccountInfoBean {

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
