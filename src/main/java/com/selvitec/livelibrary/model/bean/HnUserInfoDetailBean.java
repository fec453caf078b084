/*
 * Holds a user's details in two nested records: a profile with identity, levels, counters and a
 * follow flag, and a pair of moderation flags. Both records and all their fields are mutable
 * Strings with no validation, so either record may be null and numeric values must be parsed
 * before use. The outer object only groups the two records, and nothing here links their values.
 */
package com.selvitec.livelibrary.model.bean;

/**
 * Payload of /live/getUserInfo.
 */
public class HnUserInfoDetailBean {
    private UserInfoBean user_info;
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

    /** Profile of the user. */
    public static class UserInfoBean {
        private String uid;
        private String nick;
        private String avatar;
        private String gender;
        private String level;
        /**
         * level and live_level are separate Strings; neither is derived from the other here.
         */
        private String live_level;
        private String intro;
        /**
         * Flag as a String; test it with equals. Nothing here changes it after a follow or
         * unfollow, so the caller must update it.
         */
        private String is_follow;
        private String is_vip;
        /**
         * fans_count and follow_count are Strings, so changing one after a follow means parse, add
         * and store back, as "41" becoming "42".
         */
        private String fans_count;
        private String follow_count;
        /**
         * get_dot and send_coin are totals held as Strings; check them for null and parse them
         * before formatting or summing.
         */
        private String get_dot;
        private String send_coin;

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

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLive_level() {
            return live_level;
        }

        public void setLive_level(String live_level) {
            this.live_level = live_level;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public String getFans_count() {
            return fans_count;
        }

        public void setFans_count(String fans_count) {
            this.fans_count = fans_count;
        }

        public String getFollow_count() {
            return follow_count;
        }

        public void setFollow_count(String follow_count) {
            this.follow_count = follow_count;
        }

        public String getGet_dot() {
            return get_dot;
        }

        public void setGet_dot(String get_dot) {
            this.get_dot = get_dot;
        }

        public String getSend_coin() {
            return send_coin;
        }

        public void setSend_coin(String send_coin) {
            this.send_coin = send_coin;
        }
    }

    /** Moderation flags of the user in the room ("1" = yes). */
    public static class UserHandelBean {
        /**
         * Both flags are Strings; null or any other value fails an equals test against the yes
         * value, so the check falls back to no.
         */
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
