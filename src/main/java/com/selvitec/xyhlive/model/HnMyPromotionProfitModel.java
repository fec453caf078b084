/*
 * Response wrapper for an HnMyPromotionProfitBean payload held privately in d behind getD and
 * setD.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnMyPromotionProfitBean;

public class HnMyPromotionProfitModel extends BaseResponseModel {

    private HnMyPromotionProfitBean d;

    public HnMyPromotionProfitBean getD() {
        return d;
    }

    public void setD(HnMyPromotionProfitBean d) {
        this.d = d;
    }
}
