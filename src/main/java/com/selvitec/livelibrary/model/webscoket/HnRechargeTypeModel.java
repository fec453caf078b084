/*
 * Holds the message as a type string plus a DataBean whose single recharge_type string selects the
 * mode.
 */
package com.selvitec.livelibrary.model.webscoket;

/**
 * Socket message "change_recharge_type": switches native / web recharge.
 */
public class HnRechargeTypeModel {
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
        /**
         * Compared as text; it is null when never set, which matches no mode value.
         */
        private String recharge_type;

        public String getRecharge_type() {
            return recharge_type;
        }

        public void setRecharge_type(String recharge_type) {
            this.recharge_type = recharge_type;
        }
    }
}
