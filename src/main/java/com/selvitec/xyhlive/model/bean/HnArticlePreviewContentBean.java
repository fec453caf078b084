/*
 * Gathers what the article preview needs in one object: title, author name and portrait, a song
 * id, the chosen template and the ordered content list. It only stores references, so the template
 * object and the list are shared with whoever set them.
 */
package com.selvitec.xyhlive.model.bean;

import com.selvitec.xyhlive.model.HnArticleTempletModel;

import java.util.List;

/** 文章预览页所需内容 */
public class HnArticlePreviewContentBean {

    private String title;
    private String authorName;
    private String authorPortrait;
    private String songId;
    /**
     * Nested type from HnArticleTempletModel; null until set, so a preview with no template must
     * be handled by the reader.
     */
    private HnArticleTempletModel.HnArticleTempletBean.ArticleTemplet articleTemplet;
    /**
     * The list is kept by reference; changes made to it after setArticleContent show up here too.
     */
    private List<HnWriteArticleBean> articleContent;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorPortrait() {
        return authorPortrait;
    }

    public void setAuthorPortrait(String authorPortrait) {
        this.authorPortrait = authorPortrait;
    }

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public HnArticleTempletModel.HnArticleTempletBean.ArticleTemplet getArticleTemplet() {
        return articleTemplet;
    }

    public void setArticleTemplet(HnArticleTempletModel.HnArticleTempletBean.ArticleTemplet articleTemplet) {
        this.articleTemplet = articleTemplet;
    }

    public List<HnWriteArticleBean> getArticleContent() {
        return articleContent;
    }

    public void setArticleContent(List<HnWriteArticleBean> articleContent) {
        this.articleContent = articleContent;
    }
}
