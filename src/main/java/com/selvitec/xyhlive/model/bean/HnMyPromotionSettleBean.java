/*
 * Wraps a list of settlement entries, each holding money, status and add time as strings with no
 * parsing or checks.
 */
package com.selvitec.xyhlive.model.bean;

import java.util.List;

/** 推广结算记录 */
public class HnMyPromotionSettleBean {

    /**
     * Null until set, and may be empty.
     */
    private List<HnMyPromotionSettle> mySettlement;

    public List<HnMyPromotionSettle> getMySettlement() {
        return mySettlement;
    }

    public void setMySettlement(List<HnMyPromotionSettle> mySettlement) {
        this.mySettlement = mySettlement;
    }

    public static class HnMyPromotionSettle {

        /**
         * Money, status and time are plain text; this class defines no status values, number
         * format or time format.
         */
        private String money;
        private String status;
        private String addTime;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }
    }
}
