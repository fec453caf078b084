/*
 * Combines two nested records: user_info with profile fields and counts, and user_handel with the
 * is_banned_say and is_field_control flags. Every value is a string stored and returned as set, so
 * counts such as follow_count and fans_count must be parsed by the caller, and either nested
 * record reads as null until assigned.
 */
package com.selvitec.xyhlive.model.bean;

/** 个人主页信息 */
public class HnPersonalMainPageInfoBean {

    /**
     * Null until set; check it before reading uid or counts.
     */
    private UserInfoBean user_info;
    /**
     * Set separately from user_info, so one may be present while the other is null.
     */
    private UserHandelBean user_handel;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public UserHandelBean getUser_handel() {
        return user_handel;
    }

    public void setUser_handel(UserHandelBean user_handel) {
        this.user_handel = user_handel;
    }

    /**
     * Profile record; counts and totals such as send_coin and get_dot are text, so "1500" must be
     * parsed before comparing, since as strings "1500" sorts before "200".
     */
    public static class UserInfoBean {

        /**
         * uid is text, so compare it with equals.
         */
        private String uid;
        private String nick;
        private String avatar;
        private String intro;
        private String gender;
        private String follow_count;
        private String fans_count;
        private String send_coin;
        private String get_dot;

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

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getFollow_count() {
            return follow_count;
        }

        public void setFollow_count(String follow_count) {
            this.follow_count = follow_count;
        }

        public String getFans_count() {
            return fans_count;
        }

        public void setFans_count(String fans_count) {
            this.fans_count = fans_count;
        }

        public String getSend_coin() {
            return send_coin;
        }

        public void setSend_coin(String send_coin) {
            this.send_coin = send_coin;
        }

        public String getGet_dot() {
            return get_dot;
        }

        public void setGet_dot(String get_dot) {
            this.get_dot = get_dot;
        }
    }

    /**
     * Both flags are text; this class defines no on or off values and does not link one flag to
     * the other.
     */
    public static class UserHandelBean {

        private String is_banned_say;
        private String is_field_control;

        public String getIs_banned_say() {
            return is_banned_say;
        }

        public void setIs_banned_say(String is_banned_say) {
            this.is_banned_say = is_banned_say;
        }

        public String getIs_field_control() {
            return is_field_control;
        }

        public void setIs_field_control(String is_field_control) {
            this.is_field_control = is_field_control;
        }
    }
}
