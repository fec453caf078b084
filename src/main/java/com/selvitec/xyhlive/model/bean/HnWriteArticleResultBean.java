/*
 * Holds the ordered list of article content blocks and implements Serializable; Java serialization
 * succeeds only if the list and every element in it are serializable too.
 */
package com.selvitec.xyhlive.model.bean;

import java.io.Serializable;
import java.util.List;

public class HnWriteArticleResultBean implements Serializable {

    private List<HnWriteArticleBean> contents;

    public List<HnWriteArticleBean> getContents() {
        return contents;
    }

    public void setContents(List<HnWriteArticleBean> contents) {
        this.contents = contents;
    }

    @Override
    public String toString() {
        return "EditorResultBean{" +
                "contents=" + contents +
                '}';
    }
}
