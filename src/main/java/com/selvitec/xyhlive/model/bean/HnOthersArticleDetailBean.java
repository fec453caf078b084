/*
 * Holds share, like and comment counts plus an is_like flag, all as strings stored and returned as
 * set.
 */
package com.selvitec.xyhlive.model.bean;

/** 文章点赞/分享/评论数 */
public class HnOthersArticleDetailBean {

    private String share;
    private String like;
    private String comment_num;
    /**
     * The flag is text; this class defines no values for liked or not liked.
     */
    private String is_like;

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }
}
