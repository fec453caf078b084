/*
 * Response wrapper for an HnMyPromotionAnchorBean payload kept in private field d, accessible only
 * via getD and setD.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnMyPromotionAnchorBean;

/**
 * 描述：我的推广-主播列表
 */

public class HnMyPromotionAnchorModel extends BaseResponseModel {

    private HnMyPromotionAnchorBean d;

    public HnMyPromotionAnchorBean getD() {
        return d;
    }

    public void setD(HnMyPromotionAnchorBean d) {
        this.d = d;
    }
}
