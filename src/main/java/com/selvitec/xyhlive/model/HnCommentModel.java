/*
 * Response wrapper for an HnCommentBean payload; d is public, so it can be set without setD.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnCommentBean;

public class HnCommentModel extends BaseResponseModel {

    public HnCommentBean d;

    public HnCommentBean getD() {
        return d;
    }

    public void setD(HnCommentBean d) {
        this.d = d;
    }

}
