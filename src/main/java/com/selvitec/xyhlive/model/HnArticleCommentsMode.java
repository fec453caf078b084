/*
 * Response wrapper for an HnArticleCommentsBean payload, whose public field d is reachable
 * directly or via the accessors.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnArticleCommentsBean;

/**
 * 描述：文章评论列表
 */

public class HnArticleCommentsMode extends BaseResponseModel {

    public HnArticleCommentsBean d;

    public HnArticleCommentsBean getD() {
        return d;
    }

    public void setD(HnArticleCommentsBean d) {
        this.d = d;
    }

}
