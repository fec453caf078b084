/*
 * Response wrapper for an HnMyPromotionSettleBean payload held privately in d; it reads null until
 * set.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnMyPromotionSettleBean;

public class HnMyPromotionSettleModel extends BaseResponseModel {

    private HnMyPromotionSettleBean d;

    public HnMyPromotionSettleBean getD() {
        return d;
    }

    public void setD(HnMyPromotionSettleBean d) {
        this.d = d;
    }
}
