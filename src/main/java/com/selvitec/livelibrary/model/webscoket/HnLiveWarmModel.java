/*
 * Holds the message as a type string plus a DataBean with a uid and the warning text, all as plain
 * mutable strings.
 */
package com.selvitec.livelibrary.model.webscoket;

/**
 * Socket message "live_warning": a warning sent to the anchor.
 */
public class HnLiveWarmModel {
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
         * The warning text is kept as given and is null when never set.
         */
        private String content;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
