/*
 * Holds a flat, unpaged list of users. Each UserListBean keeps an id, nick, avatar, gender, two
 * level values, intro and a vip flag, all strings set and read without checks.
 */
package com.selvitec.xyhlive.model.bean;

import java.util.List;

/** 我的场控 */
public class HnFieldControlBean {

    /**
     * Unlike the same-named field in HnFansContributionbean, this is the list itself rather than a
     * paging wrapper around it.
     */
    private List<UserListBean> user_list;

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<UserListBean> user_list) {
        this.user_list = user_list;
    }

    /**
     * Identifies the user by id rather than uid, so code shared with the fan list beans must read
     * the right getter.
     */
    public static class UserListBean {

        private String id;
        private String nick;
        private String avatar;
        private String gender;
        /**
         * level and live_level are two distinct strings, and neither is derived from the other.
         */
        private String level;
        private String live_level;
        /**
         * intro may be null or empty; nothing here supplies a default.
         */
        private String intro;
        private String is_vip;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }
    }
}
