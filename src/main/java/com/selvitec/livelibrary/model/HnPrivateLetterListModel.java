/*
 * Response wrapper for a paged conversation list: d holds chat_list, which holds the paging
 * numbers and the items of one page. Reading an item means walking d, then chat_list, then items,
 * and each step can be null when unset, so each needs a null check. Every level is mutable and has
 * no validation.
 */
package com.selvitec.livelibrary.model;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * Reply of the private letter (conversation) list.
 */
public class HnPrivateLetterListModel extends BaseResponseModel {
    private HnPrivateLetterListBean d;

    public HnPrivateLetterListBean getD() {
        return d;
    }

    public void setD(HnPrivateLetterListBean d) {
        this.d = d;
    }

    /**
     * Middle layer that holds only chat_list and adds no fields of its own.
     */
    public static class HnPrivateLetterListBean {
        private ChatListBean chat_list;

        public ChatListBean getChat_list() {
            return chat_list;
        }

        public void setChat_list(ChatListBean chat_list) {
            this.chat_list = chat_list;
        }

        /** A page of conversations. */
        public static class ChatListBean {
            /**
             * The four paging fields are ints, so a field that is never set stays 0 rather than
             * null; for example, page 3 with pagetotal 3 marks the last page.
             */
            private int page;
            private int pagesize;
            private int pagetotal;
            private int total;
            /**
             * Holds whatever list was set; nothing here checks its size against pagesize or total.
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

            /** One conversation; uid "0" is the system. showPriLetterStr is client-side only. */
            public static class ItemsBean {
                /**
                 * uid is a String, so compare it with equals("0"), not ==.
                 */
                private String uid;
                private String nick;
                private String avatar;
                private String gender;
                private String level;
                private String is_vip;
                private String last_msg;
                /**
                 * Unread count as a String; parse it before comparing with zero, as in
                 * Integer.parseInt("3") > 0, and guard against null first.
                 */
                private String unread_num;
                /**
                 * Time kept as an opaque String; nothing here parses or orders it.
                 */
                private String update_time;
                /**
                 * A primitive boolean, so it starts false for every item and changes only through
                 * its setter.
                 */
                private boolean showPriLetterStr;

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

                public String getGender() {
                    return gender;
                }

                public void setGender(String gender) {
                    this.gender = gender;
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

                public String getLast_msg() {
                    return last_msg;
                }

                public void setLast_msg(String last_msg) {
                    this.last_msg = last_msg;
                }

                public String getUnread_num() {
                    return unread_num;
                }

                public void setUnread_num(String unread_num) {
                    this.unread_num = unread_num;
                }

                public String getUpdate_time() {
                    return update_time;
                }

                public void setUpdate_time(String update_time) {
                    this.update_time = update_time;
                }

                public boolean isShowPriLetterStr() {
                    return showPriLetterStr;
                }

                public void setShowPriLetterStr(boolean showPriLetterStr) {
                    this.showPriLetterStr = showPriLetterStr;
                }
            }
        }
    }
}
