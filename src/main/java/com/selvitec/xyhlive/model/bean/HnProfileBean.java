/*
 * Holds a wallet view: coin balance, live level, custom recharge bounds and coin, a recharge type,
 * and a list of recharge options. Each option pairs id, coin and money strings with a boolean
 * choose field, the only non-string value here, which starts false.
 */
package com.selvitec.xyhlive.model.bean;

import java.util.List;

/** 我的钱包 */
public class HnProfileBean {

    private String coin;
    private String live_level;
    /**
     * Minimum and maximum custom prices are text and are not checked against each other, so parse
     * both and confirm min is not above max before using them as a range; for example "10" and
     * "500" admit an entry of 50.
     */
    private String custom_min_price;
    private String custom_max_price;
    private String custom_coin;
    private String recharge_type;
    private List<RechargeListBean> recharge_list;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getLive_level() {
        return live_level;
    }

    public void setLive_level(String live_level) {
        this.live_level = live_level;
    }

    public String getCustom_min_price() {
        return custom_min_price;
    }

    public void setCustom_min_price(String custom_min_price) {
        this.custom_min_price = custom_min_price;
    }

    public String getCustom_max_price() {
        return custom_max_price;
    }

    public void setCustom_max_price(String custom_max_price) {
        this.custom_max_price = custom_max_price;
    }

    public String getCustom_coin() {
        return custom_coin;
    }

    public void setCustom_coin(String custom_coin) {
        this.custom_coin = custom_coin;
    }

    public String getRecharge_type() {
        return recharge_type;
    }

    public void setRecharge_type(String recharge_type) {
        this.recharge_type = recharge_type;
    }

    public List<RechargeListBean> getRecharge_list() {
        return recharge_list;
    }

    public void setRecharge_list(List<RechargeListBean> recharge_list) {
        this.recharge_list = recharge_list;
    }

    public static class RechargeListBean {

        private String id;
        private String coin;
        private String money;
        /**
         * Primitive boolean, so it defaults to false and is never null; setChoose changes only
         * this option and does not clear the others, so a single-choice list must be kept by the
         * caller.
         */
        private boolean choose;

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

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
