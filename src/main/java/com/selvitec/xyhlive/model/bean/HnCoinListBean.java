/*
 * Lists exchange options alongside a top-level dot value. Each ExchangeListBean pairs a coin
 * amount with a dot amount, both as strings, plus a boolean flag.
 */
package com.selvitec.xyhlive.model.bean;

import java.util.List;

/** 兑换列表 */
public class HnCoinListBean {

    /**
     * The outer dot is separate from each item's dot; the class does not compare them.
     */
    private String dot;
    private List<ExchangeListBean> exchange_list;

    public String getDot() {
        return dot;
    }

    public void setDot(String dot) {
        this.dot = dot;
    }

    public List<ExchangeListBean> getExchange_list() {
        return exchange_list;
    }

    public void setExchange_list(List<ExchangeListBean> exchange_list) {
        this.exchange_list = exchange_list;
    }

    public static class ExchangeListBean {

        private String id;
        private String coin;
        private String dot;
        /**
         * Primitive boolean, so it reads false until setCanExcharge(true) is called; the name is
         * used as it stands.
         */
        private boolean canExcharge;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getDot() {
            return dot;
        }

        public void setDot(String dot) {
            this.dot = dot;
        }

        public boolean isCanExcharge() {
            return canExcharge;
        }

        public void setCanExcharge(boolean canExcharge) {
            this.canExcharge = canExcharge;
        }
    }
}
