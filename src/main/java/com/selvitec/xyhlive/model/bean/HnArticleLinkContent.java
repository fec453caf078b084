/*
 * Plain pair of strings, title and url, stored and returned without validation, so an empty or
 * null url passes through unchanged.
 */
package com.selvitec.xyhlive.model.bean;

/** 文章中插入的链接 */
public class HnArticleLinkContent {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
