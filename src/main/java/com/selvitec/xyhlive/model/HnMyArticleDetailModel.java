/*
 * Response wrapper for an HnArticleDetailBean payload, stored in private field d and exposed via
 * getD and setD.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnArticleDetailBean;

/**
 * 描述：我的文章详情页
 */

public class HnMyArticleDetailModel extends BaseResponseModel {

    private HnArticleDetailBean d;

    public HnArticleDetailBean getD() {
        return d;
    }

    public void setD(HnArticleDetailBean d) {
        this.d = d;
    }
}
