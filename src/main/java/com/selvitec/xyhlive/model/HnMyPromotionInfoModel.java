/*
 * Response wrapper for an HnMyPromotionInfoBean payload kept in private field d; getD returns null
 * until setD runs.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnMyPromotionInfoBean;

/**
 * 描述：我的推广
 */

public class HnMyPromotionInfoModel extends BaseResponseModel {

    private HnMyPromotionInfoBean d;

    public HnMyPromotionInfoBean getD() {
        return d;
    }

    public void setD(HnMyPromotionInfoBean d) {
        this.d = d;
    }
}
