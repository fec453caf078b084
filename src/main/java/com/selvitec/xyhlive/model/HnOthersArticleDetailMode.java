/*
 * Response wrapper for an HnOthersArticleDetailBean payload; d is public, so it can be accessed
 * directly or through the accessors.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnOthersArticleDetailBean;

/**
 * 描述：他人文章详情
 */

public class HnOthersArticleDetailMode extends BaseResponseModel {

    public HnOthersArticleDetailBean d;

    public HnOthersArticleDetailBean getD() {
        return d;
    }

    public void setD(HnOthersArticleDetailBean d) {
        this.d = d;
    }

}
