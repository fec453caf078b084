/*
 * Response wrapper for an HnAllArticleBean payload in d, which reads as null until it is set.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnAllArticleBean;

/**
 * 描述：全部文章
 */

public class HnAllArticleModel extends BaseResponseModel {

    private HnAllArticleBean d;

    public HnAllArticleBean getD() {
        return d;
    }

    public void setD(HnAllArticleBean d) {
        this.d = d;
    }
}
