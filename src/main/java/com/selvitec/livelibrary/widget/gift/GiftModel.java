/*
 * Holds one small gift event (gift, sender and count) for the left-side gift rows, with chaining
 * setters so a model can be built in one expression. isSameCombo decides whether two events merge
 * into one combo: the gift id and the sender id must both match, and two nulls count as equal.
 */
package com.selvitec.livelibrary.widget.gift;

/**
 * 左侧礼物条显示的一条礼物：发送者 + 礼物 + 连击数
 */
public class GiftModel {
    private String giftId;
    private String giftName;
    private String giftPic;
    /**
     * Defaults to 1 so a model built with the empty constructor counts as one gift.
     */
    private int giftCount = 1;
    private String sendUserId;
    private String sendUserName;
    private String sendUserPic;

    public GiftModel() {
    }

    public GiftModel(String giftId, String giftName, String giftPic, int giftCount, String sendUserId, String sendUserName, String sendUserPic) {
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftPic = giftPic;
        this.giftCount = giftCount;
        this.sendUserId = sendUserId;
        this.sendUserName = sendUserName;
        this.sendUserPic = sendUserPic;
    }

    public String getGiftId() { return giftId; }
    /**
     * Setters return this so calls can be chained.
     */
    public GiftModel setGiftId(String giftId) { this.giftId = giftId; return this; }
    public String getGiftName() { return giftName; }
    public GiftModel setGiftName(String giftName) { this.giftName = giftName; return this; }
    public String getGiftPic() { return giftPic; }
    public GiftModel setGiftPic(String giftPic) { this.giftPic = giftPic; return this; }
    public int getGiftCount() { return giftCount; }
    public GiftModel setGiftCount(int giftCount) { this.giftCount = giftCount; return this; }
    public String getSendUserId() { return sendUserId; }
    public GiftModel setSendUserId(String sendUserId) { this.sendUserId = sendUserId; return this; }
    public String getSendUserName() { return sendUserName; }
    public GiftModel setSendUserName(String sendUserName) { this.sendUserName = sendUserName; return this; }
    public String getSendUserPic() { return sendUserPic; }
    public GiftModel setSendUserPic(String sendUserPic) { this.sendUserPic = sendUserPic; return this; }

    /** 同一发送者送的同一礼物算连击 */
    public boolean isSameCombo(GiftModel other) {
        // Example: gift "g1" from user "u1" matches another "g1" from "u1" but not "g1" from "u2";
        // counts and names are not compared.
        return other != null && eq(giftId, other.giftId) && eq(sendUserId, other.sendUserId);
    }

    private static boolean eq(String a, String b) {
        // Null-safe equality: two null ids are equal, a null and a non-null id are not.
        return a == null ? b == null : a.equals(b);
    }
}
