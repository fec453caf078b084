/*
 * Pairs a card log id with a share URL, both plain strings returned as set and null until
 * assigned.
 */
package com.selvitec.xyhlive.model.bean;

/** 卡片分享返回 */
public class HnMidAutumnBean {

    private String cardLogId;
    private String shareUrl;

    public String getCardLogId() {
        return cardLogId;
    }

    public void setCardLogId(String cardLogId) {
        this.cardLogId = cardLogId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
