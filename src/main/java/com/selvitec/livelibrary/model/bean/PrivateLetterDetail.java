/*
 * Models one conversation page as a tree of mutable beans: a follow flag, headers for the current
 * user and the other party, and a MsgListBean with paging counters and the list of messages. Each
 * message holds only a sender uid, not a nick or avatar, so a name or picture for it has to come
 * from whichever header has a matching uid. Every member is a string, an int or a nested bean with
 * a plain getter and setter; nothing is validated or derived.
 */
package com.selvitec.livelibrary.model.bean;

import java.util.List;

/**
 * Payload of the private letter detail list.
 */
public class PrivateLetterDetail {
    /**
     * Kept as a string rather than a boolean, so callers compare its text; it is null when it was
     * never set.
     */
    private String is_follow;
    private MyInfoBean my_info;
    /**
     * Has the same three fields as MyInfoBean but is a separate type, so one cannot be assigned to
     * the other; values pass between them only by copying each field.
     */
    private GInfoBean g_info;
    private MsgListBean msg_list;

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public MyInfoBean getMy_info() {
        return my_info;
    }

    public void setMy_info(MyInfoBean my_info) {
        this.my_info = my_info;
    }

    public GInfoBean getG_info() {
        return g_info;
    }

    public void setG_info(GInfoBean g_info) {
        this.g_info = g_info;
    }

    public MsgListBean getMsg_list() {
        return msg_list;
    }

    public void setMsg_list(MsgListBean msg_list) {
        this.msg_list = msg_list;
    }

    /** Me. */
    public static class MyInfoBean {
        private String uid;
        private String nick;
        private String avatar;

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
    }

    /** The other party. */
    public static class GInfoBean {
        private String uid;
        private String nick;
        private String avatar;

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
    }

    /** A page of messages. */
    public static class MsgListBean {
        /**
         * The four counters are primitive ints, so any counter never set reads as 0 rather than
         * null, and a caller cannot tell a missing value from a real zero.
         */
        private int page;
        private int pagesize;
        private int pagetotal;
        private int total;
        /**
         * Stored and returned as the same list reference; it stays null until set, so a caller
         * must check it before iterating.
         */
        private List<ItemsBean> items;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPagesize() {
            return pagesize;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }

        public int getPagetotal() {
            return pagetotal;
        }

        public void setPagetotal(int pagetotal) {
            this.pagetotal = pagetotal;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /** One message; uid is the sender, add_time in seconds. */
        public static class ItemsBean {
            /**
             * The message's own id, separate from uid, so two messages from one sender still
             * differ by this value.
             */
            private String id;
            private String uid;
            private String msg_content;
            /**
             * Kept as text; a millisecond-based API needs it parsed and multiplied by 1000, e.g.
             * "120" becomes 120000 ms.
             */
            private String add_time;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getMsg_content() {
                return msg_content;
            }

            public void setMsg_content(String msg_content) {
                this.msg_content = msg_content;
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
