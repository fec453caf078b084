/*
 * Holds the message as a type string plus a DataBean with the uid and the balance string, all as
 * plain mutable fields.
 */
package com.selvitec.livelibrary.model.webscoket;

/**
 * Socket message "pay_success": recharge done, user_coin is the new balance.
 */
public class HnRechargeSuccessModel {
    private String type;
    private DataBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String uid;
        /**
         * A full balance rather than an amount added, so it replaces any stored balance; it is
         * text, like UserCoinReduceEvent's coin.
         */
        private String user_coin;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUser_coin() {
            return user_coin;
        }

        public void setUser_coin(String user_coin) {
            this.user_coin = user_coin;
        }
    }
}
