package com.selvitec.livelibrary.model.event;

/**
 * Carries the user's coin balance after a paid action reduced it.
 */
public class UserCoinReduceEvent {

    private String coin;

    public UserCoinReduceEvent(String coin) {
        this.coin = coin;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
}
