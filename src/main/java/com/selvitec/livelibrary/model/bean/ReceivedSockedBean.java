/*
 * Maps one room socket message for Gson: a type string gives the meaning, and DataBean gathers
 * every field any message type can carry as optional members, from counts and room settings to
 * nested user, robot, gift and chat-text objects. Nothing ties members to a type, so a reader
 * checks type first and then treats each member it expects as possibly null, or 0 for liveonlines.
 * The nested classes are plain mutable holders; only ContentBean changes how its JSON key is read.
 */
package com.selvitec.livelibrary.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A room websocket message (HnLiveWebsocketManager); type "notice" is a client-made system notice.
 */
public class ReceivedSockedBean {
    /**
     * A plain string with no validation; any value can be stored.
     */
    private String type;
    /**
     * Kept outside data, so a message can carry notice text without any DataBean, and data may
     * then be null.
     */
    private String notice;
    private DataBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** Payload; which members are set depends on type. */
    public static class DataBean {
        private String uid;
        /**
         * Separate from uid, so the acting user and the anchor are named independently within one
         * message.
         */
        private String anchor_uid;
        private String total_dot;
        /**
         * The only primitive member, so an absent count reads as 0. robot_count is a string and
         * null when absent, so combining the two needs parsing, e.g. liveonlines 40 plus
         * robot_count "10" gives 50 only after Integer.parseInt.
         */
        private long liveonlines;
        private String robot_count;
        private String is_forbidden;
        private String till;
        private String live_type;
        /**
         * live_type and live_price arrive as text; any arithmetic on the price needs parsing
         * first, and a null or non-numeric value fails at that step.
         */
        private String live_price;
        private UserInfoBean user_info;
        /**
         * fuser and fuserX share one type, so a message can carry two such users at once, each of
         * them null independently.
         */
        private UserJoinLeaveBean fuser;
        private UserJoinLeaveBean fuserX;
        /**
         * Robots have their own type even though its fields match UserJoinLeaveBean. Code that
         * handles both needs two paths or a conversion, such as building an OnlineBean from uid,
         * avatar, nick and is_vip, which both types provide.
         */
        private RoBotInfoBean robot;
        private GiftIdBean gift;
        private ContentBean content;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAnchor_uid() {
            return anchor_uid;
        }

        public void setAnchor_uid(String anchor_uid) {
            this.anchor_uid = anchor_uid;
        }

        public String getTotal_dot() {
            return total_dot;
        }

        public void setTotal_dot(String total_dot) {
            this.total_dot = total_dot;
        }

        public long getLiveonlines() {
            return liveonlines;
        }

        public void setLiveonlines(long liveonlines) {
            this.liveonlines = liveonlines;
        }

        public String getRobot_count() {
            return robot_count;
        }

        public void setRobot_count(String robot_count) {
            this.robot_count = robot_count;
        }

        public String getIs_forbidden() {
            return is_forbidden;
        }

        public void setIs_forbidden(String is_forbidden) {
            this.is_forbidden = is_forbidden;
        }

        public String getTill() {
            return till;
        }

        public void setTill(String till) {
            this.till = till;
        }

        public String getLive_type() {
            return live_type;
        }

        public void setLive_type(String live_type) {
            this.live_type = live_type;
        }

        public String getLive_price() {
            return live_price;
        }

        public void setLive_price(String live_price) {
            this.live_price = live_price;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public UserJoinLeaveBean getFuser() {
            return fuser;
        }

        public void setFuser(UserJoinLeaveBean fuser) {
            this.fuser = fuser;
        }

        public UserJoinLeaveBean getFuserX() {
            return fuserX;
        }

        public void setFuserX(UserJoinLeaveBean fuserX) {
            this.fuserX = fuserX;
        }

        public RoBotInfoBean getRobot() {
            return robot;
        }

        public void setRobot(RoBotInfoBean robot) {
            this.robot = robot;
        }

        public GiftIdBean getGift() {
            return gift;
        }

        public void setGift(GiftIdBean gift) {
            this.gift = gift;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        /** The acting user. */
        public static class UserInfoBean {
            private String uid;
            private String nick;
            private String level;
            private String avatar;
            private String is_vip;
            /**
             * Flags are compared as text; an absent flag is null, not false, so callers must
             * handle that case separately.
             */
            private String is_field_control;
            private String is_banned_say;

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

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(String is_vip) {
                this.is_vip = is_vip;
            }

            public String getIs_field_control() {
                return is_field_control;
            }

            public void setIs_field_control(String is_field_control) {
                this.is_field_control = is_field_control;
            }

            public String getIs_banned_say() {
                return is_banned_say;
            }

            public void setIs_banned_say(String is_banned_say) {
                this.is_banned_say = is_banned_say;
            }
        }

        /** A user joining / leaving the room. */
        public static class UserJoinLeaveBean {
            private String uid;
            private String nick;
            private String level;
            private String avatar;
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

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(String is_vip) {
                this.is_vip = is_vip;
            }
        }

        /** A robot joining / leaving the room. */
        public static class RoBotInfoBean {
            private String uid;
            private String nick;
            private String level;
            private String avatar;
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

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(String is_vip) {
                this.is_vip = is_vip;
            }
        }

        /** A sent gift; icon/name are filled in from the local gift list. */
        public static class GiftIdBean {
            private String id;
            private String name;
            private String icon;
            /**
             * The count is kept as text; combining it with a price or a total needs parsing.
             */
            private String number;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }
        }

        /** Chat / barrage text. */
        public static class ContentBean {
            /**
             * Gson fills wordX from a JSON key "wordX" or "word", so both message shapes end up in
             * this one field, and it writes "wordX" when serializing. If both keys appear, the one
             * read last wins.
             */
            @SerializedName(value = "wordX", alternate = {"word"})
            private String wordX;

            public String getWordX() {
                return wordX;
            }

            public void setWordX(String wordX) {
                this.wordX = wordX;
            }
        }
    }
}
