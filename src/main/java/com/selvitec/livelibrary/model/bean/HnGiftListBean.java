/*
 * Holds the gift list as a mutable List of nested items, each with an id, name, detail, status,
 * three asset URLs and a coin price, all as Strings. Nothing here converts them into the locally
 * stored gift type, whose fields use other names (id vs gift_id, status vs state, coin vs
 * giftCoin), so that mapping is a field-by-field copy.
 */
package com.selvitec.livelibrary.model.bean;

import java.util.List;

/**
 * Payload of /index/checkVersion used for the gift list.
 */
public class HnGiftListBean {
    /**
     * Null until set; code that iterates it must check for null as well as for an empty list.
     */
    private List<GiftListBean> gift_list;

    public List<GiftListBean> getGift_list() {
        return gift_list;
    }

    public void setGift_list(List<GiftListBean> gift_list) {
        this.gift_list = gift_list;
    }

    /** One gift as sent by /index/checkVersion. */
    public static class GiftListBean {
        private String id;
        private String name;
        private String detail;
        private String status;
        private String icon;
        private String icon_gif;
        private String animation;
        /**
         * Price as a String; parse it before summing, since adding two gifts of "10" as text gives
         * "1010".
         */
        private String coin;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIcon_gif() {
            return icon_gif;
        }

        public void setIcon_gif(String icon_gif) {
            this.icon_gif = icon_gif;
        }

        public String getAnimation() {
            return animation;
        }

        public void setAnimation(String animation) {
            this.animation = animation;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }
    }
}
