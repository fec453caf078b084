/*
 * Pairs one article comment with the list of replies under it. The outer bean only stores the two
 * values it is given. ArticleComment describes the top comment, and ArticleCommentReply describes
 * each reply, recording both a from user and a to user. Every field is a string and no method
 * checks, copies or converts anything, so the reply list returned is the same list object that was
 * set.
 */
package com.selvitec.xyhlive.model.bean;

import java.util.List;

/** 文章评论详情及回复 */
public class HnArticleCommentsBean {

    private ArticleComment articleComment;
    /**
     * Null until set; an empty list and a null list are different states here, and nothing turns
     * one into the other.
     */
    private List<ArticleCommentReply> articleCommentReplyList;

    public ArticleComment getArticleComment() {
        return articleComment;
    }

    public void setArticleComment(ArticleComment articleComment) {
        this.articleComment = articleComment;
    }

    public List<ArticleCommentReply> getArticleCommentReplyList() {
        return articleCommentReplyList;
    }

    public void setArticleCommentReplyList(List<ArticleCommentReply> articleCommentReplyList) {
        this.articleCommentReplyList = articleCommentReplyList;
    }

    /**
     * The comment at the head of the thread, with its author id, nick, avatar, text and creation
     * time all kept as strings.
     */
    public static class ArticleComment {

        private String id;
        private String uid;
        private String nick;
        private String avatar;
        private String content;
        /**
         * createTime is stored as text with no parsing, so any ordering or formatting of comments
         * is left to the caller.
         */
        private String createTime;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }

    /**
     * One reply in the thread; unlike ArticleComment it records two users, through the from*
     * fields and the to* fields.
     */
    public static class ArticleCommentReply {

        private String id;
        /**
         * A separate string from id; nothing in this class links it to ArticleComment's id, so any
         * such match is up to the code that reads it.
         */
        private String replyId;
        private String fromUid;
        private String fromNick;
        private String fromAvatar;
        private String toUid;
        private String toNick;
        private String content;
        private String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReplyId() {
            return replyId;
        }

        public void setReplyId(String replyId) {
            this.replyId = replyId;
        }

        public String getFromUid() {
            return fromUid;
        }

        public void setFromUid(String fromUid) {
            this.fromUid = fromUid;
        }

        public String getFromNick() {
            return fromNick;
        }

        public void setFromNick(String fromNick) {
            this.fromNick = fromNick;
        }

        public String getFromAvatar() {
            return fromAvatar;
        }

        public void setFromAvatar(String fromAvatar) {
            this.fromAvatar = fromAvatar;
        }

        public String getToUid() {
            return toUid;
        }

        public void setToUid(String toUid) {
            this.toUid = toUid;
        }

        public String getToNick() {
            return toNick;
        }

        public void setToNick(String toNick) {
            this.toNick = toNick;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
