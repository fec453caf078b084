/*
 * Holds one gift as the client keeps it, pairing each of three remote URLs (static image, gif,
 * animation zip) with a field for the local path of its downloaded copy. It is a plain mutable
 * holder with no checks, and every field starts null until its setter is called. Its names differ
 * from the gift item in HnGiftListBean (gift_id vs id, state vs status, giftCoin vs coin), so data
 * moves between the two only by a field-by-field copy.
 */
package com.selvitec.livelibrary.giflist.bean;

/**
 * A gift as kept locally: server data (state "1" = on sale) plus the local paths of its downloaded static image, gif and animation zip.
 */
public class GiftListBean {
    private String gift_id;
    private String giftName;
    private String detail;
    /**
     * Held as a String, so test it with equals; a null state matches no value.
     */
    private String state;
    /**
     * Price is kept as a String, so parse it, for example with Integer.parseInt, before any
     * arithmetic; that call throws NumberFormatException when the value is null or not numeric.
     */
    private String giftCoin;
    private String staticGiftUrl;
    private String dynamicGiftUrl;
    private String zipDownUrl;
    /**
     * The three *LocalUrl fields stay null until a caller sets them, whether or not the matching
     * remote URL has been set.
     */
    private String staticGiftLocalUrl;
    private String dynamicGiftLocalUrl;
    private String zipDownLocalUrl;

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getGiftCoin() {
        return giftCoin;
    }

    public void setGiftCoin(String giftCoin) {
        this.giftCoin = giftCoin;
    }

    public String getStaticGiftUrl() {
        return staticGiftUrl;
    }

    public void setStaticGiftUrl(String staticGiftUrl) {
        this.staticGiftUrl = staticGiftUrl;
    }

    public String getDynamicGiftUrl() {
        return dynamicGiftUrl;
    }

    public void setDynamicGiftUrl(String dynamicGiftUrl) {
        this.dynamicGiftUrl = dynamicGiftUrl;
    }

    public String getZipDownUrl() {
        return zipDownUrl;
    }

    public void setZipDownUrl(String zipDownUrl) {
        this.zipDownUrl = zipDownUrl;
    }

    public String getStaticGiftLocalUrl() {
        return staticGiftLocalUrl;
    }

    public void setStaticGiftLocalUrl(String staticGiftLocalUrl) {
        this.staticGiftLocalUrl = staticGiftLocalUrl;
    }

    public String getDynamicGiftLocalUrl() {
        return dynamicGiftLocalUrl;
    }

    public void setDynamicGiftLocalUrl(String dynamicGiftLocalUrl) {
        this.dynamicGiftLocalUrl = dynamicGiftLocalUrl;
    }

    public String getZipDownLocalUrl() {
        return zipDownLocalUrl;
    }

    public void setZipDownLocalUrl(String zipDownLocalUrl) {
        this.zipDownLocalUrl = zipDownLocalUrl;
    }
}
