/*
 * Holds one content block of an article as six independent strings, with no checks tying them to
 * the type value.
 */
package com.selvitec.xyhlive.model.bean;

import java.io.Serializable;

/** 文章的一个内容块（txt/img/video 等），以 JSON 提交 */
public class HnWriteArticleBean implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing
     * or retyping a field makes older serialized instances fail to load.
     */
    private String type;
    private String content;
    private String html;
    private String style;
    private String url;
    /**
     * url and videoUrl are stored separately; setting one leaves the other untouched.
     */
    private String videoUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
