/*
 * Maps one page of articles: paging counters plus a list of HnAllArticle rows, all as strings.
 * Unlike the other list beans here, the counters sit at the top level instead of inside a named
 * list object.
 */
package com.selvitec.xyhlive.model.bean;

import java.util.List;

/** 文章列表 */
public class HnAllArticleBean {

    /**
     * page, pagetotal and total come back as strings and must be parsed before any arithmetic.
     */
    private String page;
    private String pagetotal;
    private String total;
    /**
     * Null when the reply omits items; an empty list means a page with no articles.
     */
    private List<HnAllArticle> items;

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

    public List<HnAllArticle> getItems() {
        return items;
    }

    public void setItems(List<HnAllArticle> items) {
        this.items = items;
    }

    /**
     * One article row of nine string fields, each null when the reply leaves its key out.
     */
    public static class HnAllArticle {

        private String id;
        private String uid;
        private String nick;
        private String avatar;
        private String title;
        private String content;
        private String pic;
        private String autho;
        /**
         * Named in camel case, unlike add_time in the other beans of this package.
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getAutho() {
            return autho;
        }

        public void setAutho(String autho) {
            this.autho = autho;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
