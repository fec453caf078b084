/*
 * Pairs a count string with a list of anchor entries, each holding avatar, nick and extenPro
 * strings, all stored and returned as set.
 */
package com.selvitec.xyhlive.model.bean;

import java.util.List;

/** 我邀请的主播 */
public class HnMyPromotionAnchorBean {

    /**
     * Count is text and this class does not tie it to the list size, so the two may differ.
     */
    private String count;
    /**
     * Null until set; check before iterating.
     */
    private List<HnMyPromotionAnchor> myLiveList;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<HnMyPromotionAnchor> getMyLiveList() {
        return myLiveList;
    }

    public void setMyLiveList(List<HnMyPromotionAnchor> myLiveList) {
        this.myLiveList = myLiveList;
    }

    public static class HnMyPromotionAnchor {

        private String avatar;
        private String nick;
        private String extenPro;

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

        public String getExtenPro() {
            return extenPro;
        }

        public void setExtenPro(String extenPro) {
            this.extenPro = extenPro;
        }
    }
}
