package com.selvitec.livelibrary.model.bean;

/**
 * Reply of /live/sendGift: coin is the sender's new balance.
 */
public class HnGivePresentBean {
    private String coin;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
}
