/*
 * Pairs a type string with the affected uid and an is_inspector string flag, so granting and
 * revoking share one message shape and differ only in that flag's text.
 */
package com.selvitec.livelibrary.model.webscoket;

/**
 * Socket message "set_inspector": a user was made (or no longer is) an inspector.
 */
public class HnInspectorModel {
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
         * Null when never set, which differs from every flag value, so a reader must decide how to
         * treat a missing flag.
         */
        private String is_inspector;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getIs_inspector() {
            return is_inspector;
        }

        public void setIs_inspector(String is_inspector) {
            this.is_inspector = is_inspector;
        }
    }
}
