/*
 * Holds the message as a type string plus a DataBean with the uid and unique_id strings, which are
 * plain mutable fields.
 */
package com.selvitec.livelibrary.model.webscoket;

/**
 * Socket message "logout": the account logged in on another device (unique_id).
 */
public class HnLogoutModel {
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
         * Kept as an opaque string; it is only stored and returned, never compared or parsed here.
         */
        private String unique_id;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUnique_id() {
            return unique_id;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }
    }
}
