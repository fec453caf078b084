/*
 * Response wrapper for an HnBuyVipBean payload in private d; getD yields null until setD runs.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnBuyVipBean;

/**
 * 描述：购买会员回调
 */

public class HnBuyVipModel extends BaseResponseModel {

    private HnBuyVipBean d;

    public HnBuyVipBean getD() {
        return d;
    }

    public void setD(HnBuyVipBean d) {
        this.d = d;
    }
}
