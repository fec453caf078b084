/*
 * Response wrapper for an HnCommentSendBean payload held in public field d, with matching getter
 * and setter.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnCommentSendBean;

/**
 * 描述：发表评论
 */

public class HnCommentSendModel extends BaseResponseModel {

    public HnCommentSendBean d;

    public HnCommentSendBean getD() {
        return d;
    }

    public void setD(HnCommentSendBean d) {
        this.d = d;
    }

}
