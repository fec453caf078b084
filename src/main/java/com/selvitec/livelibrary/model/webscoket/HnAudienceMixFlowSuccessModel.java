/*
 * Holds the message as a type string plus a DataBean with the viewer's uid and a play address, all
 * as plain mutable strings.
 */
package com.selvitec.livelibrary.model.webscoket;

/**
 * Socket message "connect_flow": a viewer's stream is mixed in; rtmpURL plays it.
 */
public class HnAudienceMixFlowSuccessModel {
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
         * Spelled rtmpURL, unlike publishUrl in HnAnchorAcceptConnectModel, so the two stream
         * addresses are read through differently named getters.
         */
        private String rtmpURL;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getRtmpURL() {
            return rtmpURL;
        }

        public void setRtmpURL(String rtmpURL) {
            this.rtmpURL = rtmpURL;
        }
    }
}
