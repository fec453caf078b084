/*
 * Combines two independent payloads in one object: a list of BannerBean entries and a paged
 * LiveListBean of live items. Neither part depends on the other, so either can be null while the
 * other is set. Each banner gives an image source, a target type and target info, and each live
 * item describes one user's live room. All values are strings stored by plain assignment.
 */
package com.selvitec.xyhlive.model.bean;

import java.util.List;

/** 首页直播列表与轮播图 */
public class HnHomeHotBean {

    /**
     * A bare list with no paging fields, unlike live_list; null until setBanner is called.
     */
    private List<BannerBean> banner;
    private LiveListBean live_list;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public LiveListBean getLive_list() {
        return live_list;
    }

    public void setLive_list(LiveListBean live_list) {
        this.live_list = live_list;
    }

    /**
     * target_type and target_info travel together; the class does not check that an info value
     * fits its type.
     */
    public static class BannerBean {

        private String src;
        private String target_type;
        private String target_info;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public String getTarget_type() {
            return target_type;
        }

        public void setTarget_type(String target_type) {
            this.target_type = target_type;
        }

        public String getTarget_info() {
            return target_info;
        }

        public void setTarget_info(String target_info) {
            this.target_info = target_info;
        }
    }

    /**
     * Paging wrapper for the live items; page, pagetotal and total are strings, so values such as
     * total "42" and pagetotal "3" must be parsed before use.
     */
    public static class LiveListBean {

        private String page;
        private String pagetotal;
        private String total;
        /**
         * Held by reference, so the list object set here is the one returned.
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
         * One live room row; it has no is_anchor or live_status field, unlike HnFollowLiveBean's
         * items.
         */
        public static class ItemsBean {

            private String uid;
            private String avatar;
            private String nick;
            private String live_level;
            private String live_address;
            private String live_logo;
            /**
             * online is text; as strings "9" compares greater than "10", so numeric sorting needs
             * parsing first.
             */
            private String online;
            /**
             * live_type is free text; this class puts no limit on its values.
             */
            private String live_type;
            private String live_title;
            /**
             * is_vip is a raw string with no fixed set of values in this class.
             */
            private String is_vip;
            /**
             * down_url sits beside live_address, and no link is enforced between them.
             */
            private String down_url;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNick() {
                return nick;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public String getLive_level() {
                return live_level;
            }

            public void setLive_level(String live_level) {
                this.live_level = live_level;
            }

            public String getLive_address() {
                return live_address;
            }

            public void setLive_address(String live_address) {
                this.live_address = live_address;
            }

            public String getLive_logo() {
                return live_logo;
            }

            public void setLive_logo(String live_logo) {
                this.live_logo = live_logo;
            }

            public String getOnline() {
                return online;
            }

            public void setOnline(String online) {
                this.online = online;
            }

            public String getLive_type() {
                return live_type;
            }

            public void setLive_type(String live_type) {
                this.live_type = live_type;
            }

            public String getLive_title() {
                return live_title;
            }

            public void setLive_title(String live_title) {
                this.live_title = live_title;
            }

            public String getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(String is_vip) {
                this.is_vip = is_vip;
            }

            public String getDown_url() {
                return down_url;
            }

            public void setDown_url(String down_url) {
                this.down_url = down_url;
            }
        }
    }
}
