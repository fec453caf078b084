/*
 * Holds a pushed private message as a type string and a DataBean with two parts: the sender's
 * profile in UserInfoBean and the text with its time in ContentBean. Unlike a PrivateLetterDetail
 * item, which has only a sender uid, it carries nick, avatar, level and is_vip, so the message can
 * be shown without looking the sender up. HnPrivateMsgEvent carries an instance of it.
 */
package com.selvitec.livelibrary.model.webscoket;

/**
 * Socket message "send_pri_msg": a private message.
 */
public class HnPrivateMsgModel {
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

    /**
     * Either part may be null when never set, so reading getContent().getWord() needs both data
     * and content checked.
     */
    public static class DataBean {
        private UserInfoBean user_info;
        private ContentBean content;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        /** Sender. */
        public static class UserInfoBean {
            private String uid;
            private String nick;
            private String avatar;
            private String level;
            /**
             * Flags and level stay as text; an absent value is null rather than false or 0.
             */
            private String is_vip;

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

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(String is_vip) {
                this.is_vip = is_vip;
            }
        }

        /** Text and send time (seconds). */
        public static class ContentBean {
            /**
             * The text is named word here but msg_content in PrivateLetterDetail and
             * SendPrivateLetter, so moving a pushed message into a fetched thread means mapping
             * word to msg_content by hand.
             */
            private String word;
            /**
             * Seconds as text; "90" becomes 90000 ms once parsed and multiplied by 1000.
             */
            private String add_time;

            public String getWord() {
                return word;
            }

            public void setWord(String word) {
                this.word = word;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }
        }
    }
}
