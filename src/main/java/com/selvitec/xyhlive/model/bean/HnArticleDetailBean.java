/*
 * Serializable holder for one article's id, uid, title, picture, author text, content and music
 * id, each stored as a string with no checks.
 */
package com.selvitec.xyhlive.model.bean;

import java.io.Serializable;

/** 文章详情（content 为内容块数组的 JSON 字符串） */
public class HnArticleDetailBean implements Serializable {

    private String id;
    private String uid;
    private String title;
    private String pic;
    /**
     * autho is used as named; it is a free string beside uid, with nothing tying the two together.
     */
    private String autho;
    /**
     * Left as raw text; turning it into blocks is the reader's job, and a null here means no
     * content was set.
     */
    private String content;
    private String musicId;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMusicId() {
        return musicId;
    }
}
