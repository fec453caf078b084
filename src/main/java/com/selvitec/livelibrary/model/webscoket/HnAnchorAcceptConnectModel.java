/*
 * Holds the message as a type string plus a DataBean with the accepted viewer's uid and a
 * publishUrl, all as plain mutable strings.
 */
package com.selvitec.livelibrary.model.webscoket;

/**
 * Socket message "anchor_to_connect": the anchor accepted the viewer's co-host request.
 */
public class HnAnchorAcceptConnectModel {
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
         * Stored exactly as given, with no format check, and null when never set, so a caller must
         * check it before handing it to a publisher.
         */
        private String publishUrl;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getPublishUrl() {
            return publishUrl;
        }

        public void setPublishUrl(String publishUrl) {
            this.publishUrl = publishUrl;
        }
    }
}
