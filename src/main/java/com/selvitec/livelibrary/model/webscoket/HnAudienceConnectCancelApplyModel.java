/*
 * One class serves both message types, so only the type string tells a cancelled request from a
 * cancelled stream.
 */
package com.selvitec.livelibrary.model.webscoket;

/**
 * Socket messages "cancel_lianmai" / "cancel_flow": a viewer cancelled the co-host request or stream.
 */
public class HnAudienceConnectCancelApplyModel {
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
         * The viewer's uid is the only payload and is null when never set.
         */
        private String uid;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
