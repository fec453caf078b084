/*
 * Wraps a single paged user list. The page holder keeps page, pagetotal and total as text beside a
 * list of user items, and each item keeps profile fields plus is_follow and is_vip flags.
 * Accessors only store or return references, so nothing is parsed or copied and unset fields read
 * as null. Callers must parse the paging strings, guarding against null or non-numeric text,
 * before deciding whether another page exists by comparing page with pagetotal.
 */
package com.selvitec.xyhlive.model.bean;

import java.util.List;

/** 我的关注 */
public class HnMyFocusBean {

    /**
     * Null until set; check it before reading paging fields or items.
     */
    private UserListBean user_list;

    public UserListBean getUser_list() {
        return user_list;
    }

    public void setUser_list(UserListBean user_list) {
        this.user_list = user_list;
    }

    public static class UserListBean {

        /**
         * Current page as text; for example page "2" with pagetotal "3" leaves one more page, but
         * only once both are parsed as numbers.
         */
        private String page;
        private String pagetotal;
        private String total;
        /**
         * Stored by reference, so edits made through getItems change this object's list.
         */
        private List<ItemsBean> items;

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getPagetotal() {
            return pagetotal;
        }

        public void setPagetotal(String pagetotal) {
            this.pagetotal = pagetotal;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One followed user; level values and both flags are strings exactly as set, and this
         * class defines no true or false values for them.
         */
        public static class ItemsBean {

            private String id;
            private String nick;
            private String avatar;
            private String gender;
            private String level;
            private String live_level;
            private String intro;
            /**
             * setIs_follow changes only this field; nothing in the class reacts to the change.
             */
            private String is_follow;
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
        }
    }
}
