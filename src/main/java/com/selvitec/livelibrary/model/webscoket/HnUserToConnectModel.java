/*
 * Plain data holder for one socket message: a type string plus a nested DataBean describing the
 * requesting user by uid, nick and avatar. The DataBean also carries applyState, which the client
 * writes and reads for itself. Lists of these beans are deduplicated by uid in
 * HnLiveUtils.removeDuplicateUserToConnect.
 */
package com.selvitec.livelibrary.model.webscoket;

/**
 * Socket message "user_to_connect": a viewer asks the anchor to co-host.
 */
public class HnUserToConnectModel {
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
        private String nick;
        private String avatar;
        // client-side only: 0 new, 1 accepted, 2 connected
        private int applyState;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getApplyState() {
            return applyState;
        }

        /**
         * Being an int, applyState is 0 ("new") until set. Nothing here limits it to the values 0
         * to 2, so callers keep that range themselves.
         */
        public void setApplyState(int applyState) {
            this.applyState = applyState;
        }
    }
}
