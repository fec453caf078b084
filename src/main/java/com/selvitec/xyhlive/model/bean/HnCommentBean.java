/*
 * Models a paged list of video comments. The outer bean holds a CommentList, which holds the
 * paging figures and the items, and each CommentItem is one comment that may name a parent.
 * Nothing is computed or checked; page counts and totals arrive as strings and are stored as is.
 */
package com.selvitec.xyhlive.model.bean;

import java.util.List;

/** 视频评论列表 */
public class HnCommentBean {

    /**
     * Named video_list although it holds comments; the getter and setter names follow this field
     * name.
     */
    private CommentList video_list;

    public CommentList getVideo_list() {
        return video_list;
    }

    public void setVideo_list(CommentList video_list) {
        this.video_list = video_list;
    }

    public static class CommentList {

        /**
         * page, pagetotal and total are strings, so a check such as page < pagetotal needs
         * Integer.parseInt on both; page "2" and pagetotal "3" give 2 < 3.
         */
        private String page;
        private String pagetotal;
        private String total;
        /**
         * Null until set; the list is held by reference, not copied.
         */
        private List<CommentItem> items;

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getPagetotal() {
            return pagetotal;
        }

        public void setPagetotal(String pagetotal) {
            this.pagetotal = pagetotal;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<CommentItem> getItems() {
            return items;
        }

        public void setItems(List<CommentItem> items) {
            this.items = items;
        }

        public static class CommentItem {

            private String id;
            private String uid;
            private String nick;
            private String avatar;
            private String comment;
            /**
             * parentId and parentNick are only strings here; an item with both null is simply one
             * with no parent set.
             */
            private String parentId;
            private String parentNick;
            private String time;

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

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public String getParentNick() {
                return parentNick;
            }

            public void setParentNick(String parentNick) {
                this.parentNick = parentNick;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
